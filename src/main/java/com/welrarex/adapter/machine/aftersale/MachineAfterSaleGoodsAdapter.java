/*
 * Shows the goods of an order on the after-sale screen, binding image, count, name, original price
 * and member price straight from each goods entry. The caller passes in the layout, which must
 * contain every view id used in convert.
 */
package com.welrarex.adapter.machine.aftersale;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.machine.OrderDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineAfterSaleGoodsAdapter extends BaseQuickAdapter<OrderDetailBean.GoodsListBean, BaseViewHolder> {
    public MachineAfterSaleGoodsAdapter(int layoutResId, @Nullable List<OrderDetailBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.GoodsListBean item) {
        ImageView view = helper.getView(R.id.iv_aftersale);
        // Glide is given the application context, so loads follow the application's lifecycle
        // rather than a screen's.
        Glide.with(LSApplication.getInstance()).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(view);
        // Values are set exactly as the entry holds them, with no null fallback or currency text
        // added.
        helper.setText(R.id.tv_aftersale_num, item.getGoodsNumber());
        helper.setText(R.id.tv_item_order_name, item.getGoodsName());
        helper.setText(R.id.tv_aftersale_original_sale, item.getGoodsOriginal());
        helper.setText(R.id.tv_aftersale_vip_price, item.getMemberPrice());

    }
}
