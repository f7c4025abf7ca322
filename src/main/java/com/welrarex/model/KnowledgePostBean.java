/*
 * Gathers course, chapter, resource, progress, state and token values in a holder that has setters
 * only, so none of them can be read back through its own methods; an int never set stays 0 and a
 * String or list stays null.
 */
package com.welrarex.model;

import java.util.List;

public class KnowledgePostBean {
    private int courseId;
    /**
     * Kept beside the single courseId, and setting one does not touch the other; the list
     * reference is stored as passed, so later edits to that list show here.
     */
    private List<Integer> courseIds;
    private int courseResourceId;
    private int chapterId;
    private int progress;
    private String requestId;
    private int state;
    private String token;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseIds(List<Integer> courseIds) {
        this.courseIds = courseIds;
    }

    public void setCourseResourceId(int courseResourceId) {
        this.courseResourceId = courseResourceId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
