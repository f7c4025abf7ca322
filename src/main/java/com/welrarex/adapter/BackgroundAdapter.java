/*
 * A ListView adapter for picking a background color. Each HashMap row carries an Integer "color"
 * index from 0 to 5, which maps to a fixed color resource, and a Boolean "background" flag that
 * marks the selected row. Tapping a row saves its position under the group id and moves the flag
 * to that row. The list is then redrawn so only the selected row shows its marker text.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;

import java.util.HashMap;
import java.util.List;

public class BackgroundAdapter extends BaseAdapter {

    Context context;
    String groupId;
    List<HashMap> list;

    /**
     * The list is held by reference, so click() changes the caller's maps directly.
     */
    public BackgroundAdapter(Context context, List<HashMap> list, String groupId) {
        this.context = context;
        this.list = list;
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? 0 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A new row is inflated only when no recycled view is supplied. Its child views are cached
        // in the tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_background, null);
            mHolder.backgroud = (ImageView) convertView.findViewById(R.id.backgroud_view);
            mHolder.text = (TextView) convertView.findViewById(R.id.backgroud_tv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        HashMap map = list.get(position);
        // The "color" value must be an Integer, since unboxing a missing key or another type
        // fails. Indexes outside 0–5 leave the previous background of a recycled view unchanged.
        switch ((int) map.get("color")) {
            case 0:
                mHolder.backgroud.setBackgroundColor(context.getResources().getColor(R.color.group_background_ffffff));
                break;
            case 1:
                mHolder.backgroud.setBackgroundColor(context.getResources().getColor(R.color.group_background_faf9de));
                break;
            case 2:
                mHolder.backgroud.setBackgroundColor(context.getResources().getColor(R.color.group_background_dce2f1));
                break;
            case 3:
                mHolder.backgroud.setBackgroundColor(context.getResources().getColor(R.color.group_background_fde6e0));
                break;
            case 4:
                mHolder.backgroud.setBackgroundColor(context.getResources().getColor(R.color.group_background_eaeaef));
                break;
            case 5:
                mHolder.backgroud.setBackgroundColor(context.getResources().getColor(R.color.group_background_cbe8cf));
                break;

            default:
                break;
        }

        // "background" must hold a Boolean. Only the row flagged true shows its text.
        if ((boolean) map.get("background")) {
            mHolder.text.setVisibility(View.VISIBLE);
        } else {
            mHolder.text.setVisibility(View.GONE);
        }

        mHolder.backgroud.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position captured when the row was bound is used. It matches the tapped row
                // because each bind installs a new listener.
                click(position);
            }
        });

        return convertView;
    }

    /**
     * Saves the choice in the "background" preferences under the group id, then makes the flag
     * true for only the chosen row. For example, clicking position 2 of 6 sets map 2 to true and
     * maps 0, 1, 3, 4 and 5 to false. notifyDataSetChanged redraws the list so the marker moves.
     */
    void click(int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("background", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(groupId, position).apply();
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).put("background", true);
            } else {
                list.get(i).put("background", false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches one row's image and text views between recycled binds.
     */
    class ViewHolder {
        ImageView backgroud;
        TextView text;

    }

}
