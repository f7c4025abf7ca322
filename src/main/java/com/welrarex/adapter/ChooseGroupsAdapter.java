/*
 * Lists chat groups in the item_communicate row, with a selection marker. The letter header and
 * the follow area are hidden, and the member count is shown with the suffix "人". setSelector marks
 * friends whose uid, as a string, appears in stringList.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Package Name : com.welrarex.adapter
 */
public class ChooseGroupsAdapter extends RecycleViewAdapter {

    /**
     * Ids held as strings; setSelector compares them with each friend's uid after String.valueOf.
     */
    private List<String> stringList = new ArrayList<>();
    private Context context;

    public ChooseGroupsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        GroupBean.ListBean listBean = (GroupBean.ListBean) getItem(position);
        TextView tv_group = (TextView) holder.findViewById(R.id.tv_item_city_listview_letter);
        TextView tv_nickname = (TextView) holder.findViewById(R.id.tv_item_city_listview_name);
        ImageView img_head = (ImageView) holder.findViewById(R.id.img_item_city_listview_portrait);
        ImageView img_selector = (ImageView) holder.findViewById(R.id.item_vip_img_selsetor);
        RelativeLayout rel_attention = (RelativeLayout) holder.findViewById(R.id.item_vip_rel_attention);
        img_selector.setVisibility(View.VISIBLE);
        rel_attention.setVisibility(View.GONE);
        tv_nickname.setText(listBean.getTitle());
        GlideUtils.loadRoundHeadImage(context,listBean.getImg(),img_head);
        tv_group.setVisibility(View.GONE);
        TextView tv_num= (TextView) holder.findViewById(R.id.tv_item_city_listview_num);
        tv_num.setText(listBean.getNumbers()+"人");

        // The selected state is set in both branches, so a recycled row doesn't keep the previous
        // group's selection.
        if(listBean.isSelect()){
            img_selector.setSelected(true);
        }else {
            img_selector.setSelected(false);
        }


    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_communicate;
    }

    /**
     * 设置选择状态
     * @param allfriends
     */
    public void setSelector(List<AllFriendInfoListModel.ListBean> allfriends) {
        // Checks every friend against every stored id, so the cost is friends times ids. A match
        // only sets the friend's flag to true, and a friend with no match keeps whatever flag it
        // had. The beans passed in are changed in place and this adapter is not notified.
        for(int i=0;i<allfriends.size();i++){
            for(int j=0;j<stringList.size();j++){
                if(stringList.get(j).equals(String.valueOf(allfriends.get(i).getUserinfo().getUid()))){
                    allfriends.get(i).setSelset(true);
                }
            }
        }
    }
}
