/*
 * Holds a red packet's values as read-only fields: a state code, an amount as text, one InfoBean
 * and a list of RecordBean entries, each read through plain getters.
 */
package com.welrarex.model.community;

import java.io.Serializable;
import java.util.List;

public class GetRedPacketModel implements Serializable {
    private int state;
    private String money;
    private InfoBean info;
    /**
     * Fields have no setters or initial values, so any field never filled stays null (or 0 for
     * state and max); check record before iterating it.
     */
    private List<RecordBean> record;

    public int getState() {
        return state;
    }

    public String getMoney() {
        return money;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    /**
     * InfoBean must stay Serializable: serializing the model writes info too, and a
     * non-serializable type would throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {
        private String redpacket_id;
        private String nickname;
        private String headimg;
        private String desc;
        private String num;

        public String getRedpacket_id() {
            return redpacket_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getDesc() {
            return desc;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * RecordBean is Serializable for the same reason, as each record is written with the model;
     * the List holding them must be serializable too, as ArrayList is.
     */
    public static class RecordBean implements Serializable {
        private String nickname;
        private String headimg;
        private String time;
        private String money;
        private int max;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public int getMax() {
            return max;
        }
    }
}
