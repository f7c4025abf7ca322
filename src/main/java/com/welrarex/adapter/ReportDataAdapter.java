/*
 * Binds report metric cards, each showing a title and a current value, plus an optional comparison
 * row whose sign decides its prefix and text colour.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.ReportIncomeBean;

public class ReportDataAdapter extends RecycleViewAdapter{


    private Context context;

    public ReportDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

        ReportIncomeBean incomeBean = (ReportIncomeBean) getItem(position);

        TextView title = (TextView) holder.findViewById(R.id.card_item_title);
        TextView value = (TextView) holder.findViewById(R.id.card_item_value);
        TextView diff = (TextView) holder.findViewById(R.id.card_diff);
        TextView diff_value = (TextView) holder.findViewById(R.id.card_diff_value);

        title.setText(incomeBean.getTitle());
        value.setText(incomeBean.getCurrentData());

        RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.diff_rl);

        // An empty or null comparison value hides the whole comparison row, title included.
        if (TextUtils.isEmpty(incomeBean.getContrastData())) {
            layout.setVisibility(View.GONE);

        }else {
            layout.setVisibility(View.VISIBLE);
            diff.setText(incomeBean.getContrastTitle());
            // Any value not starting with a minus sign gets a "+" prefix and acnv_m_color, so
            // "12%" shows as "+12%" and "0" as "+0". A value such as "-3%" is shown as is, in
            // acnv_n_color.
            if (!incomeBean.getContrastData().startsWith("-")) {
                diff_value.setText("+" + incomeBean.getContrastData());
                diff_value.setTextColor(context.getResources().getColor(R.color.acnv_m_color));
            }else {
                diff_value.setText(incomeBean.getContrastData());
                diff_value.setTextColor(context.getResources().getColor(R.color.acnv_n_color));
            }
        }

    }

    @Override
    public int getItemLayout(int ViewType) {
        return R.layout.acnv_report_data_item;
    }
}
