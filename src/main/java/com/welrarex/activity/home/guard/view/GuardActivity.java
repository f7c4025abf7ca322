/*
 * Screen that switches device-based account protection on or off. On create it reads the device
 * model, ID and SDK version (asking for READ_PHONE_STATE first on Android 6.0+), shows the model
 * and sets the switch from the is_safe extra. Turning the switch on first goes through
 * ProofIdentifyActivity, and only a return code of 2 leads to a post with is_safe 1 and the device
 * details; turning it off posts is_safe 0 at once. The back button, the confirm button and the
 * hardware back key each return result 1 or 0 from the switch's final state.
 */
package com.welrarex.activity.home.guard.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.proofidentity.view.ProofIdentifyActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GuardActivity extends BaseActivity {
    TextView device_tv;
    CheckBox guard_switch;
    String   DEVICE_ID;//设备ID
      String DEVICE_NAME;//设备name
    String DESC;//系统版本
    String mobile;
    String is_safe;//是否开启设备保护0.未开启，1已开启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard);
        device_tv = (TextView) findViewById(R.id.guard_device_tv);
        guard_switch = (CheckBox) findViewById(R.id.guard_switch);
        // Below API 23 the permission is granted at install, so the device fields are read at
        // once; otherwise reading waits for onRequestPermissionsResult with request code 1001.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {       //6.0才用动态权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 1001);
            } else {
                getDeviceId_2();
            }
        } else {
            getDeviceId_2();
        }


        setLisenter();
        // If the permission request is still pending, DEVICE_NAME is null here, and the name is
        // set again in onRequestPermissionsResult.
        device_tv.setText(DEVICE_NAME);
        // The caller must pass is_safe; only "1" starts the switch checked, and any other value
        // leaves it off.
        is_safe = getIntent().getStringExtra("is_safe");
        if(is_safe.equals("1")){
            guard_switch.setChecked(true);
        } else {
            guard_switch.setChecked(false);
        }

        // Falls back to the record saved under logon_infor when user_infor is absent; one of the
        // two is expected to exist before getMobile is read.
        LoginEntity.DataBean user_infor = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this,"user_infor",LoginEntity.DataBean.class);
        if (user_infor == null){
            user_infor = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this,"logon_infor",LoginEntity.DataBean.class);
        }
        mobile = user_infor.getMobile();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // 0 is PackageManager.PERMISSION_GRANTED, and only the first result is checked because
            // only one permission was requested. On denial the device fields stay null, so a later
            // attempt to enable protection stops at the device-info check.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                getDeviceId_2();
                device_tv.setText(DEVICE_NAME);
            } else {
                device_tv.setText("未获取到设备信息");
            }
        }
    }

    @Override
    protected void shareDialogShow() {

        // invitePrensenterComp and filePath are inherited from BaseActivity; the dialog is
        // anchored at the bottom of the R.id.show view.
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0, 0);


    }

    /**
     * The back and confirm buttons both report the switch state to the caller as result 1 (on) or
     * 0 (off) before finishing, the same as onKeyDown.
     */
    void setLisenter(){
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(guard_switch.isChecked()){
           setResult(1);
        }  else {
             setResult(0);
            }
                finish();
            }
        });
        findViewById(R.id.guard_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(guard_switch.isChecked()){
                    setResult(1);
                }  else {
                    setResult(0);
                }
                finish();
            }
        });
        // A CheckBox has already toggled when its click listener runs, so isChecked is the new
        // state. Enabling needs identity proof first (request 101, handled in onActivityResult),
        // while disabling posts is_safe 0 straight away.
        guard_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(guard_switch.isChecked()){
                    startActivityForResult(new Intent(GuardActivity.this, ProofIdentifyActivity.class).putExtra("extra","guard"),101);
               }  else {
                    confirmGuard("0");
                }
            }
        });
    }

    @Override
    protected String initActivityName() {
        return "GuardActivity";
    }

  /**
   * Needs READ_PHONE_STATE; on SecurityException all three fields stay null, and confirmGuard then
   * refuses to turn protection on.
   */
  void getDeviceId_2() {
    //获取设备ID  需要权限
    try {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        DEVICE_ID = tm.getDeviceId();
        Build BUILD = new Build();
        DEVICE_NAME = BUILD.MODEL;//设备名

     //获取系统版本号
         DESC = Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
    } catch (SecurityException e) {
        Log.i("tag", "获取设备号失败，请开启权限");
    }
      Log.i("tag", "DEVICE_ID:"+DEVICE_ID + "   DEVICE_NAME:" + DEVICE_NAME + "   DESC:" + DESC);
}
    /**
     * Posts the requested state (val "1" or "0") to SAFEINFO with the saved session cookie. Only
     * enabling sends the device name, version and ID as name, desc and key. On any failure the
     * switch is flipped back; for example, a failed "0" sets it checked again.
     */
    void confirmGuard(String val){
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_safe", val);
        // Final so that the anonymous callback can show it after a successful response.
        final String hint_text;
        if(val.equals("1")){
            map.put("name",DEVICE_NAME);
            map.put("desc",DESC);
            map.put("key",DEVICE_ID);
            hint_text="账号保护已开启";
        } else {
            hint_text="账号保护已关闭";
        }
        // This check runs only when enabling, since only then are the three device fields sent.
        if(val.equals("1")&&(TextUtils.isEmpty(DEVICE_NAME)||TextUtils.isEmpty(DEVICE_ID)||TextUtils.isEmpty(DESC))){
            ToastUtil.showShort(this, "开启账号保护失败。未能获取设备信息");
            return;
        }
        OkHttpUtils
                .post()
                .url(HttpUrl.SAFEINFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(GuardActivity.this))
                .params(map)
                .build()
                .execute(new Callback<Object>() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is logged and read as code and msg; onResponse shows the hint
                        // only for code 0.
                        String body = response.body().string();
                        Log.i("tag", "confirmGuard"+"  confirmGuard:" + body);
                        return new Gson().fromJson(body, ErrEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The server kept its state, so the switch goes back to it.
                        guard_switch.setChecked(!val.equals("1"));
                        ToastUtil.showShort(GuardActivity.this, "开启失败");
                      }

                    @Override
                    public void onResponse(Object response, int id) {
                        ErrEntity result = (ErrEntity) response;
                        // Code 0 means the server accepted the change; any other code reverts the
                        // switch and shows the server's msg.
                        if (result.getCode() == 0) {
                            ToastUtil.showShort(getApplicationContext(), hint_text);
                        } else {
                            guard_switch.setChecked(!val.equals("1"));
                            ToastUtil.showShort(GuardActivity.this, result.getMsg());
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from ProofIdentifyActivity counts as proof; any other result,
        // including cancelling, unchecks the switch without contacting the server.
        if(requestCode==101){
            if(resultCode==2){
                guard_switch.setChecked(true);
                confirmGuard("1");
            } else {
                guard_switch.setChecked(false);
            }
        }
     }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same 1/0 result as the back and confirm buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(guard_switch.isChecked()){
                setResult(1);
            }  else {
                setResult(0);
            }
           finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
