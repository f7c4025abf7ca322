/*
 * Shows group members as avatar-and-name cells in an AdapterView and routes taps on an avatar by
 * the member's uid. The adapter keeps its own list, filled by addAll or addItem, and each change
 * calls notifyDataSetChanged so the view redraws. The uid values "-1111" and "-1112" mark the add
 * and remove tiles, which get fixed icons instead of a loaded avatar. Tapping the remove tile
 * opens RemoveMemberActivity with the real members, tapping a member opens their home page, and
 * tapping the add tile does nothing here.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.home.group_data.view.GroupDataActivity;
import com.welrarex.activity.home.remove_member.view.RemoveMemberActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.GroupChatModel;
import com.welrarex.utils.GlideUtils;

import java.util.ArrayList;

public class GroupMenberAdapter extends BaseAdapter {
    ArrayList<GroupChatModel.ListBean> list;
    GroupChatModel groupChat;
    Context context;

    public GroupMenberAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the whole content, and the entries are copied into the adapter's own list, so later
     * changes to the caller's list do not reach the view.
     */
    public void addAll(ArrayList<GroupChatModel.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(GroupChatModel.ListBean item) {
        this.list.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row and its cached ViewHolder when one is passed in, so findViewById
        // runs only when a row is first inflated.
        ViewHolder vh = null;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_group_member, null);
            vh.headimg_iv = (ImageView) view.findViewById(R.id.menber_headimg_iv);
            vh.name_tv = (TextView) view.findViewById(R.id.menber_name_tv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        GroupChatModel.ListBean memberList = list.get(i);
        vh.name_tv.setText(memberList.getNickname());
        if (memberList.getUid().equals("-1111")) {
            vh.headimg_iv.setImageResource(R.drawable.group_add);

        } else if (memberList.getUid().equals("-1112")) {
            vh.headimg_iv.setImageResource(R.drawable.group_remove);

        } else {
            String imgUrl = "";
            // A head image path that starts with "http" is used as is, and any other value is
            // treated as relative and prefixed with HttpUrl.VIP_URL; for example, "a.png" becomes
            // VIP_URL + "a.png".
            if(memberList.getHeadimg().indexOf("http") == 0){
                imgUrl = memberList.getHeadimg();
            }else {
                imgUrl = HttpUrl.VIP_URL + memberList.getHeadimg();
            }
            GlideUtils.loadCircleImage(imgUrl, context, vh.headimg_iv);
        }

        vh.headimg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick(memberList);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView headimg_iv;
        TextView name_tv;
    }

    public void addGroupChat(GroupChatModel groupChat) {
        this.groupChat = groupChat;
    }

    void itemClick(GroupChatModel.ListBean memberList) {
        if (memberList.getUid().equals("-1111")) {
            // 添加成员入口，此处不做处理
        } else if (memberList.getUid().equals("-1112")) {
            Intent intent = new Intent(context, RemoveMemberActivity.class);
            // This removes from a copy of the adapter's list, so it needs at least three entries. The
            // last two go first and then index 0, so each index is still in range when removed.
            ArrayList<GroupChatModel.ListBean> members = new ArrayList<>(list);
            members.remove(members.size() - 1);
            members.remove(members.size() - 1);
            members.remove(0);
            intent.putExtra("memberList", members);
            // The remove screen reads the group id from the hosting activity, so this branch needs
            // the adapter's context to be a GroupDataActivity.
            intent.putExtra("groupId", ((GroupDataActivity) context).groupIds);
            context.startActivity(intent);
        } else {
            // Member uids must be numeric here, because a non-numeric uid makes parseInt throw
            // NumberFormatException.
            PersonHomeActivity.startActivity(context, Integer.parseInt(memberList.getUid()));
        }
    }
}
