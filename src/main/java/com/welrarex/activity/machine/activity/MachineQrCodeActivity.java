/*
 * Hosts a camera QR scanner plus a back button, an album picker, a torch toggle and a link to the
 * user's own QR page. onCreate places a CaptureFragment in fl_my_container with analyzeCallback
 * attached, so scan outcomes arrive in that callback. A success goes to AResultUtil under request
 * code 1011 and a failure is returned to the caller as a result; both then close the screen. Album
 * picks come back through onActivityResult, which also forwards to AResultUtil. The two torch
 * icons must mirror the light state last sent to CodeUtils, and onStop resets both to off.
 */
package com.welrarex.activity.machine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrarex.R;
import com.welrarex.activity.choice.QrCodeLoadingActivity;
import com.welrarex.activity.comminty.friend.add.AddFriendActivity;
import com.welrarex.activity.home.qr_code.view.AddGroupActivity;
import com.welrarex.activity.home.qr_code.view.QrCodeActivity;
import com.welrarex.model.community.User;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.UserManager;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码扫描
 */
public class MachineQrCodeActivity extends AppCompatActivity implements View.OnClickListener {

    private CaptureFragment  captureFragment;
    private ImageView ivBack;
    private TextView  tvChooseImgs;
    private ImageView ivOpen;
    private ImageView ivClose;
    private ImageView ivMyInfo;

    public static final int REQUEST_IMAGE = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);//设置沉浸
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//设置沉浸
        setContentView(R.layout.activity_open_state);
        captureFragment = new CaptureFragment();
        // Sets the scanner layout as the fragment's arguments, which must happen before the
        // transaction below adds the fragment.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // analyzeCallback is set by a field initializer, so it already exists when onCreate runs.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        //替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initViewAndListener();
    }



    private void initViewAndListener() {
        ivBack = findViewById(R.id.iv_qrcode_back);
        tvChooseImgs = findViewById(R.id.tv_machine_images);
        ivOpen = findViewById( R.id.iv_open);
        ivClose = findViewById( R.id.iv_close );
        ivMyInfo = findViewById( R.id.iv_my_info );
        ivBack.setOnClickListener( this );
        tvChooseImgs.setOnClickListener( this );
        ivClose.setOnClickListener( this );
        ivOpen.setOnClickListener( this );
        ivMyInfo.setOnClickListener( this );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including an album pick under REQUEST_IMAGE, goes on unchanged to
        // AResultUtil together with this activity.
        AResultUtil.dealActivityResult(requestCode, resultCode, data, this);
    }

    /**
     * 手机二维码回调
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("width", 200);
            bundle.putInt("height", 200);
            intent.putExtras(bundle);
            bundle.putString("result", result);
            // The first putExtras copies only width and height; this second one copies the bundle
            // again after result was added, so the intent carries width 200, height 200 and the
            // scanned text.
            intent.putExtras(bundle);
            // Treats the scan as a RESULT_OK result for request code 1011, the same entry point
            // onActivityResult uses, then closes the scanner.
            AResultUtil.dealActivityResult(1011, Activity.RESULT_OK, intent, MachineQrCodeActivity.this);
            finish();
        }
        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            // Failure is still reported as RESULT_OK, so the caller must read RESULT_TYPE, here
            // RESULT_FAILED, to tell it apart; RESULT_STRING is empty.
            MachineQrCodeActivity.this.setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    };

    /**
     * Routes scanned text. Text starting with http opens QrCodeLoadingActivity; anything else must
     * be JSON with an integer type and a string number. Type 1 opens the add-friend screen for
     * that number, type 2 opens the group screen for result 10011, and any other type does
     * nothing.
     */
    private void onQrCodeResult(String result) {
        if(result == null){
            return;
        }
        try {
            if(result.trim().startsWith("http")){
                Intent intent = new Intent(MachineQrCodeActivity.this, QrCodeLoadingActivity.class);
                intent.putExtra("QrCode" , result);
                startActivity(intent);
            }else {
                // Text that is not JSON, a missing key or a non-numeric type throws JSONException,
                // which is only printed, so nothing opens.
                JSONObject object = new JSONObject(result);
                int type = object.getInt("type");
                String num = object.getString("number");
                Intent intent = new Intent();
                switch (type) {
                    case 1:
                        AddFriendActivity.startActivity(MachineQrCodeActivity.this,num);
                        break;
                    case 2: //跳转群聊页面
                        intent.setClass(MachineQrCodeActivity.this,AddGroupActivity.class);
                        intent.putExtra("groupid", num);
                        startActivityForResult(intent, 10011);
                        break;
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qrcode_back:
                finish();
                break;
            case R.id.tv_machine_images:  //相册
                Intent innerIntent = new Intent();
                innerIntent.setAction(Intent.ACTION_PICK);
                innerIntent.setType("image/*");
                startActivityForResult(innerIntent, REQUEST_IMAGE);
                break;
            case R.id.iv_close:
                // The icons are swapped after each call so that the visible icon names the next
                // action: once the light is off, only ivOpen shows.
                CodeUtils.isLightEnable(false);
                ivOpen.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_open:
                CodeUtils.isLightEnable(true);
                ivOpen.setVisibility(View.INVISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_my_info:   //我的二维码界面
                User user = UserManager.getInstance().getUser();
                if (user == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, QrCodeActivity.class);
                // uid and sex are made into strings by concatenation, so QrCodeActivity receives
                // all five extras as strings.
                intent.putExtra("mNum", "" + user.getUid());
                intent.putExtra("mMobile", user.getMobile());
                intent.putExtra("mNickName", user.getNickname());
                intent.putExtra("mHeadimg", user.getHeadimg());
                intent.putExtra("mSex", "" + user.getSex());
                startActivity(intent);

                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whenever the screen stops, the light is turned off and the icons are reset to match, so
        // coming back starts with the light off and ivOpen shown.
        CodeUtils.isLightEnable(false);
        ivOpen.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.INVISIBLE);

    }
}
