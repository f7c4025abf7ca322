/*
 * Holds two items side by side in suffix-numbered String fields: name, img, price and vprice for
 * _01 and again for _02. Each field has a plain getter and setter. Prices are text, so arithmetic
 * needs parsing first.
 */
package com.welrarex.model.home;

public class CommodityEntity {
    /**
     * The declarations interleave the two suffixes; order has no effect, since each accessor reads
     * or writes only its own field.
     */
    private String name_01;
    private String img_02;
    private String price_02;
    private String name_02;
    private String img_01;
    /**
     * vprice_01 and price_01 are separate strings; nothing here compares them or keeps them
     * consistent, and the same holds for the _02 pair.
     */
    private String vprice_01;
    private String price_01;
    private String vprice_02;

    public String getName_01() {
        return name_01;
    }

    public void setName_01(String name_01) {
        this.name_01 = name_01;
    }

    public String getImg_02() {
        return img_02;
    }

    public void setImg_02(String img_02) {
        this.img_02 = img_02;
    }

    public String getPrice_02() {
        return price_02;
    }

    public void setPrice_02(String price_02) {
        this.price_02 = price_02;
    }

    public String getName_02() {
        return name_02;
    }

    public void setName_02(String name_02) {
        this.name_02 = name_02;
    }

    public String getImg_01() {
        return img_01;
    }

    public void setImg_01(String img_01) {
        this.img_01 = img_01;
    }

    public String getVprice_01() {
        return vprice_01;
    }

    public void setVprice_01(String vprice_01) {
        this.vprice_01 = vprice_01;
    }

    public String getPrice_01() {
        return price_01;
    }

    public void setPrice_01(String price_01) {
        this.price_01 = price_01;
    }

    public String getVprice_02() {
        return vprice_02;
    }

    public void setVprice_02(String vprice_02) {
        this.vprice_02 = vprice_02;
    }
}
