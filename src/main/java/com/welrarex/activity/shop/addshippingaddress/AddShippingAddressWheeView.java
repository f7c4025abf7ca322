/*
 * Shows a bottom popup with three cascading wheels for picking a province, city and district for a
 * shipping address. Province names come from the model given to the constructor, while city and
 * district lists arrive later through initCityInfo and initDistrictInfo, which the host calls
 * after the listener reports a chosen province or city id. Each wheel's scroll-finished handler
 * clears the selection at its own level and every level below it, so a change higher up throws
 * away what was picked underneath. setOnSureListener has to be called before the wheels are
 * scrolled, since the scroll handlers call the listener without checking it.
 */
package com.welrarex.activity.shop.addshippingaddress;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.ShopProvinceModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.wheel.OnWheelScrollListener;
import com.welrarex.view.wheel.WheelView;
import com.welrarex.view.wheel.adapters.WheelBrithdayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改城市的弹出框
 *
 */
public class AddShippingAddressWheeView extends PopupWindow {

    private View mView;
    /**
     * Each wheel's item 0 is a placeholder prompt, so wheel index i matches model list index i -
     * 1.
     */
    public WheelView provinceWheel,cityWheel,areaWheel;
    private Context context;
    private String[] provinces,mCityLists,mDistrictLists;
    private Map<String, String[]> citiesMap = new HashMap<String, String[]>();
    private Map<String, String[]> areasMap = new HashMap<String, String[]>();
    private WheelBrithdayAdapter<String> provinceWheelAdapter, cityWheelAdapter,areaWheelyAdapter;
    /**
     * The names start empty and are set to null or "" on resets, and the sure button treats both
     * the same through TextUtils.isEmpty.
     */
    private String currentProvinceName = "";
    private String currentCityName = "";
    private String currentAreaName = "";
    /**
     * The ids are set only when the selected name matches an entry in the matching model list, so
     * a name with no match leaves its id null.
     */
    private String provinceId,cityId,districtId;



    private onSureListener listener;
    /**
     * mShopCityModel holds the cities of the current province and mShopAresModel the districts of
     * the current city, each replaced on every init call.
     */
    private ShopProvinceModel mShopAresModel,mShopCityModel;
    /**
     * Holds the full province list and is read both when the province wheel is built and when a
     * province name is turned back into its id.
     */
    private ShopProvinceModel entity;

