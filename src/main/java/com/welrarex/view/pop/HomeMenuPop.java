/*
 * Provides a drop-down menu popup that lists strings in a RecyclerView and reports taps as a
 * position plus the row's text. Either constructor runs init, which uses a supplied adapter or
 * falls back to HomeMenuAdapter. showPopupWindow toggles the window open or closed.
 */
package com.welrarex.view.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;

import java.util.List;

/**
 * 主页菜单的popup_window
 */

public class HomeMenuPop extends PopupWindow {

    private int width;
    private HomeMenuItemClickListener listener;
    private RecycleViewAdapter adapter;

    public HomeMenuPop(Activity context, List<String> items) {
        super(context);
        init(context, items);
    }

    public HomeMenuPop(Activity context, List<String> items, RecycleViewAdapter adapter) {
        super(context);
        // Assigned before init, so init uses this adapter instead of creating a HomeMenuAdapter.
        this.adapter = adapter;
        init(context, items);
    }

    /**
     * 初始化
     */
    private void init(Activity context, List<String> items) {
        // The screen width is read once here and is used only for the horizontal offset in
        // showPopupWindow.
        width = context.getWindowManager().getDefaultDisplay().getWidth();
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_home_menu, null);
        RecyclerView menuList = rootView.findViewById(R.id.home_menu_list);
        RelativeLayout rlbg = rootView.findViewById(R.id.rlbg);
        rlbg.setOnClickListener(v -> dismiss());
        menuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (adapter == null)
            adapter = new HomeMenuAdapter();
        adapter.setList(items);
        menuList.setAdapter(adapter);
        // The listener field is read at click time, so setItemListener may be called after
        // construction. The title is taken only when the row root is a LinearLayout whose first
        // child is a TextView; otherwise the tap is dropped.
        adapter.setOnItemClickListener((View view, int position) -> {
            if (listener != null && view instanceof LinearLayout) {
                View child = ((LinearLayout) view).getChildAt(0);
                if (child instanceof TextView) {
                    listener.onItemClick(position, ((TextView) child).getText().toString().trim());
                }
            }
        });
        setContentView(rootView);
        setWidth(android.view.WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background together with setOutsideTouchable lets a touch outside the window
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 弹出窗口
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Shifts the popup left by a sixth of the screen width and down 20 pixels. On a
            // 1080-pixel-wide screen the x offset is -180.
            this.showAsDropDown(parent, -  width / 6, 20);
        } else {
            this.dismiss();
        }
    }

    public void setItemListener(HomeMenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface HomeMenuItemClickListener {
        void onItemClick(int position, String title);
    }

    public static class HomeMenuAdapter extends RecycleViewAdapter {
        @Override
        public void onBindData(int position, ItemViewHolder holder) {
            String menuTxt = (String) getItem(position);
            TextView tvMenuTxt = (TextView) holder.findViewById(R.id.home_menu_text_tv);
            View line = holder.findViewById(R.id.home_menu_line);
            // The divider under each row is hidden for the last row only, so the list does not end
            // in a line.
            if (position == getItemCount() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            tvMenuTxt.setText(menuTxt);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.item_home_menu;
        }
    }
}
