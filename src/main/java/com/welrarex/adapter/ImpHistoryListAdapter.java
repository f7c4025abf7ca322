/*
 * Shows a list of history records, each an ImpPageHistoryListBean.DataBean, in an adapter built on
 * RecyclerViewFooterAdapter. itemLayout gives the row layout, and onBindItem fills one row at a
 * time. It loads the avatar and sets the name, the duty with the user code, the description and
 * the creation time. It then picks a grade badge from the KPI letter and a status icon from the
 * numeric state. Every branch sets or clears the badge and icon views, so a recycled row never
 * keeps a value from the record it showed before.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.ImpPageHistoryListBean;
import com.welrarex.utils.GlideUtils;

public class ImpHistoryListAdapter extends RecyclerViewFooterAdapter {

    private Context context;

    public ImpHistoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int itemLayout() {
        return R.layout.acnv_imp_history_item;
    }

    @Override
    protected void onBindItem(int position, RecycleViewAdapter.ItemViewHolder holder) {
        // The cast expects every item to be a DataBean; any other item type throws
        // ClassCastException here.
        ImpPageHistoryListBean.DataBean bean = (ImpPageHistoryListBean.DataBean) getItem(position);

        TextView name = holder.findViewById(R.id.name);
        ImageView statusIcon = holder.findViewById(R.id.status_icon);
        TextView duty = holder.findViewById(R.id.duty);
        TextView content = holder.findViewById(R.id.content);
        TextView time = holder.findViewById(R.id.time);
        TextView rankText = holder.findViewById(R.id.rankText);
        ImageView gradeImage = holder.findViewById(R.id.head_img);
        ImageView gradeSign = holder.findViewById(R.id.sign);

        GlideUtils.loadRoundHeadImage(context, bean.getAvatar(), gradeImage);
        name.setText(bean.getRealName());
        // Duty name and user code are joined by one space; a null part is printed as the text
        // "null" by string concatenation.
        duty.setText(bean.getDutyName() + " " + bean.getUserCode());
        content.setText(bean.getDesc());
        time.setText(bean.getGmtCreate());

        // Switching on a String throws NullPointerException if getScoreKpi returns null. Only "A",
        // "B" and "C" show a badge; any other value hides it with GONE, so no space is left for
        // it.
        switch (bean.getScoreKpi()) {
            case "A":
                gradeSign.setVisibility(View.VISIBLE);
                gradeSign.setImageResource(R.drawable.acnv_a);
                break;
            case "B":
                gradeSign.setVisibility(View.VISIBLE);
                gradeSign.setImageResource(R.drawable.acnv_b);
                break;
            case "C":
                gradeSign.setImageResource(R.drawable.acnv_c);
                gradeSign.setVisibility(View.VISIBLE);
                break;
            default:
                gradeSign.setVisibility(View.GONE);
        }

        // State 1, 2 and 101 choose the approval, pass and refuse icons. Any other state clears
        // the drawable, so a recycled row does not keep an old icon.
        switch (bean.getState()) {
            case 1:
                statusIcon.setImageResource(R.drawable.acnv_imp_approval_icon);
                break;
            case 2:
                statusIcon.setImageResource(R.drawable.acnv_imp_pass_icon);
                break;
            case 101:
                statusIcon.setImageResource(R.drawable.acnv_imp_refuse_icon);
                break;
            default:
                statusIcon.setImageDrawable(null);
        }

        // The index number is wrapped in fixed text; for example, indexNum 3 gives "第3条".
        rankText.setText("第" + bean.getIndexNum() + "条");
    }
}
