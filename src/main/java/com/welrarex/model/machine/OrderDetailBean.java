/*
 * Holds the full detail of one order: header values, several reduction amounts, the paid amount
 * and an ArrayList of goods lines. The outer class is a read-only data holder. GoodsListBean is
 * Parcelable, so each goods line can be written to an Android Parcel and rebuilt from it.
 * Rebuilding goes through CREATOR, which calls the Parcel constructor, and that constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.welrarex.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderDetailBean {

    private String orderNo;
    private String orderState;
    private String orderTime;
    private String machineName;
    private String isCk;
    private String goodsNum;
    private String goodsPrice;
    /**
     * The amounts are kept as Strings, so any arithmetic on them needs parsing first. This class
     * does not relate them to payAmount or to each other.
     */
    private String couponReduce;
    private String memberReduce;
    private String integralReduce;
    private String balanceReduce;
    private String discountPrice;
    private String payAmount;
    private String fault;
    // An ArrayList so the goods can go into an Intent for the after-sale screen.
    private ArrayList<GoodsListBean> goodsList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderState() {
        return orderState;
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

    public String getCouponReduce() {
        return couponReduce;
    }

    public String getMemberReduce() {
        return memberReduce;
    }

    public String getIntegralReduce() {
        return integralReduce;
    }

    public String getBalanceReduce() {
        return balanceReduce;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getFault() {
        return fault;
    }

    public ArrayList<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean implements Parcelable {

        private String goodsName;
        private String goodsImage;
        private String goodsNumber;
        private String goodsOriginal;
        private String memberPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public String getGoodsOriginal() {
            return goodsOriginal;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        /**
         * Reads the five strings in the same order writeToParcel writes them. If a field is
         * swapped, added or removed on one side only, every later value lands in the wrong field.
         */
        protected GoodsListBean(Parcel in) {
            goodsName = in.readString();
            goodsImage = in.readString();
            goodsNumber = in.readString();
            goodsOriginal = in.readString();
            memberPrice = in.readString();
        }

        /**
         * Android finds this public static final field by the name CREATOR when it rebuilds a
         * GoodsListBean from a Parcel, so renaming it breaks reading.
         */
        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                // Only allocates the array, so every slot starts as null.
                return new GoodsListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the written data contains no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract the Parcel constructor reads back. A null string is
            // written and read back as null.
            dest.writeString(goodsName);
            dest.writeString(goodsImage);
            dest.writeString(goodsNumber);
            dest.writeString(goodsOriginal);
            dest.writeString(memberPrice);
        }
    }
}
