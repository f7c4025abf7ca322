/*
 * Binds group search results into the shared communicate row layout, showing title, member count
 * and round avatar. A tapped row opens the group's chat through ChatActivity.startActivity, so the
 * host supplies no callback.
 */
package com.welrarex.fragment.community.communicate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.GroupBean;
import com.welrarex.utils.GlideUtils;

public class SearchGroupAdapter extends RecycleViewAdapter {

    private Context context;

    public SearchGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int i, ItemViewHolder holder) {
        GroupBean.ListBean model = (GroupBean.ListBean) getItem(i);
        TextView tvName = holder.findViewById(R.id.tv_item_city_listview_name);
        RelativeLayout rel_content = holder.findViewById(R.id.rel_item_city_listview_content);
        ImageView img_head = holder.findViewById(R.id.img_item_city_listview_portrait);
        TextView tv_num = holder.findViewById(R.id.tv_item_city_listview_num);
        // The count view is shown on every bind, with the member count followed by a unit suffix.
        tv_num.setVisibility(View.VISIBLE);
        tv_num.setText("" + model.getNumbers() + "人");
        tvName.setText(model.getTitle());
        GlideUtils.loadRoundHeadImage(context, model.getImg(), img_head);
        rel_content.setOnClickListener(v -> {
            // Passes the group id, the title and the constant 2 to ChatActivity.startActivity.
            ChatActivity.startActivity(context, model.getGid(), model.getTitle(), 2);
        });
    }


    @Override
    public int getItemLayout(int itemType) {
        return R.layout.item_communicate;
    }
}
