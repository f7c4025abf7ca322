/*
 * Turns a list of coupon records into ListView rows. Each row is styled as usable or expired by
 * comparing the coupon's availability timestamp, in epoch seconds, with the current time. Callers
 * push data through addList, which replaces the whole backing list and asks the ListView to
 * redraw. getView recycles row views through a ViewHolder stored in each view's tag. The holder
 * also keeps the layout's original text colors, so a row that was greyed out can be restored when
 * it is reused for a valid coupon.
 */
package com.welrarex.activity.home.coupon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.home.CouponEnity;
import com.welrarex.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @dw 优惠券适配器
 */
public class CouponAdapter extends BaseAdapter {

    /**
     * The constructor creates an empty list, and addList only changes that list in place.
     */
    Context context;
    List<CouponEnity.DataBean> list;
    /**
     * Shared by all rows. It formats values that arrive as epoch seconds and are multiplied by
     * 1000 into milliseconds first.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    public CouponAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Copies the caller's elements into the adapter's own list, so later changes to the caller's
     * list do not show until addList is called again.
     */
    public void addList(List<CouponEnity.DataBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Log.i("tag","getCount :" + list.size());
        return list == null ?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ?null:list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, because the records carry no numeric key the adapter
        // uses.
        Log.i("tag","position :" + position);
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row: inflate it, look up its children once, and keep them
        // in a holder in the tag for later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_coupons, null);

            viewHolder.money_tv = ((TextView)convertView.findViewById(R.id.coupon_money_tv));
            viewHolder.direction_tv = ((TextView)convertView.findViewById(R.id.direction_tv));
            viewHolder.name_tv = ((TextView)convertView.findViewById(R.id.coupon_name_tv));
            viewHolder.day_tv = ((TextView)convertView.findViewById(R.id.coupon_day_tv));
            viewHolder.coupons_layout = ((RelativeLayout)convertView.findViewById(R.id.coupons_layout));
            viewHolder.click_to_use = ((RelativeLayout)convertView.findViewById(R.id.click_to_use));
            viewHolder.dianji_tv = ((TextView)convertView.findViewById(R.id.dianji_tv));
            viewHolder.shiyong_tv = ((TextView)convertView.findViewById(R.id.shiyong_tv));
            // Saves the layout's own text colors, which are the only way back after a recycled row
            // was set to white.
            viewHolder.dianjiColors = viewHolder.dianji_tv.getTextColors();
            viewHolder.shiyongColors = viewHolder.shiyong_tv.getTextColors();
            viewHolder.dotted_line = convertView.findViewById(R.id.dotted_line);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CouponEnity.DataBean dataBean = list.get(position);

        // Example: availtime "1700000000" becomes 1,700,000,000,000 ms before the comparison. A
        // value of "0" is never later than now, so such a coupon gets the grey style. A
        // non-numeric value throws NumberFormatException.
        boolean isValid = ((Long.parseLong(dataBean.getAvailtime()) * 1000) > System.currentTimeMillis());

        // Both branches set all five visual properties, so a recycled row keeps nothing from the
        // position it showed before.
        if (isValid) {
            viewHolder.coupons_layout.setBackgroundResource(R.drawable.youhuiquan);
            viewHolder.click_to_use.setBackgroundResource(R.drawable.coupon_selector);
            viewHolder.dotted_line.setBackgroundResource(R.drawable.vertical_dotted_line_green);
            viewHolder.dianji_tv.setTextColor(viewHolder.dianjiColors);
            viewHolder.shiyong_tv.setTextColor(viewHolder.shiyongColors);
        } else {
            viewHolder.dotted_line.setBackgroundResource(R.drawable.vertical_dotted_line_gray);
            viewHolder.coupons_layout.setBackgroundResource(R.drawable.youhuiquan_hui);
            viewHolder.click_to_use.setBackgroundResource(R.drawable.hui);
            viewHolder.dianji_tv.setTextColor(context.getResources().getColor(R.color.text_color_white));
            viewHolder.shiyong_tv.setTextColor(context.getResources().getColor(R.color.text_color_white));

        }


        viewHolder.money_tv.setText(dataBean.getCou_money());
        viewHolder.direction_tv.setText(dataBean.getDirection());
        viewHolder.name_tv.setText(dataBean.getCou_name());


        String createTime = sdf.format(new Date(Long.parseLong(dataBean.getCreatetime() ) * 1000));
        String avaliableTime = sdf.format(new Date(Long.parseLong(dataBean.getAvailtime()) * 1000));
        // "永久有效" is shown only when both availtime and begintime are exactly "0". Otherwise the
        // row shows the formatted availtime date.
        if (dataBean.getAvailtime().equals("0") && dataBean.getBegintime().equals("0"))
            viewHolder.day_tv.setText("永久有效");
        else
            viewHolder.day_tv.setText("有效日期至" + avaliableTime);

        LogUtil.log("coupon  createTime" + dataBean.getCreatetime());
        LogUtil.log("coupon  begintime" + dataBean.getBegintime());
        LogUtil.log("coupon  availtime" + dataBean.getAvailtime());
        LogUtil.log("coupon  thistime"+ System.currentTimeMillis());

        return convertView;
    }


    /**
     * Caches one row's child views and the original text colors so that getView skips findViewById
     * on reused rows.
     */
    class ViewHolder {
        TextView money_tv;
        TextView direction_tv;
        TextView name_tv;
        TextView day_tv;
        RelativeLayout coupons_layout;
        RelativeLayout click_to_use;
        TextView dianji_tv,shiyong_tv;
        ColorStateList dianjiColors, shiyongColors;
        View dotted_line;
    }

}
