package com.welrarex.model.community;

import java.io.Serializable;

public class GroupChatModel {
    public static class ListBean implements Serializable {
        private String uid;
        private String nickname;
        private String headimg;
        private boolean isSelect;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
