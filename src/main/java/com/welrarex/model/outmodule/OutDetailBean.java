package com.welrarex.model.outmodule;

public class OutDetailBean {
}
