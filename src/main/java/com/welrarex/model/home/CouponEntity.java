/*
 * A slimmer coupon list whose DataBean entries carry only cou_name, with no code or other fields.
 */
package com.welrarex.model.home;

import java.util.List;

public class CouponEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cou_name;

        public String getCou_name() {
            return cou_name;
        }
    }
}
