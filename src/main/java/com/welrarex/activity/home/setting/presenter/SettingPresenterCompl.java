/*
 * Backs the "mine" screen with direct HTTP calls and an avatar picker dialog. It handles logout,
 * user info, head image upload and app info, and each request sends the stored cookie and reports
 * to ISettingView. headImgDialog must run before the picker paths because it stores the
 * PicturePhotoUtil and creates the dialog they use. On API 23 and later the camera and gallery
 * buttons check runtime permissions and ask for missing ones through the fragment with codes 101
 * or 102. Otherwise they open the picker directly, and onRequestPermissionsResult expects those
 * codes' results to finish the action. Logout clears local session values while parsing the reply,
 * and only code 0 runs the full sign-out.
 */
package com.welrarex.activity.home.setting.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welrarex.R;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.setting.view.ISettingView;
import com.welrarex.fragment.home.MineFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.UnLoginEntity;
import com.welrarex.model.home.UriImgEntity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.PicturePhotoUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.easeui.helper.DemoHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于我的界面的p层
 */

public class SettingPresenterCompl {

    private Context context;

    private Activity activity;

    /**
     * Set only by headImgDialog; the picker paths and permission results call it, so they rely on
     * that method having run.
     */
    private PicturePhotoUtil picturePhotoUtils;

    /**
     * Created by headImgDialog; each picker path dismisses it once the action starts or a
     * permission is refused.
     */
    private Dialog dialog;

    /**
     * Receives every result from this class: user data, the new head image, and app info success
     * or failure.
     */
    private ISettingView settingView;

    public SettingPresenterCompl(Context context, Activity activity, ISettingView settingView) {
        this.context = context;
        this.activity = activity;
        this.settingView = settingView;
    }