    public AddShippingAddressWheeView(Context context, ShopProvinceModel entity) {
        this.context = context;
        this.entity = entity;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.modify_area_dialog, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_style);
        // ARGB colour of partly transparent black, drawn behind the popup content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // A touch released above the sliding panel dismisses the popup, and returning true
        // consumes every touch so nothing passes through to the content.
        mView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                int top = mView.findViewById(R.id.id_llyt_sliding).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        findView();
    }

    private void findView() {
        provinceWheel = (WheelView) mView.findViewById(R.id.id_wheel_provinces);
        cityWheel = (WheelView) mView.findViewById(R.id.id_wheel_cities);
        areaWheel = (WheelView) mView.findViewById(R.id.id_wheel_areas);

        TextView cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) mView.findViewById(R.id.tv_sure);
        provinceWheel.setWheelBackground(R.color.white);
        provinceWheel.setWheelForeground(R.drawable.wheel_bg);
        cityWheel.setWheelBackground(R.color.white);
        cityWheel.setWheelForeground(R.drawable.wheel_bg);
        areaWheel.setWheelBackground(R.color.white);
        areaWheel.setWheelForeground(R.drawable.wheel_bg);

        provinceWheel.setVisibleItems(3);
        cityWheel.setVisibleItems(3);
        areaWheel.setVisibleItems(3);
        // City and district wheels stay hidden until a real province is chosen.
        cityWheel.setVisibility(View.GONE);
        areaWheel.setVisibility(View.GONE);

        // For two provinces A and B this gives the wheel items [prompt, A, B].
        provinces = initProvinceDatas();
        provinceWheelAdapter = new WheelBrithdayAdapter<String>(context, provinces, 0);
        provinceWheel.setViewAdapter(provinceWheelAdapter);
        provinceWheel.setCurrentItem(0);
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                provinceWheelAdapter.setPosition(provinceWheel.getCurrentItem());
                // A new province makes any earlier city and district invalid, so all three levels
                // are cleared before the new state is worked out.
                currentProvinceName = null;
                provinceId = null;

                currentCityName = null;
                cityId = null;

                currentAreaName = null;
                districtId = null;
                // Index 0 is the prompt, which leaves no province selected and hides the lower
                // wheels again.
                if (wheel.getCurrentItem() == 0) {
                    cityWheel.setVisibility(View.GONE);
                    areaWheel.setVisibility(View.GONE);
                } else {
                    cityWheel.setVisibility(View.VISIBLE);
                    // The district wheel stays hidden until a city is chosen from the newly loaded
                    // list.
                    areaWheel.setVisibility(View.GONE);
                    currentProvinceName = provinces[wheel.getCurrentItem()];
                    // The id is found by matching names in a linear scan, and the listener is told
                    // on every match so the host can load that province's cities and call
                    // initCityInfo.
                    for (int i =0;i<entity.getProvince_info().size();i++){
                        if (currentProvinceName.equals(entity.getProvince_info().get(i).getProvince_name())){
                            provinceId = entity.getProvince_info().get(i).getProvince_id();
                            listener.onProvinceScrollingListener(provinceId);
                        }
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run top-down, so the toast names the highest level still missing, for
                // example the province message when nothing is chosen.
                if (!TextUtils.isEmpty(currentProvinceName) && !TextUtils.isEmpty(provinceId)) {
                    if (!TextUtils.isEmpty(currentCityName) && !TextUtils.isEmpty(cityId)){
                        if (!TextUtils.isEmpty(currentAreaName) && !TextUtils.isEmpty(districtId)){
                                if (listener != null) {
                                    // Passes names and ids together, then closes the popup only on
                                    // a full selection, so an incomplete one keeps it open for
                                    // another try.
                                    listener.onSure(currentProvinceName, currentCityName,currentAreaName,provinceId,cityId,districtId);
                                }
                                dismiss();
                        }else {
                            ToastUtil.showShort(LSApplication.getInstance(), "请选择地区名称！");
                        }
                    }else {
                        ToastUtil.showShort(LSApplication.getInstance(), "请选择城市名称！");
                    }
                } else {
                    ToastUtil.showShort(LSApplication.getInstance(), "请选择省名称！");
                }
            }
        });
    }
    /**
     * 设置城市数据
     * @param entity
     */
    public void initCityInfo(final ShopProvinceModel entity){
        mShopCityModel = entity;
        mCityLists = initCityDatas(entity);
        cityWheel.setCurrentItem(0);
        cityWheelAdapter = new WheelBrithdayAdapter<String>(context, mCityLists, 0);
        cityWheel.setViewAdapter(cityWheelAdapter);
        cityWheel.addScrollingListener(new OnWheelScrollListener() {

            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                cityWheelAdapter.setPosition(cityWheel.getCurrentItem());
                currentCityName = null;
                cityId = null;

                currentAreaName = null;
                districtId = null;

                // Choosing the placeholder hides the district wheel and leaves no city selected.
                if (wheel.getCurrentItem() == 0) {
                    areaWheel.setVisibility(View.GONE);
                    currentCityName = "";
                } else {
                    areaWheel.setVisibility(View.VISIBLE);
                    // Returns early when the index is past the end of mCityLists, which leaves
                    // city and district cleared.
                    if (wheel.getCurrentItem() >= mCityLists.length) {
                        return;
                    }
                    currentAreaName = "";
                    currentCityName = mCityLists[wheel.getCurrentItem()];
                    // Matches the name to its city entry and reports the id so the host can load
                    // districts and call initDistrictInfo.
                    for (int i = 0 ; i<mShopCityModel.getCity_info().size() ;i++){
                        if (currentCityName.equals(mShopCityModel.getCity_info().get(i).getCity_name())){
                            listener.onCityScrollingListener(mShopCityModel.getCity_info().get(i).getCity_id());
                            cityId = mShopCityModel.getCity_info().get(i).getCity_id();
                        }

                    }
                }

            }

        });
    }
    /**
     * 设置地区数据
     */
    public void initDistrictInfo(final ShopProvinceModel entity){
        mDistrictLists = initDistricData(entity);
        mShopAresModel = entity;
        areaWheel.setCurrentItem(0);
        areaWheelyAdapter = new WheelBrithdayAdapter<String>(context, mDistrictLists, 0);
        areaWheel.setViewAdapter(areaWheelyAdapter);
        areaWheel.addScrollingListener(new OnWheelScrollListener() {

            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {

                areaWheelyAdapter.setPosition(areaWheel.getCurrentItem());
                currentAreaName = null;
                districtId = null;
                // Picking the prompt leaves no district selected, so the sure button will ask for
                // a district.
                if (wheel.getCurrentItem() == 0) {
                    currentAreaName ="";
                } else {
                    // An index beyond the list leaves the district cleared instead of reading
                    // outside the array.
                    if (wheel.getCurrentItem() >= mDistrictLists.length) {
                        return;
                    }
                    currentAreaName = mDistrictLists[wheel.getCurrentItem()];
                    // The district id is taken from the entry whose name matches, so the sure
                    // button needs a match before it accepts.
                    for (int i = 0 ; i<mShopAresModel.getDistrict_info().size();i++){
                        if (currentAreaName.equals(mShopAresModel.getDistrict_info().get(i).getDistrict_name())){
                            districtId = mShopAresModel.getDistrict_info().get(i).getDistrict_id();
                        }
                    }

                }

            }

        });
    }



    /**
     * 所有省
     */

    private String[] initProvinceDatas() {
        List<ShopProvinceModel.ProvinceInfoBean> province_info = entity.getProvince_info();
        //获取对应的省
        String[] str = new String[province_info.size() + 1];
        str[0] = "请选择";
        for (int i = 0; i < province_info.size(); i++) {


            ShopProvinceModel.ProvinceInfoBean provinceInfoBean = province_info.get(i);
            str[i+1] = provinceInfoBean.getProvince_name();
        }
        return str;
    }
    /**
     * 所有城市
     */
    private String[] initCityDatas(ShopProvinceModel entity) {
        List<ShopProvinceModel.CityInfoBean> city_info = entity.getCity_info();
        //获取对应的城市
        String[] str = new String[city_info.size() + 1];
        str[0] = "请选择";
        for (int i = 0; i < city_info.size(); i++) {


            ShopProvinceModel.CityInfoBean cityInfoBean = city_info.get(i);
            str[i+1] = cityInfoBean.getCity_name();
        }
        return str;
    }



    /**
     * 所有地区
     */
    private String[] initDistricData(ShopProvinceModel entity) {
        List<ShopProvinceModel.DistricInfoBean> district_info = entity.getDistrict_info();
        //获取对应的地区
        String[] str = new String[district_info.size() + 1];
        str[0] = "请选择";
        for (int i = 0; i < district_info.size(); i++) {

            ShopProvinceModel.DistricInfoBean districInfoBeann = district_info.get(i);
            str[i+1] = districInfoBeann.getDistrict_name();
        }
        return str;
    }
    /**
     * Receives the final selection and the intermediate province and city ids, and uses those ids
     * to fetch and supply the next level's data.
     */
    public interface onSureListener {
        void onSure(String currentProvinceName,String currentCityName ,String currentAreaName,
                    String provinceId ,String cityId,String districtId);

        void onProvinceScrollingListener(String id);

        void onCityScrollingListener(String id);
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setOnSureListener(onSureListener listener) {
        this.listener = listener;
    }


}
