/*
 * Shows the gesture-lock settings: whether a gesture is stored for the logged-in mobile number,
 * and whether its drawn path is visible. init reads both values, together with the
 * payment-password flag, from saved data and sets the two checkboxes. It runs on create and again
 * on restart, so the boxes reflect changes made on the screens this one opens. Turning the lock on
 * or off, or editing it, goes through the payment-password check screen, with a "what" extra that
 * names the action. Turning it on without a payment password sends the user to set one first.
 */
package com.welrarex.activity.home.gestur.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.pay_pass.view.PayPassWordActivity;
import com.welrarex.activity.home.security.view.SecurityPayExistActivity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.UserAPPInfoEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

/**
 * @ Description:手势密码的设置界面
 */
public class GusturesActivity extends BaseActivity {
    private ImageView back;
    private CheckBox show_path_switcher;//显示路径
    private CheckBox gesture_switch;//开启关闭手势密码
    private RelativeLayout edit_gesture;//手势密码编辑
    /**
     * Payment-password flag from saved user info: 1 means one is set, 0 means none.
     */
    private int is_Pw;
    private String guesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_setting);
        findView();
        init();
        clickListener();
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onRestart() {
        // Reading saved state again on return keeps the switch in step after the payment-password
        // or gesture screens change the stored gesture.
        init();
        super.onRestart();
    }

    private void findView() {
        gesture_switch = (CheckBox) findViewById(R.id.gesture_switch);
        show_path_switcher = (CheckBox) findViewById(R.id.show_path_switcher);
        back = (ImageView) findViewById(R.id.back);
        edit_gesture = (RelativeLayout) findViewById(R.id.edit_gesture);
    }

    private void init() {
        LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(GusturesActivity.this, "logon_infor", LoginEntity.DataBean.class);
        // The gesture is looked up by this login's mobile number; an empty string leaves the
        // switch off.
        guesture = SaveInforUtils.getGestureInfo(GusturesActivity.this, dataBean.getMobile());
        String gesture_is_Path = SaveInforUtils.getGesturePath(GusturesActivity.this);
        UserAPPInfoEntity userInforEntity = (UserAPPInfoEntity) SaveInforUtils.geteUserInfor(this, "user_get_info", UserAPPInfoEntity.class);
        is_Pw = userInforEntity.getData().getIs_payw();
        LogUtil.log("手势锁" + guesture + gesture_is_Path + is_Pw);
        if (guesture.equals("")) {
            gesture_switch.setChecked(false);
        } else {
            gesture_switch.setChecked(true);
        }
        // Only "1" checks the path box, while GesturesSetActivity hides the path only on "0".
        if (gesture_is_Path.equals("1")) {
            show_path_switcher.setChecked(true);
        } else {
            show_path_switcher.setChecked(false);
        }
    }

    private void clickListener() {
        gesture_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning the lock off opens verification with "gesture_delete" only when a
                // payment password exists; otherwise the box just stays unchecked until init runs
                // again.
                if (!gesture_switch.isChecked()) {//这里得出的是点击之后的状态
                    if (is_Pw == 1) {//有支付密码了，则要进行输入密码
                        Intent intent = new Intent(GusturesActivity.this, SecurityPayExistActivity.class);
                        intent.putExtra("what", "gesture_delete");
                        startActivity(intent);
                    }
                } else {
                    // Turning the lock on with a payment password opens verification with
                    // "gesture_edit". With none, it undoes the check and opens password setup. Any
                    // other is_Pw value leaves the box as clicked and opens nothing.
                    if (is_Pw == 1) {
                        Intent intent = new Intent(GusturesActivity.this, SecurityPayExistActivity.class);
                        intent.putExtra("what", "gesture_edit");
                        startActivity(intent);
                    } else if (is_Pw == 0) {
                        ToastUtil.showLong(GusturesActivity.this, "请先设置支付密码");
                        gesture_switch.setChecked(false);
                        Intent intent = new Intent(GusturesActivity.this, PayPassWordActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        show_path_switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked state is saved at once as "1" or "0", with no verification step.
                if (show_path_switcher.isChecked()) {
                    SaveInforUtils.saveGesturePath(GusturesActivity.this, "1");
                } else {
                    SaveInforUtils.saveGesturePath(GusturesActivity.this, "0");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        edit_gesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // guesture holds the value read by the last init, so editing is allowed only if a
                // gesture was stored at that point.
                if (!guesture.equals("")) {
                    Intent intent = new Intent(GusturesActivity.this, SecurityPayExistActivity.class);
                    intent.putExtra("what", "gesture_edit");
                    startActivity(intent);
                } else {
                    ToastUtil.showLong(GusturesActivity.this, "请先开启手势锁");
                }
            }
        });
    }

    @Override
    protected String initActivityName() {
        return "GusturesActivity";
    }
}
