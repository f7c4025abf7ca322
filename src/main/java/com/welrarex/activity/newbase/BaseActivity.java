/*
 * Base activity that sets up every screen and holds the behaviour they share. onCreate fixes the
 * orientation from the class name, registers the activity, binds views and creates the Loading
 * view. It then calls the subclass's initLayout and initData hooks. The class also provides
 * header-bar helpers (title, back and right buttons), a loading toggle and three bottom or centred
 * dialogs sharing one dialog field. It wires Umeng page tracking and JPush into onResume and
 * onPause. It listens to the chat client's connection state, broadcasts when the app moves between
 * foreground and background, and on a kicked-off login shows a blocking dialog.
 */
package com.welrarex.activity.newbase;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.Loading;
import com.bumptech.glide.Glide;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Base Activity for initial data and show Toast.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, EMConnectionListener {

  /**
   * Static, so every activity shares one pair. It is rewritten at the end of each onCreate and is
   * still 0 while the first activity's initData runs.
   */
  public static int screenW, screenH;
  private RelativeLayout relativeLayout;
  private Loading loading;
  /**
   * Field is unused in the shown methods.
   */
  private PopupWindow popupWindow;
  /**
   * Holds only the most recently built option, delete or person-home dialog; dismissDialog and the
   * cancel handlers act on that one.
   */
  private Dialog dialog;
  private String umengPageName;
  private boolean interceptorBack;

  /**
   * Last observed result of isBackground(Context), so onResume and onStop broadcast only when the
   * state changes.
   */
  private boolean isBackground = false;

  /**
   * Orientation is requested before super.onCreate. The content view and ButterKnife binding come
   * before initData, so subclasses can use bound views and enableLoading there.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    // Names containing LSTableView get no forced orientation. Names containing one of the three
    // Report names skip this portrait branch and are forced to landscape below. All others are
    // portrait.
    if (!(getClass().getName().contains("LSTableView")) && !(getClass().getName().contains("ReportEditActivity")) && !(getClass().getName().contains("ReportSelectTemplateActivity")) && !(getClass().getName().contains("ReportPreViewActivity"))) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    if (getClass().getName().contains("ReportEditActivity") || getClass().getName().contains("ReportSelectTemplateActivity") || getClass().getName().contains("ReportPreViewActivity")) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
    }
    super.onCreate(savedInstanceState);
    // Paired with finishActivity in onDestroy.
    ActivityTaskManager.getActivityManager().addActivity(this);
    StatusBarUtil.setTransparent(this);
    setContentView(initLayout());
    ButterKnife.bind(this);
    loading = new Loading(this);
    initData(savedInstanceState);
    addListener();
    screenH = getWindowManager().getDefaultDisplay().getHeight();
    screenW = getWindowManager().getDefaultDisplay().getWidth();
  }

  protected abstract int initLayout();

  protected abstract void initData(Bundle savedInstanceState);

  protected void addListener() {

  }

  /**
   * Returns the argument unchanged, so it can wrap an expression inline.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  @Override public void onClick(View v) {

  }

  public void showToast(@StringRes int resId) {
    showToast(getString(resId));
  }

  public void showToast(String text) {
    ToastUtil.showShort(this, text);
  }

  /**
   * Sets the title of the header.
   *
   * @param title the title.
   */
  protected void setActionBarTitle(CharSequence title) {
    TextView titleTv = findViewById(R.id.head_title);
    if (titleTv == null) return;
    titleTv.setText(title);
  }

  /**
   * Show the right button with title.
   *
   * @param title the title.
   * @param listener the callback for that button.
   */
  protected void showRightBtn(String title, View.OnClickListener listener) {
    View button = findViewById(R.id.head_right);
    if (button == null) return;
    // The head_right view is cast to TextView, so a layout must give that id to a TextView or
    // subclass.
    TextView tv = (TextView) button;
    tv.setText(title);
    // Clears any icon left by the icon variant; the icon variant in turn clears the text.
    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    button.setVisibility(View.VISIBLE);
    button.setOnClickListener(listener);
  }

  /**
   * Show a right button with image resource.
   *
   * @param iconResource the icon.
   * @param listener the callback.
   */
  protected void showRightBtn(int iconResource, View.OnClickListener listener) {
    View button = findViewById(R.id.head_right);
    if (button == null) return;
    TextView tv = (TextView) button;
    tv.setText("");
    tv.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
    button.setVisibility(View.VISIBLE);
    button.setOnClickListener(listener);
  }

  /**
   * Hide the right button view if exists.
   */
  protected void hideRightBtn() {
    View button = findViewById(R.id.head_right);
    if (button == null) return;
    // INVISIBLE keeps the button's space in the header, unlike GONE.
    button.setVisibility(View.INVISIBLE);
  }

  /**
   * Show the back button for return action or something else.
   *
   * @param listener the callback for the return action.
   */
  protected void showBackBtn(View.OnClickListener listener) {
    View back = findViewById(R.id.head_back);
    if (back == null) return;
    back.setVisibility(View.VISIBLE);
    back.setOnClickListener(listener);
  }

  /**
   * Show the back button for return action or something else.
   *
   * @param listener the callback for the return action.
   * @param resId drawebleLeft
   * @param str Text next to the back button
   */
  protected void showBackBtn(View.OnClickListener listener, int resId, String str) {
    TextView back = (TextView) findViewById(R.id.head_back);
    if (back == null) return;
    back.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    back.setVisibility(View.VISIBLE);
    back.setText(str);
    back.setOnClickListener(listener);
  }

  /**
   * Show left icon button
   *
   * @param txt next to the back button
   * @param isGone if gone
   */
  protected void showBackBtn(String txt, boolean isGone) {
    TextView back = (TextView) findViewById(R.id.head_back);
    if (back == null) return;
    // When isGone is false, the existing drawable stays next to the new text.
    if (isGone) {
      back.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    showBackBtn(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (willToFinish()) finish();
      }
    });
    back.setVisibility(View.VISIBLE);
    back.setText(txt);
  }

  /**
   * Show the back button with press back action.
   */
  protected void showBackBtn() {
    // Subclasses can override willToFinish to stop the header back button from closing the screen.
    showBackBtn(new View.OnClickListener() {
      @Override public void onClick(View v) {
        LogUtils.d("back=====");
        if (willToFinish()) finish();
      }
    });
  }

  public boolean willToFinish() {
    return true;
  }

  /**
   * While interception is on, super.onKeyDown is not called for the back key, so the default back
   * handling it starts does not run; other keys pass through.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    //monitor Back
    if ((keyCode == KeyEvent.KEYCODE_BACK) && interceptorBack) {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  protected void interceptorBack(boolean interceptorBack) {
    this.interceptorBack = interceptorBack;
  }

  /**
   * Finds this app's process by package name. It returns true when that process's importance is
   * anything other than IMPORTANCE_FOREGROUND, and false when it is foreground or not in the list.
   */
  public static boolean isBackground(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = am.getRunningAppProcesses();
    for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfo) {
      if (appProcess.processName.equals(context.getPackageName())) {
        if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          return true;
        } else {
          return false;
        }
      }
    }
    return false;
  }

  /**
   * Show or dismiss the waiting view (Loading).
   *
   * @param enable the enable.
   */
  public void enableLoading(boolean enable) {
    enableLoading(enable, null);
  }

  /**
   * Show or dismiss the waiting view (Loading).
   *
   * @param enable the enable.
   * @param message the message shown by the waiting view.
   */
  public void enableLoading(boolean enable, String message) {
    // Once onDestroy has nulled loading, both branches do nothing, so late network callbacks can
    // call this safely.
    if (enable && loading != null) {
      loading.show(message);
    } else {
      if (loading != null) {
        loading.dismiss();
      }
    }
  }

  @Override protected void onPause() {
    super.onPause();
    hideKeyboard();
    // Ends the Umeng page only when a name was set, mirroring the start in onResume.
    if (!TextUtils.isEmpty(umengPageName)) {
      MobclickAgent.onPageEnd(umengPageName);
    }
    MobclickAgent.onPause(this);
    JPushInterface.onPause(this);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }
  @Override protected void onResume() {
    super.onResume();
    if (!TextUtils.isEmpty(umengPageName)) {
      MobclickAgent.onPageStart(umengPageName);
      MobclickAgent.onEvent(this, umengPageName);
    }
    MobclickAgent.onResume(this);
    JPushInterface.onResume(this);

    // Copies the header title text into the application object; any exception is only printed.
    try {
      TextView hptitle = (TextView) findViewById(R.id.activity_personhome_tv_nickname);
      if (hptitle != null) {
        LSApplication.getInstance().setTitle(hptitle.getText().toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    //注册一个监听连接状态的listener
    EMClient.getInstance().addConnectionListener(this);
    // Example: a stored false and a current true sends the broadcast with isHide true. Two equal
    // values send nothing.
    if (isBackground != BaseActivity.isBackground(this)) {
      Intent intent = new Intent(BaseBroadcast.HIDEORSHOWFLOATVIEW);
      intent.putExtra("isHide", BaseActivity.isBackground(this));
      sendBroadcast(intent);
    }

    isBackground = BaseActivity.isBackground(this);
  }

  /**
   * Same change check as onResume; after the app leaves the foreground, this is where isHide true
   * is usually sent.
   */
  @Override protected void onStop() {
    super.onStop();

    if (isBackground != BaseActivity.isBackground(this)) {
      Intent intent = new Intent(BaseBroadcast.HIDEORSHOWFLOATVIEW);
      intent.putExtra("isHide", BaseActivity.isBackground(this));
      sendBroadcast(intent);
    }

    isBackground = BaseActivity.isBackground(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Glide requests are paused only on the main thread and only when the activity reports neither
    // finishing nor destroyed.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      if (!isFinishing() && !isDestroyed()) {
        Glide.with(this).pauseRequests();
      }
    }
    ActivityTaskManager.getActivityManager().finishActivity(this);
    //注销一个监听连接状态的listener
    EMClient.getInstance().removeConnectionListener(this);
    // Nulled after destory so that later enableLoading calls skip it.
    if (loading != null) {
      loading.destory();
      loading = null;
    }
  }

  /**
   * The dialog is 60% of the shared screen width, for example 648 px when screenW is 1080. Affirm
   * runs only the caller's listener and does not dismiss by itself.
   */
  public void showOptionDialog(String text, View.OnClickListener listener) {
    View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_option, null);
    DialogUtils dialogUtils = new DialogUtils();
    dialog = dialogUtils.getDialog(this, view, screenW * 0.6);

    TextView affirm = (TextView) view.findViewById(R.id.dialog_option_tv_affirm);
    TextView title = (TextView) view.findViewById(R.id.dialog_del_property_tv_title);

    title.setText(text);
    affirm.setOnClickListener(listener);
    TextView off = (TextView) view.findViewById(R.id.dialog_option_tv_off);
    off.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
  }

  /**
   * The sure button runs only the caller's listener. Cancel and taps on the content area dismiss
   * the dialog.
   */
  public void showDeleteDialog(String text, String textTwo, View.OnClickListener listener) {
    View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_delete, null);
    DialogUtils dialogUtil = new DialogUtils();
    dialog = dialogUtil.getDialogBottom(this, view);

    TextView btnSure = (TextView) view.findViewById(R.id.dialog_btn_exit);
    TextView btnCancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);
    btnSure.setText(text);
    btnCancel.setText(textTwo);

    btnSure.setOnClickListener(listener);
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
    View btn = view.findViewById(R.id.dialog_exitapp_rel_content);
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  /**
   * listener goes to the button showing text, and listener2 to the one showing textTwo. textThree
   * labels the cancel button, which dismisses like the content area.
   */
  public void showPersonHomeDialog(String text, String textTwo, String textThree, View.OnClickListener listener, View.OnClickListener listener2) {
    View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_persenhome, null);
    DialogUtils dialogUtil = new DialogUtils();
    dialog = dialogUtil.getDialogBottom(this, view);
    Button delete = (Button) view.findViewById(R.id.dialog_persenhome_btn_back);
    Button cancel = (Button) view.findViewById(R.id.dialog_persenhome_btn_cancel);
    Button modification = (Button) view.findViewById(R.id.dialog_persenhome_btn_blacklist);
    modification.setText(text);
    delete.setText(textTwo);
    cancel.setText(textThree);

    delete.setOnClickListener(listener2);
    modification.setOnClickListener(listener);

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
    View btn = view.findViewById(R.id.dialog_persenhome_rel_content);
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  public void dismissDialog() {
    if (dialog != null) dialog.dismiss();
  }

  public void hideKeyboard() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    // Skips hiding when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN. Otherwise
    // a focused view is needed for its window token.
    if (getWindow().getAttributes().softInputMode
        != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getCurrentFocus() != null&&inputMethodManager!=null) {
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  public void showKeyboard() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    if (getWindow().getAttributes().softInputMode
        != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getCurrentFocus() != null) {
        inputMethodManager.toggleSoftInput(0, 2);
      }
    }
  }

  public void setUmengPageName(String umengPageName) {
    this.umengPageName = umengPageName;
  }

  /**
   * Toggles the whole header layout between VISIBLE and GONE; this requires head_ly in the current
   * layout.
   */
  public void showActionBar(boolean show) {
    if (show) {
      findViewById(R.id.head_ly).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.head_ly).setVisibility(View.GONE);
    }
  }

  /**
   * 连接成功时回调的方法
   */
  @Override public void onConnected() {
  }

  /**
   * 当前连接和服务器断开的时候回调
   */
  @Override public void onDisconnected(final int error) {
    // The chat client may call this off the UI thread, so the dialog is built inside
    // runOnUiThread. Only USER_LOGIN_ANOTHER_DEVICE shows a dialog; other codes are just logged.
    LogUtil.log("error code = " + error);
    runOnUiThread(() -> {
      if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {//被踢
        View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_disconnected, null);
        Dialog dialog = new DialogUtils().getDialog(this, view);
        // Cannot be cancelled with back or by touching outside, so the affirm button is the only
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.dialog_option_tv_affirm).setOnClickListener(new DisconnectedDialogClickListener(this,dialog));
      }
    });
  }
}
