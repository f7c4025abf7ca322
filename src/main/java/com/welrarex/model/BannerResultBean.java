/*
 * Holds a list of entries that each pair a pic string with a link string, all read through getters
 * only.
 */
package com.welrarex.model;

import java.util.List;

public class BannerResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }
    }
}
