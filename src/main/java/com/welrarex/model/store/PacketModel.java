/*
 * Holds one String, redPacketFee, which is set and read unchanged and is null until set.
 */
package com.welrarex.model.store;

public class PacketModel {

    private String redPacketFee;

    public String getRedPacketFee() {
        return redPacketFee;
    }

    public void setRedPacketFee(String redPacketFee) {
        this.redPacketFee = redPacketFee;
    }
}
