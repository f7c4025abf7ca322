/*
 * Holds a code and a list of friend DataBean entries. Each entry has id, uid, nickname, headimg,
 * card, moneys, status and a type, plus two settable flags, ismember and isselect. DataBean is
 * Comparable, ordering friends by the first pinyin letter of the nickname.
 */
package com.welrarex.model.home;

import android.text.TextUtils;
import com.welrarex.utils.PingYinUtil;

import java.util.List;

public class FriendListEtity {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Comparable<DataBean> {

        private String id;
        private String uid;
        private String nickname;
        private String headimg;
        private String card;
        private String moneys;
        private String status;
        private int type;
        private boolean ismember;
        private boolean isselect;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCard() {
            return card;
        }

        public String getMoneys() {
            return moneys;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public boolean ismember() {
            return ismember;
        }

        public void setIsmember(boolean ismember) {
            this.ismember = ismember;
        }

        public boolean isselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }

        // Same key as AddressBookAdapter's sections: the first pinyin letter, or "#" (sorted last) for no nickname.
        @Override
        public int compareTo(DataBean other) {
            // Keys are single uppercase letters or "#". Plain String.compareTo would put "#"
            // (0x23) before "A" (0x41), so the two checks below send it last instead: "#" against
            // "A" returns 1, and "A" against "#" returns -1.
            String key = sortKey();
            String otherKey = other.sortKey();
            // Equal first letters give 0 whatever the rest of the nickname is, so a stable sort
            // such as List.sort keeps those friends in their input order.
            if (key.equals(otherKey)) {
                return 0;
            }
            if ("#".equals(key)) {
                return 1;
            }
            if ("#".equals(otherKey)) {
                return -1;
            }
            // For two letters the result is their char difference; for example, "B" against "A"
            // gives 1.
            return key.compareTo(otherKey);
        }

        private String sortKey() {
            // TextUtils.isEmpty treats null and "" alike, so both map to "#".
            return TextUtils.isEmpty(nickname) ? "#" : PingYinUtil.converterToFirstSpells(nickname).substring(0, 1).toUpperCase();
        }
    }
}
