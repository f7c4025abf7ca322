/*
 * Shows a list of lines in a shared popup window and reports a tapped line to a static callback.
 * getInstance lazily creates the one instance, and makePopupWindow then inflates the list layout
 * into it, attaches an adapter over the given beans and sets the window options. The instance and
 * the callback are static, so every caller shares them. setCallBack must be called before any item
 * is tapped. When the activity passed to the latest makePopupWindow call is destroyed, both the
 * instance and the callback are cleared.
 */
package com.welrarex.activity.machine.view;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.linemachine.LineSelectCallback;
import com.welrarex.activity.machine.utils.ActivityDestroyWatch;
import com.welrarex.adapter.machine.MachineLineSelectedAdapter;
import com.welrarex.model.machine.LineListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PopWinLine extends PopupWindow {
    private View view;
    /**
     * Shared by every user of the popup; it is cleared when the owning activity is destroyed.
     */
    private static LineSelectCallback mCallBack;
    private  static PopWinLine instance;

    private RecyclerView recyclerView;
    public MachineLineSelectedAdapter machineLineSelectedAdapter;

    private PopWinLine(){};

    public static void setCallBack(LineSelectCallback callBack){
        mCallBack=callBack;
    }

    /**
     * Uses double-checked locking, so the null check runs again inside the lock and two threads
     * racing here still create only one instance.
     */
    public static PopWinLine getInstance(){

        if (instance==null){
            synchronized (PopWinLine.class){
                if (instance==null){
                    instance=new PopWinLine();
                }
            }
        }

        return instance;
    }


    /**
     * Rebuilds the content view and adapter on every call, replacing those from any earlier call,
     * and returns the shared instance field rather than this.
     */
    public PopWinLine makePopupWindow(Activity mContext,
                                      List<LineListBean> lineListBeans){
        view=LayoutInflater.from(mContext).inflate(R.layout.layout_popup_line, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_line_selected);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        machineLineSelectedAdapter = new MachineLineSelectedAdapter(lineListBeans);
        recyclerView.setAdapter(machineLineSelectedAdapter);

        setOutsideTouchable(false);
//设置PopupWindow的View
        this.setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(R.style.popup_window_style);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // The tapped row is looked up in the adapter's own data by position, so the callback gets
        // the bean currently shown at that row.
        machineLineSelectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                LineListBean lineListBean = (LineListBean) adapter.getData().get(position);
                mCallBack.selectedLine(lineListBean);

            }
        });
        final Activity owner = mContext;
        ActivityDestroyWatch.onDestroyed(owner, () -> {
            // The view field is replaced on each makePopupWindow call, so a watcher registered for
            // an earlier activity fails this check once a later call has inflated the view with
            // another activity; only the latest owner clears the shared state.
            if (view != null && view.getContext() == owner) {
                if (instance == PopWinLine.this) {
                    instance = null;
                }
                mCallBack = null;
            }
        });
        return instance;
    }
}
