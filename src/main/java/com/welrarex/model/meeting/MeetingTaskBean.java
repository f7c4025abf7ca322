/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.welrarex.model.meeting;

public class MeetingTaskBean {
}
