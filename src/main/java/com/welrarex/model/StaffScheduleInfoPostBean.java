package com.welrarex.model;

public class StaffScheduleInfoPostBean {
}
