/*
 * Binds each grounding goods entry of the replenishment order detail bean to a label row showing
 * goods name, count and image.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import android.util.Log;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MachineReplenOrderUpAdapterV2 extends BaseQuickAdapter<ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean, BaseViewHolder>

{
    /**
     * Needed by Glide.with to start each row's image load.
     */
    private Context context;
    private ArrayList<Fragment> fragments;

    public MachineReplenOrderUpAdapterV2(@Nullable List<ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean> data, Context context) {
        super(R.layout.item_bindlabel_distinguish, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean item) {
        // The texts are bound first. If the image load throws, the texts stay shown and the error
        // is logged.
        helper.setText(R.id.tv_distinguish_label_name, item.getGoodsName());
        // The count follows a multiplication sign, so 6 shows as ×6.
        helper.setText(R.id.tv_distinguish_label_num, "×" + item.getGoodsNumber());
        try {
            // The view is cast to ImageView, so a view of another type under this id throws here
            // and the catch logs it.
            ImageView imageView = (ImageView) helper.getView(R.id.iv_distionguish);
            // When Glide cannot load the image, it shows the default banner drawable.
            Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(imageView);
        } catch (Exception e) {
            Log.e("MachineReplenOrderUp", "Goods image load failed", e);
        }
    }
}
