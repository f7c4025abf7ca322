/*
 * Bean counterpart of the grounding goods list adapter, where each tile shows a goods count and an
 * image, sized so three tiles fit across the screen. The width is fixed in dp when the adapter is
 * created, and convert never recomputes it.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.RelpenListModelBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineReplenListUpAdapterV2 extends BaseQuickAdapter<RelpenListModelBean.GroundingGoodsBean, BaseViewHolder> {

    private Context context;
    /**
     * Overwritten on every convert call with that row's image view.
     */
    private ImageView imageView;
    private int screenWidth;
    private float density;

    public MachineReplenListUpAdapterV2(@Nullable List<RelpenListModelBean.GroundingGoodsBean> data, Context conte) {
        super(R.layout.item_one_img, data);
        this.context = conte;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        density = dm.density;
        int densityDpi = dm.densityDpi;
        screenWidth = (int) (width / density);
        // Integer division drops the remainder. A 1080 px screen at density 2.75 is 392 dp, and
        // (392 - 45) / 3 = 115 dp.
        screenWidth = (screenWidth - 45) / 3;

    }

    @Override
    protected void convert(BaseViewHolder helper, RelpenListModelBean.GroundingGoodsBean item) {
        helper.setText(R.id.tv_replen_top_num, "x" + item.getGoodsNumber());
        imageView = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // 115 dp × 2.75 = 316.25, which the cast cuts down to 316 px.
        params.width = (int) (screenWidth * density);
        imageView.setLayoutParams(params);
        try {
            Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(imageView);
        } catch (Exception ex) {

        }
    }
}
