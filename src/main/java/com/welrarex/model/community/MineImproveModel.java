/*
 * Holds one page of entries together with its paging info. Each entry has an id, committee_name,
 * complain and suggest text, and a time string.
 */
package com.welrarex.model.community;

import java.util.List;

public class MineImproveModel {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * current_page below last_page means more pages remain. For example, current_page 2 with
     * last_page 5 leaves three pages, 3 to 5, still to fetch.
     */
    public static class PageBean {
        private int current_page;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }
    }

    public static class ListBean {
        private int id;
        private String committee_name;
        private String complain;
        private String suggest;
        private String time;

        public int getId() {
            return id;
        }

        public String getCommittee_name() {
            return committee_name;
        }

        public String getComplain() {
            return complain;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getTime() {
            return time;
        }
    }
}
