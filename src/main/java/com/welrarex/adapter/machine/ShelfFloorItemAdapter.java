/*
 * Binds one good on a shelf layer: sale price, member price, recommended replenishment quantity,
 * name and image. Each nullable numeric field falls back to a zero text. The whole bind sits in a
 * try, so an exception stops binding that row's remaining fields without affecting other rows.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.DistributionBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShelfFloorItemAdapter extends BaseQuickAdapter<DistributionBean.DistributionListBean, BaseViewHolder> {
    private Context context;

    public ShelfFloorItemAdapter(@Nullable List<DistributionBean.DistributionListBean> data, Context context) {
        super(R.layout.item_inner_shelf_floor, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, DistributionBean.DistributionListBean item) {

        try {
            // Null prices and a null quantity show 0, so the text never contains null.
            if (item.getMachineSellingPrice() != null) {
                helper.setText(R.id.tv_item_inner_saleprice, "售价:" + item.getMachineSellingPrice() + "元");
            } else {
                helper.setText(R.id.tv_item_inner_saleprice, "售价:" + "0元");
            }

            if (item.getReplenishmentNum() != null) {
                // The quantity is shown as a multiplier; for example, 3 becomes ×3.
                helper.setText(R.id.tv_shelf_recommended_quantity, "×" + item.getReplenishmentNum());
            } else {
                helper.setText(R.id.tv_shelf_recommended_quantity, "×0");
            }
            if (item.getMachineMemberPrice() != null) {
                helper.setText(R.id.tv_item_shelf_member_price, "会员价:" + item.getMachineMemberPrice() + "元");
            } else {
                helper.setText(R.id.tv_item_shelf_member_price, "会员价:0元");
            }

            helper.setText(R.id.tv_item_inner_goodsname, item.getGoodsName());

            ImageView view = helper.getView(R.id.iv_shelf_floor);

            // Concatenating with an empty string turns a null image value into the text "null"
            // rather than a null model. If the load fails, Glide shows the default banner
            // drawable.
            Glide.with(context).load("" + item.getGoodsImg()).error(R.drawable.img_shop_banner_default).into(view);
        }catch (Exception e){

        }

    }
}
