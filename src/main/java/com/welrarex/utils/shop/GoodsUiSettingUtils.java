/*
 * Fills the points and price TextViews of a goods item and routes taps on shop banners. The public
 * setGoodsPrice overloads set the points view, then hand the member-price and shop-price lines to
 * setPriceMsg. setPriceMsg styles each line with TextStyleUtils.handleHintText: the label gets
 * maxTextSize and the amount gets maxTextSize + 2. getGoodsRealPrice reads UserManager flags to
 * pick the price string that applies to the current user. setPriceMsg can write shop_price back
 * into the model, so later reads of that model see the filled-in value.
 */
package com.welrarex.utils.shop;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.UserManager;

import java.util.List;

public class GoodsUiSettingUtils {

    /**
     * Banner link URLs get this tag appended, followed by "1" or "0" from
     * UserManager.getIsHyMember.
     */
    private static final String VIP_URL_TAG = "&is_vip=";

    public static void setGoodsPrice(MallclassificationGoodsModel model, int maxTextSize, TextView goodsIntegral, TextView shopPrice, TextView memberPirce) {
        // Passes an empty prefix, so the points view shows only the goods_integral value.
        setGoodsPrice(model, maxTextSize, goodsIntegral, "", shopPrice, memberPirce);
    }

    public static void setGoodsPrice(MallclassificationGoodsModel model, int maxTextSize, TextView goodsIntegral, String integralActualPrice, TextView shopPrice, TextView memberPirce) {
        if (model == null) {
            return;
        }
        // Sizes below 10 are raised to 10; with 8 passed in, the label is drawn at 10 and the
        // amount at 12.
        if (maxTextSize < 10) {
            maxTextSize = 10;
        }
        if (goodsIntegral != null) {
            // A null or empty goods_integral hides the points view; otherwise the prefix is joined
            // directly in front of the value.
            if (TextUtils.isEmpty(model.getGoods_integral())) {
                goodsIntegral.setVisibility(View.GONE);
            } else {
                goodsIntegral.setVisibility(View.VISIBLE);
                goodsIntegral.setText(integralActualPrice + model.getGoods_integral());
            }
        }
        setPriceMsg(model, maxTextSize, shopPrice, memberPirce, false);
    }

    public static void setGoodsPrice(MallclassificationGoodsModel model, int maxTextSize, TextView goodsIntegral, String integralActualPrice, TextView shopPrice, TextView memberPirce, boolean isMemberPrice) {
        if (model == null) {
            return;
        }
        if (maxTextSize < 10) {
            maxTextSize = 10;
        }

        if (goodsIntegral != null) {
            if (TextUtils.isEmpty(model.getGoods_integral())) {
                goodsIntegral.setVisibility(View.GONE);
            } else {
                goodsIntegral.setVisibility(View.VISIBLE);
                goodsIntegral.setText(integralActualPrice + model.getGoods_integral());
            }
        }

        // Unlike the other overloads, the price lines are only written when isMemberPrice is true;
        // otherwise shopPrice and memberPirce keep whatever they already showed.
        if (isMemberPrice) {
            setPriceMsg(model, maxTextSize, shopPrice, memberPirce, isMemberPrice);
        }
    }

    public static void setGoodsPriceAndIntegral(MallclassificationGoodsModel model, int maxTextSize, TextView goodsIntegral, String integralActualPriceString, String integralActualPriceColor, TextView shopPrice, TextView memberPirce, String integralUnit) {
        if (model == null) {
            return;
        }
        if (maxTextSize < 10) {
            maxTextSize = 10;
        }
        if (goodsIntegral != null) {
            if (TextUtils.isEmpty(model.getGoods_integral())) {
                goodsIntegral.setVisibility(View.GONE);
            } else {
                goodsIntegral.setVisibility(View.VISIBLE);
                // With maxTextSize 14, the whole integralActualPriceString is drawn at 11, and the
                // second span covers an empty range. goods_integral only decides visibility and is
                // not shown itself. integralActualPriceString must be non-null because length() is
                // called on it.
                int numberTextSize = maxTextSize - 3;
                goodsIntegral.setText(TextStyleUtils.handleHintText(integralActualPriceString, numberTextSize, integralActualPriceColor, 0, integralActualPriceString.length(), numberTextSize + 3, integralActualPriceColor));
            }
        }
        setPriceMsg(model, maxTextSize, shopPrice, memberPirce, false);
    }

