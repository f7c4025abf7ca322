/*
 * Shows a GroundingGoodsBean list as image tiles in item_one_img, with the goods number as plain
 * text instead of the "×" form the other tile adapters use. Each tile is a third of the screen
 * width less 45 dp, computed once in the constructor. No per-item image is loaded: convert always
 * sets the default banner drawable.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.RelpenListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineAllOrderItemAdapter extends BaseQuickAdapter<RelpenListModel.DataBean.GroundingGoodsBean, BaseViewHolder> {
    private Context context;
    private int screenWidth;
    private float density;
    private ImageView imageView;

    public MachineAllOrderItemAdapter(@Nullable List<RelpenListModel.DataBean.GroundingGoodsBean> data, Context context) {
        super(R.layout.item_one_img, data);
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int width = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        density = dm.density;
        int densityDpi = dm.densityDpi;
        screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        // For example, a screen 360 dp wide gives (360 - 45) / 3 = 105 dp.
        screenWidth = (screenWidth - 45) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelpenListModel.DataBean.GroundingGoodsBean item) {
        helper.setText(R.id.tv_replen_top_num, "" + item.getGoodsNumber());
        imageView = (ImageView) helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Converted to pixels with the stored density on each bind.
        layoutParams.width = (int) (screenWidth * density);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_shop_banner_default));
    }
}
