/*
 * Shows one order's goods as a row of equal image tiles, each with a "×"-prefixed quantity. The
 * constructor works out a tile width once from the screen size. convert applies that width to each
 * tile and loads the goods image with Glide, showing the default banner drawable if loading fails.
 * MachineAllOrderListAdapter nests one of these in each order card.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.MachineAllOrderModer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineAllListAdapter extends BaseQuickAdapter<MachineAllOrderModer.DataBean.MachineIndentCountListBean, BaseViewHolder> {
    private Context context;
    private int screenWidth;
    private float density;
    private ImageView imageView;

    public MachineAllListAdapter(@Nullable List<MachineAllOrderModer.DataBean.MachineIndentCountListBean> data, Context context) {
        super(R.layout.item_one_img, data);
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        density = dm.density;
        int densityDpi = dm.densityDpi;
        screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        // Takes 45 dp off the dp width and splits the rest in three. For example, 1080 px at
        // density 3 is 360 dp, and (360 - 45) / 3 gives 105 dp.
        screenWidth = (screenWidth - 45) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineAllOrderModer.DataBean.MachineIndentCountListBean item) {
        helper.setText(R.id.tv_replen_top_num, "×" + item.getGoodsNumber());
        imageView = (ImageView) helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Converts back to pixels: 105 dp at density 3 gives 315 px.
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
