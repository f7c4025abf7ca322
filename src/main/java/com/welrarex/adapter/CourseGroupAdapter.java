/*
 * Binds course chapters as rows, and each row holds a nested vertical list of that chapter's
 * resources drawn by a new CourseItemAdapter on every bind. A tapped resource whose study status
 * code is anything but 1 goes to the activity's ItemClick with its resource id and media type;
 * code 1 shows a toast instead.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.knowledge.KnowledgeListActivity;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.utils.ToastUtil;

public class CourseGroupAdapter extends RecycleViewAdapter {

    private Context context;
    private KnowledgeListActivity.ItemClick itemClick;

    public CourseGroupAdapter(Context context, KnowledgeListActivity.ItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        KnowledgeIndexResultBean.ChaptersBean chaptersBean = (KnowledgeIndexResultBean.ChaptersBean) getItem(position);
        RecyclerView rcy = (RecyclerView) holder.findViewById(R.id.group_rcy);
        TextView itemTitle = (TextView) holder.findViewById(R.id.item_title);
        // A new child adapter on each bind means a recycled row never shares a list or listener
        // with the chapter it showed before.
        CourseItemAdapter courseItemAdapter = new CourseItemAdapter(context);
        rcy.hasFixedSize();
        // Nested scrolling is turned off so the inner list does not scroll by itself inside the
        // outer list.
        rcy.setNestedScrollingEnabled(false);
        //设置布局管理器
        rcy.setLayoutManager(new LinearLayoutManager(context));
        //设置adapter
        rcy.setAdapter(courseItemAdapter);
        itemTitle.setText(chaptersBean.getChapterTitle());
        courseItemAdapter.setList(chaptersBean.getResources());
        courseItemAdapter.notifyDataSetChanged();
        courseItemAdapter.setOnItemClickListener((view, childPosition) -> {
            // Only status code 1 counts as locked here, while the dialog version of this adapter
            // uses isLocked.
            if (chaptersBean.getResources().get(childPosition).getStudyStatusCode() != 1) {
                //不是未解锁状态
                itemClick.itemClick(chaptersBean.getResources().get(childPosition).getCourseResourceId(), chaptersBean.getResources().get(childPosition).getMediaType());
            } else {
                //未解锁
                ToastUtil.showShort(context, "课程未解锁");
            }
        });
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_course_list;
    }
}
