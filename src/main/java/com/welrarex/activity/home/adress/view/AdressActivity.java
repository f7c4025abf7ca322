/*
 * Shows the address list for the current session cookie and opens the editor to add a new one.
 * Addresses are fetched in onCreate and again in onRestart, so coming back to this screen reloads
 * them into the adapter. Only a reply whose code is 0 replaces the adapter contents; the noResult
 * path leaves the list unchanged.
 */
package com.welrarex.activity.home.adress.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.adress.AdressAdapter;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.AdressInfoEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.view.dialog.ShareDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

public class AdressActivity extends BaseActivity implements View.OnClickListener {
   AdressAdapter adapter;
    ListView lv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress);
        lv=(ListView) findViewById(R.id.adress_lv);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.adress_add_btn).setOnClickListener(this);
        adapter=new AdressAdapter(this);
        lv.setAdapter(adapter);
        getMyAddressInfo();
    }

    @Override
    protected String initActivityName() {
        return "AdressActivity";
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog=new ShareDialog(null,this,invitePrensenterComp,null);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.adress_add_btn:
                Intent intent=new Intent(this, EditAdressAcitity.class);
                // Add mode sends no adress_data, so the editor starts with empty fields and no id.
                intent.putExtra("intent_type","add");
                startActivity(intent);
                break;
        }
    }
    /**
     * Each successful call replaces the adapter's list entirely through addList, so repeated loads
     * do not duplicate rows.
     */
    void getMyAddressInfo(){
        RequestCall requestCall= OkHttpUtils.get()
                .url(HttpUrl.GET_ADDRESS)
                .addHeader("Cookie",SaveInforUtils.Cookies(this))
                .build();
        OkHttpWork okHttpWork=new OkHttpWork(this,AdressInfoEntity.class,requestCall);
        okHttpWork.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                AdressInfoEntity adressInfoEntity=(AdressInfoEntity)object;
                if(adressInfoEntity.getCode()==0){
                    adapter.addList(adressInfoEntity.getData());
                }
            }

            @Override
            public void noResult(ErrEntity errEntity) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onCreate does not run again on return, so this reload is what shows adds and edits saved
        // in the editor.
        getMyAddressInfo();
    }
}
