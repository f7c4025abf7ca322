/*
 * Wraps an int code, a msg and one DataBean of coupon details behind private fields and plain
 * accessors. Every DataBean field is a String, including those named for ids, times and amounts,
 * so callers parse before doing arithmetic, date handling or comparisons. Any field that is never
 * set reads as null.
 */
package com.welrarex.model.home;

public class CouponDetailEntity {

    private int code;
    private String msg;
    /**
     * Null until setData runs; check before calling DataBean getters through getData().
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only a data holder; no method here validates, parses or cross-checks its fields.
     */
    public static class DataBean {

        /**
         * id, uid and coupon_id are Strings, so comparing them needs equals; == tests object
         * identity, and two equal ids read at different times can still be different String
         * objects.
         */
        private String id;
        private String uid;
        private String coupon_id;
        /**
         * createtime, verify_time_dt, begintime, availtime and warm_time are plain Strings; their
         * format and time zone are not fixed by this class, so any parser must match the text it
         * is actually given.
         */
        private String createtime;
        /**
         * status, enabled and revoke are text, not booleans or ints; when testing one, put the
         * literal first, as in "1".equals(getStatus()), so a null field gives false instead of a
         * NullPointerException.
         */
        private String status;
        private String couponcode;
        private String verify_time_dt;
        private String oper_id;
        private String store_id;
        private String vstore_id;
        private String type;
        /**
         * coupon_money and re_cou_money are Strings; Float.parseFloat or new BigDecimal throws
         * NumberFormatException on null-free non-numeric text, and parseFloat throws
         * NullPointerException on null.
         */
        private String coupon_money;
        private String cou_name;
        private String revoke;
        private String enabled;
        private String form_id;
        private String begintime;
        private String availtime;
        private String warm_time;
        private String re_cou_name;
        private String re_cou_money;
        private String descs;
        private String other_direction;
        private String direction;
        /**
         * max_life_day is also a String; Integer.parseInt on it throws NumberFormatException for
         * null or text like "7.5".
         */
        private String max_life_day;
        private String vtype;
        /**
         * Each getter in this class returns the field directly, and each setter overwrites it with
         * no check, so setting null is allowed.
         */
        private String cou_log;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCouponcode() {
            return couponcode;
        }

        public void setCouponcode(String couponcode) {
            this.couponcode = couponcode;
        }

        public String getVerify_time_dt() {
            return verify_time_dt;
        }

        public void setVerify_time_dt(String verify_time_dt) {
            this.verify_time_dt = verify_time_dt;
        }

        public String getOper_id() {
            return oper_id;
        }

        public void setOper_id(String oper_id) {
            this.oper_id = oper_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getVstore_id() {
            return vstore_id;
        }

        public void setVstore_id(String vstore_id) {
            this.vstore_id = vstore_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCou_name() {
            return cou_name;
        }

        public void setCou_name(String cou_name) {
            this.cou_name = cou_name;
        }

        public String getRevoke() {
            return revoke;
        }

        public void setRevoke(String revoke) {
            this.revoke = revoke;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getForm_id() {
            return form_id;
        }

        public void setForm_id(String form_id) {
            this.form_id = form_id;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getAvailtime() {
            return availtime;
        }

        public void setAvailtime(String availtime) {
            this.availtime = availtime;
        }

        public String getWarm_time() {
            return warm_time;
        }

        public void setWarm_time(String warm_time) {
            this.warm_time = warm_time;
        }

        public String getRe_cou_name() {
            return re_cou_name;
        }

        public void setRe_cou_name(String re_cou_name) {
            this.re_cou_name = re_cou_name;
        }

        public String getRe_cou_money() {
            return re_cou_money;
        }

        public void setRe_cou_money(String re_cou_money) {
            this.re_cou_money = re_cou_money;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getOther_direction() {
            return other_direction;
        }

        public void setOther_direction(String other_direction) {
            this.other_direction = other_direction;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getMax_life_day() {
            return max_life_day;
        }

        public void setMax_life_day(String max_life_day) {
            this.max_life_day = max_life_day;
        }

        public String getVtype() {
            return vtype;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        public String getCou_log() {
            return cou_log;
        }

        public void setCou_log(String cou_log) {
            this.cou_log = cou_log;
        }
    }
}
