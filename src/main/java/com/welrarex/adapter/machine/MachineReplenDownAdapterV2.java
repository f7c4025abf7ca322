/*
 * Uses the same tile layout as the list-model undercarriage adapter, but for the bean version of
 * the replenishment list, with a goods count and an image per tile and three tiles across. Tile
 * width is fixed once in the constructor and applied to each bound image view.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.RelpenListModelBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineReplenDownAdapterV2 extends BaseQuickAdapter<RelpenListModelBean.UndercarriageGoodsBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the most recently bound image view, and each convert call overwrites it.
     */
    private ImageView imageView;
    private int screenWidth;
    private float density;

    public MachineReplenDownAdapterV2(@Nullable List<RelpenListModelBean.UndercarriageGoodsBean> data, Context conte) {
        super(R.layout.item_one_img, data);
        this.context = conte;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        density = dm.density;
        int densityDpi = dm.densityDpi;
        screenWidth = (int) (width / density);
        // Example: a 720 px screen at density 2 is 360 dp, and (360 - 45) / 3 gives 105 dp per
        // tile.
        screenWidth = (screenWidth - 45) / 3;
        Log.d("屏幕宽度", "" + screenWidth);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelpenListModelBean.UndercarriageGoodsBean item) {
        helper.setText(R.id.tv_replen_top_num, "x" + item.getGoodsNumber());
        imageView = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Converts the dp width back to pixels, here 105 × 2 = 210 px.
        params.width = (int) (screenWidth * density);
        imageView.setLayoutParams(params);
        try {
            Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(imageView);
        } catch (Exception ex) {

        }

    }
}
