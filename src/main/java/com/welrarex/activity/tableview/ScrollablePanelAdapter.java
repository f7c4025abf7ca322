/*
 * Supplies cells to a ScrollablePanel as a grid whose row 0 and column 0 are headers. The grid has
 * a corner cell at (0,0), date headers across row 0 from dateInfoList, room headers down column 0
 * from roomInfoList, and body cells from ordersList. Cell (row, column) maps to list indexes row -
 * 1 and column - 1, so ordersList needs one inner list per room, each with one entry per date. The
 * owner fills the lists through the package-private setters before attaching the adapter. Body
 * cells open a staff-detail web page or a full-screen staff list, and date headers start a new
 * LSTableView for their pid.
 */
package com.welrarex.activity.tableview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.tableview.lib.PanelAdapter;
import com.welrarex.adapter.DialogPeopleListItemAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.MatrixBean;

import java.util.ArrayList;
import java.util.List;

public class ScrollablePanelAdapter extends PanelAdapter {

    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder.
     * TITLE_TYPE is used only for the corner cell.
     */
    private static final int TITLE_TYPE = 4;
    private static final int ROOM_TYPE = 0;
    private static final int DATE_TYPE = 1;
    private static final int ORDER_TYPE = 2;

    /**
     * These start as empty lists, so the grid is one row by one column, just the corner, until the
     * setters replace them.
     */
    private List<RoomInfo> roomInfoList;
    private List<DateInfo> dateInfoList;

    private List<List<OrderInfo>> ordersList;

    /**
     * The context starts activities, inflates the people dialog and resolves colors. LSTableView
     * passes itself.
     */
    private Context context;


    ScrollablePanelAdapter(Context context) {
        this.context = context;
        roomInfoList = new ArrayList<RoomInfo>();
        dateInfoList = new ArrayList<DateInfo>();
        ordersList = new ArrayList<List<OrderInfo>>();
    }

    /**
     * if you have item group headers,please combine them to this count
     *
     * @return row count
     */
    @Override
    public int getRowCount() {
        // Adds one row for the date header row, so 5 rooms give 6 rows.
        return roomInfoList.size() + 1;
    }

