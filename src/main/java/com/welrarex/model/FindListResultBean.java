/*
 * Holds an int type, an int submitButton and a list of read-only entries that each describe one
 * record with its state and identifiers.
 */
package com.welrarex.model;

import java.util.List;

public class FindListResultBean {
    private int type;
    private int submitButton;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public int getSubmitButton() {
        return submitButton;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String desc;
        private String gmtCreate;
        private String typeName;
        private String orgName;
        /**
         * state and stateDes are separate fields, and nothing here keeps the text in step with the
         * code.
         */
        private int state;
        private String stateDes;
        private int relationMe;
        /**
         * This has the same name and int type as the insightId field that FindEvaPostBean sets.
         */
        private int insightId;

        public String getDesc() {
            return desc;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getState() {
            return state;
        }

        public String getStateDes() {
            return stateDes;
        }

        public int getRelationMe() {
            return relationMe;
        }

        public int getInsightId() {
            return insightId;
        }
    }
}
