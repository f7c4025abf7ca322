/*
 * Form screen used both to add and to edit an address, chosen by the intent_type extra. On create
 * it looks up views, loads the passed bean in edit mode, and requests region data, which
 * successProvience stores; the region picker opens only after that data arrives. The confirm
 * button runs its checks in order and stops at the first failure. getViewDada then builds the map
 * that EditAdressPresenterCompl posts, and successHint closes the screen on success. Picked region
 * names are kept in mProvience, mCity and mArea, which both the checks and the map read.
 */
package com.welrarex.activity.home.adress.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.adress.presenter.EditAdressPresenterCompl;
import com.welrarex.activity.home.adress.presenter.GetProvinencePresenterCompl;
import com.welrarex.model.home.AdressInfoEntity;
import com.welrarex.model.home.ProvinceEntity;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import java.util.HashMap;

/**
 * 编辑地址页面
 * */
public class EditAdressAcitity extends BaseActivity implements View.OnClickListener,IAdressView{
EditText adress_street_et;
    TextView title_tv,adress_province_tv;
    EditText name_et,phone_et,details_et;
    CheckBox default_btn;
    EditAdressPresenterCompl presenter;
    RelativeLayout location_layout;
    ModifyAreaView modifyAreaView;
    GetProvinencePresenterCompl proviencePresenter;
    ProvinceEntity provinceEntity;
   AdressInfoEntity.DataBean dataBean;
    /**
     * Set only in edit mode; while it is null, getViewDada sends no id parameter.
     */
    String adressId;
    /**
     * These stay null until a region is picked or edit mode loads them, and confirm refuses to
     * submit while any of them is null.
     */
    String mProvience,mCity,mArea;
    LinearLayout newadress_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newadress);
        presenter=new EditAdressPresenterCompl(this,this);
        findView();
        proviencePresenter=new GetProvinencePresenterCompl(this,this);
        // Until successProvience stores the result, taps on the region row are ignored.
        proviencePresenter.getProvience();
    }

    @Override
    protected String initActivityName() {
        return "EditAdressAcitity";
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog=new ShareDialog(null,this,invitePrensenterComp,null);
        shareDialog.showAtLocation((View) findViewById(R.id.newadress_layout), Gravity.BOTTOM,0,0);
    }

    void findView(){
        newadress_layout=(LinearLayout)findViewById(R.id.newadress_layout);
        location_layout=(RelativeLayout) findViewById(R.id.adress_province_layout);
        adress_province_tv=(TextView)findViewById(R.id.adress_province_tv);
        title_tv=(TextView)findViewById(R.id.adress_title_tv);
        adress_street_et= (EditText) findViewById(R.id.adress_street_et);
        name_et=(EditText)findViewById(R.id.adress_name_et);
        phone_et=(EditText)findViewById(R.id.adress_phone_et);
        details_et=(EditText)findViewById(R.id.adress_details_et);
        phone_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Warns when the field loses focus with a length other than 11; it neither blocks
                // typing nor stops saving.
                if(!b&&phone_et.getText().length()!=11){
                    ToastUtil.showShort(EditAdressAcitity.this,"手机号码必须为11位，请检查");
                }
            }
        });
        default_btn=(CheckBox)findViewById(R.id.adress_default_btn);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.adress_confirm_btn).setOnClickListener(this);
        Intent intent=getIntent();
        // Any other value, including add or a missing extra, leaves every field empty and the
        // region names null.
        if("edit".equals(intent.getStringExtra("intent_type"))){
            dataBean=(AdressInfoEntity.DataBean)intent.getSerializableExtra("adress_data");
            initView();
        }

        location_layout.setOnClickListener(this);

    }

    /**
     * Needs dataBean and all three region names to be non-null. Beans sent by AdressAdapter have
     * their null region names already replaced with a space.
     */
    private void initView() {
        mProvience=dataBean.getproviceID();
        mCity=dataBean.getcityID();
        mArea=dataBean.getareaID();
        title_tv.setText("编辑地址");
        name_et.setText(dataBean.getConsignee());
        phone_et.setText(dataBean.getMobile());
        details_et.setText(dataBean.getAddress());
        adress_street_et.setText(dataBean.getStreet());
        // Same collapsing as the list row, but with spaces between parts: province P, city P, area
        // A shows P A, and P, C, C shows P C.
        if(dataBean.getproviceID().equals(dataBean.getcityID())&&dataBean.getcityID().equals(dataBean.getareaID())){
            adress_province_tv.setText(dataBean.getproviceID());
        }else if(dataBean.getproviceID().equals(dataBean.getcityID())&&!dataBean.getcityID().equals(dataBean.getareaID())){
            adress_province_tv.setText(dataBean.getproviceID()+" "+dataBean.getareaID());
        }else if(dataBean.getcityID().equals(dataBean.getareaID())){
            adress_province_tv.setText(dataBean.getproviceID()+" "+dataBean.getcityID());
        }else{
            adress_province_tv.setText(dataBean.getproviceID()+" "+dataBean.getcityID()+" "+dataBean.getareaID());
        }
        if("1".equals(dataBean.getIs_default())){
            default_btn.setChecked(true);
        }else{
            default_btn.setChecked(false);
        }
        adressId=dataBean.getId();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.adress_confirm_btn:
                // Only the first failing check shows a message, and nothing is sent unless every
                // check passes.
                if(name_et.getText().toString().equals("")){
                    ToastUtil.showLong(this,"收件人不能为空,请检查");
                }else if(phone_et.getText().toString().equals("")||phone_et.getText().length()!=11){
                    ToastUtil.showLong(this,"手机号码必须为11位,请检查");
                }else if(!presenter.isMobileNO(phone_et.getText().toString())){
                    ToastUtil.showLong(this,"手机号码输入不正确,请检查");
                }else if(mProvience==null){
                    ToastUtil.showLong(this,"所在地区不能为空,请检查");
                }else if(mCity==null){
                    ToastUtil.showLong(this,"所在地区不能为空,请检查");
                }else if(mArea==null){
                    ToastUtil.showLong(this,"所在地区不能为空,请检查");
                }else if(details_et.getText().toString().equals("")){
                    ToastUtil.showLong(this,"详细地址不能为空,请检查");
                }else{
                    HashMap hashMap=getViewDada();
                    presenter.editMyAddress(hashMap);
                }
                break;
            case R.id.adress_province_layout:
                if(provinceEntity==null){
                    return;
                }
                modifyAreaView=new ModifyAreaView(this,provinceEntity);
                modifyAreaView.showAtLocation((View) findViewById(R.id.newadress_layout), Gravity.BOTTOM,0,0);
                // Hides the soft keyboard so it does not stay open over the picker shown at the
                // bottom.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0) ;
                modifyAreaView.setOnSureListener(new ModifyAreaView.onSureListener() {
                    @Override
                    public void onSure(String provience, String city, String area) {
                        // A single space from the picker means there is no area level, and the
                        // city is then stored as the area too. Example: picking P, C and a space
                        // saves P, C, C and shows P C; picking P, P and a space shows just P.
                        if(area.equals(" ")){
                            if(provience.equals(city)){
                                adress_province_tv.setText(provience);
                            }else{
                                adress_province_tv.setText(provience+" "+city);
                            }
                            mProvience=provience;
                            mCity=city;
                            mArea=city;
                        }else{
                            // When province and city have the same name only one is shown, but
                            // both are still stored.
                            if(provience.equals(city)){
                                adress_province_tv.setText(provience+" "+area);
                            }else{
                                adress_province_tv.setText(provience+" "+city+" "+area);
                            }
                            mProvience=provience;
                            mCity=city;
                            mArea=area;
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void successHint() {
        ToastUtil.showShort(this,"操作成功");
        // When opened from AdressActivity, closing here brings that screen back, and its onRestart
        // reloads the list.
        finish();
    }
    @Override
    public void successProvience(ProvinceEntity provinceEntity) {
        // Only stores the data; the picker reads it when the region row is tapped.
        this.provinceEntity=provinceEntity;
    }
    /**
     * Builds the raw parameter map for the edit endpoint: street falls back to a single space when
     * empty, id is added only in edit mode, and is_default is 1 or 0 from the checkbox.
     */
    HashMap getViewDada(){
        HashMap hashMap=new HashMap();
        hashMap.put("consignee",""+name_et.getText().toString());
        hashMap.put("mobile",""+phone_et.getText().toString());
        hashMap.put("provice",""+mProvience);
        hashMap.put("city",""+mCity);
        hashMap.put("area",""+mArea);
        if(adress_street_et.getText().toString().length()>0){
            hashMap.put("street",""+adress_street_et.getText().toString());
        }else{
            hashMap.put("street"," ");
        }
        hashMap.put("address",""+details_et.getText().toString());
        if(adressId!=null){
            hashMap.put("id",""+adressId);
        }
        if(default_btn.isChecked()){
            hashMap.put("is_default","1");
        }else if(!default_btn.isChecked()){
            hashMap.put("is_default","0");
        }
        return hashMap;

    }

}
