/*
 * Read-only journal type plus a list of field settings, each a key with int state and required
 * codes.
 */
package com.welrarex.model;

import java.util.List;

public class ReportFieldBean {
    private int journalType;
    private List<FieldListBean> fieldList;

    public int getJournalType() {
        return journalType;
    }

    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    /**
     * Has the same fields as ReportDetailBean.FieldListBean but is a separate type.
     */
    public static class FieldListBean {
        private String key;
        private int state;
        private int required;

        public String getKey() {
            return key;
        }

        public int getState() {
            return state;
        }

        public int getRequired() {
            return required;
        }
    }
}
