/*
 * Binds compact coupon cards for a shop home list from ShopCouponList coupon beans. The coupon
 * type sets the amount text, condition line and tag, and use_identity sets the user-group line.
 * Neither switch changes any view for an unknown value. Both switch on the same type and identity
 * values as CouponFragmentAdapter, but with their own colors and wording.
 */
package com.welrarex.adapter.shop;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.utils.shop.TextStyleUtils;

public class HomeCouponShopAdapter extends RecycleViewAdapter {

    private Context context;

    public HomeCouponShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ShopCouponList.CouponDataBean data = (ShopCouponList.CouponDataBean) getItem(position);

        TextView tv_coupon_price = (TextView) holder.findViewById(R.id.item_home_shop_coupon_tv_price);//金额
        TextView tv_coupon_title = (TextView) holder.findViewById(R.id.item_home_shop_coupon_tv_title);//优惠券类型
        TextView tv_coupon_describe = (TextView) holder.findViewById(R.id.item_home_shop_coupon_tv_describe);//满减 满额努1 会员券  折扣券
        TextView tv_coupon_conetnt = (TextView) holder.findViewById(R.id.item_home_shop_coupon_tv_conetnt);//会员/非会员使用
        TextView tv_coupon_label = (TextView) holder.findViewById(R.id.item_home_shop_coupon_tv_label);//标签

        // Example: type 1 with condition 100 and money 20 shows "满￥100可用", an amount of "￥20" and
        // the tag "满减券".
        switch (data.getCoupon_type_id()) {
            case 1://1满减类型
                //主题
                tv_coupon_describe.setText("满￥" + data.getCondition() + "可用");
                //金额
                tv_coupon_price.setText(
                        TextStyleUtils.handleHintText("￥" + data.getMoney(), 14, "#ff4444", 0, 1, 30, "#ff4444"));
                //优惠券类型
                tv_coupon_label.setText("满减券");
                break;
            // Type 2 shows no amount or threshold, only fixed member-coupon texts.
            case 2://单次会员卡类型
                //主题
                tv_coupon_describe.setText("单次会员价购买");
                //金额
                tv_coupon_price.setText(TextStyleUtils.handleHintText("会员券", 20, "#ff4444", 0, 0, 20, "#ff4444"));
                //优惠券类型
                tv_coupon_label.setText("单次会员券");
                break;
            // Types 3 and 4 bind the same way, using limit_category as the tag instead of a fixed
            // type name.
            case 3://类别返券（品牌）
                //主题
                tv_coupon_describe.setText("满￥" + data.getCondition() + "可用");
                //金额
                tv_coupon_price.setText(
                        TextStyleUtils.handleHintText("￥" + data.getMoney(), 14, "#ff4444", 0, 1, 30, "#ff4444"));
                //优惠券类型
                tv_coupon_label.setText(data.getLimit_category());
                break;
            // The default branch sits before case 4, but a switch matches by value, so type 4
            // still reaches its own branch. Only values outside 1–4 land here, and they change
            // nothing.
            default:
                break;
            case 4:
                //主题
                tv_coupon_describe.setText("满￥" + data.getCondition() + "可用");
                //金额
                tv_coupon_price.setText(
                        TextStyleUtils.handleHintText("￥" + data.getMoney(), 14, "#ff4444", 0, 1, 30, "#ff4444"));
                //优惠券类型
                tv_coupon_label.setText(data.getLimit_category());
                break;
        }

        // Identity 3 shows both groups. Values outside 1–3 leave the group text unchanged.
        switch (data.getUse_identity()) {
            case 1://仅限会员
                tv_coupon_conetnt.setText("仅限会员使用");
                break;
            case 2://仅限 非会员
                tv_coupon_conetnt.setText("仅限非会员使用");
                break;
            case 3://会员 +非会员
                tv_coupon_conetnt.setText("会员/非会员使用");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_home_shop_coupon_bg;
    }
}
