/*
 * Binds machine goods to rows of the reset-price list, showing image, name, suggested retail
 * price, member price and the actual count. Missing prices show as 0 yuan. The row binding is
 * wrapped in a try block, so an exception thrown while binding is caught inside convert.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import android.util.Log;
import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.MachineGoodsListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineResetPriceAdapter extends BaseQuickAdapter<MachineGoodsListBean, BaseViewHolder> {
    /**
     * Used to start Glide for each row's image.
     */
    private Context context;

    public MachineResetPriceAdapter(Context context, @Nullable List<MachineGoodsListBean> data) {
        super(R.layout.item_machine_reset_price, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineGoodsListBean item) {
        // The image load has its own catch; the other steps share one catch, so an exception there skips the rest of the row.
        try {
            try {
                ImageView imageView = (ImageView) helper.getView(R.id.iv_machine_goods_reset);
                Glide.with(context).load(item.getListImg()).error(R.drawable.img_shop_banner_default).into(imageView);
            } catch (Exception e) {
                // The failure is logged as a warning, and binding goes on with the texts.
                Log.w("MachineResetPriceAdapter", "Goods image load failed", e);
            }
            // A null name leaves the name view with whatever text it held.
            if (item.getGoodName() != null) {
                helper.setText(R.id.tv_item_machine_reprice_name, "" + item.getGoodName());
            }
            EditText view = (EditText) helper.getView(R.id.et_change_member_price);
            if (item.getSellingPrice() != null) {
                // The price is shown as delivered, without reformatting, and a null price reads as
                // 0 yuan.
                helper.setText(R.id.tv_item_machine_reprice_sale, "建议零售价:" + item.getSellingPrice() + "元");
            } else {
                helper.setText(R.id.tv_item_machine_reprice_sale, "建议零售价:" + "0" + "元");
            }
            if (item.getMemberPrice() != null) {
                // The member price follows the same rule: the value is printed as given, and a
                // null prints 0.
                helper.setText(R.id.tv_item_machine_reprice_member_price, "会员价:" + item.getMemberPrice() + "元");
            } else {
                helper.setText(R.id.tv_item_machine_reprice_member_price, "会员价:" + "0" + "元");
            }
            // The actual count follows a multiplication sign, for example ×12.
            helper.setText(R.id.tv_item_machine_reprice_num, "×" + item.getReality());
        } catch (Exception e) {

        }
    }
}
