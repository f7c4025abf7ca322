/*
 * Shows an alphabetic section heading above rows of a friend list and finds a row index by letter.
 * onBindData shows the heading only when a row's pinyin first letter differs from the row before
 * it, so the list must be sorted by pinyin for each letter to head one block. getLetterPosition
 * reads the map passed to setList and returns -1 until setList is called.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.PingYinUtil;

import java.util.HashMap;
import java.util.List;

public class CommonalityFragmentAdapter extends BaseCommunicateAdapter {

    /**
     * Maps a letter to a row index. It is only filled by setList, which also stores the sections
     * array unread here.
     */
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;
    private Context context;

    public CommonalityFragmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemLayout(int position) {
        return super.getItemLayout(position);
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder item) {
        super.onBindData(position, item);
        AllFriendInfoListModel.ListBean cityModel = (AllFriendInfoListModel.ListBean) getItem(position);
        List<AllFriendInfoListModel.ListBean> list = getList();

        TextView catalog = (TextView) item.findViewById(R.id.tv_item_city_listview_letter);

        // Row 0 compares with "", so it shows its heading whenever it has a letter. For example, a
        // previous row with "B" and a current row with "C" show heading "C", while "C" after "C"
        // hides it.
        String currentStr = PingYinUtil.getFirstLetter(cityModel.getPiny());
        String previewStr = (position - 1) >= 0 ?
                PingYinUtil.getFirstLetter(list.get(position - 1).getPiny()) : "";

        if (!TextUtils.equals(currentStr, previewStr)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(currentStr);
        } else {
            catalog.setVisibility(View.GONE);
        }

    }


    /**
     * 根据字母获取所在索引位置
     */
    public int getLetterPosition(String letter) {

        // Returns -1 both when no map was given and when the letter has no entry.
        if (letterIndexes == null) {
            return -1;
        }

        Integer result = letterIndexes.get(letter);

        if (result != null) {
            return result;
        } else {
            return -1;
        }

    }

    public void setList(HashMap<String, Integer> letterIndexes, String[] sections) {
        this.letterIndexes = letterIndexes;
        this.sections = sections;
    }


}
