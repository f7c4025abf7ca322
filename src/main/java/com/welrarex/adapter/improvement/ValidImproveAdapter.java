/*
 * Row adapter for valid improvement items. On top of the base binding it fills the update time and
 * a score label ending in 分, tinted with the theme color.
 */
package com.welrarex.adapter.improvement;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.improvement.AssignModel;

public class ValidImproveAdapter extends BaseImproveListAdapter {

    public ValidImproveAdapter(Context ac) {
        super(ac);
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        super.onBindData(position, holder);
        AssignModel.ListBean item = (AssignModel.ListBean) getItem(position);

        TextView state = (TextView) holder.findViewById(R.id.state);
        TextView protime = (TextView) holder.findViewById(R.id.protime);
        protime.setText(item.getUpdateTimeStr());
        state.setText(item.getScore() + "分");
        // Visibility of the state label is not touched here, so it keeps whatever the layout or
        // base binding set.
        state.setTextColor(LSApplication.getInstance().getResources().getColor(R.color.color_theme));
    }
}
