/*
 * Shows cash records in a ListView: each row gives a description, a formatted creation time and a
 * cash amount with an optional status suffix. addList appends to the held list and clear empties
 * it; both refresh the view.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.home.RecordsEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RecordAdapter extends BaseAdapter {
    private ArrayList<RecordsEntity.DataBean> list;
    private Context context;
    /**
     * One formatter is shared by all rows, giving minute precision, e.g. "2019-03-05 14:07".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public RecordAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * Appends after the existing entries rather than replacing them; the entries go to the end of
     * the list in the order given.
     */
    public void addList(ArrayList<RecordsEntity.DataBean> arrayList){
        list.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Empties the held list and refreshes, so getCount becomes 0.
     */
    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position itself.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        // A fresh row is inflated and its three TextViews are stored in a ViewHolder set as the
        // tag; a recycled row reuses that holder and skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_record, null);
            mHolder = new ViewHolder();
            mHolder.desc = (TextView) convertView.findViewById(R.id.record_desc_tv);
            mHolder.time = (TextView) convertView.findViewById(R.id.record_time_tv);
            mHolder.cash = (TextView) convertView.findViewById(R.id.record_cash_tv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        RecordsEntity.DataBean record = list.get(position);
        // createtime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
        // e.g. 1500000000 becomes 1500000000000 without int overflow.
        String time = sdf.format(new Date(record.getCreatetime() * 1000L));
        mHolder.time.setText(time);
        mHolder.desc.setText(record.getDesc());
        // A non-zero s_m_cash adds a status suffix: "0" shows 审核中 and "1" shows 已打款. Any other
        // status shows the plain cash amount.
        if (record.getS_m_cash() != 0) {
            if (record.getS_m_status().equals("0")) {
                mHolder.cash.setText(record.getCash() + "(审核中)");
            } else if (record.getS_m_status().equals("1")) {
                mHolder.cash.setText(record.getCash() + "(已打款)");
            } else {
                mHolder.cash.setText(record.getCash());
            }

        } else {
            mHolder.cash.setText(record.getCash());
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView desc;
        TextView time;
        TextView cash;
    }

}
