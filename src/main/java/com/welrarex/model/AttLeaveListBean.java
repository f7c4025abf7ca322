/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.welrarex.model;

public class AttLeaveListBean {
}
