/*
 * Binds tab titles in a RecyclerView, colouring the selected tab and showing an underline under
 * it, plus a red dot on tabs that have messages. Colours come from application resources unless
 * setNotify has supplied a context. In that case its wbg flag picks between the color_cccccc/white
 * pair and the default dark pair.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.community.GroupFileModel;

public class HomeMainTitleAdapter extends RecycleViewAdapter {
    private Context context;
    private boolean wbg = false;

    /**
     * Must be called before binding for wbg to take effect, since the colours fall back to the
     * application's defaults while context is null.
     */
    public void setNotify(Context context, boolean wbg) {
        this.wbg = wbg;
        this.context = context;
    }

    public boolean getWbg() {
        return wbg;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        GroupFileModel model = (GroupFileModel) getItem(position);
        TextView titleText = (TextView) holder.findViewById(R.id.title_text);
        int titleFocused = LSApplication.getInstance().getApplicationContext().getResources().getColor(R.color.shop_text_black);
        int titleNormal = LSApplication.getInstance().getApplicationContext().getResources().getColor(R.color.black_item);

        if (context != null) {
            if (wbg) {
                titleFocused = context.getResources().getColor(R.color.color_cccccc);
                titleNormal = context.getResources().getColor(android.R.color.white);
            } else {
                titleFocused = context.getResources().getColor(R.color.shop_text_black);
                titleNormal = context.getResources().getColor(R.color.black_item);
            }
        }
        View vline = (View) holder.findViewById(R.id.vline);
        titleText.setText(model.getName());
        // The selected tab uses titleNormal and the others use titleFocused, so with wbg set the
        // selected tab is white and the rest are color_cccccc.
        if (model.isSelect()) {
            titleText.setTextColor(titleNormal);
            vline.setVisibility(View.VISIBLE);
        } else {
            titleText.setTextColor(titleFocused);
            vline.setVisibility(View.GONE);
        }

        View tabRedPoint = (View) holder.findViewById(R.id.tabRedPoint);
        if (model.isHasMsg()) {
            tabRedPoint.setVisibility(View.VISIBLE);
        } else {
            tabRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_tab_title;
    }

}
