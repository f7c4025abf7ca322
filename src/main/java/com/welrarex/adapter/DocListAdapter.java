/*
 * Binds each DocTypesResultBean to a row of acnv_doc_list_item. Each row shows the name and a
 * rounded icon loaded through GlideUtils, hides the time and message views, and shows a divider
 * under every row except the last.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.fragment.home.mine.MineFragment;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.utils.GlideUtils;

import java.util.List;

/**
 * 文档列表适配器
 */
public class DocListAdapter extends RecycleViewAdapter {

    /**
     * Kept only so the Glide image load in onBindData has a Context.
     */
    private Context context;
    private List<DocTypesResultBean> mDatas;
    private MineFragment mineFragment;
    private boolean showHeader; // Header标记

    public DocListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        // The cast assumes every item in the base adapter's list is a DocTypesResultBean.
        final DocTypesResultBean type = (DocTypesResultBean) getItem(position);
        TextView name = holder.findViewById(R.id.name);
        TextView message = holder.findViewById(R.id.message);
        TextView time = holder.findViewById(R.id.time);
        ImageView avatar = holder.findViewById(R.id.avatar);
        View line = holder.findViewById(R.id.vline);
        name.setText(type.getName());
        time.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        GlideUtils.loadRoundHeadImage(context, type.getIcon(), avatar);

        // The divider is hidden only at the last index of the base list: with 3 items, position 2
        // has no line and positions 0 and 1 show it. The else branch must set VISIBLE again
        // because a recycled holder may still have the line hidden from an earlier last row.
        if (position == getList().size() - 1) {
            line.setVisibility(View.GONE);
            //底部线
        } else {
            line.setVisibility(View.VISIBLE);
            //其他线
        }
    }

    @Override
    public int getItemLayout(int route) {
        return R.layout.acnv_doc_list_item;
    }
}
