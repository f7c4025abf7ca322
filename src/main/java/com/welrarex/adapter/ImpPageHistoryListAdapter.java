/*
 * Binds the same history rows as the footer adapter, using the same layout, but is built directly
 * on RecycleViewAdapter. getItemLayout returns one layout for every position, and onBindData fills
 * the row for a position. The bind step casts the item to ImpPageHistoryListBean.DataBean, loads
 * the round avatar and sets the text fields. It then shows a grade badge for A, B or C and picks a
 * status icon for states 1, 2 and 101, clearing both views otherwise. The binding code matches the
 * footer variant line for line, so a display change made in one does not reach the other.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.ImpPageHistoryListBean;
import com.welrarex.utils.GlideUtils;

public class ImpPageHistoryListAdapter extends RecycleViewAdapter {

    private Context context;

    public ImpPageHistoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {

        // Any item that is not a DataBean makes this cast throw.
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
        duty.setText(bean.getDutyName() + " " + bean.getUserCode());
        content.setText(bean.getDesc());
        time.setText(bean.getGmtCreate());

        // A null KPI throws NullPointerException in this String switch. Unknown letters hide the
        // badge, so a reused row never shows a stale grade.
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

        // States outside 1, 2 and 101 set a null drawable, which leaves the icon empty.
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

        // For example, indexNum 12 renders as "第12条".
        rankText.setText("第" + bean.getIndexNum() + "条");
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_imp_history_item;
    }
}
