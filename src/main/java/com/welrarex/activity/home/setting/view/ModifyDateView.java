/*
 * A bottom popup with three linked wheels (year, month and day) that lets the user pick a
 * birthday. The year list is built once from the current year, the month list is fixed, and the
 * day list is rebuilt from the chosen year and month so its length matches that month. The
 * selection lives in three shared indices. The wheel listeners, the reset helpers and setDay all
 * change these indices, and setDay also clamps the day index whenever it rebuilds the day labels.
 * Confirming joins the three selected labels into one string, shows it in a toast, passes it to
 * the registered listener and closes the popup.
 */
package com.welrarex.activity.home.setting.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.view.wheel.OnWheelChangedListener;
import com.welrarex.view.wheel.WheelView;
import com.welrarex.view.wheel.adapters.WheelBrithdayAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ModifyDateView extends PopupWindow {

    /**
     * Holds the current year and the 49 years before it, oldest first, so the last index is the
     * current year.
     */
    private String[] mYears = new String[50];
    private String[] mMonths = {"1月", "2月", "3月", "4月", "5月", "6月",
            "7月", "8月", "9月", "10月", "11月", "12月"};
    private int mDayIndex = 1;
    /**
     * With the list ordered oldest first, index 30 starts the year wheel 19 years before the
     * current year (49 minus 30).
     */
    private int mYearIndex = 30;
    private int mMonthIndex = 8;
    private WheelView mYearWheel;
    private WheelView mMonthWheel;
    private WheelView mDayWheel;
    private View mView;
    private View.OnClickListener mClick;
    private Context mContext;
    private Calendar mCalendar;
    ISetInfoView setInfoView;

    public ModifyDateView(Context context,ISetInfoView view) {
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the current month's index lines up directly with
        // mMonths.
        mMonthIndex = instance.get(Calendar.MONTH);
        // Day of month is one-based, so subtracting 1 gives the index into the day labels.
        mDayIndex = instance.get(Calendar.DAY_OF_MONTH) - 1;
        this.setInfoView = view;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.data_dialog, null);
        this.mContext = context;
        mCalendar = Calendar.getInstance();
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popup_window_style);

        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are compared with the top of the wheel panel: a release above it counts
                // as a tap outside the panel and closes the popup.
                int height = mView.findViewById(R.id.id_llyt_sliding).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those inside the
                // panel.
                return true;
            }
        });

        findView();
    }

    private void findView() {
        mYearWheel = (WheelView) mView.findViewById(R.id.id_wheel_year);
        mMonthWheel = (WheelView) mView.findViewById(R.id.id_wheel_month);
        mDayWheel = (WheelView) mView.findViewById(R.id.id_wheel_day);
        TextView cancle = (TextView) mView.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) mView.findViewById(R.id.tv_sure);

        mYearWheel.setWheelBackground(R.drawable.wheel);
        mYearWheel.setWheelForeground(R.drawable.wheel_bg);
        mMonthWheel.setWheelBackground(R.drawable.wheel);
        mMonthWheel.setWheelForeground(R.drawable.wheel_bg);
        mDayWheel.setWheelBackground(R.drawable.wheel);
        mDayWheel.setWheelForeground(R.drawable.wheel_bg);

        mYearWheel.setVisibleItems(3);// 设置显示行数
        mMonthWheel.setVisibleItems(3);
        mDayWheel.setVisibleItems(3);
        int year = mCalendar.get(Calendar.YEAR);
        for (int i = 0; i < 50; i++) {
            // Fills the array from the end: i = 0 writes the current year into index 49, and i =
            // 49 writes the year 49 years back into index 0.
            mYears[mYears.length - (i + 1)] = (year - i) + "年";
        }

        // Each adapter is built with the selected index, so every change listener builds a new
        // adapter with the new index.
        mYearWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                mContext, mYears, mYearIndex));
        mYearWheel.setCurrentItem(mYearIndex);
        mYearWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mYearIndex = newValue;
                mYearWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                        mContext, mYears, newValue));
                // The month is reset first so that the following day rebuild uses the new year
                // together with the first month.
                upDataMonth();
                upDataDay();
            }
        });
        mMonthWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                mContext, mMonths, mMonthIndex));
        mMonthWheel.setCurrentItem(mMonthIndex);
        mMonthWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mMonthIndex = newValue;
                mMonthWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                        mContext, mMonths, newValue));
                upDataDay();
            }
        });
        // Building the initial day list also clamps mDayIndex: if today is the 31st but the chosen
        // month has 30 days, index 30 becomes 29.
        String[] days = setDay(mYears[mYearIndex], mMonths[mMonthIndex]);
        mDayWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                mContext, days, mDayIndex));
        mDayWheel.setCurrentItem(mDayIndex);
        mDayWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mDayIndex = newValue;
                // setDay is called again so that mDayIndex is clamped to the length of the current
                // month before the adapter is rebuilt.
                String[] days = setDay(mYears[mYearIndex],
                        mMonths[mMonthIndex]);

                mDayWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                        mContext, days, mDayIndex));
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The birthday string is the year label, month label and day label joined with no
                // separator.
                String brithday = getBrithday();
                Toast.makeText(mContext, brithday, Toast.LENGTH_SHORT).show();
                if (onSureListener != null) {
                    onSureListener.onSure(brithday);
                }
                // The popup closes even when no listener is registered.
                ModifyDateView.this.dismiss();
            }
        });
    }

    /**
     * 更新月份滚轮
     */
    private void upDataMonth() {
        // After a year change both month and day go back to their first entries, and their wheels
        // are moved to match.
        mMonthIndex = 0;
        mMonthWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                mContext, mMonths, mMonthIndex));
        mMonthWheel.setCurrentItem(mMonthIndex);
        mDayIndex = 0;
        String[] days = setDay(mYears[mYearIndex], mMonths[mMonthIndex]);
        mDayWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                mContext, days, mDayIndex));
        mDayWheel.setCurrentItem(mDayIndex);
    }

    private void upDataDay() {
        // After a month change only the day goes back to the first entry, and the year and month
        // indices are kept.
        mDayIndex = 0;
        String[] days = setDay(mYears[mYearIndex], mMonths[mMonthIndex]);
        mDayWheel.setViewAdapter(new WheelBrithdayAdapter<String>(
                mContext, days,
                0));
        mDayWheel.setCurrentItem(mDayIndex);
    }

    private void modifyBrithdy(String dateStrig) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        try {
            sdf.parse(dateStrig);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void modify(Long birthday){
    }
    /**
     * Null until setOnSureListener is called; the confirm button checks for this before calling
     * it.
     */
    private onSureListener onSureListener;

    public void setOnSureListener(onSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    /**
     * Returns the labels 1日 to N日 for the given year and month, and as a side effect lowers
     * mDayIndex to N - 1 if it is past the end.
     */
    private String[] setDay(String year, String month) {
        // 获得某年某月的天数
        int dayCount = getDaysByYearMonth(year, month);
        // 选中的日期不超过当月天数
        mDayIndex = mDayIndex > dayCount - 1 ? dayCount - 1 : mDayIndex;
        String[] array = new String[dayCount];
        for (int i = 1; i <= array.length; i++) {
            // Label i is stored at index i - 1, so array index and mDayIndex share the same
            // zero-based numbering.
            array[i - 1] = i + "日";

        }
        return array;
    }

    /**
     * 得到某年的某月的天数
     */
    private int getDaysByYearMonth(String yearString, String monthString) {
        Calendar a = Calendar.getInstance();
        // The labels are built in this class as a number followed by 年 or 月, so removing that
        // character leaves a parsable integer.
        String year2 = yearString.replaceAll("年", "");
        String month2 = monthString.replaceAll("月", "");
        a.set(Calendar.YEAR, Integer.parseInt(year2));
        // The label month is one-based, but Calendar.MONTH is zero-based, hence the minus 1.
        a.set(Calendar.MONTH, Integer.parseInt(month2) - 1);
        // The date is set to 1 before the roll. Otherwise, a current day such as the 31st could
        // push a short month into the next one when the fields are recomputed.
        a.set(Calendar.DATE, 1);
        // Rolling the date back from the 1st wraps around to the last day of the same month
        // without changing the month: for 2月 in a leap year this yields 29.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Receives the joined birthday string when the user confirms.
     */
    public interface onSureListener {
        void onSure(String brithday);
    }

    public String getBrithday() {
        return mYears[mYearIndex] + mMonths[mMonthIndex]
                + setDay(mYears[mYearIndex], mMonths[mMonthIndex])[mDayIndex];
    }
    private void saveUserInfo(String entity) {
        SaveInforUtils.saveUserInfor(mContext, "user_infor", entity, true);
        setInfoView.freshenData();
    }
}
