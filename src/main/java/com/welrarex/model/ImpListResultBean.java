/*
 * Holds a list of read-only TotalBean entries, each carrying an id, a name, a creation time, a
 * state code and a state text.
 */
package com.welrarex.model;

import java.util.List;

public class ImpListResultBean {
    private List<TotalBean> list;

    public List<TotalBean> getList() {
        return list;
    }

    /**
     * Each TotalBean is a single list entry and contains no summing logic.
     */
    public static class TotalBean {
        private int id;
        private String name;
        private String gmtCreate;
        private int state;
        private String stateDes;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getState() {
            return state;
        }

        public String getStateDes() {
            return stateDes;
        }
    }
}
