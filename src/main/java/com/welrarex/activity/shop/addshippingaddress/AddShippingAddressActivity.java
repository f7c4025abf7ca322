/*
 * Lets the user enter a consignee name, phone, region and detail address, then sends them to the
 * presenter as either a new address or an edit of an AddressListModel passed in the launching
 * Intent. initData creates the presenter, which registers itself back through setPresenter, and
 * picks the mode from whether the extra is present. Tapping the region row asks the presenter for
 * provinces. The picker popup built in showPrivinceModelList reports scrolls through
 * onProvinceScrollingListener and onCityScrollingListener, which start the city and district
 * queries whose results feed the same popup. The chosen ids are held in provinceId, cityId and
 * districtId until the header's right button checks the form and submits it.
 */
package com.welrarex.activity.shop.addshippingaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.ShopProvinceModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @title ：添加/编辑收货地址页面
 */

public class AddShippingAddressActivity extends BaseActivity implements AddShippingAddressConstract.View, AddShippingAddressWheeView.onSureListener
{

    @BindView(R.id.activity_shipping_edt_name)
    EditText    activityShippingEdtName;
    @BindView(R.id.activity_shipping_edt_tel)
    EditText    activityShippingEdtTel;
    @BindView(R.id.activity_shipping_tv_city_)
    TextView    activityShippingTvCity;
    @BindView(R.id.activity_shipping_rel_city)
    RelativeLayout
                activityShippingRelCity;
    @BindView(R.id.activity_shipping_edt_address)
    EditText    activityShippingEdtAddress;

    /**
     * Assigned twice with the same object: once by setPresenter while the presenter's constructor
     * runs, and again by the assignment in initData.
     */
    private AddShippingAddressConstract.Presenter mPresenter;

    /**
     * Created only when the province list arrives, so showCityModelList and showDistrictInfo
     * depend on showPrivinceModelList having run first.
     */
    private AddShippingAddressWheeView addShippingAddressWheeView;

    /**
     * The three region ids come either from the edited model in showEditAddressInfo or from the
     * picker in onSure, and the submit checks treat a null or empty value as not yet chosen.
     */
    private String provinceId;

    private String cityId;

    private String districtId;

    /**
     * Non-null only in edit mode, where it supplies is_default and address_id to editAddress, so
     * it is always set whenever type is 1.
     */
    private AddressListModel addressListModel;

    private int type;//0为添加   1为编辑

