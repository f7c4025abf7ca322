/*
 * Holds one goods entry and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel writes six strings in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. id, the two machine price fields and memberPrice
 * are not written, so they are null in an unparceled copy. Setters and getters store and return
 * values with no checks.
 */
package com.welrarex.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

public class MachineGoodsListBean implements Parcelable {

    /**
     * id and the two machine price fields are typed Object, so their runtime type is whatever the
     * setter received.
     */
    private Object          id;
    private String          goodNumber;
    private String          goodName;
    private String          listImg;
    private Object          machineSellingPrice;
    private Object          machineMemberPrice;
    private String          distribution;
    private String          memberPrice;
    private String          sellingPrice;
    private String          reality;

    /**
     * Reads must match writeToParcel field for field and in order: goodNumber, goodName, listImg,
     * distribution, reality, sellingPrice. Swapping two lines would silently put values into the
     * wrong fields.
     */
    protected MachineGoodsListBean(Parcel in) {
        goodNumber = in.readString();
        goodName = in.readString();
        listImg = in.readString();
        distribution = in.readString();
        reality = in.readString();
        sellingPrice = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must keep the name CREATOR and
     * stay public static final.
     */
    public static final Creator<MachineGoodsListBean> CREATOR = new Creator<MachineGoodsListBean>() {
        @Override
        public MachineGoodsListBean createFromParcel(Parcel in) {
            return new MachineGoodsListBean(in);
        }

        @Override
        public MachineGoodsListBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new MachineGoodsListBean[size];
        }
    };

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(String goodNumber) {
        this.goodNumber = goodNumber;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public Object getMachineSellingPrice() {
        return machineSellingPrice;
    }

    public void setMachineSellingPrice(Object machineSellingPrice) {
        this.machineSellingPrice = machineSellingPrice;
    }

    public Object getMachineMemberPrice() {
        return machineMemberPrice;
    }

    public void setMachineMemberPrice(Object machineMemberPrice) {
        this.machineMemberPrice = machineMemberPrice;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice() {
        this.sellingPrice = sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice() {
        this.memberPrice = memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getReality() {
        return reality;
    }

    public void setReality(String reality) {
        this.reality = reality;
    }

    /**
     * flags is not used. Each of the six strings may be null, which Parcel.writeString accepts and
     * the matching readString returns as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodNumber);
        dest.writeString(goodName);
        dest.writeString(listImg);
        dest.writeString(distribution);
        dest.writeString(reality);
        dest.writeString(sellingPrice);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
