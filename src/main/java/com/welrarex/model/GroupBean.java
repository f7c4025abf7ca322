/*
 * Wraps a list of entries in which gid, title, piny and select can change through setters, while
 * img and numbers stay read-only.
 */
package com.welrarex.model;

import java.io.Serializable;
import java.util.List;

public class GroupBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, unlike the enclosing GroupBean, so a single entry can be serialized on its
     * own.
     */
    public static class ListBean implements Serializable {
        private String gid;
        private String title;
        private String img;
        private int numbers;
        private String piny;
        private boolean select;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public int getNumbers() {
            return numbers;
        }

        /**
         * piny has a setter but no getter, so nothing in this class reads it back.
         */
        public void setPiny(String piny) {
            this.piny = piny;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * select starts false and is plain mutable state that has no effect on the other fields.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