    /**
     * 退出登录
     */
    public void unLogin() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(HttpUrl.UNLOGIN)
                .addHeader("Cookie", SaveInforUtils.Cookies(context));
        RequestCall requestCall = postFormBuilder.build();
        requestCall.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The group id and token are set to empty and HttpUrl.Cookie gets a null response
                // here, before the body is parsed, so this happens for any reply that reaches
                // parsing, whatever its code.
                HttpUrl.Cookie(context, (Response) null);
                SaveInforUtils.setGroupId(context, "");
                LSApplication.getInstance().token = "";
                SaveInforUtils.savaToken("");
                String s = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(s, UnLoginEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "退出登录失败，请检查网络后重试");
            }

            @Override
            public void onResponse(Object response, int id) {
                UnLoginEntity loginEntity = (UnLoginEntity) response;
                int code = loginEntity.getCode();
                // Only code 0 leads to sinOut; any other code leaves the user on this screen with
                // no message.
                if (code == 0)
                    sinOut(context);
            }
        });

    }

    //退出登录
    private void sinOut(Context context2) {
        // The order is: the SMS login flag is cleared, DemoHelper logs out and the stored info is
        // cleared, then the register screen opens and OUTLOGIN is broadcast.
        SaveInforUtils.smsLogin(context2, false);
        DemoHelper.getInstence().outLogin(context2);
        SaveInforUtils.clearInfor(context2);
        Intent intent = new Intent(context2, NewRegisterActivity.class);
        // The register screen is started from the activity field, not from the context passed in.
        activity.startActivity(intent);
        BaseBroadcast.SendBroadcast(context2, BaseBroadcast.OUTLOGIN);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        RequestCall requestCall = OkHttpUtils.post()
                .url(HttpUrl.USERINFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build();
        OKHttpCallback callback = new OKHttpCallback() {
            @Override
            public void result(Object o) {
                UserInfoEntity entity = (UserInfoEntity) o;
                // Only entity.getData() reaches the view; noResult below is empty, so a failed
                // lookup leaves the view as it was.
                settingView.getUsreDataBean(entity.getData());
            }

            @Override
            public void noResult(ErrEntity data) {

            }
        };
        // OkHttpWork is given UserInfoEntity.class, and result casts the object it receives to
        // that type.
        OkHttpWork okHttpWork = new OkHttpWork(context, UserInfoEntity.class, requestCall);
        okHttpWork.getResult(callback);
    }

    public PicturePhotoUtil getPicturePhotoUtils() {
        return picturePhotoUtils;
    }

    public void headImgDialog(Activity mActivity, PicturePhotoUtil utils, MineFragment fragment) {
        picturePhotoUtils = utils;
        // The dialog is built with the width style from context, not from mActivity.
        dialog = new AlertDialog.Builder(context, R.style.style_dialog_width).create();
        mActivity.getLayoutInflater();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_touxiang, null);
        dialog.show();
        //重点：用window对象
        Window window = dialog.getWindow();
        //需要在show之后
        window.setContentView(v);
        //设置窗体属性
        WindowManager.LayoutParams lParams = window.getAttributes();
        //底部显示
        lParams.gravity = Gravity.BOTTOM;
        //设置窗体的宽高
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置属性生效
        window.setAttributes(lParams);
        //点击外面可以取消显示
        dialog.setCanceledOnTouchOutside(true);


        //点击取消
        v.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "取消了", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        //点击拍照
        v.findViewById(R.id.paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The fragment is passed on so any permission request and its result go through
               // that fragment.
               takePicturePremission(fragment);
            }
        });

        //点击本地图片
        v.findViewById(R.id.bendi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicturePremission(fragment);

            }
        });
    }

    //获取相册权限
    private void getPicturePremission(MineFragment fragment) {
        //适配6.0及以上系统
        if (Build.VERSION.SDK_INT >= 23) {
            //能否读取手机内存权限
            int premission1 = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);


            // A missing permission sends code 102, which the gallery branch of
            // onRequestPermissionsResult handles; the dialog stays open until then.
            if (premission1!= PackageManager.PERMISSION_GRANTED) {
                LogUtil.log("enterrrrWRITE_EXTERNAL_STORAGE");
                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
            else {
                picturePhotoUtils.getPicture();
                dialog.dismiss();
            }

        } else {
            //系统低于6.0直接执行
            picturePhotoUtils.getPicture();
            dialog.dismiss();
        }
    }

    //获取拍照权限
    private void takePicturePremission(MineFragment fragment) {
        //适配6.0及以上系统
        if (Build.VERSION.SDK_INT >= 23) {

            //手机照相权限以及能否读取手机内存权限
            int writePermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);


            // When both are missing, a single request asks for both and returns, so the checks
            // below send no extra requests; the result arrives as the two-permission case.
            if (writePermission != PackageManager.PERMISSION_GRANTED && cameraPermission != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        101);
                return;
            }  else if (writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                picturePhotoUtils.takePicture();
                dialog.dismiss();
            }

            // Only when exactly one permission is missing is a request for just that one sent
            // under 101; its result is the one-permission case.
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                LogUtil.log("enterrrrWRITE_EXTERNAL_STORAGE");
                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                LogUtil.log("enterrrrPERMISSION_GRANTED");
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
            }

        } else {
            //系统低于6.0直接执行
            picturePhotoUtils.takePicture();
            dialog.dismiss();
        }

    }

    /**
     * Codes: 101 camera (one or two permissions), 102 gallery, 1000 only warns. An empty
     * grantResults (a cancelled request) does nothing for 101 and counts as denied for 102.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled 101 request has an empty grantResults and is ignored here.
        if (requestCode == 101 && grantResults.length > 0) {
            LogUtil.log("grantResults" + grantResults[0]);
            // The count shows which request was sent: one missing permission, or the combined
            // request for both.
            switch (permissions.length) {
                case 1:
                    // A one-item request is only sent when the other permission was already
                    // granted, so granting this one is enough to open the camera.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //打开照相
                        picturePhotoUtils.takePicture();
                        dialog.dismiss();
                    } else {
                        // The refusal message depends on which permission was asked for, camera or
                        // storage.
                        if (Manifest.permission.CAMERA.equals(permissions[0])) {
                            ToastUtil.showLong(context, "亲~请开启相机权限哦");
                            dialog.dismiss();
                        } else {
                            ToastUtil.showLong(context, "亲~请开启读取外部存储内容的权限哦");
                            dialog.dismiss();
                        }
                    }
                    break;
                case 2:
                    // Both must be granted; for example [GRANTED, DENIED] shows the combined
                    // message and closes the dialog.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        //打开照相
                        picturePhotoUtils.takePicture();
                        dialog.dismiss();
                    } else {
                        ToastUtil.showLong(context, "亲~请开启相机和读取外部存储内容的权限");
                        dialog.dismiss();
                    }
                    break;
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                picturePhotoUtils.getPicture();
                dialog.dismiss();
            } else {
                ToastUtil.showLong(context, "亲~请开启读取外部存储内容的权限哦");
                dialog.dismiss();
            }
        }  else if (requestCode == 1000) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showLong(context, "亲~请为我打开照相机权限");
            }
        }


    }


    /**
     * 上传头像
     */
    public void uplodinImg(File file) {
        // Takes the text between the last "/" and the last "." and adds ".jpg", so
        // "/sdcard/a/photo.png" becomes "photo.jpg". A path without "/" or "." gives "null.jpg",
        // because concatenation turns null into "null".
        String fileName = getFileName(file.getAbsolutePath()) + ".jpg";
        // The file is sent as a multipart part named "photo" next to the cookie header.
        RequestCall requestCall = OkHttpUtils.post()
                .url(HttpUrl.NEWUPLOADIMG)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addFile("photo", fileName, file)
                .build();
        OKHttpCallback callback = new OKHttpCallback() {
            @Override
            public void result(Object o) {
                UriImgEntity imgEntity = (UriImgEntity) o;
                // Passes the img value from the reply's data to the view; noResult is empty, so a
                // failed upload changes nothing.
                settingView.modifHeadImg(imgEntity.getData().getImg());

            }

            @Override
            public void noResult(ErrEntity data) {

            }
        };
        OkHttpWork okHttpWork = new OkHttpWork(context, UriImgEntity.class, requestCall);
        okHttpWork.getResult(callback);
    }

    /**
     * Returns the text between the last "/" and the last "." of the path, or null when either is
     * missing.
     */
    private String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }


    public void getAppInfor() {
        PostFormBuilder appInfor = OkHttpUtils.post()
                .url(HttpUrl.APP_GET_INFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(context));
        RequestCall requestCall = appInfor.build();
        requestCall.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The raw body is returned as is; JSON parsing waits until onResponse.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // getAppUserInfoFailed receives an exception here, and in onResponse either the
                // raw body or a JSONException.
                settingView.getAppUserInfoFailed(e);
            }

            @Override
            public void onResponse(Object response, int id) {
                Gson gson = new Gson();
                String str = (String) response;
                try {
                    // Code 0 passes the whole JSON string to the view. A body that is not JSON is
                    // printed and its exception is passed to the failure callback.
                    int i = new JSONObject(str).getInt("code");
                    if (i == 0){
                        settingView.getAppUserInfoSuccess(str);
                    }else {
                        // A non-zero code sends the raw body string, so the view can read the
                        // server's error fields itself.
                        settingView.getAppUserInfoFailed(str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    settingView.getAppUserInfoFailed(e);
                }

            }
        });

    }
}
