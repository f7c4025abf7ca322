/*
 * Holds a list of entries. Each entry has an int id and score, a committee name, complain and
 * suggest texts, and create and update time strings.
 */
package com.welrarex.model.improvement;

import java.util.List;

public class AssignModel {
    /**
     * There is no code or page wrapper; the list is the whole content and is null when absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String committeeName;
        private String complain;
        private String suggest;
        /**
         * Times arrive as preformatted strings, not numeric timestamps.
         */
        private String createTimeStr;
        private String updateTimeStr;
        private int score;

        public int getId() {
            return id;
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

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public int getScore() {
            return score;
        }
    }
}
