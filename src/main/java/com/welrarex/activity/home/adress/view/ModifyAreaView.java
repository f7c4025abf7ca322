package com.welrarex.activity.home.adress.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.home.ProvinceEntity;
import com.welrarex.view.wheel.OnWheelChangedListener;
import com.welrarex.view.wheel.WheelView;
import com.welrarex.view.wheel.adapters.WheelBrithdayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom popup with three linked wheels (province, city, area) built from a ProvinceEntity; the
 * chosen names go to onSureListener.
 */
public class ModifyAreaView extends PopupWindow {

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    private View mView;
    private Context context;

    // 当前省的名称
    private String currentProvinceName = "";
    // 当前市的名称
    private String currentCityName = "";
    // 当前区的名称
    private String currentAreaName = "";

    /**
     * 所有省
     */
    private String[] provinces;
    /**
     * key - 省 value - 市s
     */
    private Map<String, String[]> citiesMap = new HashMap<String, String[]>();
    /**
     * key - 省+市 values - 区s
     */
    private Map<String, String[]> areasMap = new HashMap<String, String[]>();
    private ProvinceEntity entity;
    private onSureListener listener;


    public ModifyAreaView(Context context, ProvinceEntity entity) {
        this.context = context;
        this.entity=entity;
        LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView=inflater.inflate(R.layout.modify_area_dialog,null);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popup_window_style);
        // Semi-transparent black background for the popup window.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap released above the top of id_llyt_sliding dismisses the popup. Returning
                // true consumes every touch on the root view.
                int llsHeight=mView.findViewById(R.id.id_llyt_sliding).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < llsHeight) {
                        ModifyAreaView.this.dismiss();
                    }
                }
                return true;
            }
        });
        findView();
    }

    /**
     * Receives the three names currently selected when the confirm button is tapped.
     */
    public interface onSureListener{
        void onSure(String proviceName, String cityName, String areaName);
    }

    public void setOnSureListener(onSureListener listener) {
        this.listener = listener;
    }

    private void findView() {
        provinceWheel = (WheelView) mView.findViewById(R.id.id_wheel_provinces);
        cityWheel = (WheelView) mView.findViewById(R.id.id_wheel_cities);
        areaWheel = (WheelView) mView.findViewById(R.id.id_wheel_areas);

        TextView tv_cancel= (TextView) mView.findViewById(R.id.tv_cancel);
        TextView tv_sure= (TextView) mView.findViewById(R.id.tv_sure);

        provinceWheel.setWheelBackground(com.welrarex.R.drawable.wheel);
        provinceWheel.setWheelForeground(com.welrarex.R.drawable.wheel_bg);
        cityWheel.setWheelBackground(com.welrarex.R.drawable.wheel);
        cityWheel.setWheelForeground(com.welrarex.R.drawable.wheel_bg);
        areaWheel.setWheelBackground(com.welrarex.R.drawable.wheel);
        areaWheel.setWheelForeground(R.drawable.wheel_bg);

        provinceWheel.setVisibleItems(3);
        cityWheel.setVisibleItems(3);
        areaWheel.setVisibleItems(3);
        // Must run before the adapters below, because it fills provinces, citiesMap and areasMap.
        initProvinceDatas();
        provinceWheel.setViewAdapter(new WheelBrithdayAdapter(context, provinces, 0));
        provinceWheel.setCurrentItem(0);
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The adapter is rebuilt with the new index on every change, so the wheel is
                // redrawn around the new selection.
                provinceWheel.setViewAdapter(new WheelBrithdayAdapter(context, provinces, newValue));
                currentProvinceName = provinces[newValue];
                // updateCities sets currentCityName, which updateAreas reads next, so the two
                // calls must stay in this order.
                updateCities();
                updateAreas();
            }
        });
        // The initial city and area wheels show the first province and its first city. This
        // matches the names set in initProvinceDatas.
        String[] citys = citiesMap.get(provinces[0]);
        cityWheel.setViewAdapter(new WheelBrithdayAdapter(context, citys, 0));
        cityWheel.setCurrentItem(0);

        cityWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Looks up by currentProvinceName, so that name must be a key of citiesMap.
                cityWheel.setViewAdapter(new WheelBrithdayAdapter(context, citiesMap.get(currentProvinceName), newValue));
                currentCityName = citiesMap.get(currentProvinceName)[newValue];
                updateAreas();
            }
        });
        String[] areas = areasMap.get(areaKey(provinces[0], citys[0]));
        areaWheel.setViewAdapter(new WheelBrithdayAdapter(context, areas, 0));
        areaWheel.setCurrentItem(0);

        areaWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Looks up by currentProvinceName and currentCityName, so that pair must be a key of areasMap.
                areaWheel.setViewAdapter(new WheelBrithdayAdapter(context, areasMap.get(areaKey(currentProvinceName, currentCityName)), newValue));
                currentAreaName = areasMap.get(areaKey(currentProvinceName, currentCityName))[newValue];
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyAreaView.this.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tv_sure", "onClick:  sure"+currentProvinceName+currentCityName+currentAreaName);
                if (listener != null) {
                    // The listener is optional. Until a wheel moves, the names are the first
                    // entries of the data.
                    listener.onSure(currentProvinceName,currentCityName,currentAreaName);
                }
                ModifyAreaView.this.dismiss();
            }
        });
    }

    /**
     * 根据当前的省,更新市WheelView的信息
     */
    private void updateCities() {
        String[] citys = citiesMap.get(currentProvinceName);
        cityWheel.setViewAdapter(new WheelBrithdayAdapter(context, citys, 0));
        cityWheel.setCurrentItem(0);
        // Each province needs at least one city, or index 0 fails.
        currentCityName=citys[0];
    }
    private void updateAreas() {
        String[] areas = areasMap.get(areaKey(currentProvinceName, currentCityName));
        areaWheel.setViewAdapter(new WheelBrithdayAdapter(context, areas, 0));
        areaWheel.setCurrentItem(0);
        // A city whose district list was null has the one-item {" "} array, but an empty, non-null
        // list yields an empty array and index 0 fails.
        currentAreaName=areas[0];
    }

    protected void initProvinceDatas() {
        List<ProvinceEntity.DataBean> list = entity.getData();
        // The first province, its first city and that city's first district must all exist, or
        // this initialisation throws.
        currentProvinceName = list.get(0).getName();                                //初始化三个部分的值
        currentCityName = list.get(0).getCity().get(0).getName();
        currentAreaName = list.get(0).getCity().get(0).getDis().get(0).getName();
        // The last entry of the list is left out. For example, 35 entries give 34 provinces. A
        // list of one entry gives an empty array, and provinces[0] then fails in findView.
        provinces = new String[list.size()-1];                                      //最后一项不加入
        for (int i = 0; i < list.size()-1; i++) {
            //遍历省
            provinces[i]=list.get(i).getName();
            List<ProvinceEntity.DataBean.CityBean> cityBeen=list.get(i).getCity();
            String[] citys=new String[cityBeen.size()];
            for (int j = 0; j < cityBeen.size(); j++) {
                //遍历市
                citys[j]=cityBeen.get(j).getName();
                List<ProvinceEntity.DataBean.CityBean.DisBean> disBeens=cityBeen.get(j).getDis();
                String[] areas;
                if (disBeens == null) {         //区级别为空
                    areas=new String[]{" "};
                }else{
                    areas=new String[disBeens.size()];
                    for (int k = 0; k < disBeens.size(); k++) {
                        //遍历区
                        areas[k]= disBeens.get(k).getName();
                    }
                }
                // Keyed by province and city name, so a city name repeated in another province
                // keeps its own districts.
                areasMap.put(areaKey(list.get(i).getName(), citys[j]),areas);
            }
            citiesMap.put(list.get(i).getName(),citys);
        }
    }

    private String areaKey(String province, String city) {
        return province + "\u0000" + city;
    }

}
