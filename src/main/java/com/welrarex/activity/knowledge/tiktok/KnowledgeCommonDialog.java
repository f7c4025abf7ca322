/*
 * Shows a bottom-anchored dialog that lists a course's chapters, titled with the course name. It
 * scrolls the list to the chapter that contains the given courseId. Picking an item goes through
 * CallBackInterface to the caller's OnSelectListener, and then the dialog dismisses itself. The
 * caller passes a bean whose chapters drive both the adapter and the scroll search, so every
 * chapter and resource list must be non-null.
 */
package com.welrarex.activity.knowledge.tiktok;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.adapter.CourseDialogGroupAdapter;
import com.welrarex.model.KnowledgeIndexResultBean;

public class KnowledgeCommonDialog {

    /**
     * Item-click hook handed to CourseDialogGroupAdapter; it receives the chosen resource id and
     * course id.
     */
    public interface ItemClick {
        void itemClick(int courseResourceId, int courseId);
    }

    /**
     * Adapter from ItemClick to OnSelectListener that only forwards both ids; the listener must be
     * non-null or the click throws.
     */
    public static class CallBackInterface implements ItemClick {

        private OnSelectListener onSelectListener;

        public CallBackInterface(OnSelectListener onSelectListener) {
            this.onSelectListener = onSelectListener;
        }

        @Override
        public void itemClick(int courseResourceId, int courseId) {
            onSelectListener.onSelect(courseResourceId, courseId);
        }
    }

    public interface OnSelectListener {
        void onSelect(int courseResourceId, int courseId);
    }

    /**
     * The dialog is shown before its views are wired, so the close button, title and list are
     * filled in while it is already on screen.
     */
    public static void showBottomDialog(KnowledgeIndexResultBean knowledgeIndexResultBean, Context context, OnSelectListener onSelectListener, int courseId) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(context, R.layout.acnv_course_bottom_dialog, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //宽度铺满,高度为包裹内容
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        ImageView imageView = (ImageView) dialog.findViewById(R.id.exit);
        imageView.setOnClickListener(v -> dialog.dismiss());
        TextView textView = (TextView) dialog.findViewById(R.id.removeDisableSendMsg);
        textView.setText(knowledgeIndexResultBean.getCourseName());

        RecyclerView msgListRcy = (RecyclerView) dialog.findViewById(R.id.msgListRcy);


        // The anonymous subclass calls super first, so the listener sees the selection before the
        // dialog closes.
        CourseDialogGroupAdapter indexAdapter = new CourseDialogGroupAdapter(context, new KnowledgeCommonDialog.CallBackInterface(onSelectListener) {
            @Override
            public void itemClick(int courseResourceId, int courseId) {
                super.itemClick(courseResourceId, courseId);
                dialog.dismiss();

            }
        });

        indexAdapter.setPosition(courseId);

        msgListRcy.setAdapter(indexAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        msgListRcy.setLayoutManager(linearLayoutManager);
        indexAdapter.setList(knowledgeIndexResultBean.getChapters());
        indexAdapter.notifyDataSetChanged();
        //自动滚到当前位置
        for (int i = 0; i < knowledgeIndexResultBean.getChapters().size(); i++) {
            // The adapter rows are chapters, so the search returns the chapter index i of the
            // first resource whose courseId matches. For example, with chapters [A: courseIds 5
            // and 6, B: courseId 7] and courseId 7, it scrolls to position 1.
            for (int j = 0; j < knowledgeIndexResultBean.getChapters().get(i).getResources().size(); j++) {
                if (knowledgeIndexResultBean.getChapters().get(i).getResources().get(j).getCourseId() == courseId) {
                    // The return stops at the first match; with no match, the list stays at the
                    // top.
                    msgListRcy.scrollToPosition(i);
                    return;
                }
            }
        }

    }


}
