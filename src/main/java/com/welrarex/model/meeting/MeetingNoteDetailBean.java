package com.welrarex.model.meeting;

public class MeetingNoteDetailBean {
}
