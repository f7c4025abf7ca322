/*
 * Holds a content string, a goods id and an on-sale flag behind plain getters and setters, with
 * null and 0 as the values before anything is set.
 */
package com.welrarex.model.shop;

public class HomeContentDetailsModel {

    private String content_detaitl;
    private String goods_id;
    /**
     * An int here, whereas GoodsListBean keeps is_on_sale as a String.
     */
    private int is_on_sale;

    public String getContent_detaitl() {
        return content_detaitl;
    }

    public void setContent_detaitl(String content_detaitl) {
        this.content_detaitl = content_detaitl;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }
}
