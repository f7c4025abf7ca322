/*
 * Binds AMap input-tip search results. For each Tip it sets a name line, a line joining district
 * and address with no separator, and a line with its type code.
 */
package com.welrarex.adapter.meeting;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.amap.api.services.help.Tip;

public class InputTipsAdapter extends RecycleViewAdapter {


    private Context context;

    public InputTipsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

        Tip bean = (Tip) getItem(position);

        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView address = (TextView) holder.findViewById(R.id.address);
        TextView dest = (TextView) holder.findViewById(R.id.dest);

        name.setText(bean.getName());
        // String concatenation turns a null part into the text null, for example a null district
        // before the address.
        address.setText(bean.getDistrict() + bean.getAddress());
        // Appending an empty string makes the value plain text for setText.
        dest.setText(bean.getTypeCode() + "");

    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.acnv_adapter_inputtips;
    }
}
