/*
 * Binds one Week model per list row and draws it from two pieces of adapter state. The row at the
 * selected position gets the color_holdline background and every other row gets white. The mode
 * set through setTag decides the text: WEEK shows begin~end, and any other mode shows only the
 * begin value with week_end hidden. Both values are read on each bind, so a change shows once rows
 * are rebound.
 */
package com.welrarex.view.weekpicker.entity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;

public class WeekPickAdapter extends RecycleViewAdapter{
    public static final int DAY = 0;
    public static final int WEEK = 1;
    public static final int MONTH = 2;
    public static final int SEASON = 3;
    public static final int YEAR = 4;

    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectPosition;
    private int currentStatus = 0;
    private Context  context ;

    public WeekPickAdapter(Context  context){
        this.context = context;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only WEEK changes how a row is drawn; DAY, MONTH, SEASON, YEAR and any other value all
     * render the begin value alone.
     */
    public void setTag(int currentStatus){
        this.currentStatus = currentStatus;
    }
    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        Week model = (Week) getItem(position) ;
        RelativeLayout rlRoot = (RelativeLayout) holder.findViewById(R.id.rlItem);
        if(position == selectPosition){
            rlRoot.setBackgroundColor(context.getResources().getColor(R.color.color_holdline));
        }else{
            rlRoot.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
        TextView tvName = (TextView) holder.findViewById(R.id.week_name);
        TextView week_end =(TextView) holder.findViewById(R.id.week_end);
        if(WEEK == currentStatus){
            // For a week whose begin is A and end is B this gives the text A~B.
            tvName.setText(model.getWeekBegin() + "~" + model.getWeekEnd());
            week_end.setVisibility(View.VISIBLE);
        }else{
            week_end.setVisibility(View.GONE);
            tvName.setText(model.getWeekBegin());
        }

    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_week_choose_item;
    }
}
