/*
 * Binds each AssignModel.ListBean into the myimpitembottom row of a RecycleViewAdapter list,
 * filling in the creation time, committee name, complaint and suggestion texts and a score label.
 * The score label is shown only when the improvement role held by UserManager is 2, and that role
 * is read again on every bind.
 */
package com.welrarex.adapter.improvement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.utils.UserManager;

public class BaseImproveListAdapter extends RecycleViewAdapter {
    private Context context;

    public BaseImproveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.myimpitembottom;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        AssignModel.ListBean model = (AssignModel.ListBean) getItem(position);
        TextView protime = (TextView) holder.findViewById(R.id.protime);
        TextView itembottom1 = (TextView) holder.findViewById(R.id.itembottom1);
        TextView itembottom2 = (TextView) holder.findViewById(R.id.itembottom2);
        TextView itembottom3 = (TextView) holder.findViewById(R.id.itembottom3);
        TextView state = (TextView) holder.findViewById(R.id.state);
        protime.setText(model.getCreateTimeStr());
        itembottom1.setText(model.getCommitteeName());
        itembottom2.setText(model.getComplain());
        itembottom3.setText(model.getSuggest());
        // The score gets a 分 suffix, so a score of 8 displays as "8分".
        state.setText(model.getScore()+"分");

        if (2 == UserManager.getInstance().getImpRole()) {
            state.setVisibility(View.VISIBLE);
        } else {
            state.setVisibility(View.GONE);
        }
    }
}
