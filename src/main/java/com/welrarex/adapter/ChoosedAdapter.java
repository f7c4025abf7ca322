/*
 * Shows the entries chosen so far, each with a cancel icon that removes it from the adapter's
 * list. A friend entry shows either a department as "name(count)" without avatar or duty, or a
 * person with avatar, duty and nickname. A group entry shows its image and title. Items of any
 * other type leave the recycled views as they were.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.GlideUtils;

public class ChoosedAdapter extends RecycleViewAdapter {

    private Context context;

    public ChoosedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.acnv_choosed_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView img = (ImageView) holder.findViewById(R.id.img_item_city_listview_portrait);
        TextView name = (TextView) holder.findViewById(R.id.tv_item_city_listview_name);
        TextView department = (TextView) holder.findViewById(R.id.duty);
        ImageView cancel = (ImageView) holder.findViewById(R.id.cancel);
        if (getItem(position) instanceof AllFriendInfoListModel.ListBean) {
            AllFriendInfoListModel.ListBean listBean = (AllFriendInfoListModel.ListBean) getItem(position);
            // A department bean takes priority over the user info. For example, a department "abc"
            // with count 12 is shown as "abc(12)".
            if (listBean.getDepartmentBean() != null) {
                department.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                name.setText(listBean.getDepartmentBean().getName() + "(" + listBean.getDepartmentBean().getCount() + ")");
            } else {
                img.setVisibility(View.VISIBLE);
                department.setVisibility(View.VISIBLE);
                department.setText("岗位:" + listBean.getUserinfo().getDutyName());
                name.setText(listBean.getUserinfo().getNickname());
                GlideUtils.loadRoundHeadImage(context, listBean.getUserinfo().getHeadimg(), img);
            }
        } else if (getItem(position) instanceof GroupBean.ListBean) {
            GroupBean.ListBean data = (GroupBean.ListBean) getItem(position);
            img.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundHeadImage(context, data.getImg(), img);
            department.setVisibility(View.GONE);
            name.setText(data.getTitle());
        }
        // Removes by the position captured at bind time; the full redraw that follows rebinds
        // every row, so the later listeners get their new positions.
        cancel.setOnClickListener(v -> {
            getList().remove(position);
            notifyDataSetChanged();
        });
    }
}
