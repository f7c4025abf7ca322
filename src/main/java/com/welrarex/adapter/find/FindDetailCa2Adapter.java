/*
 * Binds assignment rows. Each row shows a single sentence joining the sender's name, a fixed
 * phrase and the receiver's name, plus the creation time.
 */
package com.welrarex.adapter.find;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.FindDetailResultBean;

public class FindDetailCa2Adapter extends RecycleViewAdapter {
    private Context context;


    public FindDetailCa2Adapter(Context context) {
        this.context = context;

    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.find_detail_deal_item;

    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        FindDetailResultBean.DeliverListBean result = (FindDetailResultBean.DeliverListBean) getItem(position);

        TextView name = holder.findViewById(R.id.name);
        TextView time = holder.findViewById(R.id.time);


        name.setText(result.getName()+"将洞见指派给"+result.getReceiveName());
        // Unlike the feedback and evaluation rows, the full timestamp is shown without trimming
        // the time part.
        time.setText(result.getGmtCreate());
    }


}
