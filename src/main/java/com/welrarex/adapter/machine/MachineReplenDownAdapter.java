/*
 * Shows undercarriage goods of a replenishment list as image tiles with a count, each tile sized
 * so three fit across the screen. The constructor works out one tile width in dp from the display
 * metrics. Convert turns that width back into pixels for every row.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.RelpenListModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineReplenDownAdapter extends BaseQuickAdapter<RelpenListModel.DataBean.UndercarriageGoodsBean, BaseViewHolder> {
    private Context context;
    /**
     * Overwritten on every convert call with that row's image view.
     */
    private ImageView imageView;
    private int screenWidth;
    private float density;

    public MachineReplenDownAdapter(@Nullable List<RelpenListModel.DataBean.UndercarriageGoodsBean> data, Context conte) {
        super(R.layout.item_one_img, data);
        this.context = conte;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        density = dm.density;
        int densityDpi = dm.densityDpi;
        // The width in dp, less 45 dp, is split three ways with integer division. A 1080 px screen
        // at density 3 is 360 dp, giving 105 dp per tile.
        screenWidth = (int) (width / density);
        screenWidth = (screenWidth - 45) / 3;
        Log.d("屏幕宽度", "" + screenWidth);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelpenListModel.DataBean.UndercarriageGoodsBean item) {
        helper.setText(R.id.tv_replen_top_num, "x" + item.getGoodsNumber());
        imageView = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Converts back to pixels for the layout, so 105 dp at density 3 is 315 px.
        params.width = (int) (screenWidth * density);
        imageView.setLayoutParams(params);
        // Any exception thrown while starting the image load is caught and dropped.
        try {
            Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(imageView);
        } catch (Exception ex) {

        }

    }
}