    /**
     * if you have item group headers,please combine them to this count
     *
     * @return column count
     */
    @Override
    public int getColumnCount() {
        // Adds one column for the room header column, so 7 dates give 8 columns.
        return dateInfoList.size() + 1;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner is tested first because (0,0) is in both row 0 and column 0.
        if (0 == column && 0 == row) {
            return TITLE_TYPE;
        }

        if (0 == column) {
            return ROOM_TYPE;
        }
        if (0 == row) {
            return DATE_TYPE;
        }
        return ORDER_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE_TYPE: {
                TitleViewHolder titleViewHolder = new TitleViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.listitem_title, parent, false));
                return titleViewHolder;
            }
            case ROOM_TYPE: {
                RoomViewHolder roomViewHolder = new RoomViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.listitem_room_info, parent, false));
                return roomViewHolder;
            }
            case DATE_TYPE: {
                DateViewHolder dateViewHolder = new DateViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.listitem_date_info, parent, false));
                return dateViewHolder;

            }
            case ORDER_TYPE: {
                OrderViewHolder orderViewHolder = new OrderViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.listitem_order_info, parent, false));
                return orderViewHolder;
            }
            // Any unknown view type falls back to a body cell layout.
            default: {
                OrderViewHolder orderViewHolder = new OrderViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.listitem_order_info, parent, false));
                return orderViewHolder;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        int viewType = getItemViewType(row, column);
        // The corner cell binds nothing, so its title shows whatever listitem_title inflates with.
        if (viewType != TITLE_TYPE) {
            switch (viewType) {
                case ROOM_TYPE: {
                    setRoomView(row, (RoomViewHolder) holder);
                    break;
                }
                case DATE_TYPE: {
                    setDateView(column, (DateViewHolder) holder);
                    break;
                }
                // This branch covers ORDER_TYPE. The cast holds because onCreateViewHolder makes
                // an OrderViewHolder for that type and for unknown types.
                default: {
                    setOrderView(row, column, (OrderViewHolder) holder);
                    break;
                }
            }
        }
    }

    private void setDateView(int column, DateViewHolder holder) {
        // Column 1 is the first date, at index 0.
        DateInfo dateInfo = dateInfoList.get(column - 1);
        if (dateInfo != null) {
            holder.dateTextView.setText(dateInfo.getDate());
            holder.weekTextView.setText(dateInfo.getWeek());
            // Labels longer than five characters are drawn at size 12 and others at 14, so a
            // six-character label gets 12. Both sizes are set on every bind because holders are
            // recycled.
            if(dateInfo.getDate().length() > 5){
                holder.dateTextView.setTextSize(12);
            }else{
                holder.dateTextView.setTextSize(14);
            }

        }

            // The listener is set even when dateInfo is null, in which case it passes pid 0. It
            // starts LSTableView with FLAG_ACTIVITY_NEW_TASK.
            holder.itemView.setOnClickListener((v)->{
                Intent intent = new Intent();
                intent.putExtra("pid",dateInfo != null ? dateInfo.getPid() : 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context,LSTableView.class);
                context.startActivity(intent);
            });

    }

    private void setRoomView(int row, RoomViewHolder holder) {
        // Row 1 is the first room, at index 0.
        RoomInfo roomInfo = roomInfoList.get(row - 1);
        if (roomInfo != null) {
            holder.roomTypeTextView.setText(roomInfo.getRoomType());
            holder.roomNameTextView.setText(roomInfo.getRoomName());
            // hasPerson 0 shows "缺编" in the acnv_noduty color instead of the duty name. Each
            // branch sets both the text and the color, so a recycled holder never keeps the other
            // branch's look.
            if (roomInfo.getHasPerson() == 0) {
                holder.duty.setText("缺编");
                holder.duty.setTextColor(context.getResources().getColor(R.color.acnv_noduty));
            } else {
                holder.duty.setText(roomInfo.getDutyName());
                holder.duty.setTextColor(context.getResources().getColor(R.color.black_item));
            }

        }

    }

    /**
     * Opens a full-screen dialog listing every staff member in the list. The findViewById lookups
     * come after show() because AlertDialog creates its content views when it is shown.
     */
    private void showPeopleList(List<MatrixBean.YBean.DataBean.StaffListBean> list) {
        View custom = LayoutInflater.from(context).inflate(R.layout.acnv_dialog_peoplelist, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen).create();

        dialog.setView(custom);
        dialog.show();

        RelativeLayout head_close = (RelativeLayout) dialog.findViewById(R.id.head_close);
        head_close.setOnClickListener((v) -> {
            dialog.dismiss();

        });

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.people_list);
        DialogPeopleListItemAdapter adapter = new DialogPeopleListItemAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // Tapping a person opens the staff-detail web page, built from the H5 host and that
        // person's uid, and starts it with the application instance.
        adapter.setOnItemClickListener((v, position) -> {
            String pageUrl = LSApplication.getInstance().getH5Host() + "/operation-ap/#/staffDetail?id=" + list.get(position).getUid();
            CommonWebViewActivity.startActivity(LSApplication.getInstance(), "", pageUrl);

        });
    }

    private void setOrderView(int row, int column, OrderViewHolder orderViewHolder) {

        // The cell comes from ordersList[row - 1][column - 1], for example (2,3) reads room index
        // 1 and date index 2.
        OrderInfo orderInfo = ordersList.get(row - 1).get(column - 1);
        if (orderInfo != null) {

            // Even rows use item2 and odd rows use item1, and the no-permission branch below
            // replaces this background.
            orderViewHolder.item_rl.setBackgroundResource(row % 2 == 0 ? R.drawable.acnv_mt_item2_cardbg:R.drawable.acnv_mt_item1_cardbg);

            // Point 1 marks a cell with staff, so it shows the first member's name and join date
            // and hides the notice text.
            if (orderInfo.getPoint() == 1) {

                orderViewHolder.noticeText.setVisibility(View.GONE);
                orderViewHolder.nameTextView.setText(orderInfo.getGuestName());

                orderViewHolder.joinDate.setText(orderInfo.getJoinDate()+"入职");
                orderViewHolder.nameTextView.setVisibility(View.VISIBLE);
                orderViewHolder.joinDate.setVisibility(View.VISIBLE);

                // The "更多N人" link appears only for lists longer than one, which matches
                // LSTableView storing staffList only when its size is above 1.
                if (orderInfo.getStaffList() != null && orderInfo.getStaffList().size() > 1) {
                    orderViewHolder.more.setVisibility(View.VISIBLE);
                    orderViewHolder.more.setText("更多" + orderInfo.getStaffList().size() + "人");
                    orderViewHolder.more.setOnClickListener((v) -> {
                        showPeopleList(orderInfo.getStaffList());
                    });

                } else {
                    orderViewHolder.more.setVisibility(View.GONE);
                }

                // Tapping the card opens the staff-detail web page for the first staff member's
                // uid.
                orderViewHolder.item_rl.setOnClickListener((v) -> {
                    String pageUrl = LSApplication.getInstance().getH5Host() + "/operation-ap/#/staffDetail?id=" + orderInfo.getUid();
                    CommonWebViewActivity.startActivity(LSApplication.getInstance(), "", pageUrl);
                });



                // Scores A, B and C each show their badge drawable, and any other score hides the
                // badge.
                switch (orderInfo.getScore()){
                    case "A":
                        orderViewHolder.sign.setBackgroundResource(R.drawable.acnv_a);
                        orderViewHolder.sign.setVisibility(View.VISIBLE);
                        break;
                    case "B":
                        orderViewHolder.sign.setBackgroundResource(R.drawable.acnv_b);
                        orderViewHolder.sign.setVisibility(View.VISIBLE);
                        break;
                    case "C":
                        orderViewHolder.sign.setVisibility(View.VISIBLE);
                        orderViewHolder.sign.setBackgroundResource(R.drawable.acnv_c);

                        break;
                     default:
                         orderViewHolder.sign.setVisibility(View.GONE);
                         break;
                }

            } else {

                // Cells with any other point hide every staff view and remove the card's click
                // listener, so a recycled holder cannot keep an old staff link.
                orderViewHolder.more.setVisibility(View.GONE);
                orderViewHolder.item_rl.setOnClickListener(null);
                orderViewHolder.nameTextView.setVisibility(View.GONE);
                orderViewHolder.joinDate.setVisibility(View.GONE);
                orderViewHolder.sign.setVisibility(View.GONE);
                // Point 2 shows "缺编" in the acnv_noduty color. Any other value shows "暂无权限" in
                // black on the item3 background.
                if (orderInfo.getPoint() == 2) {
                    orderViewHolder.noticeText.setText("缺编");
                    orderViewHolder.noticeText.setTextColor(context.getResources().getColor(R.color.acnv_noduty));

                } else {
                    orderViewHolder.noticeText.setTextColor(context.getResources().getColor(R.color.black_item));
                    orderViewHolder.item_rl.setBackgroundResource(R.drawable.acnv_mt_item3_cardbg);
                    orderViewHolder.noticeText.setText("暂无权限");
                }

                orderViewHolder.noticeText.setVisibility(View.VISIBLE);

            }

            // On every bind with a non-null cell, the itemView is set to non-clickable, and clicks
            // are handled through item_rl and more.
            orderViewHolder.itemView.setClickable(false);
        }


    }

    /**
     * Each setter replaces the list by reference. The panel reads sizes from these lists, so call
     * all three before the adapter is attached.
     */
    void setRoomInfoList(List<RoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    void setDateInfoList(List<DateInfo> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    void setOrdersList(List<List<OrderInfo>> ordersList) {
        this.ordersList = ordersList;
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;

        TitleViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Holds the views of listitem_order_info. item_rl is the card that takes clicks, and more is
     * the link that opens the people dialog.
     */
    private static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        RelativeLayout item_rl;
        TextView noticeText;
        TextView joinDate;
        public TextView sign;
        public TextView more;

        public View view;

        OrderViewHolder(View view) {
            super(view);
            this.view = view;
            nameTextView = (TextView) view.findViewById(R.id.guest_name);
            item_rl = (RelativeLayout) view.findViewById(R.id.item_rl);
            noticeText = (TextView) view.findViewById(R.id.notice);
            joinDate = (TextView) view.findViewById(R.id.joinDate);
            sign = (TextView) view.findViewById(R.id.sign);
            more = (TextView) view.findViewById(R.id.more);
        }
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateTextView;
        TextView weekTextView;

        DateViewHolder(View view) {
            super(view);
            dateTextView = (TextView) view.findViewById(R.id.date);
            weekTextView = (TextView) view.findViewById(R.id.week);
        }
    }

    private static class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView roomTypeTextView;
        TextView roomNameTextView;
        TextView duty;

        RoomViewHolder(View view) {
            super(view);
            roomTypeTextView = (TextView) view.findViewById(R.id.room_type);
            roomNameTextView = (TextView) view.findViewById(R.id.room_name);
            duty = (TextView) view.findViewById(R.id.duty);
        }
    }


}
