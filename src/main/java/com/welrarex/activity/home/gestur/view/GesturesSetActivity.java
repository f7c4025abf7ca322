/*
 * Lets the user draw a gesture on a lock grid, either to check it against the gesture stored under
 * the account's mobile number or to record a new one in two matching passes. Each touched cell
 * arrives in onBlockSelected and is appended to a comma-separated string. When the drawing ends,
 * onGestureEvent compares or stores that string and then clears it for the next try. The "what"
 * extra picks the mode: "product_spec_layout" means verify and return result 1001 to the caller,
 * and any other value means setup. The flags isone and istwo track which setup pass is running and
 * are reset together.
 */
package com.welrarex.activity.home.gestur.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.proofidentity.view.ProofIdentifyActivity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;
import com.welrarex.view.gesture.GestureLockViewGroup;

/**
 * @ Description:手势编辑(分为支付密码校验和解锁界面或新设置)
 */
public class GesturesSetActivity extends BaseActivity implements GestureLockViewGroup.OnGestureLockViewListener {
    /**
     * The value "0" marks an empty drawing, so the first cell replaces it instead of being
     * appended; cells 3, 5 and 7 build "3,5,7".
     */
    private String answer = "0";
    private String answer_02 = "0";
    boolean isLock;
    /**
     * isone turns true once the first setup pass is accepted, and from then on cells go to
     * answer_02; istwo turns true once both passes match.
     */
    private boolean isone = false;
    private boolean istwo = false;
    private TextView text, wrong_tv, switch_tv;
    private String isPath, gestureword, mobile;
    private GestureLockViewGroup gesture;
    private String passGesture, what = "", password;
    /**
     * Tries left in verify mode; the value is shown before it is decremented.
     */
    private int count = 4;
    private boolean isFalse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestures);
        UserInfoEntity userInfoEntity = (UserInfoEntity) SaveInforUtils.geteUserInfor(this, "user_get_info", UserInfoEntity.class);
        what = getIntent().getStringExtra("what");
        isPath = SaveInforUtils.getGesturePath(this);
        mobile = userInfoEntity.getData().getMobile();
        // The saved gesture is keyed by mobile number, so both checking and saving use this
        // account's entry.
        gestureword = SaveInforUtils.getGestureInfo(this, mobile);
        findView();
        // Only verify mode shows switch_tv, which sends the user to identity proof instead of
        // drawing.
        if (what.equals("product_spec_layout")) {
            switch_tv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    void findView() {
        wrong_tv = (TextView) findViewById(R.id.wrong_tv);
        switch_tv = (TextView) findViewById(R.id.switch_tv);
        switch_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GesturesSetActivity.this, ProofIdentifyActivity.class);
                intent.putExtra("extra", "switch");
                // If that screen returns 1001, onActivityResult passes it on to this screen's
                // caller.
                startActivityForResult(intent, 1002);
            }
        });
        text = (TextView) findViewById(R.id.gestur_text_tv);
        gesture = (GestureLockViewGroup) findViewById(R.id.id_gestureLockViewGroup);
        gesture.setOnGestureLockViewListener(this);
        findViewById(R.id.gestur_cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        init();
    }

    void init() {
        if (what.equals("product_spec_layout")) {
            text.setText("输入手势验证身份");
        }
        // A saved value of "0" hides the drawn path, and any other value shows it.
        if (isPath.equals("0")) {
            gesture.setPathVisible(false);
        } else {
            gesture.setPathVisible(true);
        }
    }

    @Override
    public void onUnmatchedExceedBoundary() {
    }

    @Override
    public void onBlockSelected(int cId) {
        // In verify mode, and in setup before the first pass is accepted, cells go to answer;
        // after that they go to answer_02.
        if (!isone) {
            if (!answer.equals("0")) {
                answer = answer + "," + cId;
            } else {
                answer = cId + "";
            }
        } else {
            if (isone && !istwo) {
                if (!answer_02.equals("0")) {
                    answer_02 = answer_02 + "," + cId;
                } else {
                    answer_02 = cId + "";
                }
            }
        }
    }

    @Override
    public void onGestureEvent(boolean matched) {
        // A match sets result 1001 and closes. Each miss shows count and then lowers it: starting
        // from 4, the messages read 4, 3, 2 and 1, and the fifth wrong drawing finds count at 0
        // and sends the OUTLOGINS broadcast before finishing.
        if (what.equals("product_spec_layout")) {
            if (answer.equals(gestureword)) {
                ToastUtil.showLong(this, "验证成功!");
                setResult(1001);
                finish();
            } else {
                if (count == 0) {
                    BaseBroadcast.SendBroadcast(this, BaseBroadcast.OUTLOGINS);
                    finish();
                }
                Toast.makeText(this, "解锁不正确，请重新解锁!", Toast.LENGTH_SHORT).show();
                text.setText("重新绘制");
                wrong_tv.setVisibility(View.VISIBLE);
                wrong_tv.setText("输入错误，你还有" + count-- + "次机会");
                answer = "0";
            }
        }
        if (!what.equals("product_spec_layout")) {
            // isLock selects an unlock check inside setup mode; a match clears it, so the next
            // drawings take the new-gesture path.
            if (isLock) {
                if (answer.equals(gestureword)) {
                    Toast.makeText(this, "解锁成功!", Toast.LENGTH_SHORT).show();
                    answer = "0";
                    isLock = false;
                    text.setText("绘制手势锁");
                    gesture.reset();
                } else {
                    Toast.makeText(this, "解锁不正确，请重新解锁!", Toast.LENGTH_SHORT).show();
                    text.setText("重新绘制");
                    answer = "0";
                }
            } else {
                if (!isone) {
                    // String length stands in for the point count. With one-digit cell ids, three
                    // cells give "1,2,3" (5 characters, rejected) and four give "1,2,3,4" (7
                    // characters, accepted).
                    if (answer.length() < 6) {
                        ToastUtil.showLong(this, "请至少连接4个点");
                        answer = "0";
                    } else {
                        text.setText("再次录入手势");
                        isone = true;
                        // answer is kept here and only the grid is cleared, so the second pass,
                        // collected in answer_02, can be compared with it.
                        gesture.reset();
                    }
                } else {
                    if (isone && !istwo) {
                        if (answer.equals(answer_02)) {
                            istwo = true;
                            // The confirmed gesture replaces the stored one under the same key.
                            SaveInforUtils.saveGestureInfo(this, mobile, answer);
                            finish();
                        } else {
                            // On a mismatch both strings and both flags are cleared, so the user
                            // starts again from the first pass.
                            text.setText("绘制手势锁");
                            Toast.makeText(this, "两次绘制的不一致，重来吧!!", Toast.LENGTH_SHORT).show();
                            answer_02 = "0";
                            answer = "0";
                            istwo = false;
                            isone = false;
                            gesture.reset();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 from identity proof counts as verified, so it is forwarded to this screen's
        // caller.
        if (resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.log("onBackPressed");
        finish();
        super.onBackPressed();
    }

    @Override
    protected String initActivityName() {
        return "GesturesSetActivity";
    }
}