    private static void setPriceMsg(MallclassificationGoodsModel model, int maxTextSize, TextView shopPrice, TextView memberPirce, boolean isMemberPrice) {
        if (memberPirce != null) {
            // VIP商品并且价格不为空的话显示会员价格
            if (model.getIs_vip_goods() == 1 && !TextUtils.isEmpty(model.getMember_goods_price())) {
                memberPirce.setVisibility(View.VISIBLE);
                memberPirce.setText(TextStyleUtils.handleHintText(
                        "会员价: ¥" + DecimalUtils.round2(model.getMember_goods_price()),
                        maxTextSize,
                        TextStyleUtils.new_main_color,
                        0,
                        "会员价: ".length(),
                        maxTextSize + 2,
                        TextStyleUtils.new_main_color));
            } else {
                memberPirce.setVisibility(View.GONE);
            }
        }
        if (shopPrice != null) {
            //员工商品且当前用户是员工时显示员工价，否则显示原价
            if ((model.getIs_staff() == 1 || model.getGoods_is_staff() == 1)) {
                if (UserManager.getInstance().getIsStaff()) {
                    // A staff user looking at staff goods with no staff price sees no price line
                    // at all.
                    if (TextUtils.isEmpty(model.getStaff_price())) {
                        shopPrice.setVisibility(View.GONE);
                    } else {
                        shopPrice.setVisibility(View.VISIBLE);
                        shopPrice.setText(TextStyleUtils.handleHintText(
                                "员工价: ¥" + DecimalUtils.round2(model.getStaff_price()),
                                maxTextSize,
                                "#999999",
                                0,
                                "员工价: ".length(),
                                maxTextSize + 2,
                                "#999999"));
                    }
                } else {
                    shopPrice.setVisibility(View.VISIBLE);
                    // This mutates the model: an empty shop_price is filled from goods_price, so
                    // later calls such as getGoodsRealPrice see it.
                    model.setShop_price(TextUtils.isEmpty(model.getShop_price()) ? model.getGoods_price() : model.getShop_price());
                    // End index 6 covers "原", four spaces and "价", so the colon and the amount
                    // fall into the larger maxTextSize + 2 span.
                    shopPrice.setText(
                            TextStyleUtils.handleHintText(
                                    "原    价: ¥" + DecimalUtils.round2(model.getShop_price()),
                                    maxTextSize,
                                    "#999999",
                                    0,
                                    6,
                                    maxTextSize + 2,
                                    "#999999"));
                }
            } else {
                // Non-staff goods take the same original-price path as a non-staff user viewing
                // staff goods.
                shopPrice.setVisibility(View.VISIBLE);
                model.setShop_price(TextUtils.isEmpty(model.getShop_price()) ? model.getGoods_price() : model.getShop_price());
                shopPrice.setText(
                        TextStyleUtils.handleHintText(
                                "原    价: ¥" + DecimalUtils.round2(model.getShop_price()),
                                maxTextSize,
                                "#999999",
                                0,
                                6,
                                maxTextSize + 2,
                                "#999999"));
            }
        }
    }

    /**
     * Member price wins first, but only for VIP goods with a price and a member user. Next comes
     * the staff price for staff goods and a staff user, falling back to shop_price when it is
     * empty. Otherwise shop_price is used, and an empty value yields "0". There is no goods_price
     * fallback here unless setPriceMsg already filled shop_price.
     */
    public static String getGoodsRealPrice(MallclassificationGoodsModel model) {
        if (model == null) {
            return "0";
        } else {
            if (model.getIs_vip_goods() == 1 && !TextUtils.isEmpty(model.getMember_goods_price()) && UserManager.getInstance().getIsHyMember()) {
                return model.getMember_goods_price();
            } else if ((model.getIs_staff() == 1 || model.getGoods_is_staff() == 1) && UserManager.getInstance().getIsStaff()) {
                if (!TextUtils.isEmpty(model.getStaff_price())) {
                    return model.getStaff_price();
                } else {
                    return TextUtils.isEmpty(model.getShop_price()) ? "0" : model.getShop_price();
                }
            } else {
                return TextUtils.isEmpty(model.getShop_price()) ? "0" : model.getShop_price();
            }
        }
    }

    /**
     * adapterPosition must lie within bannerData; only emptiness is checked. An is_click of "0"
     * disables the tap, while null counts as clickable. A url_type of "1" opens goods detail with
     * the id stored under "goodsId". Any other url_type opens a web view, so for a member user the
     * URL "x?a=1" becomes "x?a=1&is_vip=1".
     */
    public static void checkBannerOperate(Activity mActicity, List<AdBannerModel> bannerData, int adapterPosition) {
        if(bannerData != null && bannerData.size() > 0){
            AdBannerModel modelable = bannerData.get(adapterPosition);
            if( modelable != null){
                if (!TextUtils.equals("0", modelable.getIs_click())){
                    if ("1".equals(modelable.getUrl_type())){//商品跳转
                        // A missing product id makes the tap do nothing.
                        if (TextUtils.isEmpty(modelable.getProduct_id())) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", bannerData.get(adapterPosition).getProduct_id());
                        GoodsInfoActivity.startActivity(mActicity, bundle);
                    }else {//链接跳转
                        // An empty URL makes the tap do nothing.
                        if (TextUtils.isEmpty(modelable.getUrl())) {
                            return;
                        }
                        CommonWebViewActivity.startActivity(mActicity, modelable.getName(), modelable.getUrl() + VIP_URL_TAG + (UserManager.getInstance().getIsHyMember() ? "1" : "0"));
                    }
                }
            }
        }
    }

}
