/*
 * Lists staff from the matrix model, with the real name, the join date followed by 入职 and a grade
 * badge; the bottom line is hidden on the last row.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.MatrixBean;

public class DialogPeopleListItemAdapter extends RecycleViewAdapter {

    private Context context;

    public DialogPeopleListItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        MatrixBean.YBean.DataBean.StaffListBean staffListBean = (MatrixBean.YBean.DataBean.StaffListBean) getItem(position);
        TextView guest_name = holder.findViewById(R.id.guest_name);
        TextView sign = holder.findViewById(R.id.sign);
        TextView joinDate = holder.findViewById(R.id.joinDate);
        guest_name.setText(staffListBean.getRealName());
        joinDate.setText(staffListBean.getJoinDate() + "入职");
        View bottom_line = holder.findViewById(R.id.bottom_line);
        // Every row but the last shows the bottom line; both states are set because rows are
        // recycled.
        if (position == getList().size() - 1) {
            bottom_line.setVisibility(View.GONE);
        } else {
            bottom_line.setVisibility(View.VISIBLE);
        }
        // Made visible first because a recycled row may have been hidden by the default branch;
        // scores A, B and C pick a badge background and any other score hides the badge.
        sign.setVisibility(View.VISIBLE);
        switch (staffListBean.getScore()) {
            case "A":
                sign.setBackgroundResource(R.drawable.acnv_a);
                break;
            case "B":
                sign.setBackgroundResource(R.drawable.acnv_b);
                break;
            case "C":
                sign.setBackgroundResource(R.drawable.acnv_c);
                break;
            default:
                sign.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_dialog_peoplelist_item;
    }
}
