/*
 * Lists DepItemBean names, giving every row but the last an icon and the theme colour; the last
 * row has no icon and grey text, which sets it apart from the rows before it.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.DepItemBean;

public class DepAdapter extends RecycleViewAdapter {

    private Context context;

    public DepAdapter(Context  context){
        this.context=context;
    }
    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        DepItemBean bean= (DepItemBean) getItem(position);
        TextView item_title=holder.findViewById(R.id.item_title);
        ImageView item_icon=holder.findViewById(R.id.item_icon);
        item_title.setText(bean.getName());
        // Both branches set the icon and the colour, because a recycled row may still carry the
        // other styling.
        if(position==getList().size()-1){
            item_icon.setVisibility(View.GONE);
            item_title.setTextColor(context.getResources().getColor(R.color.color_666666));
        }else{
            item_icon.setVisibility(View.VISIBLE);
            item_title.setTextColor(context.getResources().getColor(R.color.public_style_color));
        }
    }


    @Override
    public int getItemLayout(int position) {
        return R.layout.dep_item_layout;
    }
}
