/*
 * Builds the pages of a ViewPager from a list whose size sets the page count and a profit result
 * whose entries fill each page. Page 0 shows six turnover and six bonus values from the entry of
 * type 2 and tints the first months. Every other page shows five of each from the entry of type 1,
 * prints its real value and maps that value onto the progress bar. Both paths then call setPos, so
 * the label's left margin follows the bar's progress.
 */
package com.welrarex.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.welrarex.R;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {
    /**
     * Must be an Activity, because setPos casts it to read the window manager.
     */
    private Context mContext;
    /**
     * Only its size is read; it decides how many pages exist.
     */
    private List<String> mData;
    /**
     * Source of every value shown; each page walks its whole list.
     */
    private ProfitResultBean profitResultBean;

    public CustomPagerAdapter(Context context, List<String> data, ProfitResultBean profitResultBean) {
        this.mContext = context;
        this.mData = data;
        this.profitResultBean = profitResultBean;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView;
        if (position == 0) {
            pageView = View.inflate(mContext, R.layout.acnv_mine_vp_item, null);
            TextView notifyMsg = ((TextView) pageView.findViewById(R.id.notify_text));
            TextView[] mTvValueWeeks = {(TextView) pageView.findViewById(R.id.value1), (TextView) pageView.findViewById(R.id.value2),
                    (TextView) pageView.findViewById(R.id.value3), (TextView) pageView.findViewById(R.id.value4),
                    (TextView) pageView.findViewById(R.id.value5), (TextView) pageView.findViewById(R.id.value6)};

            TextView[] mTvValueWeekas = {(TextView) pageView.findViewById(R.id.valueb1), (TextView) pageView.findViewById(R.id.valueb2),
                    (TextView) pageView.findViewById(R.id.valueb3), (TextView) pageView.findViewById(R.id.valueb4),
                    (TextView) pageView.findViewById(R.id.valueb5), (TextView) pageView.findViewById(R.id.valueb6)};
            ProgressBar bar = (ProgressBar) pageView.findViewById(R.id.pgb);
            notifyMsg.setVisibility(View.GONE);

            // Any entry of type 2 fills the rows, and if several match the last one wins. A
            // turnover or bonus list whose size is not 6 leaves that row's texts as the layout
            // sets them.
            for (int i = 0; i < profitResultBean.getList().size(); i++) {
                if (profitResultBean.getList().get(i).getType() == 2) {
                    for (int j = 0; j < profitResultBean.getList().get(i).getTurnover().size(); j++) {
                        if (profitResultBean.getList().get(i).getTurnover().size() == 6) {
                            mTvValueWeeks[j].setText(AResultUtil.formatBigNum("" + String.valueOf(profitResultBean.getList().get(i).getTurnover().get(j))));
                        }
                    }
                    for (int a = 0; a < profitResultBean.getList().get(i).getBonusSum().size(); a++) {
                        if (profitResultBean.getList().get(i).getBonusSum().size() == 6) {
                            mTvValueWeekas[a].setText(AResultUtil.formatBigNum("" + String.valueOf(profitResultBean.getList().get(i).getBonusSum().get(a))));
                        }
                    }
                    // Turns the first getMonthRel() values of both rows white; for example, 3
                    // colours value1 to value3 and valueb1 to valueb3.
                    for (int month = 0; month < profitResultBean.getList().get(i).getMonthRel(); month++) {
                        mTvValueWeeks[month].setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvValueWeekas[month].setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                }
            }
            // The bar is hidden here and its progress is never set, so setPos places the label
            // from the layout's own progress.
            bar.setVisibility(View.INVISIBLE);
            setPos(notifyMsg,bar);
        } else {
            pageView = View.inflate(mContext, R.layout.acnv_mine_vp_item2, null);
            TextView notifyMsg = (TextView) pageView.findViewById(R.id.notify_text);
            ProgressBar bar = (ProgressBar) pageView.findViewById(R.id.pgb);
            bar.setVisibility(View.VISIBLE);
            notifyMsg.setVisibility(View.VISIBLE);
            TextView[] mTvValueWeeks = {(TextView) pageView.findViewById(R.id.value1), (TextView) pageView.findViewById(R.id.value2),
                    (TextView) pageView.findViewById(R.id.value3), (TextView) pageView.findViewById(R.id.value4),
                    (TextView) pageView.findViewById(R.id.value5)};

            TextView[] mTvValueWeekas = {(TextView) pageView.findViewById(R.id.valueb1), (TextView) pageView.findViewById(R.id.valueb2),
                    (TextView) pageView.findViewById(R.id.valueb3), (TextView) pageView.findViewById(R.id.valueb4),
                    (TextView) pageView.findViewById(R.id.valueb5)};

            // Same walk as page 0, but for entries of type 1 with five values per row.
            for (int i = 0; i < profitResultBean.getList().size(); i++) {
                if (profitResultBean.getList().get(i).getType() == 1) {
                    for (int j = 0; j < profitResultBean.getList().get(i).getTurnover().size(); j++) {
                        if (profitResultBean.getList().get(i).getTurnover().size() == 5) {
                            mTvValueWeeks[j].setText(AResultUtil.formatBigNum("" + String.valueOf(profitResultBean.getList().get(i).getTurnover().get(j))));
                        }
                    }
                    for (int a = 0; a < profitResultBean.getList().get(i).getBonusSum().size(); a++) {
                        if (profitResultBean.getList().get(i).getBonusSum().size() == 5) {
                            mTvValueWeekas[a].setText(AResultUtil.formatBigNum("" + String.valueOf(profitResultBean.getList().get(i).getBonusSum().get(a))));
                        }
                    }

                    notifyMsg.setText(AResultUtil.formatBigNum(""+profitResultBean.getList().get(i).getReal()));

                    // Each turnover segment takes an equal share of the progress bar
                    double aDouble = profitResultBean.getList().get(i).getReal();
                    // Each branch places real inside one segment between consecutive turnover
                    // thresholds and adds a multiple of 15.1515... as that segment's start. For
                    // example, real halfway between turnover[1] and turnover[2] gives
                    // 0.5*15.15+30.30 = 37.88, set as 37. A real equal to a threshold matches no
                    // branch and leaves the progress unchanged.
                    if(aDouble < profitResultBean.getList().get(i).getTurnover().get(0)){
                        bar.setProgress((int) ((aDouble*15.151515151515152/profitResultBean.getList().get(i).getTurnover().get(0))));
                    } else if (aDouble > profitResultBean.getList().get(i).getTurnover().get(0)
                            && aDouble < profitResultBean.getList().get(i).getTurnover().get(1)) {
                        bar.setProgress((int) ((aDouble-profitResultBean.getList().get(i).getTurnover().get(0))*15.151515151515152/(profitResultBean.getList().get(i).getTurnover().get(1)-profitResultBean.getList().get(i).getTurnover().get(0))+15.151515151515152) );

                    } else if (aDouble > profitResultBean.getList().get(i).getTurnover().get(1)
                            && aDouble < profitResultBean.getList().get(i).getTurnover().get(2)) {
                        bar.setProgress((int) ((aDouble -profitResultBean.getList().get(i).getTurnover().get(1))*15.151515151515152 / (profitResultBean.getList().get(i).getTurnover().get(2)-profitResultBean.getList().get(i).getTurnover().get(1)) + 30.303030303030305));
                    } else if (aDouble > profitResultBean.getList().get(i).getTurnover().get(2)
                            && aDouble < profitResultBean.getList().get(i).getTurnover().get(3)) {
                        bar.setProgress((int) ((aDouble - profitResultBean.getList().get(i).getTurnover().get(2)) *15.151515151515152 / (profitResultBean.getList().get(i).getTurnover().get(3)-profitResultBean.getList().get(i).getTurnover().get(2)) + 45.45454545454545));
                    } else if (aDouble > profitResultBean.getList().get(i).getTurnover().get(3)
                            && aDouble < profitResultBean.getList().get(i).getTurnover().get(4)) {
                        bar.setProgress((int) ((aDouble - profitResultBean.getList().get(i).getTurnover().get(3)) *15.151515151515152 / (profitResultBean.getList().get(i).getTurnover().get(4)-profitResultBean.getList().get(i).getTurnover().get(3)) + 60.60606060606061));
                    } else if (aDouble > profitResultBean.getList().get(i).getTurnover().get(4)) {
                        // Above the last threshold the step reuses the width of the fourth
                        // segment, turnover[4]-turnover[3], so the bar keeps growing past 75.76 at
                        // that rate.
                        bar.setProgress((int) ((aDouble - profitResultBean.getList().get(i).getTurnover().get(4))*15.151515151515152 / (profitResultBean.getList().get(i).getTurnover().get(4)-profitResultBean.getList().get(i).getTurnover().get(3)) + 75.75757575757576));
                    }

                }
            }
            // Runs after setProgress, so the label is placed at the new progress.
            setPos(notifyMsg,bar);
        }

        container.addView(pageView);
        return pageView;
    }

    /**
     * Moves the label right by the bar's progress fraction of a fixed 280 dp track, while the
     * screen width w is only logged. For example, progress 50 of max 100 at density 2 gives 560 *
     * 0.5 = 280 px. The label's layout params must be MarginLayoutParams, or the cast throws.
     */
    public void setPos(final TextView view, final ProgressBar progesss) {
        int w = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        Log.e("w=====", "" + w);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int pro = progesss.getProgress();
        int tW = dp2px(mContext, 280);
        LogUtil.log("tW = " + tW);
        LogUtil.log("pro = " + pro);
        LogUtil.log("progesss.getMax() = " + progesss.getMax());
        // Casting pro to float keeps integer division from truncating the fraction to 0.
        lp.leftMargin = (int) (tW * ((float) pro / progesss.getMax()));
        view.setLayoutParams(lp);
    }

    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
