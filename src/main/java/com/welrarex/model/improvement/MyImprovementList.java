/*
 * Holds a summary, a PageBean and a list of entries. The summary carries a nickname and head image
 * plus improveCount, effectiveCount, invalidCount and countScore. Each entry has an id, status,
 * score, committee name, complain and suggest texts, and a create time string.
 */
package com.welrarex.model.improvement;

import com.welrarex.model.PageBean;
import java.util.List;

public class MyImprovementList {
    private InfoBean info;
    private PageBean page;
    private List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class InfoBean {
        private UserInfoBean userInfo;
        private int improveCount;
        /**
         * These counts are delivered separately, and this class never checks that effectiveCount
         * plus invalidCount equals improveCount.
         */
        private int effectiveCount;
        private int invalidCount;
        private int countScore;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public int getImproveCount() {
            return improveCount;
        }

        public int getEffectiveCount() {
            return effectiveCount;
        }

        public int getInvalidCount() {
            return invalidCount;
        }

        public int getCountScore() {
            return countScore;
        }

        /**
         * Another UserInfoBean with the same two fields as the ones in ImproveAppraisalModel and
         * ImproveDetailsModel, but it is a distinct nested type, so values cannot be passed
         * between them directly.
         */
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

    public static class ListBean {
        private int id;
        /**
         * status is a plain int with no constants defined here, so its meaning comes from the data
         * source.
         */
        private int status;
        private int score;
        private String committeeName;
        private String complain;
        private String suggest;
        private String createTimeStr;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getScore() {
            return score;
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

        public String getCreateTimeStr() {
            return createTimeStr;
        }
    }
}
