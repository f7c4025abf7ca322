/*
 * Shows a bottom popup with three linked wheels for picking a committee at three levels of a
 * CommitteeModel. The constructor inflates the layout and calls findView, which first builds two
 * name-keyed lookup maps in initProvinceDatas and then fills each wheel. Turning a wheel updates
 * the matching selected-name field and refills the wheels below it. The confirm button hands the
 * three stored names to the registered onSureListener and closes the popup, while cancel or a tap
 * above the menu closes it without a callback.
 */
package com.welrarex.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.CommitteeModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.view.wheel.OnWheelChangedListener;
import com.welrarex.view.wheel.WheelView;
import com.welrarex.view.wheel.adapters.WheelBrithdayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 弹出三级联动选择
 */
public class CommitteeWheelPop extends PopupWindow {
    /**
     * Maps each first-level name to the names under it. First-level entries with no children get
     * no key, so lookups for them return null.
     */
    private Map<String, String[]> firstMap = new HashMap<String, String[]>();

    /**
     * Maps each second-level name to its third-level names. Keys are names alone, so a
     * second-level name repeated under another parent replaces the earlier array.
     */
    private Map<String, String[]> sencendMap = new HashMap<String, String[]>();

    private Context context;

    private WheelView firstWheel;
    private WheelView secendWheel;
    private WheelView thirdWheel;
    private View mView;
    /**
     * These three names hold the current selection that the confirm button reports. They start
     * with the first chain from initProvinceDatas and are reset to an empty string when
     * updateCities or updateAreas finds no array.
     */
    private String firstName = "";
    private String seccendName = "";
    private String thirdName = "";
    private onSureListener listener;
    private CommitteeModel entity;
    private String[] firstNameArray;


