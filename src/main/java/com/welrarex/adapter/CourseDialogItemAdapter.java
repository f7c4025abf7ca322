/*
 * Renders one chapter's resources in the course dialog. Each row shows its title, drawn in the
 * accent color with fake bold when its resource id equals the value given to setPosition, plus a
 * status icon chosen by its study status code. Code 4 hides the icon and shows the last-watched
 * tag instead.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.model.KnowledgeIndexResultBean;

public class CourseDialogItemAdapter extends RecycleViewAdapter {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Holds a course resource id, not a list position, since onBindData compares it with
     * getCourseResourceId.
     */
    private int courseId;

    public CourseDialogItemAdapter(Context context) {
        this.context = context;
    }

    public void setRecycleView(RecyclerView recycleView) {
        this.recyclerView = recycleView;
    }

    public void setPosition(int position) {
        courseId = position;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        KnowledgeIndexResultBean.ChaptersBean.ResourcesBean resourcesBean = (KnowledgeIndexResultBean.ChaptersBean.ResourcesBean) getItem(position);

        TextView tvItemTitle = (TextView) holder.findViewById(R.id.item_title);
        tvItemTitle.setText(resourcesBean.getResourceTitle());
        // Both branches set color and bold because a recycled row's TextPaint keeps its last
        // setting; for example, with 12 set and rows of ids 11 and 12, only the id-12 row is
        // accented and bold.
        if (courseId == resourcesBean.getCourseResourceId()) {
            tvItemTitle.setTextColor(context.getResources().getColor(R.color.acnv_m_color));
            TextPaint paint = tvItemTitle.getPaint();
            paint.setFakeBoldText(true);
        } else {
            tvItemTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
            TextPaint paint = tvItemTitle.getPaint();
            paint.setFakeBoldText(false);
        }
        ImageView statusImg = (ImageView) holder.findViewById(R.id.statusImg);
        ImageView last_tag = (ImageView) holder.findViewById(R.id.last_tag);
        //播放状态(1=未解锁,3=未完成,4=最后观看,2=未开始,5=已结束)
        switch (resourcesBean.getStudyStatusCode()) {
            // Codes outside 1 to 5 match no case and leave both images as the row's previous
            // binding left them; only code 4 changes the status icon's visibility.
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
        return R.layout.acnv_course_dialog_item;
    }
}
