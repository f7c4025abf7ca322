/*
 * Lists the brand name and store name of each CouponitemModel. A ViewHolder stored in the row's
 * tag caches both TextViews, so a recycled row skips the lookups.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.CouponitemModel;

import java.util.List;

/**
 * Rows of the coupon's store dialog: the brand and, below it, the names of the stores where the
 * coupon can be used.
 */
public class MyCouponAdapter extends BaseAdapter {

    private List<CouponitemModel> list;
    private Context context;

    public MyCouponAdapter(List<CouponitemModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public CouponitemModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The views are looked up only when a row is first inflated; after that, the holder comes
        // from the tag.
        if (convertView == null) {
            // The row is inflated with no parent, so layout_ attributes on its root are not
            // applied.
            convertView = View.inflate(context, R.layout.item_my_coupon, null);
            holder = new ViewHolder();
            holder.tvBrandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
            holder.tvStoreName = (TextView) convertView.findViewById(R.id.tv_store_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row never keeps the previous coupon's
        // text.
        CouponitemModel model = list.get(position);
        holder.tvBrandName.setText(model.getBrandName());
        holder.tvStoreName.setText(model.getStoreName());
        return convertView;
    }

    /**
     * Holds the two TextViews of one row, filled once when the row is inflated.
     */
    class ViewHolder {
        TextView tvBrandName;
        TextView tvStoreName;
    }
}
