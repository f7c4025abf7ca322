/*
 * Binds a grid of meeting members from a list of MeetingListBean, choosing each row's icon and tap
 * action by its status. Status 0 shows an add icon and -1 a remove icon, and both start
 * ChoosePeopleActivity for a result with request code 1002, passing store_id and the friend list
 * set through setAllList. Any other status shows the member's round avatar, and tapping it opens
 * their VitaeActivity page with the row's title.
 */
package com.welrarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.model.MeetingListBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.GlideUtils;

import java.io.Serializable;
import java.util.List;

public class MeetingListAdapter extends RecycleViewAdapter {

    private Context                          context;
    private List<MeetingListBean>            meetingListBeans;
    /**
     * Overwritten on every bind, so it holds whichever row was bound last; a click listener that
     * read it later would see that row, not its own.
     */
    private MeetingListBean                  meetingListBean;
    private List<AllFriendInfoListModel.ListBean>         allList;
    private int store_id;

    public MeetingListAdapter(Context context,int id) {
        this.context = context;
        this.store_id = id;
    }

    public void setMeetingList(List<MeetingListBean> meetingListBeans) {
        this.meetingListBeans = meetingListBeans;
    }

    public void setAllList(List<AllFriendInfoListModel.ListBean> allList) {
        this.allList = allList;
    }

    public List<MeetingListBean> getMeetingListBeans() {
        return meetingListBeans;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Reads from meetingListBeans rather than the base adapter's list, so setMeetingList has
        // to be called before any bind, or this throws a NullPointerException.
        meetingListBean = meetingListBeans.get(position);
        ImageView imageView  = holder.findViewById(R.id.menber_headimg_iv);
        TextView   textView = holder.findViewById(R.id.menber_name_tv);
        textView.setText(meetingListBean.getTitle());

        if (0 == meetingListBean.getStatus()) {

            GlideUtils.loadImage(R.drawable.group_add, context, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The context is cast to Activity to call startActivityForResult, so the
                    // adapter has to be built with an Activity; the result comes back there under
                    // code 1002.
                    Intent intent = new Intent(context, ChoosePeopleActivity.class);
                    intent.putExtra("store_id", store_id);
                    intent.putExtra("title", "选择成员");
                    // The cast needs the list from setAllList to be Serializable or null; any
                    // other list throws a ClassCastException when the icon is tapped.
                    intent.putExtra("bean",(Serializable) allList);
                    intent.putExtra("list", true);
                    ((Activity) context).startActivityForResult(intent, 1002);

                }
            });
        } else if (-1 == meetingListBean.getStatus()) {

            GlideUtils.loadImage(R.drawable.group_remove,context,imageView);
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(context, ChoosePeopleActivity.class);
                intent.putExtra("store_id", store_id);
                intent.putExtra("title", "选择成员");
                intent.putExtra("bean",(Serializable) allList);
                intent.putExtra("list", true);
                ((Activity) context).startActivityForResult(intent, 1002);
            });
        } else {
            // The uid is kept in the view's tag, keyed by the view id, and the title in a final
            // local. Both are fixed now because meetingListBean is replaced by later binds before
            // any tap.
            imageView.setTag(imageView.getId(), meetingListBean.getUid());
            final String title = meetingListBean.getTitle();
            imageView.setOnClickListener(v -> {
                VitaeActivity.startActivity(context, String.valueOf(v.getTag(v.getId())), title);
            });
            GlideUtils.loadRoundHeadImage(context, meetingListBean.getUrl(), imageView);

        }
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.meeting_list_member;
    }

}
