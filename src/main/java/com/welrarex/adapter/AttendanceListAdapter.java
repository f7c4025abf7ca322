/*
 * Renders a day's punch records as a vertical timeline. Each row shows the punch time, address,
 * wifi name, tag badges for outing, field work, leave and punch state, and the scheduled work
 * time. Rows with a remark or pictures open a dialog. That dialog fills an AttDetailImageAdapter
 * grid from the comma-separated picture string, and tapping an image opens the full-screen viewer.
 * Rows that allow a re-punch call back into AttendanceActivity.attFun with the punch index.
 */
package com.welrarex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.StaffScheduleInfoResultBean;
import com.welrarex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AttendanceListAdapter extends RecycleViewAdapter {
    private Context context;

    public AttendanceListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder viewHolder) {
        StaffScheduleInfoResultBean.PunchInListBean item = (StaffScheduleInfoResultBean.PunchInListBean) getItem(position);
        TextView time = (TextView) viewHolder.findViewById(R.id.time);
        TextView location_name = (TextView) viewHolder.findViewById(R.id.location_name);
        TextView wifiName = (TextView) viewHolder.findViewById(R.id.wifiName);
        ImageView wifiImg = (ImageView) viewHolder.findViewById(R.id.wifiImg);
        TextView sign0 = (TextView) viewHolder.findViewById(R.id.sign0);
        TextView sign1 = (TextView) viewHolder.findViewById(R.id.sign1);
        TextView sign2 = (TextView) viewHolder.findViewById(R.id.sign2);
        TextView sign3 = (TextView) viewHolder.findViewById(R.id.sign3);
        TextView nclock = (TextView) viewHolder.findViewById(R.id.nclock);
        TextView attendance_line = (TextView) viewHolder.findViewById(R.id.attendance_line);
        TextView remark = (TextView) viewHolder.findViewById(R.id.remark);
        TextView point = (TextView) viewHolder.findViewById(R.id.point);
        TextView vline = (TextView) viewHolder.findViewById(R.id.vline);

        LogUtil.log("打卡时间：  " + item.getGmtCreate());
        // Empty or null fields hide their views rather than leaving text from a recycled row.
        if (!TextUtils.isEmpty(item.getGmtCreate())) {
            time.setText("打卡时间：  " + item.getGmtCreate());
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            location_name.setText(item.getAddress());
            location_name.setVisibility(View.VISIBLE);
        } else {
            location_name.setVisibility(View.GONE);
        }


        // The remark control appears when either a remark or a picture string is present. It is
        // hidden only when both are empty.
        if (TextUtils.isEmpty(item.getRemark()) && TextUtils.isEmpty(item.getPic())) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
            remark.setOnClickListener(v -> {
                showDialog(item);

            });
        }

        // Each of the three flags is tested against 1 on its own, so a row can show several badges
        // at once.
        if (item.getOnGoOut() == 1) {
            sign0.setText("外出");
            sign0.setVisibility(View.VISIBLE);
            sign0.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_maincolor);
        } else {
            sign0.setVisibility(View.GONE);
        }

        if (item.getOnOut() == 1) {
            sign1.setText("外勤");
            sign1.setVisibility(View.VISIBLE);
            sign1.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_maincolor);
        } else {
            sign1.setVisibility(View.GONE);
        }

        if (item.getOnRest() == 1) {
            sign2.setText("请假");
            sign2.setVisibility(View.VISIBLE);
            sign2.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_yellow);
        } else {
            sign2.setVisibility(View.GONE);
        }

        // Punch state 2 (迟到) and 3 (早退) show a yellow badge. State 4 shows the nclock view in
        // place of a badge, and state 5 (公休) shows a main-color badge. Any other state hides both
        // views.
        if (item.getPunchState() == 2) {
            sign3.setText("迟到");
            nclock.setVisibility(View.GONE);
            sign3.setVisibility(View.VISIBLE);
            sign3.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_yellow);
        } else if (item.getPunchState() == 3) {
            sign3.setText("早退");
            sign3.setVisibility(View.VISIBLE);
            nclock.setVisibility(View.GONE);
            sign3.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_yellow);
        } else if (item.getPunchState() == 4) {
            nclock.setVisibility(View.VISIBLE);
            sign3.setVisibility(View.GONE);
        } else if (item.getPunchState() == 5) {
            sign3.setText("公休");
            sign3.setVisibility(View.VISIBLE);
            sign3.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_maincolor);
            nclock.setVisibility(View.GONE);
        } else {
            nclock.setVisibility(View.GONE);
            sign3.setVisibility(View.GONE);
        }

        // The icon and the name are shown or hidden together, both keyed on a non-empty network
        // name.
        if (!TextUtils.isEmpty(item.getNetworkName())) {
            LogUtil.log("---name:" + item.getNetworkName());
            wifiImg.setVisibility(View.VISIBLE);
        } else {
            wifiImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getNetworkName())) {
            wifiName.setText(item.getNetworkName());
            wifiName.setVisibility(View.VISIBLE);
        } else {
            wifiName.setVisibility(View.GONE);
        }
        time.getPaint();
        // Only an item whose isCurrent equals 1 gets the filled circle. Every other item gets the
        // unclicked one.
        if (1 == item.getIsCurrent()) {
            point.setBackground(context.getResources().getDrawable(R.drawable.att_circle));
        } else {
            point.setBackground(context.getResources().getDrawable(R.drawable.att_circle_unclick));
        }


        // Type 1 labels the scheduled time as 上班时间, and any other type labels it as 下班时间.
        attendance_line.setText((item.getType() == 1 ? "上班时间" : "下班时间") + item.getScheduleTime());

        TextView reatt = (TextView) viewHolder.findViewById(R.id.reatt);
        // The re-punch control shows only when canUpdate is the string "1".
        if (item.getCanUpdate().equals("1")) {
            reatt.setVisibility(View.VISIBLE);
        } else {
            reatt.setVisibility(View.GONE);
        }
        reatt.setOnClickListener(v -> {
            // The punch index is passed back only when the context is an AttendanceActivity. With
            // any other context, the tap does nothing.
            if (context instanceof AttendanceActivity) {
                ((AttendanceActivity) context).attFun(item.getPunchIndex());
            }
        });

        View above_line = viewHolder.findViewById(R.id.vline_above);
        View below_line = viewHolder.findViewById(R.id.vline_below);//线

        // Connects the timeline dots. The first row hides the upper segment and the last row hides
        // the lower one. A single row hides both. In a list of 3 items, row 0 shows only the lower
        // segment, row 1 shows both, and row 2 shows only the upper segment.
        if (position == 0) {
            above_line.setVisibility(View.GONE);
            below_line.setVisibility(getList().size() == 1 ? View.GONE : View.VISIBLE);
        } else if (position == getList().size() - 1) {
            below_line.setVisibility(View.GONE);
            above_line.setVisibility(View.VISIBLE);
        } else {
            above_line.setVisibility(View.VISIBLE);
            below_line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens a full-screen remark dialog. It shows the item's remark text above a 4-column grid of
     * its pictures, and tapping a picture opens the image viewer at that index.
     */
    private void showDialog(StaffScheduleInfoResultBean.PunchInListBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.acnv_dialog_remark, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen).create();
        dialog.setView(view);
        dialog.show();
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView remark_text = (TextView) view.findViewById(R.id.remark_text);
        remark_text.setText(item.getRemark());
        TextView close = (TextView) view.findViewById(R.id.close);
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        RecyclerView rcy = (RecyclerView) view.findViewById(R.id.rcy);
        GridLayoutManager layoutManager1 = new GridLayoutManager(LSApplication.getInstance(), 4);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rcy.setHasFixedSize(true);
        rcy.setLayoutManager(layoutManager1);
        AttDetailImageAdapter attDetailImageAdapter = new AttDetailImageAdapter(context);
        rcy.setAdapter(attDetailImageAdapter);
        List<AttDetailBean.AttachBean> list = new ArrayList<>();
        AttDetailBean.AttachBean bean = new AttDetailBean.AttachBean();
        // The grid is hidden for an empty picture string, although one entry is still added to the
        // list below.
        if (TextUtils.isEmpty(item.getPic())) {
            rcy.setVisibility(View.GONE);
        } else {
            rcy.setVisibility(View.VISIBLE);
        }
        // A string containing a comma is split into one entry per piece, named by index from "0".
        // For example, "a,b" gives entries "0"→a and "1"→b. Java's split drops trailing empty
        // pieces, so "a," gives only one entry.
        if (!TextUtils.isEmpty(item.getPic()) && item.getPic().contains(",")) {
            for (int i = 0; i < item.getPic().split(",").length; i++) {
                AttDetailBean.AttachBean bean1 = new AttDetailBean.AttachBean();
                bean1.setUrl(item.getPic().split(",")[i]);
                bean1.setName(i + "");
                list.add(bean1);
            }
        } else {
            // Without a comma, the whole string becomes a single entry named "1".
            bean.setName("1");
            bean.setUrl(item.getPic());
            list.add(bean);
        }
        attDetailImageAdapter.setList(list);
        attDetailImageAdapter.setOnItemClickListener((view1, position) -> {

            ArrayList<String> urlList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                urlList.add(list.get(i).getUrl());
            }
            // The context is cast to Activity, so the adapter must be built with an Activity for
            // picture taps to work. The same URL list is passed twice, together with the tapped
            // position.
            GoodsBigImageActivity.startActivity((Activity) context, urlList, urlList, position);
        });

    }

    private void setWifiDrawalbes(TextView wifiName) {
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        Drawable drawable = context.getResources().getDrawable(R.drawable.att_icon_wifi);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        wifiName.setCompoundDrawables(drawable, null, null, null);
        wifiName.setCompoundDrawablePadding(6);
    }


    @Override
    public int getItemLayout(int position) {
        return R.layout.attendance_list_item;
    }
}
