/*
 * Holds a pptId and its list of template entries. Per the sample, each entry has an htmlUrl, a
 * pageCount and a previewUrl. The list is null until set.
 */
package com.welrarex.model;

import java.util.List;

public class PPTViewResultBean {


    /**
     * pptId : 0
     * tplList : [{"htmlUrl":"string","pageCount":0,"previewUrl":"string"}]
     */

    private int pptId;
    private List<ReportPreBean> tplList;

    public int getPptId() {
        return pptId;
    }

    public void setPptId(int pptId) {
        this.pptId = pptId;
    }

    public List<ReportPreBean> getTplList() {
        return tplList;
    }

    public void setTplList(List<ReportPreBean> tplList) {
        this.tplList = tplList;
    }
}
