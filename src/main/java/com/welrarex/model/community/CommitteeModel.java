/*
 * Holds a four-level tree of names: a list of second-level entries, each with third-level entries,
 * each with fourth-level names. Only names are stored, with no ids, so a lookup at any level has
 * to match by name. Any of the lists may be null when not filled.
 */
package com.welrarex.model.community;

import java.util.List;

public class CommitteeModel {
    private List<SecondBean> second;

    public List<SecondBean> getSecond() {
        return second;
    }

    public static class SecondBean {
        private String name;
        private List<ThirdBean> third;

        public String getName() {
            return name;
        }

        public List<ThirdBean> getThird() {
            return third;
        }

        public static class ThirdBean {
            private String name;
            private List<FourthBean> fourth;

            public String getName() {
                return name;
            }

            public List<FourthBean> getFourth() {
                return fourth;
            }

            public static class FourthBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
