/*
 * Binds each undercarriage goods entry of the detail bean to an order row, like the other order
 * adapter but more tolerant of gaps. Member price and count appear only when present, and the
 * discount is rounded to a whole percent instead of truncated. All binding runs inside one try
 * block, so a row with bad data shows blank text instead of failing the bind.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineRepOrderUnderAdapterV2 extends BaseQuickAdapter<ReplenOrderDetailBean.SuccessBean.UndercarriageGoodsBean, BaseViewHolder> {
    /**
     * Used by Glide.with to start each row's image load.
     */
    private Context context;

    public MachineRepOrderUnderAdapterV2(@Nullable List<ReplenOrderDetailBean.SuccessBean.UndercarriageGoodsBean> data, Context context) {
        super(R.layout.item_order_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenOrderDetailBean.SuccessBean.UndercarriageGoodsBean item) {
        helper.setText(R.id.tv_item_order_name, "商品:" + item.getGoodsName());
        String sellingPrice = item.getGoodsOriginal() + "";
        String goodsOriginal = item.getGoodsOriginal();
        if (sellingPrice != null) {
            // Any exception below is swallowed. The image is loaded and the price, member and
            // count views are cleared first, so fields not yet set stay blank.
            try {
                ImageView ivOrderImg = helper.getView(R.id.iv_order_icon);
                Glide.with(context).load(item.getGoodsImage() + "").error(R.drawable.img_shop_banner_default).into(ivOrderImg);
                helper.setText(R.id.tv_item_order_sale, "");
                helper.setText(R.id.tv_item_order_vip_sale, "");
                helper.setText(R.id.tv_item_order_num, "");
                String dGoodsOriginal = format(sellingPrice);
                helper.setText(R.id.tv_item_order_sale, "售价:" + dGoodsOriginal + "元");
                // With no member price, the member line stays blank from the reset above.
                if (item.getMemberPrice() != null) {
                    String memberPrice = item.getMemberPrice() + "";
                    Double myOriginal = Double.parseDouble(goodsOriginal);
                    Double mPrice = Double.parseDouble(memberPrice);
                    if (mPrice > 0) {
                        double d = (myOriginal - mPrice) / myOriginal;
                        // Rounds the discount share to two places before scaling. An original
                        // price of 3 and a member price of 1 give 0.6667, rounded to 0.67, then
                        // 67, shown as "67.00%". Truncation in the other order adapter would give
                        // 66.
                        double j = Math.round(d * 100) / 100.00;
                        double reduce = j * 100;
                        helper.setText(R.id.tv_item_order_vip_sale, "会员:" + format(item.getMemberPrice() + "") + "元  优惠:" + format(reduce + "") + "%");
                    }
                }
                // A null count leaves the count view blank.
                if (item.getGoodsNumber() != null) {
                    helper.setText(R.id.tv_item_order_num, "x" + item.getGoodsNumber());
                }
            }catch (Exception e){
            }
        }


    }

    /**
     * Same two-decimal formatter as the other order adapter, so "8" becomes "8.00".
     */
    public static String format(String price) {
        Double value = Double.parseDouble(price + "");
        return String.format("%.2f", value).toString();
    }
}
