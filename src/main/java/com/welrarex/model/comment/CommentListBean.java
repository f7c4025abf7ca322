/*
 * Holds one comment as read back: its id, its text, a time string, its author and an optional
 * reply. ReplyBean reuses AuthorBean for the person it refers to, so the same uid, realName and
 * avatar describe both.
 */
package com.welrarex.model.comment;

public class CommentListBean {
    private int id;
    private String desc;
    private String time;
    private AuthorBean author;
    private ReplyBean reply;

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    /**
     * Returns null when no reply was filled, so check it before calling getReplyId or getAuthor.
     */
    public ReplyBean getReply() {
        return reply;
    }

    public static class AuthorBean {
        private int uid;
        private String realName;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class ReplyBean {
        private int replyId;
        private AuthorBean author;

        public int getReplyId() {
            return replyId;
        }

        public AuthorBean getAuthor() {
            return author;
        }
    }
}