    public CommitteeWheelPop(Context context, CommitteeModel entity) {
        this.context = context;
        this.entity = entity;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater实例
        mView = inflater.inflate(R.layout.modify_area_dialog, null);
        this.setContentView(mView);//设置View

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗口的宽

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹出窗口的高

        this.setFocusable(true);//设置弹出窗口可获得焦点

        this.setAnimationStyle(R.style.popup_window_style);//设置动画

        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));//设置背景色


        mView.setOnTouchListener(new View.OnTouchListener() {//触摸监听
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that ends above the top of the sliding menu closes the popup. Returning
                // true consumes every touch on the content view.
                int height = mView.findViewById(R.id.id_llyt_sliding).getTop();//获取菜单的top值
                int y = (int) event.getY();//当触屏y轴坐标值
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {//如果触屏位置不在菜单之内
                        dismiss();//关闭
                    }
                }
                return true;
            }
        });
        findView();

    }

    public void setOnSureListener(onSureListener listener) {
        this.listener = listener;
    }

    /*
     * 查找控件
     * */
    private void findView() {
        firstWheel = mView.findViewById(R.id.id_wheel_provinces);
        secendWheel = mView.findViewById(R.id.id_wheel_cities);
        thirdWheel = mView.findViewById(R.id.id_wheel_areas);
        TextView cancel = mView.findViewById(R.id.tv_cancel);
        TextView sure = mView.findViewById(R.id.tv_sure);

        firstWheel.setWheelBackground(R.drawable.wheel);
        firstWheel.setWheelForeground(R.drawable.wheel_bg);
        secendWheel.setWheelBackground(R.drawable.wheel);
        secendWheel.setWheelForeground(R.drawable.wheel_bg);
        thirdWheel.setWheelBackground(R.drawable.wheel);
        thirdWheel.setWheelForeground(R.drawable.wheel_bg);

        //设置可见性
        firstWheel.setVisibleItems(3);
        secendWheel.setVisibleItems(3);
        thirdWheel.setVisibleItems(3);

        //处理数据
        initProvinceDatas();

        //一级联动设置
        firstWheel.setViewAdapter(new WheelBrithdayAdapter<>(context, firstNameArray, 0));
        firstWheel.setCurrentItem(0);
        // The adapter is rebuilt with the new index. updateCities must then run before
        // updateAreas, because updateAreas looks up the seccendName that updateCities has just
        // set.
        firstWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                firstWheel.setViewAdapter(new WheelBrithdayAdapter<>(context, firstNameArray, newValue));
                if (firstNameArray != null) {
                    firstName = firstNameArray[newValue];
                }
                updateCities();
                updateAreas();
            }
        });

        //二级联动设置
        String cities[] = firstMap.get(firstNameArray[0]);
        secendWheel.setViewAdapter(new WheelBrithdayAdapter<>(context, cities, 0));
        secendWheel.setCurrentItem(0);
        secendWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Children are looked up by the stored firstName rather than by the first wheel
                // itself, so this relies on the first wheel's listener having kept firstName
                // current.
                secendWheel.setViewAdapter(new WheelBrithdayAdapter<>(context, firstMap.get(firstName), newValue));
                if (firstMap.get(firstName) != null) {
                    seccendName = firstMap.get(firstName)[newValue];
                }
                updateAreas();
            }
        });

        //三级联动设置
        String[] areas = {" "};
        if (!ArrayUtils.isEmpty(cities)) {
            areas = sencendMap.get(cities[0]);
        }
        thirdWheel.setViewAdapter(new WheelBrithdayAdapter<>(context, areas, 0));
        thirdWheel.setCurrentItem(0);
        thirdWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                thirdWheel.setViewAdapter(new WheelBrithdayAdapter<>(context, sencendMap.get(seccendName), newValue));
                if (sencendMap.get(seccendName) != null) {
                    thirdName = sencendMap.get(seccendName)[newValue];
                }

            }
        });

        //取消操作
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确认操作
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names passed are whatever the wheel listeners and defaults last stored,
                // including empty strings for missing levels.
                LogUtils.d("onClick:  sure" + firstName + seccendName + thirdName);
                if (listener != null) {
                    listener.onSure(firstName, seccendName, thirdName);
                }
                dismiss();
            }
        });
    }

    /**
     * 更新二级联动
     */
    private void updateCities() {
        // When firstName has no children, the second wheel gets a null array and both lower names
        // are cleared. Otherwise the wheel moves back to the first child, which becomes the
        // selection.
        String cities[] = firstMap.get(firstName);
        secendWheel.setViewAdapter(new WheelBrithdayAdapter<>(context, cities, 0));
        if (cities != null) {
            secendWheel.setCurrentItem(0);
            seccendName = cities[0];
        } else {
            seccendName = "";
            thirdName = "";
        }
    }

    /**
     * 更新三级联动
     */
    private void updateAreas() {
        // Follows seccendName. Third-level lists that were empty hold the single-blank
        // placeholder, so thirdName then becomes that blank rather than an empty string.
        String areas[] = sencendMap.get(seccendName);
        thirdWheel.setViewAdapter(new WheelBrithdayAdapter<>(context, areas, 0));
        if (areas != null) {
            thirdWheel.setCurrentItem(0);
            thirdName = areas[0];
        } else {
            thirdName = "";
        }
    }

    /**
     * Initializes the three-level committee data
     */
    protected void initProvinceDatas() {
        // Walks the model three levels deep. Every first-level name goes into firstNameArray in
        // order, and each non-empty child list fills firstMap and sencendMap.
        List<CommitteeModel.SecondBean> second = entity.getSecond();
        firstNameArray = new String[second.size()];
        for (int i = 0; i < second.size(); i++) {
            firstNameArray[i] = second.get(i).getName();
            List<CommitteeModel.SecondBean.ThirdBean> third = second.get(i).getThird();
            if (!ArrayUtils.isEmpty(third)) {
                //初始化第二级
                String[] sencendNameArray = new String[third.size()];
                for (int j = 0; j < third.size(); j++) {
                    sencendNameArray[j] = third.get(j).getName();
                    List<CommitteeModel.SecondBean.ThirdBean.FourthBean> fourth = third.get(j).getFourth();
                    String[] ThirdNameArray;
                    // Second-level entries without children still get a key, mapped to the
                    // single-blank placeholder.
                    if (ArrayUtils.isEmpty(fourth)) {
                        ThirdNameArray = new String[]{" "};
                    } else {
                        //初始化第三级
                        ThirdNameArray = new String[fourth.size()];
                        for (int k = 0; k < fourth.size(); k++) {
                            ThirdNameArray[k] = fourth.get(k).getName();
                        }
                    }
                    sencendMap.put(sencendNameArray[j], ThirdNameArray);
                }

                firstMap.put(second.get(i).getName(), sencendNameArray);
            }
        }
        //设置默认值
        firstName = second.get(0).getName();//第一个委员会
        List<CommitteeModel.SecondBean.ThirdBean> third = entity.getSecond().get(0).getThird();//只取第一个委员会的第二层数据
        if (!ArrayUtils.isEmpty(third)) {
            seccendName = third.get(0).getName();
            if (!ArrayUtils.isEmpty(third.get(0).getFourth())) {
                thirdName = entity.getSecond().get(0).getThird().get(0).getFourth().get(0).getName();
            }
        }
    }

    public void show(View v) {
        // The popup is placed through v's window at the bottom edge with no offset, and the width
        // set in the constructor makes it span the screen.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public interface onSureListener {
        void onSure(String firstName, String seccendName, String thirdName);
    }

}
