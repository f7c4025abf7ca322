/*
 * Binds course chapters as rows, and each row holds a nested vertical list of that chapter's
 * resources drawn by a new CourseDialogItemAdapter on every bind. The value passed to setPosition
 * goes to every child adapter, which highlights the resource whose id matches, so it must be set
 * before rows are bound. A tap on an unlocked resource sends its resource id and course id to the
 * dialog's ItemClick; a locked one only shows a toast.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.knowledge.tiktok.KnowledgeCommonDialog;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.utils.ToastUtil;

public class CourseDialogGroupAdapter extends RecycleViewAdapter {

    private Context context;
    private KnowledgeCommonDialog.ItemClick itemClick;
    private int courseId;

    public CourseDialogGroupAdapter(Context context, KnowledgeCommonDialog.ItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
    }

    public void setPosition(int position) {
        courseId = position;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        KnowledgeIndexResultBean.ChaptersBean chaptersBean = (KnowledgeIndexResultBean.ChaptersBean) getItem(position);
        RecyclerView rcy = (RecyclerView) holder.findViewById(R.id.group_rcy);
        View line = holder.findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        TextView itemTitle = (TextView) holder.findViewById(R.id.item_title);
        // A fresh child adapter on each bind stops a recycled row from keeping the previous
        // chapter's list, highlight or click handler.
        CourseDialogItemAdapter courseItemAdapter = new CourseDialogItemAdapter(context);
        rcy.hasFixedSize();
        courseItemAdapter.setPosition(courseId);

        courseItemAdapter.setRecycleView(rcy);

        rcy.setNestedScrollingEnabled(false);
        //设置布局管理器
        rcy.setLayoutManager(new LinearLayoutManager(context));
        //设置adapter
        rcy.setAdapter(courseItemAdapter);
        itemTitle.setText(chaptersBean.getChapterTitle());
        courseItemAdapter.setList(chaptersBean.getResources());
        courseItemAdapter.notifyDataSetChanged();
        // childPosition indexes into the resources of the chapter captured at this bind; here the
        // lock comes from isLocked, not from the status code.
        courseItemAdapter.setOnItemClickListener((view, childPosition) -> {
            if (!chaptersBean.getResources().get(childPosition).isLocked()) {
                //不是未解锁状态
                itemClick.itemClick(chaptersBean.getResources().get(childPosition).getCourseResourceId()
                        , chaptersBean.getResources().get(childPosition).getCourseId());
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
