/*
 * Lists leave types with their balance, in rows of a RecycleViewAdapter. setTag picks whether
 * balances come from the current period (now) or the previous one. onBindData fills the name, the
 * balance text, the balance-type text and a colored dot chosen by name. It also hides the divider
 * on the last row. Changing the flag does not rebind rows by itself.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.AttLeaveStatusBean;

public class LeaveCheckListAdapter extends RecycleViewAdapter {
    private Context context;
    /**
     * true means use getNowBalance and getNowUsed; false means use getPreBalance and getPreUsed.
     * It starts as true.
     */
    private boolean now = true;

    public LeaveCheckListAdapter(Context context) {
        this.context = context;
    }

    public void setTag(boolean now) {
        this.now = now;
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        AttLeaveStatusBean leaveStatusBean = (AttLeaveStatusBean) getItem(position);
        TextView status = holder.findViewById(R.id.status);
        status.setText(leaveStatusBean.getName());
        View bottomView = holder.findViewById(R.id.bottom_view);

        TextView value = holder.findViewById(R.id.value);
        // Only isLimit 1 shows a balance. Other values blank the text, so a recycled row drops its
        // old figures.
        if (leaveStatusBean.getIsLimit() == 1) {
            if (now) {
                value.setText("剩余" + leaveStatusBean.getNowBalance() + "天(已使用" + leaveStatusBean.getNowUsed() + "天)");
            } else {
                value.setText("剩余" + leaveStatusBean.getPreBalance() + "天(已使用" + leaveStatusBean.getPreUsed() + "天)");
            }
        } else {
            value.setText("");
        }

        // Only the final row hides its bottom divider; for example, with 5 items, position 4 hides
        // it.
        if (position == getList().size() - 1) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }

        TextView valueDesc = holder.findViewById(R.id.value_desc);
        valueDesc.setText(leaveStatusBean.getBalanceTypeText());

        TextView point = holder.findViewById(R.id.point);
        // A null name throws NullPointerException here. Any name not in the four checks gets the
        // fifth dot style.
        if (leaveStatusBean.getName().equals("年假"))
            point.setBackgroundResource(R.drawable.acnv_point_color_bg);
        else if (leaveStatusBean.getName().equals("调休"))
            point.setBackgroundResource(R.drawable.acnv_point2_color_bg);
        else if (leaveStatusBean.getName().equals("病假"))
            point.setBackgroundResource(R.drawable.acnv_point3_color_bg);
        else if (leaveStatusBean.getName().equals("产假"))
            point.setBackgroundResource(R.drawable.acnv_point4_color_bg);
        else
            point.setBackgroundResource(R.drawable.acnv_point5_color_bg);
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.leave_checklist_item;
    }
}
