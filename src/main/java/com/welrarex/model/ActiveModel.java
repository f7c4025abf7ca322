/*
 * Holds whether an index entry is active together with its URL, as a plain mutable pair; the flag
 * starts false and the URL null, and nothing links the two.
 */
package com.welrarex.model;

public class ActiveModel {

    private boolean indexActive = false;
    private String  indexUrl;


    public boolean isIndexActive() {
        return indexActive;
    }

    public void setIndexActive(boolean indexActive) {
        this.indexActive = indexActive;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }
}
