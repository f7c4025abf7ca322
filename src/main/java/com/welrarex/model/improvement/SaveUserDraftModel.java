/*
 * Holds a draft's question and idea text with their photo lists, fixed at construction.
 */
package com.welrarex.model.improvement;

import com.welrarex.model.home.ImagePhotoModel;

import java.util.ArrayList;

public class SaveUserDraftModel {
    private final ArrayList<ImagePhotoModel> questionPhotos;
    private final ArrayList<ImagePhotoModel> ideaPhotos;
    private final String ideaStr;
    private final String questionStr;

    /**
     * Takes questionStr before ideaStr; both are Strings, so swapped arguments compile and
     * silently exchange the texts. The lists are kept by reference, not copied.
     */
    public SaveUserDraftModel(ArrayList<ImagePhotoModel> questionPhotos, ArrayList<ImagePhotoModel> ideaPhotos, String questionStr,String
            ideaStr) {
        this.questionPhotos = questionPhotos;
        this.ideaPhotos = ideaPhotos;
        this.questionStr = questionStr;
        this.ideaStr = ideaStr;
    }

    public ArrayList<ImagePhotoModel> getQuestionPhotos() {
        return questionPhotos;
    }

    public ArrayList<ImagePhotoModel> getIdeaPhotos() {
        return ideaPhotos;
    }

    public String getIdeaStr() {
        return ideaStr;
    }

    public String getQuestionStr() {
        return questionStr;
    }
}
