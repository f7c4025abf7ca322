/*
 * Fills one course resource row with its title, play and comment counts, a read-only star bar and
 * score, a media type icon, the duration text and a study status icon. The media type and the
 * status code each pick an image through a switch, and status code 4 replaces the status icon with
 * the last-watched tag.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.view.StarBar;

public class CourseItemAdapter extends RecycleViewAdapter {

    private Context context;

    public CourseItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        KnowledgeIndexResultBean.ChaptersBean.ResourcesBean resourcesBean = (KnowledgeIndexResultBean.ChaptersBean.ResourcesBean) getItem(position);
        TextView tvItemTitle = (TextView) holder.findViewById(R.id.item_title);
        tvItemTitle.setText(resourcesBean.getResourceTitle());
        TextView tvItemView = (TextView) holder.findViewById(R.id.item_view);
        TextView tvItemComment = (TextView) holder.findViewById(R.id.item_comment);
        // Joining the number with an empty string hands text to setText, which avoids the int
        // overload that takes a resource id.
        tvItemComment.setText(resourcesBean.getCommentAmount() + "");
        TextView tvLongTime = (TextView) holder.findViewById(R.id.timeLongValue);
        TextView tvScore = (TextView) holder.findViewById(R.id.scoreValue);
        StarBar star = (StarBar) holder.findViewById(R.id.starBar);
        tvItemView.setText(resourcesBean.getPlayAmount() + "");
        // A zero average skips setStarMark, so the bar keeps whatever mark it already had, while
        // the score text below still shows zero.
        if (resourcesBean.getScoreAvg() != 0) {
            star.setStarMark(resourcesBean.getScoreAvg());
        }
        // These calls make the star bar display-only, so touches on it do not change the mark.
        star.setCannotTouch();
        star.setFocusable(false);
        star.setClickable(false);
        star.setFocusableInTouchMode(false);
        star.requestFocus();
        tvScore.setText(resourcesBean.getScoreAvg() + "");
        ImageView itemCaImg = (ImageView) holder.findViewById(R.id.item_ca_img);
        //课程类型(1=图文, 2=音讯, 3=影音)
        switch (resourcesBean.getMediaType()) {
            // Unknown media types hide the icon; cases 1 to 3 set an image but never restore
            // visibility.
            case 1:
                itemCaImg.setImageResource(R.drawable.acnv_item_ca_text_icon);
                break;
            case 2:
                itemCaImg.setImageResource(R.drawable.acnv_item_ca_voice_icon);
                break;
            case 3:
                itemCaImg.setImageResource(R.drawable.acnv_item_ca_video_icon);
                break;
            default:
                itemCaImg.setVisibility(View.GONE);
                break;
        }
        // The duration is shown as the ready-made string from the model, with no conversion.
        tvLongTime.setText(resourcesBean.getDurationStr());
        ImageView statusImg = (ImageView) holder.findViewById(R.id.statusImg);
        ImageView last_tag = (ImageView) holder.findViewById(R.id.last_tag);
        // Status codes follow the same mapping as the dialog item adapter; codes outside 1 to 5
        // leave the row's previous images in place.
        switch (resourcesBean.getStudyStatusCode()) {
            case 1:
                statusImg.setImageResource(R.drawable.acnv_course_item_status_locked);
                last_tag.setVisibility(View.GONE);
                break;
            case 3:
                statusImg.setImageResource(R.drawable.acnv_course_item_status_unfinished);
                last_tag.setVisibility(View.GONE);
                break;
            case 4:
                statusImg.setVisibility(View.INVISIBLE);
                last_tag.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusImg.setImageResource(R.drawable.acnv_course_item_status_unstart);
                last_tag.setVisibility(View.GONE);
                break;
            case 5:
                statusImg.setImageResource(R.drawable.acnv_course_item_status_finished);
                last_tag.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_course_item;
    }
}
