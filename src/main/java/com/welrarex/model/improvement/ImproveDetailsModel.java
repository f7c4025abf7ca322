/*
 * Holds one record in full: id, status, score, an anonymity int, submit type, committee name,
 * complain and suggest texts with their image lists, a review text, create and update times,
 * reject and pass counts, and two user records. userInfo and solveUserInfo share UserInfoBean, so
 * one nickname and head image shape serves both.
 */
package com.welrarex.model.improvement;

import java.util.List;

public class ImproveDetailsModel {
    private int id;
    private int status;
    private int score;
    /**
     * status and isAnonymity are plain ints with no constants defined here, so their valid values
     * come from the data source.
     */
    private int isAnonymity;
    private String submitType;
    private String committeeName;
    private String complain;
    private String suggest;
    private List<GoImageModel> complainImgStr;
    private List<GoImageModel> suggestImgStr;
    private String reviewSuggest;
    private String createTimeStr;
    private String updateTimeStr;
    private int rejectCount;
    private int passCount;
    private UserInfoBean userInfo;
    /**
     * May be null even when userInfo is present, so check each one before reading it.
     */
    private UserInfoBean solveUserInfo;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }

    public int getIsAnonymity() {
        return isAnonymity;
    }

    public String getSubmitType() {
        return submitType;
    }

    public String getCommitteeName() {
        return committeeName;
    }

    public String getComplain() {
        return complain;
    }

    public String getSuggest() {
        return suggest;
    }

    public List<GoImageModel> getComplainImgStr() {
        return complainImgStr;
    }

    public List<GoImageModel> getSuggestImgStr() {
        return suggestImgStr;
    }

    public String getReviewSuggest() {
        return reviewSuggest;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public UserInfoBean getSolveUserInfo() {
        return solveUserInfo;
    }

    public static class UserInfoBean {
        private String nickname;
        private String headImg;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
