/*
 * Row adapter for pending improvement items: the base class binds the shared row fields, then this
 * class fills the state label with the score, 分 and a pending-assignment suffix in the theme
 * color.
 */
package com.welrarex.adapter.improvement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.improvement.AssignModel;

public class PendingAdapter extends BaseImproveListAdapter {

    public PendingAdapter(Context ac) {
        super(ac);
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        super.onBindData(position, holder);
        AssignModel.ListBean item = (AssignModel.ListBean) getItem(position);

        TextView state = (TextView) holder.findViewById(R.id.state);
        state.setText(item.getScore() + "分" + "   待指派");
        state.setTextColor(LSApplication.getInstance().getResources().getColor(R.color.color_theme));
        // The label is left hidden for these rows, so its text and color show only if something
        // makes it visible again.
        state.setVisibility(View.GONE);
    }
}
