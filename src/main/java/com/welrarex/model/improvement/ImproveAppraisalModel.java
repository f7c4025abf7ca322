/*
 * Holds a count, a time string, one user's nickname and head image, and a list of entries. Each
 * entry carries a committee name, complain and suggest texts, an image list for each text, and
 * reject and pass counts.
 */
package com.welrarex.model.improvement;

import java.util.List;

public class ImproveAppraisalModel {
    /**
     * count is read on its own; nothing here ties it to list.size().
     */
    private int count;
    private String time;
    private UserInfoBean userInfo;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<ListBean> getList() {
        return list;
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

    public static class ListBean {
        private int id;
        private String committeeName;
        private String createTimeStr;
        private String complain;
        private String suggest;
        /**
         * Despite the Str suffix, these are lists of GoImageModel, one element per image, and
         * either list may be null.
         */
        private List<GoImageModel> complainImgStr;
        private List<GoImageModel> suggestImgStr;
        /**
         * Separate int tallies, each 0 when unset.
         */
        private int rejectCount;
        private int passCount;

        public int getId() {
            return id;
        }

        public String getCommitteeName() {
            return committeeName;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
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

        public int getRejectCount() {
            return rejectCount;
        }

        public int getPassCount() {
            return passCount;
        }
    }
}
