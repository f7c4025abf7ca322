package com.welrarex.model.meeting;

public class CommonMeetingPostBean {
}
