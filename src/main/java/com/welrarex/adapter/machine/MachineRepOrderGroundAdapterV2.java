/*
 * Binds each goods entry put on shelf by a replenishment into an item_order_detail row. Name and
 * image are bound first. The price and count views are then blanked and refilled one by one, so a
 * parse failure midway leaves the later views empty instead of showing a recycled row's values.
 * The member line appears only for a positive member price and shows both amounts and the saving
 * to two decimals.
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

/**
 * 补货单上架商品
 */
public class MachineRepOrderGroundAdapterV2 extends BaseQuickAdapter<ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean,BaseViewHolder> {
    private Context context;
    public MachineRepOrderGroundAdapterV2(@Nullable List<ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean> data, Context context) {
        super(R.layout.item_order_detail, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean item) {
        // Any exception stops binding at that point. The price and count views are cleared
        // first, so views not yet set stay blank.
        try {
            helper.setText(R.id.tv_item_order_name,"商品:"+item.getGoodsName());
            ImageView ivOrderImg = (ImageView) helper.getView(R.id.iv_order_icon);
            // Bound before any parsing, so the image loads even when a price later throws.
            Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(ivOrderImg);
            helper.setText(R.id.tv_item_order_sale,"");
            helper.setText(R.id.tv_item_order_vip_sale,"");
            helper.setText(R.id.tv_item_order_num,"");
            String goodsOriginal = "" + item.getGoodsOriginal();
            float gOriginal = Float.parseFloat(goodsOriginal);
            helper.setText(R.id.tv_item_order_sale,"售价:"+format(goodsOriginal)+"元");
            if (item.getMemberPrice()!=null){
                String memberPrice = "" + item.getMemberPrice();
                float mPrice = Float.parseFloat(memberPrice);
                // A zero or negative member price leaves the line blank, as cleared above.
                if (mPrice > 0){
                    double d = (gOriginal-mPrice) / gOriginal;
                    // Rounds the saving to a whole percent before formatting: d = 0.3333 gives
                    // Math.round(33.33) = 33, then 0.33 * 100 = 33.0, shown as "33.00".
                    double reduce = Math.round(d*100)/100.0*100;
                    helper.setText(R.id.tv_item_order_vip_sale,"会员:"+format(""+item.getMemberPrice())+"元  优惠:"+format(""+reduce)+"%");
                }
            }

            // A null goods number leaves the count view blank.
            if (item.getGoodsNumber()!=null){
                helper.setText(R.id.tv_item_order_num,"x"+item.getGoodsNumber());
            }
        }catch (Exception e){

        }

    }
    /**
     * 价格四舍五入保留两位小数
     */
    public static String format(String price) {
        Double value = Double.parseDouble(price);
        return String.format("%.2f", value).toString();
    }
}
