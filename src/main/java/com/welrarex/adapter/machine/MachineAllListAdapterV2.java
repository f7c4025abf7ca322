/*
 * Builds the same tile strip as MachineAllListAdapter, but it is fed MachineAllOrderBean's goods
 * list and nested by MachineAllOrderListAdapterV2. The constructor fixes the tile width once from
 * the screen size. convert sets each tile's quantity text and width, then loads its image with
 * Glide, using the default banner drawable as the error image.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.MachineAllOrderBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineAllListAdapterV2 extends BaseQuickAdapter<MachineAllOrderBean.MachineIndentCountListBean, BaseViewHolder> {
    private Context context;
    private int screenWidth;
    private float density;
    private ImageView imageView;

    public MachineAllListAdapterV2(@Nullable List<MachineAllOrderBean.MachineIndentCountListBean> data, Context context) {
        super(R.layout.item_one_img, data);
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        density = dm.density;
        int densityDpi = dm.densityDpi;
        screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        // Uses integer steps. For example, a 392 dp screen gives (392 - 45) / 3 = 115 dp per tile,
        // and the remainder of 2 is dropped.
        screenWidth = (screenWidth - 45) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineAllOrderBean.MachineIndentCountListBean item) {
        helper.setText(R.id.tv_replen_top_num, "×" + item.getGoodsNumber());
        imageView = (ImageView) helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Multiplying the dp width by density gives pixels, and (int) truncates the fraction. For
        // example, 115 dp at 2.75 is 316.25, which is set as 316 px.
        layoutParams.width = (int) (screenWidth * density);
        imageView.setLayoutParams(layoutParams);
        try {
            Glide.with(context).load(item.getGoodsImage())
                    .error(R.drawable.img_shop_banner_default)
                    .into(imageView);
        } catch (Exception e) {

        }
    }
}
