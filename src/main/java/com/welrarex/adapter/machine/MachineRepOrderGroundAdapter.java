/*
 * Lists the goods put on shelf by a successful replenishment, reusing the item_order_detail row:
 * name, sale price, optional member price with its discount, count and image. Prices arrive as
 * objects, are turned into text by concatenation, then parsed as floats for the discount and
 * formatted to two decimals.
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

public class MachineRepOrderGroundAdapter extends BaseQuickAdapter<ReplenOrderDetailModel.DataBean.SuccessBean.GroundingGoodsBean,BaseViewHolder> {
    private Context context;
    public MachineRepOrderGroundAdapter(@Nullable List<ReplenOrderDetailModel.DataBean.SuccessBean.GroundingGoodsBean> data,Context context) {
        super(R.layout.item_order_detail, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenOrderDetailModel.DataBean.SuccessBean.GroundingGoodsBean item) {
        helper.setText(R.id.tv_item_order_name,"商品:"+item.getGoodsName());
        // Both prices must be numeric; a missing member price counts as zero. A null original
        // price turns into "null" here and parseFloat throws.
        String goodsOriginal = "" + item.getGoodsOriginal();
        float gOriginal = Float.parseFloat(goodsOriginal);
        helper.setText(R.id.tv_item_order_sale,"售价:"+format(goodsOriginal)+"元");
        String memberPrice = "" + item.getMemberPrice();
        float mPrice = "null".equals(memberPrice) ? 0 : Float.parseFloat(memberPrice);
        // A member price of zero or less clears the member line.
        if (mPrice > 0){
            double d = (gOriginal-mPrice) / gOriginal;
            // Whole percentage saved, truncated by the cast: original 10 and member 7.5 give d =
            // 0.25 and reduce = 25.
            int reduce = (int) (d*100);
            helper.setText(R.id.tv_item_order_vip_sale,"会员:"+format(""+item.getMemberPrice())+"  优惠:"+reduce+"%");
        } else {
            // The text is cleared because rows are recycled and would otherwise show another
            // item's member line.
            helper.setText(R.id.tv_item_order_vip_sale,"");
        }
        helper.setText(R.id.tv_item_order_num,"x"+item.getGoodsNumber());
        ImageView ivOrderImg = (ImageView) helper.getView(R.id.iv_order_icon);
        // Glide loads the image into the row's icon and shows the default banner drawable when the
        // load fails.
        Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(ivOrderImg);
    }
    /**
     * 价格四舍五入保留两位小数
     */
    public static String format(String price) {
        Double value = Double.parseDouble(price);
        return String.format("%.2f", value).toString();
    }
}
