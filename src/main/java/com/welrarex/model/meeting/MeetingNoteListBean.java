package com.welrarex.model.meeting;

public class MeetingNoteListBean {
}
