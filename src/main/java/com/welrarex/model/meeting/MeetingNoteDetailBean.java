/*
 * Carries one note's id, a uid and the content text, all read-only through getters.
 */
package com.welrarex.model.meeting;

public class MeetingNoteDetailBean {
    private int noteId;
    private int uid;
    private String content;

    public int getNoteId() {
        return noteId;
    }

    public int getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }
}
