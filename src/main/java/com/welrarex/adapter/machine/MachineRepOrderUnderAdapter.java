/*
 * Binds each undercarriage goods entry of a replenishment order detail to an order row, showing
 * name, selling price, member price with its discount, count and image. Prices arrive as strings.
 * The static format helper prints each price with two decimals, and the row binding calls it for
 * both prices.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.ReplenOrderDetailModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineRepOrderUnderAdapter extends BaseQuickAdapter<ReplenOrderDetailModel.DataBean.SuccessBean.UndercarriageGoodsBean, BaseViewHolder> {
    /**
     * Kept so Glide can start each row's image load.
     */
    private Context context;

    public MachineRepOrderUnderAdapter(@Nullable List<ReplenOrderDetailModel.DataBean.SuccessBean.UndercarriageGoodsBean> data, Context context) {
        super(R.layout.item_order_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenOrderDetailModel.DataBean.SuccessBean.UndercarriageGoodsBean item) {
        helper.setText(R.id.tv_item_order_name, "商品:" + item.getGoodsName());
        String sellingPrice = item.getGoodsOriginal() + "";
        String goodsOriginal = item.getGoodsOriginal();
        if (sellingPrice != null) {
            String dGoodsOriginal = format(sellingPrice);
            helper.setText(R.id.tv_item_order_sale, "售价:" + dGoodsOriginal + "元");
            // Concatenation turns a null member price into the text "null", which the next check
            // maps to zero.
            String memberPrice = item.getMemberPrice() + "";
            // Both prices must parse as numbers; a missing member price counts as zero. Nothing here
            // catches a NumberFormatException, so one bad value fails the whole bind.
            Double myOriginal = Double.parseDouble(goodsOriginal);
            Double mPrice = "null".equals(memberPrice) ? 0.0 : Double.parseDouble(memberPrice);
            // A member price of zero or less clears the member line.
            if (mPrice > 0) {
                // The discount is a share of the original price, truncated by the int cast. An
                // original price of 3 and a member price of 2 give 0.333, then 33.33, shown as
                // 33%.
                double d = (myOriginal - mPrice) / myOriginal;
                int reduce = (int) (d * 100);
                helper.setText(R.id.tv_item_order_vip_sale, "会员:" + format(item.getMemberPrice() + "") + "  优惠:" + reduce + "%");
            } else {
                helper.setText(R.id.tv_item_order_vip_sale, "");
            }
        }
        // The count follows an x, so 4 shows as x4.
        helper.setText(R.id.tv_item_order_num, "x" + item.getGoodsNumber());
        ImageView ivOrderImg = helper.getView(R.id.iv_order_icon);
        // A null image becomes the text "null". When a load fails, Glide shows the default banner
        // drawable.
        Glide.with(context).load(item.getGoodsImage() + "").error(R.drawable.img_shop_banner_default).into(ivOrderImg);
    }

    /**
     * Parses the price and prints it with two decimals, so "12.5" becomes "12.50". Text that is
     * not a number throws NumberFormatException.
     */
    public static String format(String price) {
        Double value = Double.parseDouble(price + "");
        return String.format("%.2f", value).toString();
    }
}
