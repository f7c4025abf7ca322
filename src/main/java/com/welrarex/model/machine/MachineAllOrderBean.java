/*
 * Holds one order: its number, state, time, machine name, isCk, goods count and price,
 * memberReduce and payAmount, plus a list of goods images with their numbers.
 */
package com.welrarex.model.machine;

import java.util.List;

public class MachineAllOrderBean {

    private String orderNo;
    /**
     * orderState is the only writable field, so a caller can change an order's displayed state in
     * place.
     */
    private String orderState;
    private String orderTime;
    private String machineName;
    private String isCk;
    private String goodsNum;
    /**
     * Every amount is a String, so any sum or comparison against payAmount requires parsing first.
     */
    private String goodsPrice;
    private String memberReduce;
    private String payAmount;
    private List<MachineIndentCountListBean> machineIndentCountList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getMachineName() {
        return machineName;
    }

    public String getIsCk() {
        return isCk;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getMemberReduce() {
        return memberReduce;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public List<MachineIndentCountListBean> getMachineIndentCountList() {
        return machineIndentCountList;
    }

    public static class MachineIndentCountListBean {

        private String goodsImage;
        private String goodsNumber;

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }
    }
}
