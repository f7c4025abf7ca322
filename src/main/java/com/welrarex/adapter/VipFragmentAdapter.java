/*
 * Reuses BaseCommunicateAdapter's binding for friend-list rows, then hides each row's checkbox
 * image and letter index header, so rows appear without selection marks or section letters.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;
import com.welrarex.model.community.AllFriendInfoListModel;

import java.util.HashMap;
import java.util.List;

public class VipFragmentAdapter extends BaseCommunicateAdapter {

    public VipFragmentAdapter(Context context) {
        super(context);
        // The context is kept in this class's own field as well as being passed to the base
        // constructor.
        this.context = context;
    }

    private Context context;
    private String[] sections;//存放存在的汉语拼音首字母
    private HashMap<String, Integer> letterIndexes;
    private List<AllFriendInfoListModel> modelList;

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The base binding runs first, so the hiding below overrides any visibility it set for
        // these two views.
        super.onBindData(position, holder);

        TextView tv_item_city_listview_letter = (TextView) holder.findViewById(R.id.tv_item_city_listview_letter);
        ImageView item_vip_cb = (ImageView) holder.findViewById(R.id.item_vip_cb);
        item_vip_cb.setVisibility(View.GONE);
        //设置字母索引的隐藏
        tv_item_city_listview_letter.setVisibility(View.GONE);
    }

    public void setList(HashMap<String, Integer> letterIndexes, String[] sections) {
        this.letterIndexes = letterIndexes;
        this.sections = sections;

    }
}
