/*
 * Binds evaluation rows. Each row shows a round avatar, a name, the date part of the creation
 * time, a description and a star rating taken from the item's score. The context is used only for
 * the avatar load.
 */
package com.welrarex.adapter.find;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.utils.GlideUtils;

public class FindDetailCa3Adapter extends RecycleViewAdapter {
    private Context context;


    public FindDetailCa3Adapter(Context context) {
        this.context = context;

    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.find_evaluate_detail_item;

    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        FindDetailResultBean.EvaluateListBean result = (FindDetailResultBean.EvaluateListBean) getItem(position);

        TextView name = holder.findViewById(R.id.name);
        ImageView head = holder.findViewById(R.id.head);
        TextView time = holder.findViewById(R.id.time);
        TextView reason = holder.findViewById(R.id.reason);

        name.setText(result.getName());
        // Only the text before the first space is kept, matching the feedback rows.
        time.setText(result.getGmtCreate().split(" ")[0]);
        GlideUtils.loadRoundHeadImage(context, result.getAvatar() , head);

        reason.setText(result.getDesc());
        RatingBar ratingBar = holder.findViewById(R.id.ratingBar);
        // The score goes into the bar unchanged, so its scale has to match the star count and step
        // set in the row layout.
        ratingBar.setRating(result.getScore());
    }


}
