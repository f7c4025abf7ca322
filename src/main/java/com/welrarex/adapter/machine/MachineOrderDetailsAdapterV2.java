/*
 * Fills one item_order_detail row per goods entry of an order: product name, sale price, quantity,
 * image and, when member pricing is on, a member price with the percentage saved. Member pricing
 * is on for every row only when the isCk value given to the constructor equals "1", which also
 * strikes through the sale price. Amounts are parsed as floats for the discount and reformatted to
 * two decimals by format.
 */
package com.welrarex.adapter.machine;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.machine.OrderDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MachineOrderDetailsAdapterV2 extends BaseQuickAdapter<OrderDetailBean.GoodsListBean, BaseViewHolder> {
    private ArrayList<Fragment> fragments;

    private Context context;
    /**
     * Read with equals on each bind, so it must be non-null.
     */
    private String isCk;

    public MachineOrderDetailsAdapterV2(@Nullable List<OrderDetailBean.GoodsListBean> data, Context context, String isCk) {
        super(R.layout.item_order_detail, data);
        this.context = context;
        this.isCk = isCk;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.GoodsListBean item) {
        helper.setText(R.id.tv_item_order_name, "商品:" + item.getGoodsName());
        String goodsOriginal = item.getGoodsOriginal();
        // A missing or non-numeric original price makes parseFloat throw before anything below is
        // bound.
        float gOriginal = Float.parseFloat(goodsOriginal);
        helper.setText(R.id.tv_item_order_sale, "售价:" + format("" + goodsOriginal) + "元");
        if (isCk.equals("1")) {
            TextView textView = (TextView) helper.getView(R.id.tv_item_order_sale);
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Without a member price the line is hidden; the visibility call in each branch keeps
            // recycled rows from showing stale member text.
            if (item.getMemberPrice() != null) {
                helper.setGone(R.id.tv_item_order_vip_sale, true);
                String memberPrice = item.getMemberPrice();
                float mPrice = Float.parseFloat(memberPrice);
                double d = (gOriginal - mPrice) / gOriginal;
                // Percentage saved, truncated: original 10 and member 8 give d = 0.2 and reduce =
                // 20; an original price of 0 divides to NaN or infinity before the cast.
                int reduce = (int) (d * 100);
                helper.setText(R.id.tv_item_order_vip_sale, "会员价:" + format(memberPrice) + "元  优惠:" + reduce + "%");
            } else {
                helper.setGone(R.id.tv_item_order_vip_sale, false);
            }
        } else {
            helper.setGone(R.id.tv_item_order_vip_sale, false);
        }
        helper.setText(R.id.tv_item_order_num, "×" + item.getGoodsNumber());
        ImageView ivOrderImg = helper.getView(R.id.iv_order_icon);
        Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(ivOrderImg);
    }

    /**
     * 价格四舍五入保留两位小数
     */
    public static String format(String price) {
        Double value = Double.parseDouble(price);
        // Rounds with the default locale's formatting, e.g. "12.5" gives "12.50"; null or
        // non-numeric text throws.
        return String.format("%.2f", value).toString();
    }
}
