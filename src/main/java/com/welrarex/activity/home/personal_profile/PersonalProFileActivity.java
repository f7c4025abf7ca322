/*
 * Shows and submits the signed-in user's profile: nickname, sex, birthday, address and avatar.
 * initData reads the start type from the launching intent, fills the form from the cached user in
 * getUserInfo, and starts a presenter that later supplies area data through setAddressData.
 * Tapping a row opens a picker that only changes that row's label. The submit button gathers the
 * labels into a form map and hands it, with any new avatar file, to the presenter, which answers
 * through updateUserInfoSuccess or showErrorMessage. A sex or birthday already stored for the user
 * is locked behind a notice dialog, and a birthday is sent only when none was stored.
 */
package com.welrarex.activity.home.personal_profile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.adress.view.ModifyAreaView;
import com.welrarex.activity.home.setting.view.ISetInfoView;
import com.welrarex.activity.home.setting.view.ModifyDateView;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.model.community.UserInfo;
import com.welrarex.model.home.ProvinceEntity;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.DateUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PicturePhotoUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.TouchButton;
import com.hyphenate.easeui.helper.DemoHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个人信息
 */
public class PersonalProFileActivity extends BaseActivity implements View.OnClickListener, PersonalProFileContract.View, ISetInfoView {


    @BindView(R.id.name_select_ly)
    LinearLayout nameSelectLy;
    @BindView(R.id.sex_select_ly)
    LinearLayout sexSelectLy;
    @BindView(R.id.birthday_select_ly)
    LinearLayout birthdaySelectLy;
    @BindView(R.id.address_select_ly)
    LinearLayout addressSelectLy;
    @BindView(R.id.education_select_ly)
    LinearLayout educationSelectLy;
    @BindView(R.id.avatar_select_ly)
    LinearLayout avatarSelectLy;
    @BindView(R.id.personal_name_edit)
    EditText personalNameEdit;
    @BindView(R.id.personal_sex_tv)
    TextView personalSexTv;
    @BindView(R.id.personal_birthday_tv)
    TextView personalBirthdayTv;
    @BindView(R.id.personal_address_tv)
    TextView personalAddressTv;
    @BindView(R.id.personal_education_tv)
    TextView personalEducationTv;
    @BindView(R.id.personal_avatar_img)
    ImageView personalAvatarImg;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_back)
    TouchButton headBack;
    @BindView(R.id.head_right)
    TouchButton headRight;
    @BindView(R.id.personal_main_rl)
    RelativeLayout personalMainRl;
    /**
     * 头像文件
     */
    public File headFile;
    /**
     * Avatar source sheet built by headImgDialog. The permission paths dismiss it once a camera or
     * gallery pick starts or is refused.
     */
    private Dialog dialog;
    /**
     * Created fresh on each avatar tap, and its callback stores the chosen file in headFile. It
     * stays null until the avatar row is tapped, so onActivityResult checks it first.
     */
    private PicturePhotoUtil picturePhotoUtils;
    private PersonalProFileContract.Presenter presenter;
    /**
     * Stays null until the presenter calls setAddressData, and the address row ignores taps until
     * then.
     */
    private ProvinceEntity provinceEntity;
    /**
     * Birthday text and sex code loaded from the cached user in getUserInfo. A non-empty value
     * makes the matching row show a notice instead of a picker. Both stay null when no user is
     * cached.
     */
    private String rawBirthStr, rawSex;
    private static final String KEY_START_TYPE = "KEY_START_TYPE";
    public static final int START_TYPE_NEW_USER = 0;//新用户启动
    public static final int START_TYPE_INFO = 1;//修改信息启动
    private int startType;
    /**
     * A cached nickname equal to this placeholder is kept out of the edit box, so the user has to
     * type one, because submit rejects an empty nickname.
     */
    private static final String DEFALT_NICK_NAME = "匿名";
    /**
     * Set to true only when the cached user has no birthday (getBirthday() <= 0). Submit sends
     * "birth" only while it is true, so a stored birthday is not sent again.
     */
    private boolean isCanUploadBirth;


    /**
     * 默认是 START_TYPE_NEW_USER
     *
     * @param context
     */
    public static void startActivity(Context context, int startType) {
        // Callers must pass the type. START_TYPE_NEW_USER is only the fallback that initData uses
        // when the extra is missing.
        Intent intent = new Intent(context, PersonalProFileActivity.class);
        intent.putExtra(KEY_START_TYPE, startType);
        context.startActivity(intent);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        startType = getIntent().getIntExtra(KEY_START_TYPE, START_TYPE_NEW_USER);
        // Editing an existing profile gets a back button. A new user gets none, and back handling
        // is passed to interceptorBack(true).
        if (startType == START_TYPE_INFO) {
            showBackBtn();
            setActionBarTitle("个人资料");
        } else {
            setActionBarTitle("完善资料");
            interceptorBack(true);
        }
        // This activity is the listener, so submit clicks reach onClick with the head_right id,
        // which the @OnClick list does not include.
        showRightBtn("提交", this);
        // The presenter field is assigned only in setPresenter, so presenter.start() below works
        // only if this constructor hands itself back through that callback.
        new PersonalProfilePresenter(this);
        getUserInfo();
        presenter.start();
        // setEtFilter replaces all existing filters, so the length limit has to be appended
        // afterwards. Example: its two filters are copied into a three-slot array, and
        // LengthFilter(12) goes in slot 2, capping the nickname at 12 chars.
        setEtFilter(personalNameEdit);
        InputFilter[] etFilters = personalNameEdit.getFilters();
        InputFilter[] allFilters = Arrays.copyOf(etFilters, etFilters.length + 1);
        allFilters[etFilters.length] = new InputFilter.LengthFilter(12);
        personalNameEdit.setFilters(allFilters);
    }


    @Override
    @OnClick({R.id.address_select_ly, R.id.avatar_select_ly, R.id.birthday_select_ly, R.id.education_select_ly, R.id.sex_select_ly})
    public void onClick(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.address_select_ly:
                // Area data arrives from the presenter later, so a tap before that does nothing.
                if (provinceEntity == null) {
                    return;
                }
                ModifyAreaView areaView = new ModifyAreaView(this, provinceEntity);
                areaView.showAtLocation(personalMainRl, Gravity.BOTTOM, 0, 0);
                areaView.setOnSureListener(new ModifyAreaView.onSureListener() {
                    @Override
                    public void onSure(String province, String city, String county) {
                        // Joins the three picked names with single spaces, and submit later sends
                        // this label as "address".
                        String addressText = String.format(Locale.getDefault(), "%s %s %s", province, city, county);
                        personalAddressTv.setText(addressText);
                    }
                });
                break;
            case R.id.avatar_select_ly:
                picturePhotoUtils = new PicturePhotoUtil(PersonalProFileActivity.this, false, true, new PicturePhotoUtil.FetchImageCallback() {
                    @Override
                    public void handleResult(File result) {
                        headFile = result;
                        GlideUtils.loadRoundHeadImage(PersonalProFileActivity.this, headFile, personalAvatarImg);
                    }
                });
                // The sheet's buttons need picturePhotoUtils, so the helper must be created before
                // the sheet is shown.
                headImgDialog();
                break;
            case R.id.birthday_select_ly:
                // This local shadows the dialog field, so the listeners below dismiss this notice
                // and not the avatar sheet.
                PublicDialog dialog = new PublicDialog(this);
                String birthText = personalBirthdayTv.getText().toString();
                // Locked when a birthday was loaded for the user and the label is not the "选填"
                // placeholder. In that case only a confirm notice is shown, and no picker opens.
                if (!TextUtils.isEmpty(rawBirthStr) && !"选填".equals(birthText)) {
                    dialog.setDialogView("生日设置后不可更改", 1);
                    dialog.setButtonBlue("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    return;
                }
                // If not locked, the user is warned first, and only the red confirm button goes on
                // to the date picker.
                dialog.setDialogView("生日设置后不可更改", -1);
                dialog.setButtonBlue("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setButtonRed("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showDatePick();
                    }
                });
                dialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.education_select_ly:
                // Picking only changes the education label, and the listener dismisses the wheel
                // itself.
                String[] teamString = {"高中及以下", "大专", "本科", "硕士及以上"};
                WheelViewDialog viewDialog = new WheelViewDialog(teamString, this);
                viewDialog.showAtLocation(personalMainRl, Gravity.BOTTOM, 0, 0);
                viewDialog.setOnSureListener(new WheelViewDialog.OnItemsSelectListener() {
                    @Override
                    public void onItemSelect(String items) {
                        viewDialog.dismiss();
                        personalEducationTv.setText(items);
                    }
                });
                break;
            case R.id.head_right:
                // Reached from the header submit button. An empty or all-space nickname stops the
                // submit with a toast.
                String nickName = personalNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showShort(PersonalProFileActivity.this, "必须填写昵称");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                String nick = personalNameEdit.getText().toString().trim();
                map.put("nickname", nick);
                // Sex is sent as a code. "男" gives 1 and "女" gives 2. Any other label, such as the
                // placeholder, leaves 0, and the key is left out.
                int sex = 0;
                String sexString = personalSexTv.getText().toString();
                switch (sexString) {
                    case "男":
                        sex = 1;
                        break;
                    case "女":
                        sex = 2;
                        break;
                    default:
                        break;
                }
                if (sex != 0) {
                    map.put("sex", String.valueOf(sex));
                }
                String birth = personalBirthdayTv.getText().toString();
                // The label is parsed with the yyyy年MM月dd日 pattern and written again as
                // yyyy/MM/dd. It is sent only when it is not the placeholder and no birthday was
                // stored.
                if (!"选填".equals(birth) && isCanUploadBirth) {
                    map.put("birth", DateUtils.date2Str(DateUtils.strToDate(birth, "yyyy年MM月dd日"), "yyyy/MM/dd"));
                }
                String address = personalAddressTv.getText().toString();
                // An address still showing the placeholder is left out of the map.
                if (!"选填".equals(address)) {
                    map.put("address", address);
                }
                // Loading stays on until the presenter calls updateUserInfoSuccess or
                // showErrorMessage, and both of those turn it off.
                enableLoading(true);
                // headFile is null when no new avatar was picked while this screen was open.
                presenter.updateUserInfo(headFile, map);
                break;
            case R.id.sex_select_ly:
                PublicDialog sexdialog = new PublicDialog(this);
                // Same lock as the birthday row, keyed on the sex that getUserInfo loaded.
                if (!TextUtils.isEmpty(rawSex) && !"选填".equals(personalSexTv.getText())) {
                    sexdialog.setDialogView("性别设置后不可更改", 1);
                    sexdialog.setButtonBlue("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sexdialog.dismiss();
                        }
                    });
                    sexdialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    return;
                }
                sexdialog.setDialogView("性别设置后不可更改", -1);
                sexdialog.setButtonBlue("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexdialog.dismiss();
                    }
                });
                sexdialog.setButtonRed("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexdialog.dismiss();
                        String[] teamString = {"男", "女"};
                        showSexDialog(teamString);
                    }
                });
                sexdialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The chosen string goes straight into the birthday label. Submit later parses that label with
     * the yyyy年MM月dd日 pattern, so the picker's text has to match that pattern for the parse to
     * work.
     */
    private void showDatePick() {
        ModifyDateView view = new ModifyDateView(this, this);
        view.showAtLocation(personalMainRl, Gravity.BOTTOM, 0, 0);
        view.setOnSureListener(new ModifyDateView.onSureListener() {
            @Override
            public void onSure(String birthday) {
                personalBirthdayTv.setText(birthday);
            }
        });
    }


    /**
     * The chosen item becomes the sex label, which submit then turns into code 1 or 2.
     */
    private void showSexDialog(String[] team) {
        WheelViewDialog dialog = new WheelViewDialog(team, this);
        dialog.showAtLocation(personalMainRl, Gravity.BOTTOM, 0, 0);
        dialog.setOnSureListener(new WheelViewDialog.OnItemsSelectListener() {
            @Override
            public void onItemSelect(String items) {
                personalSexTv.setText(items);
            }
        });

    }

    public void headImgDialog() {
        dialog = new AlertDialog.Builder(this, R.style.style_dialog_width).create();
        //显示
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        // The content view is set after show(). An AlertDialog builds its own layout when it is
        // first shown, and that would replace a view set earlier.
        dialog.show();
        //设置布局
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置位置
        attributes.gravity = Gravity.BOTTOM;
        //设置全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Bottom gravity and MATCH_PARENT width together make the sheet span the bottom of the
        // screen.
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        // The camera and gallery buttons check permissions first, and the sheet stays open until a
        // pick starts or is refused.
        view.findViewById(R.id.paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicturePremission();
            }
        });
        view.findViewById(R.id.bendi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicturePremission();
            }
        });
    }

    /**
     * 获取照片本地的权
     */
    private void getPicturePremission() {
        //小于6.0 可以直接获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//api23 >=
            // From API 23 on, storage access needs a grant at run time. Below that, grants come
            // with install, and the gallery opens directly. Request code 102 routes the answer to
            // onRequestPermissionsResult.
            int readExter = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readExter != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                picturePhotoUtils.getPicture();
                dialog.dismiss();
            }
        } else {
            picturePhotoUtils.getPicture();
            dialog.dismiss();
        }

    }

    /**
     * 照相权
     */
    private void takePicturePremission() {
        //小于6.0 可以直接获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//api23 >=
            // Both the camera and storage permissions are checked, and every request here uses
            // code 101.
            int readExter = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraExter = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // If both are missing, the pair is requested together, and the answer comes in the
            // two-result branch of onRequestPermissionsResult.
            if (readExter != PackageManager.PERMISSION_GRANTED && cameraExter != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        101);
                return;
            }
            if (readExter == PackageManager.PERMISSION_GRANTED && cameraExter == PackageManager.PERMISSION_GRANTED) {
                picturePhotoUtils.takePicture();
                dialog.dismiss();
            }
            // If only one is missing, just that permission is requested, and the answer comes in
            // the one-result branch.
            if (readExter != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
            if (cameraExter != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
            }
        } else {
            picturePhotoUtils.takePicture();
            dialog.dismiss();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 comes from takePicturePremission, and the number of permissions tells which of
        // its requests this answers.
        if (requestCode == 101) {  //拍照和读取存储权限
            switch (permissions.length) {
                case 1:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        picturePhotoUtils.takePicture();
                        dialog.dismiss();

                    } else {
                        // The toast names whichever permission was refused, and the sheet is
                        // closed either way.
                        if (Manifest.permission.CAMERA.equals(permissions[0])) {
                            ToastUtil.showLong(this, "亲~请开启相机权限哦");
                            dialog.dismiss();
                        } else {
                            ToastUtil.showLong(this, "亲~请开启读取外部存储内容的权限哦");
                            dialog.dismiss();
                        }
                    }
                    break;
                case 2:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        picturePhotoUtils.takePicture();
                        dialog.dismiss();
                    } else {
                        ToastUtil.showLong(this, "亲~请开启相机和读取外部存储内容的权限");
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }

        } else if (requestCode == 102) { //读取存储权限
            // Code 102 comes from getPicturePremission, which asks for storage only. A grant opens
            // the gallery.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                picturePhotoUtils.getPicture();
                dialog.dismiss();
            } else {
                ToastUtil.showLong(this, "亲~请开启读取外部存储内容的权限哦");
                dialog.dismiss();
            }
        } else if (requestCode == 1000) {
            // No request in this class uses code 1000. A refusal here only shows a toast.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showLong(this, "亲~请为我打开照相机权限");
            }

        }
    }

    @Override
    public void setPresenter(PersonalProFileContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showErrorMessage(String error) {
        // Clears the loading state that submit turned on, then shows the error.
        enableLoading(false);
        ToastUtil.showShort(PersonalProFileActivity.this, error);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_personal_profile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are passed to the helper, whose callback sets headFile and
        // loads the preview.
        if (picturePhotoUtils != null) {
            picturePhotoUtils.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void setAddressData(ProvinceEntity provinceEntity) {
        // Once this is set, the address row opens its picker in onClick.
        this.provinceEntity = provinceEntity;
    }

    @Override
    public void updateUserInfoSuccess() {
        // Sends the broadcast first. A new user then goes on to HomeMainActivity, since this
        // screen closes in both cases.
        BaseBroadcast.SendBroadcast(this, BaseBroadcast.PUSHNOTIFYH5);
        if (startType == START_TYPE_NEW_USER) {
            startActivity(new Intent(this, HomeMainActivity.class));
        }
        enableLoading(false);
        ToastUtil.showShort(PersonalProFileActivity.this, "修改成功");
        finish();
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void freshenData() {

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // With no cached user, the form keeps its placeholders and rawSex and rawBirthStr stay
        // null, which leaves both rows unlocked.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        String name = user.getNickname();
        if (!DEFALT_NICK_NAME.equals(name)) {
            personalNameEdit.setText(name);
        }
        // The birthday is in seconds, and multiplying by 1000 gives the milliseconds that
        // dateToStr takes. A positive value locks the birthday row and stops it being sent again.
        if (user.getBirthday() > 0L) {
            isCanUploadBirth = false;
            LogUtils.d(user.getBirthday() + "");
            rawBirthStr = DateUtils.dateToStr(user.getBirthday() * 1000L, "yyyy年MM月dd日");
            personalBirthdayTv.setText(rawBirthStr);
        } else {
            isCanUploadBirth = true;
        }


        GlideUtils.loadRoundHeadImage(PersonalProFileActivity.this, user.getHeadimg(), personalAvatarImg);

        // No profile is cached yet for a user fresh from registration (getMineMode gives null).
        com.welrarex.model.home.MineModel mineModel = SaveInforUtils.getMineMode(LSApplication.getInstance().getApplicationContext());
        UserInfo userInfo = mineModel == null ? null : mineModel.getInfo().getUser();
        // The cached profile is used only when it belongs to the same uid, and its extra fields go
        // into the local store. Otherwise the store gets the user's basic fields, with empty
        // strings and zeros for the rest.
        if (userInfo != null && userInfo.getUid() == user.getUid()) {
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + userInfo.getUid(), userInfo.getNickname(), userInfo.getHeadimg(),
                    userInfo.getOrganization_code(), userInfo.getPosition_star(), userInfo.getPosition_color(), userInfo.getIs_nation(),
                    userInfo.getCareer_direction(), ArrayUtils.listToString(userInfo.getEight_profit()));
        } else {
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + user.getUid(), user.getNickname(), user.getHeadimg(), "", 0, 0, 0, 0, "");
        }
        // Codes 1 and 2 fill the label. Any other code leaves the layout's own text.
        rawSex = String.valueOf(user.getSex());
        if (rawSex.equals("1")) {
            personalSexTv.setText("男");
        } else if (rawSex.equals("2")) {
            personalSexTv.setText("女");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.start() in initData.
        presenter.onDestroy();
    }

    /**
     * 校验昵称：不含空格和汉字时通过
     */
    private boolean checkNickName(String nickName) { //true 为正确 ，false为错
        // Returns false at the first space, or at the first char whose code lies in 0x4e00..0x9fa6
        // inclusive. Otherwise it returns true, including for an empty name.
        char[] chars = nickName.toCharArray();
        for (char aChar : chars) {
            if (aChar == ' ') {
                return false;
            } else if (aChar >= 0x4e00 && aChar <= 0x9fa6) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置EditText禁止输入表情和特殊字符
     */
    public static void setEtFilter(EditText editText) {
        if (editText == null) {
            return;
        }
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops the whole inserted chunk when any char in it falls in the listed ranges.
                // Returning null keeps the input as typed.
                Pattern emoji = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        InputFilter filter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // matches() needs the whole inserted text to be a single character from the class.
                // So typing one symbol such as "@" is dropped, but text inserted in one piece that
                // holds more than that symbol passes.
                if (matcher.matches()) {
                    return "";
                }
                return null;
            }
        };
        // Replaces any filters already on the field, which is why initData appends its length
        // limit after this call.
        editText.setFilters(new InputFilter[]{filter, filter1});


    }
}
