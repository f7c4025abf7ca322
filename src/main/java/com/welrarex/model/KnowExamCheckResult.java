/*
 * Read-only result holding a state code and its text, an exam id, a paper id, and a showDirection
 * flag with its direction text. Nothing here ties the flag to whether direction is null.
 */
package com.welrarex.model;

public class KnowExamCheckResult {
    private int state;
    private String stateDesc;
    private int examId;
    private int paperId;
    private boolean showDirection;
    private String direction;

    public int getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public int getExamId() {
        return examId;
    }

    public int getPaperId() {
        return paperId;
    }

    public boolean isShowDirection() {
        return showDirection;
    }

    public String getDirection() {
        return direction;
    }
}
