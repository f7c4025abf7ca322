/*
 * Binds LineListBean rows to the item_line_list layout. convert sets nothing, so every row shows
 * the layout exactly as inflated, whatever the bean holds.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;

import com.welrarex.R;
import com.welrarex.model.machine.LineListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LineListAdapter extends BaseQuickAdapter<LineListBean, BaseViewHolder> {
    private Context context;

    public LineListAdapter(@Nullable List<LineListBean> data, Context context) {
        super(R.layout.item_line_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LineListBean item) {
    }
}
