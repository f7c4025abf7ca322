/*
 * Binds report history entries into a list with a footer, showing the author's avatar and name, a
 * grade badge, a read marker, an optional picture, the creation time, and summary and
 * self-reflection lines whose labels depend on the report period. Rows with list type 1 expose a
 * detail icon that forwards the entry id, its position and the adapter's type to the DeleteItem
 * callback from the constructor.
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

public class NewReportHistoryAdapter extends RecyclerViewFooterAdapter {

    private Context context;
    private ReportHistoryActivity.DeleteItem deleteItem;
    /**
     * Set from outside through setType and only passed back to the delete callback; it is separate
     * from each entry's own period type read during binding.
     */
    private int type;

    public NewReportHistoryAdapter(Context context, ReportHistoryActivity.DeleteItem deleteItem) {
        this.context = context;
        this.deleteItem = deleteItem;
    }

    /**
     * Without a callback, tapping the detail icon does nothing, because the click handler checks
     * for null.
     */
    public NewReportHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindItem(int position, RecycleViewAdapter.ItemViewHolder itemViewHolder) {
        ReportListResultBean.ListBean data = (ReportListResultBean.ListBean) getItem(position);

        TextView tvTime = itemViewHolder.findViewById(R.id.time);
        TextView tvName = itemViewHolder.findViewById(R.id.name);

        ImageView imgDetail = itemViewHolder.findViewById(R.id.detail_icon);
        ImageView imgAvatar = itemViewHolder.findViewById(R.id.head_img);
        ImageView iv_level = itemViewHolder.findViewById(R.id.sign);
        TextView tvCurrentConclusion = itemViewHolder.findViewById(R.id.currentConclusion);
        TextView tvCurrentIntrospection = itemViewHolder.findViewById(R.id.currentIntrospection);
        ImageView iv_face = itemViewHolder.findViewById(R.id.face);
        ImageView iv_read = itemViewHolder.findViewById(R.id.isReadIcon);
        String level = data.getScoreLpi();


        // Level must be non-null, because a switch on a null String throws. Only A, B and C set a
        // badge, and any other value clears the image.
        switch (level) {
            case "A":
                iv_level.setImageResource(R.drawable.acnv_a);
                break;
            case "B":
                iv_level.setImageResource(R.drawable.acnv_b);
                break;
            case "C":
                iv_level.setImageResource(R.drawable.acnv_c);
                break;
            default:
                iv_level.setImageDrawable(null);
                break;
        }

        // State 2 shows the read marker and every other state hides it.
        if (data.getState() == 2) {
            iv_read.setVisibility(View.VISIBLE);
        } else {
            iv_read.setVisibility(View.GONE);
        }

        // A null or empty picture value hides the face image instead of loading it.
        if (TextUtils.isEmpty(data.getPic())) {
            iv_face.setVisibility(View.GONE);
        } else {
            iv_face.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundHeadImage(context, data.getPic(), iv_face);
        }

        GlideUtils.loadRoundHeadImage(context, data.getAvatar(), imgAvatar);
        tvName.setText(data.getName());
        // Only list type 1 shows the detail icon; every other type hides it.
        if (data.getListType() == 1) {
            imgDetail.setVisibility(View.VISIBLE);
        } else {
            imgDetail.setVisibility(View.GONE);
        }
        // The list type is checked again at click time, and the position passed on is the one
        // captured at bind.
        imgDetail.setOnClickListener(view ->
        {
            if (data.getListType() == 1) {
                if (deleteItem != null) {
                    deleteItem.deleteItem(data.getId(), position, getType());
                }
            }
        });
        tvTime.setText(data.getGmtCreate());
        //1为今日  2为本周  3为本月  4为本季度  5为今年
        int type = data.getType();
        String conclusionText = "";
        String introspectionText = "";
        // Periods outside 1 to 5 keep empty labels, so the line starts with the separator; for
        // example, type 2 with summary Done yields 本周总结：Done.
        switch (type) {
            case 1:
                conclusionText = "今日总结";
                introspectionText = "今日反省";
                break;
            case 2:
                conclusionText = "本周总结";
                introspectionText = "本周反省";
                break;
            case 3:
                conclusionText = "本月总结";
                introspectionText = "本月反省";
                break;
            case 4:
                conclusionText = "本季度总结";
                introspectionText = "本季度反省";
                break;
            case 5:
                conclusionText = "今年总结";
                introspectionText = "今年反省";
                break;
            default:
                break;
        }

        // Each line is the label, a full-width colon and the text joined as is, so a null summary
        // shows up as the word null.
        tvCurrentConclusion.setText(conclusionText + "：" + data.getSummary());
        tvCurrentIntrospection.setText(introspectionText + "：" + data.getSelfReflect());


    }

    @Override
    protected int itemLayout() {
        return R.layout.acnv_report_history_item;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
