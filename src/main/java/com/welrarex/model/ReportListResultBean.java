/*
 * Read-only page of report list results: type and key type, page number and size, a total count,
 * and the entries on that page. Nothing ties the list length to size or total, so bounds for
 * iterating come from the list itself.
 */
package com.welrarex.model;

import java.util.List;

public class ReportListResultBean {
    private int type;
    private int keyType;
    private int page;
    private int size;
    private int total;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public int getKeyType() {
        return keyType;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One report row: an id and an int type, list type and state codes, the author's name and
     * avatar, a picture string, creation time and scoreLpi as text, and three text sections.
     */
    public static class ListBean {
        private int id;
        private int type;
        private int listType;
        private int state;
        private String name;
        private String avatar;
        private String pic;
        private String gmtCreate;
        /**
         * A String, so sorting or summing these values needs parsing first.
         */
        private String scoreLpi;
        private String finishWork;
        private String summary;
        private String selfReflect;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getListType() {
            return listType;
        }

        public int getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPic() {
            return pic;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getScoreLpi() {
            return scoreLpi;
        }

        public String getFinishWork() {
            return finishWork;
        }

        public String getSummary() {
            return summary;
        }

        public String getSelfReflect() {
            return selfReflect;
        }
    }
}
