/*
 * Binds rows of a group list on top of BaseGroupAdapter and keeps a letter-to-position map for
 * jumping to a letter section. After the base class binds a row, that row's detail icon is made
 * visible and its checkbox image gets a selector drawable. setList must be called first, or
 * getLetterPosition can only return -1.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.fragment.community.communicate.BaseGroupAdapter;
import com.welrarex.model.GroupBean;

import java.util.HashMap;

public class GroupFragmentAdapter extends BaseGroupAdapter {
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;
    private Context context;

    public GroupFragmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemLayout(int position) {
        return super.getItemLayout(position);
    }

    @Override
    public void onBindData(int postion, ItemViewHolder vh) {
        super.onBindData(postion, vh);

        GroupBean.ListBean model = (GroupBean.ListBean) getItem(postion);
        TextView tv = (TextView) vh.findViewById(R.id.tv_item_city_listview_letter);
        TextView detailIcon = (TextView) vh.findViewById(R.id.detail_icon);
        detailIcon.setVisibility(View.VISIBLE);

        ImageView img_select = (ImageView) vh.findViewById(R.id.item_vip_cb);
        img_select.setImageResource(R.drawable.selector_item_help_attention_img);
    }

    /**
     * Returns the stored index for the letter, or -1 when no map has been set or the letter has no
     * entry; for example, "Z" with no entry in the map gives -1.
     */
    public int getLetterPosition(String letter) {
        if (letterIndexes == null)
            return -1;

        Integer integer = letterIndexes.get(letter);
        if (integer != null) {
            return integer;
        } else {
            return -1;
        }
    }

    public void setList(HashMap<String, Integer> letterIndexes, String[] sections) {
        this.letterIndexes = letterIndexes;
        this.sections = sections;
    }
}
