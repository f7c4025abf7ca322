/*
 * Groups a list of CouponModel entries with notUsed and alreadUsed tallies; the tallies are
 * separate strings, never derived from or checked against the list. Unlike CouponModel, this
 * wrapper is not Serializable.
 */
package com.welrarex.model.store;

import java.util.List;

public class CouponWrapModel {



    private String notUsed;
    private String alreadUsed;
    private List<CouponModel> list;

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    public String getAlreadUsed() {
        return alreadUsed;
    }

    public void setAlreadUsed(String alreadUsed) {
        this.alreadUsed = alreadUsed;
    }

    public List<CouponModel> getList() {
        return list;
    }

    public void setList(List<CouponModel> list) {
        this.list = list;
    }



}
