/*
 * Binds group-chat member rows, each with a nickname, a rounded avatar, a job-number-and-post line
 * and a selection marker, and collects the members marked selected. onBindData reads each
 * UserInfo's selection flag, so selection shows by changing isSelset on the items and refreshing.
 * getSlectItems then scans the whole list for those flags.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoveGroupChatMemberAdapter extends RecycleViewAdapter {

    private Context context;
    /**
     * When false, which is the default, the selector icon is shown; setting it true hides the icon
     * on every row bound afterwards.
     */
    private boolean showSelect = false;

    public RemoveGroupChatMemberAdapter(Context context) {
        this.context = context;
    }

    public void setBShowSelect(boolean bShowSelect) {
        this.showSelect = bShowSelect;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        UserInfo userInfo = (UserInfo) getItem(position);
        TextView name = (TextView) holder.findViewById(R.id.tv_item_city_listview_name);
        ImageView logo = (ImageView) holder.findViewById(R.id.img_item_city_listview_portrait);
        ImageView img_selsetor = (ImageView) holder.findViewById(R.id.item_vip_img_selsetor);
        RelativeLayout rel_attention = (RelativeLayout) holder.findViewById(R.id.item_vip_rel_attention);
        ImageView img_vip = (ImageView) holder.findViewById(R.id.item_vip_img_vip);

        // The attention area of the shared row layout is always hidden in this list.
        rel_attention.setVisibility(View.GONE);

        if (!showSelect) {
            img_selsetor.setVisibility(View.VISIBLE);
        }
        else {
            img_selsetor.setVisibility(View.GONE);
        }
        
        TextView duty = (TextView) holder.findViewById(R.id.duty);
        duty.setVisibility(View.VISIBLE);
        // An empty or null code or duty name falls back to the "none" placeholder, so neither
        // field shows blank. For example, code "A12" with no duty name shows job number A12 and a
        // "none" post.
        String useerCodes = TextUtils.isEmpty(userInfo.getUserCode())?"暂无":userInfo.getUserCode();
        String userType = !TextUtils.isEmpty(userInfo.getDutyName()) ? userInfo.getDutyName() : "暂无";
        duty.setText("工号:" +useerCodes+ " | " +"岗位:"+userType);
        name.setText(userInfo.getNickname());
        GlideUtils.loadRoundHeadImage(context, userInfo.getHeadimg(), logo);

        // The selected state drives the selector drawable, so the icon tracks isSelset even while
        // it is hidden.
        if (userInfo.isSelset()) {
            img_selsetor.setSelected(true);
        }
        else {
            img_selsetor.setSelected(false);
        }
    }

    /**
     * Returns a new list, in adapter order, holding only the selected members; it is empty, not
     * null, when none are selected.
     */
    public List<UserInfo> getSlectItems() {
        List<UserInfo> list = (List<UserInfo>) getList();
        List<UserInfo> slectList = new ArrayList<>();
        for (UserInfo userInfo : list) {
            if (userInfo.isSelset()) {
                slectList.add(userInfo);
            }
        }
        return slectList;
    }

    @Override
    public int getItemLayout(int ViewType) {
        return R.layout.item_communicate;
    }
}
