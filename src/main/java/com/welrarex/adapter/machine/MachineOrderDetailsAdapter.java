/*
 * Binds each goods line of an order detail into an item_order_detail row: name, sale price,
 * quantity and image, plus an optional member-price line with a discount percentage. The isCk
 * string set at construction applies to all rows. It decides whether the sale price is struck
 * through and whether the member line may show. Prices are parsed as numbers and printed back to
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
import com.welrarex.model.machine.OrderDetailModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MachineOrderDetailsAdapter extends BaseQuickAdapter<OrderDetailModel.DataBean.GoodsListBean, BaseViewHolder> {
    private ArrayList<Fragment> fragments;

    private Context context;
    /**
     * Must not be null, because convert calls equals on it; only the exact string "1" turns member
     * pricing on.
     */
    private String isCk;

    public MachineOrderDetailsAdapter(@Nullable List<OrderDetailModel.DataBean.GoodsListBean> data, Context context, String isCk) {
        super(R.layout.item_order_detail, data);
        this.context = context;
        this.isCk = isCk;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.DataBean.GoodsListBean item) {
        helper.setText(R.id.tv_item_order_name, "商品:" + item.getGoodsName());
        String goodsOriginal = item.getGoodsOriginal();
        // Parsed because the discount below divides by it; a null or non-numeric original price
        // throws here.
        float gOriginal = Float.parseFloat(goodsOriginal);
        helper.setText(R.id.tv_item_order_sale, "售价:" + format("" + goodsOriginal) + "元");
        if (isCk.equals("1")) {
            TextView textView = (TextView) helper.getView(R.id.tv_item_order_sale);
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Every branch sets the member line's visibility, so a recycled row does not carry
            // over the previous item's state.
            if (item.getMemberPrice() != null) {
                String memberPrice = item.getMemberPrice();
                float mPrice = Float.parseFloat(memberPrice);
                double d = (gOriginal - mPrice) / gOriginal;
                // The cast truncates toward zero: original 3 and member 2 give d = 0.3333, so 33
                // percent; a member price above the original yields a negative figure.
                int reduce = (int) (d * 100);
                helper.setText(R.id.tv_item_order_vip_sale, "会员:" + format(memberPrice) + "  优惠:" + reduce + "%");
                helper.setGone(R.id.tv_item_order_vip_sale, true);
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
        // Formats with the default locale, e.g. "3.456" becomes "3.46" and "8" becomes "8.00";
        // non-numeric input throws NumberFormatException.
        return String.format("%.2f", value).toString();
    }
}
