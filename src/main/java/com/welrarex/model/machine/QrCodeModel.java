/*
 * Pairs msg and code strings with one nested DataBean payload. DataBean repeats most of
 * QrCodeBean's string fields but has no blackRole or fault list, adds ifUnOverOrder, and has no
 * toString. Nothing here converts between DataBean and QrCodeBean, so any copying between them
 * happens outside these classes. All accessors store and return values unchanged.
 */
package com.welrarex.model.machine;

public class QrCodeModel {


    private String              msg;
    /**
     * code is a string, so any check against a status value must compare text; it is null if never
     * set.
     */
    private String              code;
    /**
     * Null until setData runs. Callers reading nested fields must check it first, because
     * getData().getRole() throws NullPointerException otherwise.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built on its own without a QrCodeModel; its implicit
     * no-argument constructor is the only one.
     */
    public static class DataBean {

        /**
         * Unlike QrCodeBean, there is no blackRole field, so that value cannot be carried in this
         * payload.
         */
        private String role;
        private String machineID;
        private String ifMember;
        private String ifNonSecretPayment;
        private String paymentMethod;
        private String ifDeposi;
        /**
         * integral and ifDeposi are text as well, so any numeric or flag use needs parsing or
         * comparison by the caller.
         */
        private String integral;
        private String machineState;
        private String ifUnpaidOrder;
        /**
         * Order number and amount are separate text fields with no link enforced between them, so
         * either can be set without the other.
         */
        private String unpaidOrderNo;
        private String unpaidOrderAmount;
        /**
         * Present here but not in QrCodeBean, which keeps only the unOverOrderNo and
         * unOverReplenishmentNo references.
         */
        private String ifUnOverOrder;
        private String unOverOrderNo;
        private String unOverReplenishmentNo;
        private String customerServicePhone;
        private String storeId;
        /**
         * labelBinding, updatePrice and createGood are plain strings with no checks, and this
         * class does not define which values they accept.
         */
        private String labelBinding;
        private String updatePrice;
        private String createGood;

        public String getLabelBinding() {
            return labelBinding;
        }

        public void setLabelBinding(String labelBinding) {
            this.labelBinding = labelBinding;
        }

        public String getUpdatePrice() {
            return updatePrice;
        }

        public void setUpdatePrice(String updatePrice) {
            this.updatePrice = updatePrice;
        }
        public String getCreateGood() {
            return createGood;
        }

        public void setCreateGood(String createGood) {
            this.createGood = createGood;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getMachineID() {
            return machineID;
        }

        public void setMachineID(String machineID) {
            this.machineID = machineID;
        }

        public String getIfMember() {
            return ifMember;
        }

        public void setIfMember(String ifMember) {
            this.ifMember = ifMember;
        }

        public String getIfNonSecretPayment() {
            return ifNonSecretPayment;
        }

        public void setIfNonSecretPayment(String ifNonSecretPayment) {
            this.ifNonSecretPayment = ifNonSecretPayment;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getIfDeposi() {
            return ifDeposi;
        }

        public void setIfDeposi(String ifDeposi) {
            this.ifDeposi = ifDeposi;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getMachineState() {
            return machineState;
        }

        public void setMachineState(String machineState) {
            this.machineState = machineState;
        }

        public String getIfUnpaidOrder() {
            return ifUnpaidOrder;
        }

        public void setIfUnpaidOrder(String ifUnpaidOrder) {
            this.ifUnpaidOrder = ifUnpaidOrder;
        }

        public String getUnpaidOrderNo() {
            return unpaidOrderNo;
        }

        public void setUnpaidOrderNo(String unpaidOrderNo) {
            this.unpaidOrderNo = unpaidOrderNo;
        }

        public String getUnpaidOrderAmount() {
            return unpaidOrderAmount;
        }

        public void setUnpaidOrderAmount(String unpaidOrderAmount) {
            this.unpaidOrderAmount = unpaidOrderAmount;
        }
        public String getIfUnOverOrder() {
            return ifUnOverOrder;
        }

        public void setIfUnOverOrder(String ifUnOverOrder) {
            this.ifUnOverOrder = ifUnOverOrder;
        }

        public String getUnOverOrderNo() {
            return unOverOrderNo;
        }

        public void setUnOverOrderNo(String unOverOrderNo) {
            this.unOverOrderNo = unOverOrderNo;
        }

        public String getUnOverReplenishmentNo() {
            return unOverReplenishmentNo;
        }

        public void setUnOverReplenishmentNo(String unOverReplenishmentNo) {
            this.unOverReplenishmentNo = unOverReplenishmentNo;
        }
        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}
