/*
 * Reuses BaseCommunicateAdapter's row layout and binding for a fans list, then replaces the select
 * icon with the attention selector and hides the letter header on every row. setList supplies a
 * map from letter to list position, which getLetterPosition reads to find where a letter's entries
 * start.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;

import java.util.HashMap;

public class FansFragmentAdapter extends BaseCommunicateAdapter {
    private Context context;
    private HashMap<String, Integer> letterIndexes;


    public FansFragmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public int getItemLayout(int position) {
        return super.getItemLayout(position);
    }

    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        super.onBindData(position, holder);
        TextView tvLetter = (TextView) holder.findViewById(R.id.tv_item_city_listview_letter);
        ImageView ivSelect = (ImageView) holder.findViewById(R.id.item_vip_cb);

        ivSelect.setImageResource(R.drawable.selector_item_attention_img);
        // The header is hidden on every row, so letters are used only through getLetterPosition,
        // not shown in rows.
        tvLetter.setVisibility(View.GONE);

    }

    /**
     * Returns -1 if setList has not been called yet or the letter has no entry in the map.
     */
    public int getLetterPosition(String letter) {
        if (this.letterIndexes == null) {
            return -1;
        }
        Integer pos = this.letterIndexes.get(letter);
        return pos != null ? pos.intValue() : -1;
    }


    /**
     * Only the letter-to-position map is kept; the sections array is not stored.
     */
    public void setList(HashMap<String, Integer> letterIndexes, String[] sections) {
        this.letterIndexes = letterIndexes;
    }


}
