/*
 * Offers two ways to add a contact: one row opens the friend search screen, and the other opens a
 * QR scanner once the camera permission is held. The scanner's result comes back through
 * onActivityResult under request code 1011, and onQrCodeResult routes it. Web links go to a
 * loading screen, and JSON payloads open either a user profile or a group-join screen. The
 * group-join screen is itself started for a result under 10011, and a successful return opens the
 * group chat for the group id it sends back.
 */
package com.welrarex.activity.comminty.searchfriend;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.choice.QrCodeLoadingActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.home.chat.view.GroupChatActivity;
import com.welrarex.activity.home.qr_code.view.AddGroupActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendsActivity extends BaseActivity {

    @BindView(R.id.newFriendRl)
    RelativeLayout newFriendRl;
    @BindView(R.id.newFriendQR)
    RelativeLayout newFriendQR;

    @Override
    protected int initLayout() {
        return R.layout.addfriendslayout;
    }

    /**
     * Starts this screen with a plain explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(AddFriendsActivity.this);
        showBackBtn();
        newFriendRl.setOnClickListener(view -> SearchFriendActivity.startActivity(AddFriendsActivity.this));
        newFriendQR.setOnClickListener(view -> {
            // Runtime permission checks exist only from API 23; on older releases the camera
            // permission is granted at install, so the scanner opens directly. When the permission
            // is missing, the request is made with code 1000 and this listener does not open the
            // scanner in that branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(LSApplication.getInstance(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请相机权限
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
                } else {
                    startActivityForResult(new Intent(this, MachineQrCodeActivity.class), 1011);
                }
            } else {
                startActivityForResult(new Intent(this, MachineQrCodeActivity.class), 1011);
            }
        });
    }

    @Override
    protected void addListener() {
        super.addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 is the scanner request started in initData. Only RESULT_OK carries a payload that
        // gets parsed; a 4044 result or any other code leaves the screen as it is.
        if (requestCode == 1011) {
            //  二维码回调
            if (resultCode == 4044) {

            } else if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                onQrCodeResult(bundle);
            }
        } else if (requestCode == 10011) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(AddFriendsActivity.this, GroupChatActivity.class);
                intent.putExtra("ec_chat_groupid", data.getStringExtra("mGroupId"));
                startActivity(intent);
            }
        }
    }

    /**
     * Reads the decoded text from the "result" extra. For example, {"type":2,"number":"88"} opens
     * the group-join screen with groupid "88", and {"type":1,"number":"88"} opens profile 88 with
     * an empty nickname. Any other type is parsed but starts nothing.
     */
    private void onQrCodeResult(Bundle bundle) {
        try {
            String result = bundle.getString("result");
            if (result == null) {
                return;
            }
            // The http test runs on the trimmed text, but the untrimmed original is what gets
            // forwarded. Everything that does not start with http is treated as JSON.
            if (result.trim().startsWith("http")) {
                Intent intent = new Intent(this, QrCodeLoadingActivity.class);
                intent.putExtra("QrCode", result);
                startActivity(intent);
                return;
            }
            JSONObject jsonObject = new JSONObject(result);
            LogUtil.log(result);
            // getInt and getString throw JSONException when a key is missing or its value can't be
            // coerced. That exception, like text that isn't JSON at all, is caught below and only
            // printed, so the scan ends with no screen opened.
            int type = jsonObject.getInt("type");
            String number = jsonObject.getString("number");
            Intent intent = new Intent();
            switch (type) {
                case 1:// 个人
                    VitaeActivity.startActivity(AddFriendsActivity.this, number + "", "");

                    break;
                case 2:// 群组
                    intent.setClass(AddFriendsActivity.this, AddGroupActivity.class);
                    intent.putExtra("groupid", number);
                    startActivityForResult(intent, 10011);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