    /**
     * Opens the page in add mode: no extra is put, so initData reads a null model and type stays
     * 0.
     */
    public static void startActivity(Context context)
    {
        Intent intent = new Intent(context, AddShippingAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the page in edit mode; the model is stored under the same key that initData reads back
     * with getSerializableExtra.
     */
    public static void startActivity(Context context, AddressListModel addressListModel)
    {
        Intent intent = new Intent(context, AddShippingAddressActivity.class);
        intent.putExtra("shop_addressId", addressListModel);
        context.startActivity(intent);
    }

    /**
     * Passes this activity to showRightBtn, and onClick handles the header's right button under
     * R.id.head_right. In edit mode the presenter hands the model straight back to
     * showEditAddressInfo, which fills in the form and the ids.
     */
    @Override
    protected void initData(Bundle savedInstanceState)
    {
        showBackBtn();
        setActionBarTitle("编辑地址");
        showRightBtn("完成", this);
        mPresenter = new AddShippingAddressPresenter(this);
        addressListModel = (AddressListModel) getIntent().getSerializableExtra("shop_addressId");
        if(addressListModel != null)
        {
            type = 1;
            mPresenter.queryEditAddress(addressListModel);
        } else
        {
            type = 0;
        }
    }

    @Override
    protected void addListener()
    {
        super.addListener();
        // A click on the region row reaches onClick, which starts the picker flow by querying
        // provinces.
        activityShippingRelCity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch(v.getId())
        {
            case R.id.activity_shipping_rel_city:
                mPresenter.queryProvinceInfo();
                break;
            case R.id.head_right:
                // The trimmed text must be a 1, then one character from the class, then one digit,
                // then 4 to 8 more digits, so accepted lengths run from 7 to 11 characters; an
                // 11-digit number starting 138 followed by eight digits passes.
                Pattern p = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{4,8}$");
                Matcher m = p.matcher(activityShippingEdtTel.getText().toString().trim());
                boolean isMatch = m.matches();// 判断手机号的格式是否正确

                // The checks run in a fixed order and only the first failing one shows a toast.
                // The ids are checked instead of the label text because only the picker or the
                // edit prefill sets them.
                if(TextUtils.isEmpty(activityShippingEdtName.getText().toString().trim()))
                {
                    ToastUtil.showShort(this, "请输入姓名");
                } else if(TextUtils.isEmpty(activityShippingEdtTel.getText().toString().trim()) || !isMatch)
                {
                    ToastUtil.showShort(this, "请输入正确手机号");
                } else if(TextUtils.isEmpty(provinceId))
                {
                    ToastUtil.showShort(this, "请选择省名称");
                } else if(TextUtils.isEmpty(activityShippingEdtAddress.getText().toString().trim()))
                {
                    ToastUtil.showShort(this, "请输入详细地址");
                } else if(TextUtils.isEmpty(cityId))
                {
                    ToastUtil.showShort(LSApplication.getInstance(), "请选择城市名称");
                } else if(TextUtils.isEmpty(districtId))
                {
                    ToastUtil.showShort(LSApplication.getInstance(), "请选择地区名称");
                } else
                {
                    // Loading is switched on before the request, and both showErrorMessage and
                    // showAddressSuccess switch it off again.
                    enableLoading(true);
                    // Add mode sends only the form values, while edit mode also passes the stored
                    // model's default flag and address id.
                    if(type == 0)
                    {
                        mPresenter.submitAddress(activityShippingEdtName.getText().toString().trim(), activityShippingEdtTel.getText().toString().trim(), provinceId, cityId, districtId, activityShippingEdtAddress.getText().toString().trim());
                    } else
                    {
                        mPresenter.editAddress(addressListModel.getIs_default(), addressListModel.getAddress_id(), activityShippingEdtName.getText().toString().trim(), activityShippingEdtTel.getText().toString().trim(), provinceId, cityId, districtId, activityShippingEdtAddress.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * Runs before any child view sees the touch. On a press outside the focused text field the
     * soft keyboard is hidden, and the event still goes on to super so the tap itself acts as
     * usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {     //把操作放在用户点击的时候
            View v = getCurrentFocus();      //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if(isShouldHideKeyboard(v, ev))
            { //判断用户点击的是否是输入框以外的区域
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);   //调用系统输入法
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);   //收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event's X and Y with the rectangle that getLocationInWindow and the view size
     * give. It returns true only when an EditText has focus and the press lands strictly outside
     * it. For a field at (20, 300) sized 400 by 60, a press at (100, 330) keeps the keyboard, and
     * a press at (100, 400) is below bottom 360 and hides it. Null or non-EditText focus returns
     * false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event)
    {
        if(v != null && (v instanceof EditText))
        {  //判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],   //得到输入框在屏幕中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)
            {  // 判断用户点击的是否是输入框以内的位置，因为光标也算作输入框内的位置，这里就过滤掉了光标的情况
                return false;
            } else
            {
                return true;  //返回true，收起键盘
            }
        }
        return false;
    }

    @Override
    public void setPresenter(AddShippingAddressConstract.Presenter presenter)
    {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String error)
    {
        // Every failed presenter request ends here, including the region lookups, so loading is
        // cleared even when none was shown.
        enableLoading(false);
        ToastUtil.showShort(this, error);
    }

    @Override
    public void showPrivinceModelList(ShopProvinceModel shopProvinceModel)
    {
        // A new popup is built on each province query and anchored at the bottom of the root
        // layout. The listener set afterwards is this activity, whose onSure and scrolling methods
        // answer it.
        addShippingAddressWheeView = new AddShippingAddressWheeView(this, shopProvinceModel);
        addShippingAddressWheeView.showAtLocation((View) findViewById(R.id.activity_shipping_layout), Gravity.BOTTOM, 0, 0);
        addShippingAddressWheeView.setOnSureListener(this);
    }

    @Override
    public void showCityModelList(ShopProvinceModel shopProvinceModel)
    {
        // Reached through queryCityInfo, which only onProvinceScrollingListener calls.
        addShippingAddressWheeView.initCityInfo(shopProvinceModel);
    }

    @Override
    public void showDistrictInfo(ShopProvinceModel shopProvinceModel)
    {
        addShippingAddressWheeView.initDistrictInfo(shopProvinceModel);
    }

    /**
     * 添加或保存地址成功
     */
    @Override
    public void showAddressSuccess()
    {
        // Posts the shop_add_address string on RxBus before finishing, so subscribers to that
        // string learn the address list changed.
        enableLoading(false);
        if(type == 0)
            ToastUtil.showShort(this, "添加成功");
        else
            ToastUtil.showShort(this, "保存成功");
        RxBus.get().post("shop_add_address");
        finish();
    }

    @Override
    public void showEditAddressInfo(AddressListModel addressListModel)
    {
        // Fills the three ids as well as the text, so an edited address passes the region checks
        // in onClick without reopening the picker. The label joins names with hyphens, as in
        // province-city-district.
        activityShippingEdtName.setText(addressListModel.getConsignee());
        activityShippingEdtTel.setText(addressListModel.getMobile());
        activityShippingEdtAddress.setText(addressListModel.getDetaile_address());
        activityShippingTvCity.setText(addressListModel.getProvince_name() + "-" + addressListModel.getCity_name() + "-" + addressListModel.getDistrict_name());
        provinceId = addressListModel.getProvince_id();
        cityId = addressListModel.getCity_id();
        districtId = addressListModel.getDistrict_id();
    }

    @Override
    public void onSure(String provinceName, String cityName, String districtName, String provinceId, String cityId, String districtId)
    {
        // All three ids and the label are replaced together, so the text and the ids stay in step.
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        activityShippingTvCity.setText(provinceName + "-" + cityName + "-" + districtName);
    }

    @Override
    public void onProvinceScrollingListener(String provinceId)
    {
        // Each province scroll starts a separate city query, and its result later arrives in
        // showCityModelList.
        mPresenter.queryCityInfo(provinceId);
    }

    @Override
    public void onCityScrollingListener(String cityId)
    {
        // Each city scroll starts a district query whose result is passed to showDistrictInfo.
        mPresenter.queryDistrictInfo(cityId);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Lets the presenter run its own teardown, which clears its reference to this view.
        mPresenter.onDestroy();
    }

    @Override
    protected int initLayout()
    {
        return R.layout.activity_add_shipping_address;
    }
}
