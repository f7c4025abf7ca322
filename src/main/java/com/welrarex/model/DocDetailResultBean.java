/*
 * Holds one detail record: an id, a title, improve fields, like and comment counts, a like flag, a
 * media string and a list of key/value fragments, all read through getters only.
 */
package com.welrarex.model;

import java.util.List;

public class DocDetailResultBean {
    private int id;
    private String title;
    private String improveName;
    private String improveCode;
    /**
     * hasImprove is stored separately from improveName and improveCode, and nothing here ties the
     * flag to whether those strings are set.
     */
    private boolean hasImprove;
    private int likeNum;
    private int commentNum;
    private boolean like;
    private String media;
    private List<DocFragmentListBean> docFragmentList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImproveName() {
        return improveName;
    }

    public String getImproveCode() {
        return improveCode;
    }

    public boolean isHasImprove() {
        return hasImprove;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isLike() {
        return like;
    }

    public String getMedia() {
        return media;
    }

    public List<DocFragmentListBean> getDocFragmentList() {
        return docFragmentList;
    }

    /**
     * Fragment entry made of an int idX plus a key string and a value string. The list keeps them
     * in whatever order it was filled.
     */
    public static class DocFragmentListBean {
        private int idX;
        private String key;
        private String value;

        public int getIdX() {
            return idX;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
