/*
 * Renders one of several prompts in a single dialog class, picked by the type given to the
 * constructor: a phone-number entry, an accept/reject invitation, a name edit, and several notices
 * that open a web page. onCreate inflates one shared layout, then shows or hides its sections and
 * wires the buttons for that type. Network work goes through a DialogInVPresenter that onCreate
 * creates with this dialog as its view, and the DialogInvContract.View methods toast, dismiss or
 * navigate. Results for the caller leave through AcnvAlertDialogInterface.onResult, which onOk and
 * onCancel call after dismissing.
 */
package com.welrarex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.personal_profile.PersonalProFileActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.DialogInfo;
import com.welrarex.model.community.User;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.dialogpresenter.DialogInVPresenter;
import com.welrarex.view.dialogpresenter.DialogInvContract;

public class AcnvAlertDialog extends Dialog implements DialogInvContract.View{

    /**
     * Type codes that select the onCreate branch. The value 10 is also handled there without a
     * named constant. Any other value leaves the layout as inflated, with no listeners.
     */
    public static final int INVENT_TYPE = 1;
    public static final int RECEIVEINVENT_TYPE = 2;
    public static final int NOPRO = 3;
    public static final int FINISHINFO = 4;
    public static final int FINISHINFO_ABORD = 5;
    public static final int CHANGENAME = 6;
    private int type = 0;
    private Context context;
    /**
     * Caller's callback. It may be null, in which case onOk and onCancel only dismiss and hide the
     * keyboard.
     */
    private AcnvAlertDialogInterface user;
    private String title, msg;
    private String leftText, rightText;
    private String inventText;
    private String url;
    private boolean showCancel = false;
    private String hint;
    /**
     * Extra result data passed to the callback. Only the CHANGENAME confirm button fills it, under
     * the key "name", so for every other type it stays null.
     */
    private Bundle bundle;
    /**
     * Created in onCreate; inviteResult relies on it already being set.
     */
    private DialogInVPresenter dialogInVPresenter;
    //防止按钮被连续点击
    boolean canClick;

    /**
     * Receives the outcome. confirm is true only from onOk, which the CHANGENAME confirm button
     * calls, and false from onCancel; the bundle field comes with it.
     */
    public interface AcnvAlertDialogInterface {
        void onResult(boolean confirm,Bundle bundle);
    }

    /**
     * The dialog result under the name onConfirm, with the bundle as a plain object.
     */
    public interface IConfirmListener extends AcnvAlertDialogInterface {
        void onConfirm(boolean confirm, Object object);

        @Override
        default void onResult(boolean confirm, Bundle bundle) {
            // Forwards the bundle unchanged as the Object, so implementers see null for every type
            // except CHANGENAME.
            onConfirm(confirm, bundle);
        }
    }

    /**
     * Uses the default dialog theme and keeps url, which the NOPRO, FINISHINFO and type 10
     * branches open in CommonWebViewActivity.
     */
    public AcnvAlertDialog(Context context,String title,
                           AcnvAlertDialogInterface cb,String url,int type) {
        super(context);
        this.context = context;
        this.title = title;
        this.url = url;
        this.user = cb;
        this.type = type;
        setCanceledOnTouchOutside(true);
    }

    /**
     * type为1时，提示输入电话号码
     * type为2时，提示同意与拒绝绑定
     * @param context
     */
    public AcnvAlertDialog(Context context,String leftText,String rightText,
                           AcnvAlertDialogInterface cb, int type ) {
        super(context,R.style.dialog_soft_input);
        this.title = title;
        this.context = context;
        this.leftText = leftText;
        this.rightText = rightText;
        this.user = cb;
        this.type = type;
        setCanceledOnTouchOutside(true);

    }

