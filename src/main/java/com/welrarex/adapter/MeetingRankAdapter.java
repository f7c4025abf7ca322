/*
 * Binds a meeting ranking list, one row per MeetingRankItemBean, with avatar, real name,
 * organisation plus duty, a grade badge and a rank marker. Ranks 1 to 3 use drawable backgrounds
 * instead of digits, and the count line is built from a string resource and rendered as HTML.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.meeting.MeetingRankItemBean;
import com.welrarex.utils.GlideUtils;

public class MeetingRankAdapter extends RecycleViewAdapter {
    private Context        context;

    public MeetingRankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView head = holder.findViewById(R.id.head);
        ImageView sign = holder.findViewById(R.id.sign);
        TextView     name = holder.findViewById(R.id.name);
        TextView      rank = holder.findViewById(R.id.rankNum);
        TextView     duration   = holder.findViewById(R.id.count);
        TextView     duty     = holder.findViewById(R.id.duty);
        View bottomLine = holder.findViewById(R.id.bottomLine);
        // Only the final row drops its divider: with 5 items, positions 0 to 3 show it and
        // position 4 hides it. Both branches set it because rows are recycled.
        if (position == getList().size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        MeetingRankItemBean itemBean = (MeetingRankItemBean) getItem(position);

        // Grades A, B and C each pick a badge image, and any other grade hides the badge.
        // getScoreKpi must not return null, since switching on a null String throws a
        // NullPointerException.
        switch (itemBean.getScoreKpi()) {
            case "A":
                sign.setVisibility(View.VISIBLE);
                sign.setImageResource(R.drawable.acnv_a);
                break;
            case "B":
                sign.setVisibility(View.VISIBLE);
                sign.setImageResource(R.drawable.acnv_b);
                break;
            case "C":
                sign.setImageResource(R.drawable.acnv_c);
                sign.setVisibility(View.VISIBLE);
                break;
            default:
                sign.setVisibility(View.GONE);
                break;
        }
        // Rank 1, 2 or 3 clears the text and sets its background. Any other rank, for example 7,
        // shows "7" and clears a background left by a recycled top-three row.
        switch (itemBean.getRank()) {
            case 1:
                rank.setText("");
                rank.setBackground(context.getResources().getDrawable(R.drawable.acnv_meeting_rank_a));
                break;
            case 2:
                rank.setText("");
                rank.setBackground(context.getResources().getDrawable(R.drawable.acnv_meeting_rank_b));
                break;
            case 3:
                rank.setText("");
                rank.setBackground(context.getResources().getDrawable(R.drawable.acnv_meeting_rank_c));
                break;
            default:
                rank.setText(""+itemBean.getRank());
                rank.setBackground(null);
                break;
        }

        GlideUtils.loadRoundHeadImage(context, itemBean.getAvatar(), head);
        name.setText(itemBean.getRealName());
        // Joined with no separator, and a null part appears as the text "null".
        duty.setText(itemBean.getOrgName() + itemBean.getDutyName());
        // The count and the unit "次" fill the resource's format arguments before HTML parsing; a
        // count of 12 passes "12" and "次".
        duration.setText(Html.fromHtml(context.getResources().getString(R.string.meeting_ranktext, ""+itemBean.getCount(),"次")));
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.acnv_meeting_rank_item;
    }
}
