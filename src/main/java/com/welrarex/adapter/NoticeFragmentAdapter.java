/*
 * Binds each friend row through the base organisation adapter, then hides that row's letter header
 * and sets the attention selector drawable on its check image.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.fragment.community.communicate.BaseOrgAdapter;
import com.welrarex.model.community.AllFriendInfoListModel;

public class NoticeFragmentAdapter extends BaseOrgAdapter<AllFriendInfoListModel.ListBean>  {

    private Context context;

    public NoticeFragmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public NoticeFragmentAdapter(Context context, boolean canSelectVIPs, boolean canCancel) {
        super(context, canSelectVIPs, canCancel);
        this.context = context;
    }

    @Override
    public int getItemLayout(int position) {
        return super.getItemLayout(position);
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The base binding runs first, so the two view changes below override whatever it set on
        // this row.
        super.onBindData(position, holder);
        AllFriendInfoListModel.ListBean listBean = getItem(position);
        TextView tv = (TextView) holder.findViewById(R.id.tv_item_city_listview_letter);
        ImageView circleImageView = (ImageView) holder.findViewById(R.id.item_vip_cb);
        // This is set on every bind, so a recycled row cannot keep an image the base adapter
        // chose.
        circleImageView.setImageResource(R.drawable.selector_item_attention_img);
        // GONE rather than INVISIBLE, so the header takes no space in the row.
        tv.setVisibility(View.GONE);
    }
}
