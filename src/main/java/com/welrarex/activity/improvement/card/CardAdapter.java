/*
 * Binds one ImproveAppraisalModel.ListBean per position into the item_appraisal layout. It fills
 * the committee name, time, complaint text and suggestion text, and gives the complaint and
 * suggestion image grids each their own ImageGoAdapter. Rows come from BaseListAdapter, which
 * provides getItem and the ViewHolder lookups.
 */
package com.welrarex.activity.improvement.card;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.BaseListAdapter;
import com.welrarex.adapter.improvement.ImageGoAdapter;
import com.welrarex.model.improvement.ImproveAppraisalModel;

public class CardAdapter extends BaseListAdapter {

    /**
     * Kept so each bind can build its ImageGoAdapters.
     */
    private Context context;

    public CardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_appraisal;
    }

    @Override
    public View getView(int i, View view, ViewHolder viewHolder) {
        // The cast throws ClassCastException if the adapter holds items of any other type.
        ImproveAppraisalModel.ListBean data = (ImproveAppraisalModel.ListBean) getItem(i);
        TextView title = (TextView) viewHolder.findViewById(R.id.item_appraisal_tv_title);
        TextView time = (TextView) viewHolder.findViewById(R.id.item_appraisal_tv_time);
        TextView issue = (TextView) viewHolder.findViewById(R.id.item_appraisal_tv_issue_content);
        GridView issue_gridview = (GridView) viewHolder.findViewById(R.id.item_appraisal_gv_issue);
        TextView suggest = (TextView) viewHolder.findViewById(R.id.item_appraisal_tv_suggest_content);
        GridView suggest_gridview = (GridView) viewHolder.findViewById(R.id.item_appraisal_gv_suggest);
        title.setText(data.getCommitteeName());
        time.setText(data.getCreateTimeStr());
        issue.setText(data.getComplain());
        suggest.setText(data.getSuggest());
        // A new ImageGoAdapter is made on every bind, so a reused row shows the current item's
        // images and not the previous item's.
        issue_gridview.setAdapter(new ImageGoAdapter(context, data.getComplainImgStr()));
        suggest_gridview.setAdapter(new ImageGoAdapter(context, data.getSuggestImgStr()));
        return view;
    }
}
