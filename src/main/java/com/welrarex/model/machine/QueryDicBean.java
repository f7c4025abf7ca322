/*
 * Holds two lists read from one response: categories, each with id, pid, name and level, and
 * specification entries that pair a dicCode with a dicValue. Either list can be null, and every
 * nested value is a String readable only through a getter.
 */
package com.welrarex.model.machine;

import java.util.List;

public class QueryDicBean {

    private List<CategoryBean> category;
    private List<SpecificationsBean> specifications;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public static class CategoryBean {

        private String id;
        private String pid;
        private String name;
        /**
         * Stored as a String, so comparing or sorting levels needs parsing. In text order "10"
         * sorts before "2".
         */
        private String level;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }
    }

    public static class SpecificationsBean {

        private String dicCode;
        private String dicValue;

        public String getDicCode() {
            return dicCode;
        }

        public String getDicValue() {
            return dicValue;
        }
    }
}
