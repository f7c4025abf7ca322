/*
 * Models a three-level tree of names: a list of top-level entries, each holding named city
 * entries, each of which holds named dis entries.
 */
package com.welrarex.model.home;

import java.util.List;

public class ProvinceEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * Any list level may be null when absent, so walking from a top-level entry to city to dis
         * needs a null check at each step.
         */
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {

            private String name;
            private List<DisBean> dis;

            public String getName() {
                return name;
            }

            public List<DisBean> getDis() {
                return dis;
            }

            public static class DisBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
