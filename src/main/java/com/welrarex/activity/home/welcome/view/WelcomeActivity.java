/*
 * Launch screen that plays an animated image, asks for runtime permissions and then lets
 * WelcomePresenterCompl decide the route. When the presenter reports a signed-in user through
 * signEase, the activity chooses the new-user profile screen, the launch advertisement or the main
 * screen, then finishes itself. onDestroy tells the presenter to cancel pending timers and login
 * calls.
 */
package com.welrarex.activity.home.welcome.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.comminty.launchadvertising.LaunchAdvertisingActivity;
import com.welrarex.activity.home.personal_profile.PersonalProFileActivity;
import com.welrarex.activity.home.welcome.presenter.IWelcomePresenter;
import com.welrarex.activity.home.welcome.presenter.WelcomePresenterCompl;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.UserManager;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.bumptech.glide.Glide;

import java.util.List;

public class WelcomeActivity extends BaseActivity implements IWelcomeView,OnPermission{
    IWelcomePresenter presenter;
    ImageView bottomgif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        bottomgif = findViewById(R.id.bottomgif);
        Glide.with(this)
                .asGif()
                .load(R.drawable.wcl_gif)
                .fitCenter()
                .into(bottomgif);
        // The activity serves as the context, the view and the activity for the presenter. The
        // presenter must exist before the permission callbacks below use it.
        presenter = new WelcomePresenterCompl(this, this, this);
        // The result arrives in hasPermission or noPermission. Both continue the same way, so
        // denied permissions do not stop startup.
        EsayPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE)
                .request(this);
    }

    @Override
    public void signEase() {
        // The stored launch advertisement is a JSON array string; an empty value means no
        // advertisement is pending.
        String launchAdd = PreferencesUtils.getSharePreStr(this, "launch_adv");
        if (TextUtils.isEmpty(launchAdd)) {
            // A cached user with no head image and the nickname 匿名 is treated as a new user and
            // sent to complete the profile.
            if (null != UserManager.getInstance().getUser() && TextUtils.isEmpty(UserManager.getInstance().getHeadImg())
                    && "匿名".equals(UserManager.getInstance().getNickName())) {
                PersonalProFileActivity.startActivity(this, PersonalProFileActivity.START_TYPE_NEW_USER);
            }else {
                // Extras this activity was launched with are passed on to the main screen; without
                // extras the main screen starts with none.
                Bundle extras = getIntent().getExtras();
                Intent intent = new Intent(getApplication(), HomeMainActivity.class);
                if (extras != null) {
                    LogUtil.log("bundle = " + extras);
                    String from = extras.getString("f");
                    String to = extras.getString("t");
                    String extraG = extras.getString("g");
                    LogUtil.log("from = " + from);
                    LogUtil.log("to = " + to);
                    LogUtil.log("g = " + extraG);
                    // a non-empty "g" replaces "t" as the target
                    intent.putExtra("t", !TextUtils.isEmpty(extraG) ? extraG : to);
                    intent.putExtra("f", from);
                    // For example, f="x", t="a", g="b" forwards t="b", f="x" and g=true; with g
                    // empty it forwards t="a" and g=false.
                    intent.putExtra("g", !TextUtils.isEmpty(extraG));
                }
                startActivity(intent);
            }
        } else {
            List<AdBannerModel> adBannerModels = GsonUtils.jsonArrayList(launchAdd, AdBannerModel.class);
            // A parsed list that is empty, or whose first entry has no path, falls back to the
            // new-user check or the main screen. Launch extras are not passed on in this branch.
            if (ArrayUtils.isEmpty(adBannerModels) || TextUtils.isEmpty(adBannerModels.get(0).getPath())) {
                if (null != UserManager.getInstance().getUser() && TextUtils.isEmpty(UserManager.getInstance().getHeadImg())
                        && "匿名".equals(UserManager.getInstance().getNickName())) {
                    PersonalProFileActivity.startActivity(this, PersonalProFileActivity.START_TYPE_NEW_USER);
                }else {
                    startActivity(new Intent(getApplication(),HomeMainActivity.class));
                }
            } else {
                // The raw JSON string, not the parsed list, is handed to the advertisement screen.
                LaunchAdvertisingActivity.startActivity(this, launchAdd);
            }
        }
        // Every branch above starts another screen, so the welcome screen is closed here in all
        // cases.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops scheduled navigation and the login request so they cannot act after this activity
        // is gone.
        if (null != presenter) presenter.destory();
    }

    @Override
    protected void shareDialogShow() {

    }

    @Override
    protected String initActivityName() {
        return "WelcomeActivity";
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // isFirst is read at the moment the permission result arrives and passed straight into
        // jumpActivity.
        presenter.jumpActivity(WelcomeActivity.this, presenter.isFirst());
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        presenter.jumpActivity(WelcomeActivity.this, presenter.isFirst());
    }

}
