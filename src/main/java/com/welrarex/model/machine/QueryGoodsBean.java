/*
 * Describes one goods item with a read-only id, name, image and prices. letters is the only field
 * with a setter, so it is the only value callers can change after the object is built.
 */
package com.welrarex.model.machine;

public class QueryGoodsBean {

    private String goodsId;
    private String goodsName;
    private String goodsImage;
    private String goodsOriginal;
    private String memberPrice;
    private String letters;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsOriginal() {
        return goodsOriginal;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getLetters() {
        return letters;
    }

    /**
     * Replaces any earlier value and accepts null.
     */
    public void setLetters(String letters) {
        this.letters = letters;
    }
}