    /**
     * inventText is the message that RECEIVEINVENT_TYPE shows in tv_info. This constructor uses
     * the default theme.
     */
    public AcnvAlertDialog(Context context,String leftText,String rightText,
                           String inventText,
                           AcnvAlertDialogInterface cb, int type) {
        super(context);
        this.context = context;
        this.inventText = inventText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.user = cb;
        this.type = type;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Carries title and hint for CHANGENAME, where hint pre-fills the name field. hint must not be
     * null, because its length places the cursor at the end of the text.
     */
    public AcnvAlertDialog(Context context,String leftText,String rightText,String title,
                           String hint,
                           AcnvAlertDialogInterface cb, int type ) {
        super(context,R.style.dialog_soft_input);
        this.title = title;
        this.context = context;
        this.hint = hint;
        this.leftText = leftText;
        this.rightText = rightText;
        this.user = cb;
        this.type = type;
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showDialogInfo(DialogInfo dialogInfo) {

    }

    /**
     * When bindphone is true, this logs in again with the token of the user held by UserManager;
     * loginSuccess handles the login result. The dialog closes in both cases, which is also what
     * ends the RECEIVEINVENT_TYPE accept path, since that path does not dismiss by itself.
     */
    @Override
    public void inviteResult(boolean bindphone) {
        if (bindphone){
            //根据token登录
            dialogInVPresenter.loginWithToken(UserManager.getInstance().getUser().getToken());
        }
        dismiss();
    }

    /**
     * On success it toasts a fixed success text, otherwise the message passed in; it then closes.
     */
    @Override
    public void invitePhoneResult(boolean isOK, String msg) {
        if (isOK){
            ToastUtil.showShort(getContext(),"邀请成功");
        }else{
            ToastUtil.showShort(getContext(),msg);
        }
        dismiss();
    }

    /**
     * Routes the user after login, then finishes the host, so context must be an Activity or the
     * cast throws. A user with an empty head image and the nickname "匿名" goes to
     * PersonalProFileActivity with 0. Otherwise a userIdentity of "1" opens the shop home in a web
     * view, and anything else, including a null user, starts HomeMainActivity.
     */
    @Override
    public void loginSuccess(User user) {
        if (user != null && TextUtils.isEmpty(user.getHeadimg()) &&  "匿名".equals(user .getNickname())) {
                /*选择头像*/
            PersonalProFileActivity.startActivity(context, 0);
        }else {
            if (user != null && "1".equals(user.getUserIdentity())) {
                CommonWebViewActivity.startActivity(context, "电商", HttpUrl.SHOP_HOME_URL);
            } else {
                context.startActivity(new Intent(context, HomeMainActivity.class));
            }
        }
        dismiss();
        ((Activity)context).finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShort(context,msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Armed here, before any button listener can run, so each invitation button path acts
        // once.
        canClick = true;
        // Only the two text-entry types get a transparent window and a keyboard that opens when
        // the dialog is shown.
        if (INVENT_TYPE==type||CHANGENAME==type){
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //弹出时显示软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        setContentView(R.layout.acnv_alertdialog);
        dialogInVPresenter = new DialogInVPresenter(getContext(),this);
        //提示电话信息界面
        if (type == INVENT_TYPE){
            // Phone-entry layout: the title row and input area are shown, and the info text and
            // the fix-info panel are hidden.
            findViewById(R.id.topbg).setVisibility(View.GONE);
            findViewById(R.id.titlerl).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_info).setVisibility(View.GONE);
            findViewById(R.id.finishrl).setVisibility(View.VISIBLE);
            findViewById(R.id.fixinfo).setVisibility(View.GONE);
            TextView canceltv = (TextView) findViewById(R.id.cancel);
            TextView suretv = (TextView) findViewById(R.id.sure);
            canceltv.setText(leftText);
            suretv.setText(rightText);
            EditText editText = (EditText) findViewById(R.id.edit_phoneNumber);
            canceltv.setOnClickListener(v -> onCancel(v));
            suretv.setOnClickListener(v -> {
                if (canClick) {
                    /*输入电话号码提交*/
                    String phoneNumber = editText.getText().toString().trim();
                    // The number is sent only on the first tap; later taps skip the send.
                    dialogInVPresenter.sendPhoneNumber(phoneNumber);
                    LogUtil.log(phoneNumber);
                    canClick = false;
                }
                    // Runs on every tap, outside the canClick check, so the dialog closes at once
                    // and the callback gets confirm=false with a null bundle.
                    onCancel(v);
            });
        }else if ((CHANGENAME==type)){
            findViewById(R.id.topbg).setVisibility(View.GONE);
            findViewById(R.id.titlerl).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_info).setVisibility(View.GONE);
            findViewById(R.id.finishrl).setVisibility(View.VISIBLE);
            findViewById(R.id.fixinfo).setVisibility(View.GONE);
            TextView canceltv = (TextView) findViewById(R.id.cancel);
            TextView suretv = (TextView) findViewById(R.id.sure);
            TextView tv_title = (TextView) findViewById(R.id.title);
            canceltv.setText(leftText);
            suretv.setText(rightText);
            tv_title.setText(title);
            EditText editText = (EditText) findViewById(R.id.edit_phoneNumber);
            EditText editEditext = (EditText) findViewById(R.id.edit_name);
            editText.setVisibility(View.GONE);
            editEditext.setVisibility(View.VISIBLE);
            editEditext.setText(hint);
            editEditext.setSelection(hint.length());
            canceltv.setOnClickListener(v -> onCancel(v));
            suretv.setOnClickListener(v -> {
                    String name = editEditext.getText().toString().trim();
                    // A fresh bundle holds the trimmed name under "name" before onOk hands it to
                    // the callback.
                    bundle = new Bundle();
                    bundle.putString("name",name);
                    onOk(v);
                    LogUtil.log(name);
            });
        }
        //同意与拒绝
        else if (type==RECEIVEINVENT_TYPE){
            // The invitation-answer layout hides the title row and the fix-info panel, and shows
            // inventText.
            findViewById(R.id.titlerl).setVisibility(View.GONE);
            findViewById(R.id.fixinfo).setVisibility(View.GONE);
            TextView canceltv = (TextView) findViewById(R.id.cancel);
            TextView suretv = (TextView) findViewById(R.id.sure);
            TextView textView = (TextView) findViewById(R.id.tv_info);
            textView.setText(inventText);
            canceltv.setText(leftText);
            suretv.setText(rightText);
            // Reject sends false and closes at once through onCancel.
            canceltv.setOnClickListener(v -> {
                if (canClick) {
                    //拒绝
                    dialogInVPresenter.agreeInvite(false);
                    onCancel(v);
                    canClick = false;
                }
            });
            // Accept sends true but leaves the dialog open; it closes in inviteResult.
            suretv.setOnClickListener(v -> {
                if (canClick) {
                    //同意
                    dialogInVPresenter.agreeInvite(true);
                    canClick = false;
                }
            });
        }else if(NOPRO==type){
            findViewById(R.id.finishrl).setVisibility(View.GONE);
            findViewById(R.id.fixinfo).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonrl).setVisibility(View.VISIBLE);
            findViewById(R.id.fixrl).setVisibility(View.GONE);
            TextView textView = (TextView) findViewById(R.id.fixinfotext);
            TextView canceltv = (TextView) findViewById(R.id.cancel);
            TextView suretv = (TextView) findViewById(R.id.sure);
            textView.setText("请完善个人信息并提交\n待审核通过后成为正式员工");
            canceltv.setText("取消");
            suretv.setText("去完善信息");
            suretv.setOnClickListener(view -> {
                dismiss();
                CommonWebViewActivity.startActivity(getContext(),"",url);
            });
            canceltv.setOnClickListener(v -> dismiss());
        }else if(FINISHINFO==type){
            // FINISHINFO shows a fixed no-permission message with the single fixinfobt button,
            // which dismisses and opens url.
            findViewById(R.id.finishrl).setVisibility(View.GONE);
            findViewById(R.id.fixinfo).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonrl).setVisibility(View.GONE);
            findViewById(R.id.fixrl).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.fixinfotext);
            textView.setText("您无此功能权限\n请完善信息");
            findViewById(R.id.fixinfobt).setOnClickListener(view ->{
                dismiss();
                CommonWebViewActivity.startActivity(getContext(),"",url);
            });
        }else if(10==type){
            findViewById(R.id.finishrl).setVisibility(View.GONE);
            findViewById(R.id.fixinfo).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonrl).setVisibility(View.GONE);
            findViewById(R.id.fixrl).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.fixinfotext);
            textView.setText("审核拒绝请重新提交");
            textView = (TextView) findViewById(R.id.fixinfobt);
            textView.setText("请重新提交");
            findViewById(R.id.fixinfobt).setOnClickListener(view ->{
                dismiss();
                CommonWebViewActivity.startActivity(getContext(),"",url);
            });
        }else if(FINISHINFO_ABORD==type){
            findViewById(R.id.finishrl).setVisibility(View.GONE);
            findViewById(R.id.fixinfo).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonrl).setVisibility(View.GONE);
            findViewById(R.id.fixrl).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.fixinfotext);
            textView.setText("信息审核中。");
            TextView fixbt =  (TextView) findViewById(R.id.fixinfobt);
            fixbt.setText("确定");
            fixbt.setOnClickListener(view ->{
                dismiss();
            });
        }


    }

    /**
     * 关闭键盘事件
     */
    public void hideKeyboard() {

        // getCurrentFocus returns null when nothing has focus. That exception, and any other, is
        // printed and swallowed, leaving the keyboard as it is.
        try {
            ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Dismisses first, then reports confirm=true with the current bundle, then hides the keyboard.
     */
    public void onOk(View v) {
        dismiss();
        if(user!=null){
            user.onResult(true,bundle);
        }
        hideKeyboard();
    }

    /**
     * Follows the same order as onOk but reports confirm=false.
     */
    public void onCancel(View v) {
        dismiss();
        if(user!=null){
            user.onResult(false,bundle);
        }
        hideKeyboard();
    }



}
