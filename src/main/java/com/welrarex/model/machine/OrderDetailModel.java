/*
 * Declares nested types only. DataBean has no fields of its own and scopes GoodsListBean, a
 * read-only goods line with the same five string fields as OrderDetailBean.GoodsListBean. It has
 * no Parcelable support, so it cannot be written to a Parcel as a Parcelable.
 */
package com.welrarex.model.machine;

public class OrderDetailModel {

    public static class DataBean {

        public static class GoodsListBean {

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
        }
    }
}
