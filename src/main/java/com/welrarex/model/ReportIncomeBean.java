/*
 * Holds a title, a current value, and a contrast value with its own title, all as Strings, so any
 * number formatting or comparison is left to the code that sets and reads them.
 */
package com.welrarex.model;

public class ReportIncomeBean {
    private String contrastData;
    private String contrastTitle;
    private String currentData;
    private String title;

    public String getContrastData() {
        return contrastData;
    }

    public void setContrastData(String contrastData) {
        this.contrastData = contrastData;
    }

    public String getContrastTitle() {
        return contrastTitle;
    }

    public void setContrastTitle(String contrastTitle) {
        this.contrastTitle = contrastTitle;
    }

    public String getCurrentData() {
        return currentData;
    }

    public void setCurrentData(String currentData) {
        this.currentData = currentData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
