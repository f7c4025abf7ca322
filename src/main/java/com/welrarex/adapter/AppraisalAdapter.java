/*
 * Recycler adapter for appraisal entries. Each row shows the committee name, creation time,
 * complaint text and suggestion text, plus two image grids filled from the complaint and
 * suggestion image strings.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.improvement.ImageGoAdapter;
import com.welrarex.model.improvement.ImproveAppraisalModel;

public class AppraisalAdapter extends RecycleViewAdapter {
    private Context context;
    private ItemViewHolder viewHolder;

    public AppraisalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items must be ImproveAppraisalModel.ListBean. Any other item type fails this cast.
        ImproveAppraisalModel.ListBean model = (ImproveAppraisalModel.ListBean) getItem(position);
        TextView title = (TextView) holder.findViewById(R.id.item_appraisal_tv_title);
        TextView time = (TextView) holder.findViewById(R.id.item_appraisal_tv_time);
        TextView issueContent = (TextView) holder.findViewById(R.id.item_appraisal_tv_issue_content);
        GridView issueImage = (GridView) holder.findViewById(R.id.item_appraisal_gv_issue);
        TextView suggestContent = (TextView) holder.findViewById(R.id.item_appraisal_tv_suggest_content);
        GridView suggestImage = (GridView) holder.findViewById(R.id.item_appraisal_gv_suggest);
        title.setText(model.getCommitteeName());
        time.setText(model.getCreateTimeStr());
        issueContent.setText(model.getComplain());
        suggestContent.setText(model.getSuggest());
        // Two new grid adapters are built on every bind, so a recycled row never keeps the images
        // of the row it showed before.
        ImageGoAdapter issueImageGoAdapter = new ImageGoAdapter(context, model.getComplainImgStr());
        ImageGoAdapter suggestImageGoAdapter = new ImageGoAdapter(context, model.getSuggestImgStr());
        issueImage.setAdapter(issueImageGoAdapter);
        suggestImage.setAdapter(suggestImageGoAdapter);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_appraisal;
    }
}
