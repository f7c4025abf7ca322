/*
 * Gives every item of a spec-selection list a fixed space on all four sides, except header rows.
 * The header positions are derived from the spec list each time an offset is requested.
 */
package com.welrarex.view.shop.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.model.shop.GoodsInfoModel;

import java.util.List;

public class ProductDialogItemDecoration extends RecyclerView.ItemDecoration {
    private final List<GoodsInfoModel.SpecListBean> mData;
    private int space;

    public ProductDialogItemDecoration(List<GoodsInfoModel.SpecListBean> mData, int space) {
        this.space = space;
        this.mData = mData;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;

        // Each spec is one header item followed by its items; header items get no offsets
        int position = parent.getChildLayoutPosition(view);
        // Running count of the item rows before spec i; header i sits at i + index. With specs of
        // 3 and 2 items, headers fall at positions 0 and 4, and positions 1–3 and 5–6 get spacing.
        int index = 0;
        for (int i = 0; i < mData.size(); i++) {
            List<GoodsInfoModel.SpecListBean.SpecItemResultBean> spec_item_result = mData.get(i).getSpec_item_result();

            if (position == i + index) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
                outRect.top = 0;
            }
            index  += spec_item_result.size();
        }
    }
}
