/*
 * Binds report review entries, each showing the reviewer's name, rounded avatar, creation time and
 * text, with a divider under every row except the last.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.ReportDetailReviewBean;
import com.welrarex.utils.GlideUtils;

public class ReportDetailReviewAdapter extends RecycleViewAdapter {

    private Context context;

    public ReportDetailReviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ReportDetailReviewBean.ListBean listBean = (ReportDetailReviewBean.ListBean) getItem(position);
        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView content = (TextView) holder.findViewById(R.id.content);
        TextView time = (TextView) holder.findViewById(R.id.time);
        View btline = (View) holder.findViewById(R.id.btline);
        ImageView img = (ImageView) holder.findViewById(R.id.image);

        name.setText(listBean.getRealName());
        // The comment text is shown when it is non-empty; otherwise the entry's content is shown.
        content.setText(TextUtils.isEmpty(listBean.getComment()) ? listBean.getContent() : listBean.getComment());
        time.setText(listBean.getGmtCreate());
        GlideUtils.loadRoundHeadImage(context, listBean.getAvatar(), img);
        // The position is compared with the list size at bind time, so in a 3-entry list only
        // position 2 hides its divider.
        if (position == getList().size() - 1) {
            btline.setVisibility(View.GONE);
        }else {
            btline.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemLayout(int ViewType) {
        return R.layout.acnv_report_review_item;
    }
}
