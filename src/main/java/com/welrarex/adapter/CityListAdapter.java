/*
 * Fills the city picker rows from the CitylistBean list. It inflates item_city_list only when no
 * recycled row is passed in and writes each city's name into tv_city_name.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.StoreHomeModel;

import java.util.List;

/**
 * City names of the store list's city picker, one row per city.
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    private List<StoreHomeModel.CitylistBean> citylist;

    public CityListAdapter(Context context, List<StoreHomeModel.CitylistBean> citylist) {
        this.context = context;
        this.citylist = citylist;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return citylist == null ? 0 : citylist.size();
    }

    @Override
    public Object getItem(int position) {
        return citylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with no parent, so layout_ attributes on the row root are not
            // applied.
            convertView = View.inflate(context, R.layout.item_city_list, null);
        }
        // The TextView is looked up on every call because no holder is kept.
        TextView tvCityName = (TextView) convertView.findViewById(R.id.tv_city_name);
        tvCityName.setText(citylist.get(position).getCityname());
        return convertView;
    }
}
