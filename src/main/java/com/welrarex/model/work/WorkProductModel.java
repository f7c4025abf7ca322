package com.welrarex.model.work;

public class WorkProductModel {
}
