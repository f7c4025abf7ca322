/*
 * Binds each report entry of the list into one row. The grade letter picks a badge drawable. An
 * optional picture and the avatar are loaded through GlideUtils. The name, creation time and three
 * labelled text fields fill the text views. Every row comes from the single layout that
 * getItemLayout returns, and getItem and holder.findViewById are inherited from
 * RecycleViewAdapter.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.report.ReportHistoryActivity;
import com.welrarex.model.ReportListResultBean;
import com.welrarex.utils.GlideUtils;

public class ReportHistoryAdapter extends RecycleViewAdapter {
    private ReportHistoryActivity.DeleteItem deleteItem;
    private Context context;

    public ReportHistoryAdapter(Context context, ReportHistoryActivity.DeleteItem deleteItem){
        this.context = context;
        this.deleteItem = deleteItem;
    }

    /**
     * Only context is set here, so deleteItem stays null for adapters built this way.
     */
    public ReportHistoryAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ReportListResultBean.ListBean listBean = (ReportListResultBean.ListBean) getItem(position);
        TextView time = holder.findViewById(R.id.time);
        TextView name = holder.findViewById(R.id.name);
        ImageView detailIcon = holder.findViewById(R.id.detail_icon);
        ImageView headImg = holder.findViewById(R.id.head_img);
        ImageView sign = holder.findViewById(R.id.sign);
        TextView currentFinished = holder.findViewById(R.id.currentFinished);
        TextView currentConclusion = holder.findViewById(R.id.currentConclusion);
        TextView currentIntrospection = holder.findViewById(R.id.currentIntrospection);
        ImageView face = holder.findViewById(R.id.face);
        // Switching on a String throws NullPointerException if the grade is null. Any grade other
        // than "A", "B" or "C" clears the badge, so a reused row never keeps the previous row's
        // badge.
        switch (listBean.getScoreLpi()){
            case "A":
                sign.setImageResource(R.drawable.acnv_a);
                break;
            case "B":
                sign.setImageResource(R.drawable.acnv_b);
                break;
            case "C":
                sign.setImageResource(R.drawable.acnv_c);
                break;
            default:
                sign.setImageDrawable(null);
                break;
        }
        // A null or empty picture hides the face view with GONE so it takes no space. Otherwise
        // the view is made visible again, which matters because rows are reused after being
        // hidden.
        if (TextUtils.isEmpty(listBean.getPic())){
            face.setVisibility(View.GONE);
        } else {
            face.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundHeadImage(context, listBean.getPic(), face);
        }
        GlideUtils.loadRoundHeadImage(context, listBean.getAvatar(), headImg);
        name.setText(listBean.getName());
        detailIcon.setOnClickListener(v -> {
        });
        time.setText(listBean.getGmtCreate());
        currentFinished.setText("今日完成工作："+listBean.getFinishWork());
        currentConclusion.setText("今日总结："+listBean.getSummary());
        currentIntrospection.setText("今日反省："+listBean.getSelfReflect());
    }

    @Override
    public int getItemLayout(int position) {
        // Every position uses the same row layout, whatever the item holds.
        return R.layout.acnv_report_history_item;
    }

}
