/*
 * Binds each CompanyDutyBean into duty_item_layout, showing its name and setting the image's
 * selected state from isSelect(), so a recycled row always reflects the current item.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.CompanyDutyBean;

public class PositionAdapter extends RecycleViewAdapter {

    public PositionAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public void onBindData(int position, final ItemViewHolder viewHolder) {
        CompanyDutyBean item = (CompanyDutyBean) getItem(position);
        TextView title = (TextView) viewHolder.findViewById(R.id.item_title);
        ImageView vipImg = (ImageView) viewHolder.findViewById(R.id.item_vip_img_selsetor);
        title.setText(item.getName());
        vipImg.setSelected(item.isSelect());
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.duty_item_layout;
    }

}
