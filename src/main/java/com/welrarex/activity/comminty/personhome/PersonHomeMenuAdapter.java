/*
 * Adds a start-side icon to each row of the home menu popup, chosen by the row position.
 */
package com.welrarex.activity.comminty.personhome;

import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.view.pop.HomeMenuPop;

public class PersonHomeMenuAdapter extends HomeMenuPop.HomeMenuAdapter {
    /**
     * Indexed directly by row position, so only positions 0 and 1 have an icon.
     */
    private int[] icon = {R.drawable.img_person_home_publish,R.drawable.img_person_home_tong};

    public PersonHomeMenuAdapter(){
        super();
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        super.onBindData(position, holder);
        TextView textView = (TextView) holder.findViewById(R.id.home_menu_text_tv);
        // The relative variant puts the icon at the text's start edge, which follows layout
        // direction, and clears the other three sides.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon[position], 0, 0, 0);

    }
}
