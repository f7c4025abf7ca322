/*
 * Shows grounding goods of a replenishment list as tiles with a count and an image, three per row.
 * The constructor computes the tile width once in dp from the screen, and each bound image gets it
 * converted back to pixels.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.RelpenListModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineReplenListUpAdapter extends BaseQuickAdapter<RelpenListModel.DataBean.GroundingGoodsBean, BaseViewHolder> {

    private Context context;
    private ImageView imageView;
    private int screenWidth;
    private float density;

    public MachineReplenListUpAdapter(@Nullable List<RelpenListModel.DataBean.GroundingGoodsBean> data, Context conte) {
        super(R.layout.item_one_img, data);
        this.context = conte;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        density = dm.density;
        int densityDpi = dm.densityDpi;
        screenWidth = (int) (width / density);
        // Subtracts 45 dp and divides by three with integer division. A 1440 px screen at density
        // 4 is 360 dp, so each tile is 105 dp.
        screenWidth = (screenWidth - 45) / 3;

    }

    @Override
    protected void convert(BaseViewHolder helper, RelpenListModel.DataBean.GroundingGoodsBean item) {
        helper.setText(R.id.tv_replen_top_num, "x" + item.getGoodsNumber());
        imageView = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Multiplying by density gives pixels, so 105 × 4 = 420 px.
        params.width = (int) (screenWidth * density);
        imageView.setLayoutParams(params);
        // A failure while starting the Glide load is caught and ignored.
        try {
            Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(imageView);
        } catch (Exception ex) {

        }
    }
}
