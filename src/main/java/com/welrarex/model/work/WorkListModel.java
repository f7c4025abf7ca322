/*
 * Read-only record wrapping a list of ListBean entries, each with int id, type and status and
 * three Strings.
 */
package com.welrarex.model.work;

import java.util.List;

public class WorkListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * These ints read 0 when never set, so an id of 0 cannot be told from a missing one.
         */
        private int id;
        private int type;
        private int status;
        private String title;
        private String steps;
        private String openedDate;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getSteps() {
            return steps;
        }

        public String getOpenedDate() {
            return openedDate;
        }
    }
}
