/*
 * Read-only current and last page numbers; nothing here keeps currentPage at or below lastPage.
 */
package com.welrarex.model;

public class PageBean {
    private int currentPage;
    private int lastPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }
}
