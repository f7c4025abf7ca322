/*
 * Lists the machines on a route with name, count of missing goods, a fill bar with percentage, and
 * distance from the user. The constructor fixes the user's coordinates. For each row, convert
 * parses the item's capacity and coordinate strings. getDistance measures with the map SDK's
 * DistanceUtil and formats the result in metres or kilometres.
 */
package com.welrarex.adapter.machine;

import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.ProgressBar;

import com.welrarex.R;
import com.welrarex.model.machine.LineMachineListBean;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class MachineLineAdapter extends BaseQuickAdapter<LineMachineListBean, BaseViewHolder> {
    /**
     * The origin for every row's distance. It is zero until the constructor assigns it.
     */
    private double myLatitude = 0;
    private double myLongitude = 0;
    private double latitude;
    private double longitude;

    public MachineLineAdapter(@Nullable List<LineMachineListBean> data, double myLatitude, double myLongitude) {
        super(R.layout.item_machine_line, data);
        this.myLatitude = myLatitude;
        this.myLongitude = myLongitude;

    }

    @Override
    protected void convert(BaseViewHolder helper, LineMachineListBean item) {
        // Any exception, such as a non-numeric or null field, stops the remaining fields of this
        // row from being bound; the progress, percentage and distance are then cleared.
        try {
            helper.setText(R.id.tv_line_name, item.getMachineName());
            helper.setText(R.id.tv_line_lack, "缺品 " + item.getLackNum());
            // Skipping a total of zero ("0", "0.0") avoids dividing by zero. The progress bar and
            // percentage text are then cleared for this row.
            if (Double.parseDouble(item.getTotalCapacity()) != 0) {

                // The ratio is rounded half-up to two places, then scaled and rounded. For example,
                // 7 of 9 gives 0.777…, then 0.78, which shows as 78%.
                Double dPer = Double.parseDouble(item.getCurrentCapacity()) / Double.parseDouble(item.getTotalCapacity());//获取百分比
                // new BigDecimal(double) keeps the double's exact binary value, and half-up
                // rounding acts on that value.
                BigDecimal b = new BigDecimal(dPer);
                dPer = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                ProgressBar progressBar = helper.getView(R.id.pb_line);
                dPer = dPer * 100;
                // Rounding absorbs floating error: 0.29 * 100 is 28.999999999999996, which rounds
                // to 29.
                int dIntPer = (int) Math.round(dPer);

                Log.e("线路百分比", item.getCurrentCapacity() + ",-->" + Double.parseDouble(item.getTotalCapacity()));
                Log.e("线路百分比", dPer + "," + dIntPer);
                // Colour bands on the whole percentage: up to 30 is red, 31 to 80 is yellow and
                // above 80 is green. For example, 78% is yellow.
                if (dIntPer <= 30) {
                    progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_machine_red));
                } else if (30 < dIntPer && dIntPer <= 80) {
                    progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_machine_yellow));
                } else {
                    progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_btn_green));
                }
                Log.e("百分比", dIntPer + "%");
                // When current exceeds total the value goes above 100. For example, 12 of 10 gives
                // 120% and a green bar.
                progressBar.setProgress(dIntPer);
                helper.setText(R.id.tv_line_schedule, dIntPer + "%");
            } else {
                // Both this and the catch reset the bar, which a recycled row might still be
                // showing.
                helper.setProgress(R.id.pb_line, 0);
                helper.setText(R.id.tv_line_schedule, "");
            }

            Log.e("线路经纬度", myLatitude + "---" + myLongitude);
            Log.e("线路经纬度", latitude + "---" + longitude);
            String Ddistance = getDistance(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));

            helper.setText(R.id.tv_line_distance, Ddistance);
        } catch (Exception e) {
            helper.setProgress(R.id.pb_line, 0);
            helper.setText(R.id.tv_line_schedule, "");
            helper.setText(R.id.tv_line_distance, "");
        }
    }


    /**
     * 获取距离
     */
    private String getDistance(double latitude, double longitude) {
        // DistanceUtil returns metres. Below 1000 the value keeps the metre suffix with two
        // decimals. Otherwise it is divided by 1000, so 1534.2 becomes "1.53km". Formatting uses
        // the default locale.
        LatLng pt1 = new LatLng(myLatitude, myLongitude);
        LatLng pt2 = new LatLng(latitude, longitude);
        double Ddistance = DistanceUtil.getDistance(pt1, pt2);
        String temp;
        if (Ddistance < 1000) {
            temp = String.format("%.2f", Ddistance) + "米";
        } else {
            temp = String.format("%.2f", Ddistance / 1000) + "km";
        }
        return temp;
    }

}
