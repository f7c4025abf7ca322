/*
 * Pairs two Strings fixed at construction; both fields are final with no setters. toString wraps
 * each value in single quotes, so null prints as 'null', like the literal text.
 */
package com.welrarex.model;

public class UploadImageModel {

    private final String mQuestionStr;
    private final String mIdeaStr;

    public UploadImageModel(String questionStr, String ideaStr) {
        mQuestionStr = questionStr;
        mIdeaStr = ideaStr;
    }

    public String getmQuestionStr() {
        return mQuestionStr;
    }

    public String getmIdeaStr() {
        return mIdeaStr;
    }

    @Override
    public String toString() {
        return "UploadImageModel{" +
                "mQuestionStr='" + mQuestionStr + '\'' +
                ", mIdeaStr='" + mIdeaStr + '\'' +
                '}';
    }
}
