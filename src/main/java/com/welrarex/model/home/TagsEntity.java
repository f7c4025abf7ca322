package com.welrarex.model.home;

import java.util.List;

public class TagsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PraiseBean> praise;
        private List<BadBean> bad;

        public List<PraiseBean> getPraise() {
            return praise;
        }

        public List<BadBean> getBad() {
            return bad;
        }

        // Praise and bad tags share one shape; the details screen reads either list as Tags.
        public static class Tags {

            private String tag;

            public String getTag() {
                return tag;
            }
        }

        public static class PraiseBean extends Tags {
        }

        public static class BadBean extends Tags {
        }
    }
}
