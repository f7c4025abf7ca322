/*
 * Finds and adds a friend by mobile number. The user types a number or picks one from contacts;
 * the text is stripped of spaces and hyphens, checked against an 11-digit mobile pattern and
 * passed to the presenter to search or add. The IAddFrendView callbacks here show the found user's
 * avatar and nickname, a not-found message, failure toasts, or a dialog with the masked number
 * that closes the screen after two seconds. Three fields carry state between clicks and callbacks:
 * mUid holds the field text read on each click, mSearchUid the filtered number last searched, and
 * isAddFriend whether the result row may open a profile. Picking a contact first goes through the
 * READ_CONTACTS permission flow, and the picker's result then fills the text field.
 */
package com.welrarex.activity.home.addfrend.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.addfrend.presenter.AddFrendsPresenterCompl;
import com.welrarex.activity.home.friends_data.view.FriendsDataActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.SearchFriendEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.GlideRoundTransform;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddFrendActivity extends BaseActivity implements IAddFrendView, View.OnClickListener {
    /**
     * Columns for the pre-API-23 probe in startContacts, which only checks whether any phone row
     * can be read.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    private LinearLayout friend_layout;
    private EditText friend_phone_et;
    private TextView friend_name_tv;
    private ImageView friend_header_img;
    /**
     * Raw field text, overwritten at the start of every onClick, so it may still contain spaces or
     * hyphens.
     */
    private String mUid = "";
    /**
     * Filtered number last sent to searchUser; the profile link uses this rather than whatever the
     * field holds now.
     */
    private String mSearchUid = "";
    private AddFrendsPresenterCompl presenter;
    /**
     * Set only by searchFriendSuccess: true when the search found a nickname, false when it did
     * not.
     */
    private boolean isAddFriend = false;
    private ImageView delete_phone_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);
        // The activity is passed twice, once as the context and once as the IAddFrendView whose
        // callbacks are below.
        presenter = new AddFrendsPresenterCompl(this, this);
        findView();
    }

    private void findView() {
        delete_phone_icon = findViewById(R.id.delete_phone_icon);
        TextView add_friends_tv = findViewById(R.id.add_friends_tv);
        TextView search_friends_tv = findViewById(R.id.search_friends_tv);


        friend_phone_et = findViewById(R.id.friend_phone_et);
        friend_layout = findViewById(R.id.friend_layout);
        LinearLayout sweep_card_layout = findViewById(R.id.sweep_card_layout);
        LinearLayout phone_address_layout = findViewById(R.id.phone_address_layout);

        friend_header_img = findViewById(R.id.friend_header_img);
        friend_name_tv = findViewById(R.id.friend_name_tv);


        friend_layout.setOnClickListener(this);
        search_friends_tv.setOnClickListener(this);
        add_friends_tv.setOnClickListener(this);
        delete_phone_icon.setOnClickListener(this);

        sweep_card_layout.setOnClickListener(this);
        phone_address_layout.setOnClickListener(this);
        // Shows the clear icon only while the field has text, so an empty field hides it.
        friend_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    delete_phone_icon.setVisibility(View.INVISIBLE);
                } else {
                    delete_phone_icon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected String initActivityName() {
        return "AddFrendActivity";
    }

    @Override
    protected void shareDialogShow() {
        // invitePrensenterComp and filePath are not declared in this class, so they come from
        // BaseActivity.
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles only the get_out view, which closes the screen; every other id is ignored.
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.get_out:
                finish();
                break;
        }
    }


    @Override
    public void searchFriendSuccess(Object entity) {
        // A null nickname is treated as "no such user", so getData() itself must be non-null for
        // this to work.
        SearchFriendEntity dataEntity = (SearchFriendEntity) entity;
        if (dataEntity.getData().getNickname() != null) {
            isAddFriend = true;
            friend_layout.setVisibility(View.VISIBLE);
            friend_header_img.setVisibility(View.VISIBLE);
            String url = dataEntity.getData().getHeadimg();
            // Any address not starting with "http" (https included) is taken as a server path, so
            // "/a.png" becomes HttpUrl.VIP_URL + "/a.png". A null headimg is passed on as is.
            if (url != null && url.indexOf("http") != 0) {
                url = HttpUrl.VIP_URL + url;
            }
            // Rounded corners with radius 7; on a load failure, including a null url, the default
            // avatar drawable is shown.
            Glide.with(this).load(url).transform(new GlideRoundTransform(this, 7))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_group_default_avatar).into(friend_header_img);
            friend_name_tv.setText(dataEntity.getData().getNickname());
        } else {
            // The row stays visible with a "user does not exist" text and no avatar, and clicking
            // it does nothing.
            isAddFriend = false;
            friend_layout.setVisibility(View.VISIBLE);
            friend_header_img.setVisibility(View.GONE);
            friend_name_tv.setText("当前用户不存在");
        }

    }

    @Override
    public void searchFriendFailed(Object data) {
        // A server entity supplies its own message; anything else, such as a null or an exception,
        // gets a generic network-error toast.
        if (data instanceof SearchFriendEntity) {
            ToastUtil.showLong(this, ((SearchFriendEntity) data).getMsg());
        } else {
            ToastUtil.showLong(this, "网络异常");
        }
    }

    @Override
    public void showDialog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_success, null);
        final Dialog dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        // The filtered mUid must hold at least 11 characters or substring throws. The middle four digits are
        // masked, so 13812345678 shows as 138****5678. Positions index the text after
        // filterMobile.
        String phone = filterMobile(mUid);
        String strB = phone.substring(0, 3); //取前三位
        String strE = phone.substring(7, 11);//截取到11位
        TextView tv_uid = view.findViewById(R.id.succes_tv2);
        tv_uid.setText("好友：" + strB + "****" + strE);
        dialog.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The task runs once, 2000 ms after the dialog shows, and closes both the dialog and this
        // screen even if the user tapped the dialog away earlier.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        };

        timer.schedule(timerTask, 2000);
    }

    @Override
    public void showErrHint(String errMsg) {
        ToastUtil.showShort(this, errMsg);
    }

    @Override
    public void onClick(View view) {
        // Read on every click, before the switch, so search, add and showDialog use the text
        // currently in the field. The profile link uses the number last searched.
        mUid = friend_phone_et.getText().toString();
        switch (view.getId()) {
            case R.id.search_friends_tv:
                // Validity is checked first, so the later branches run only for bad input, and the
                // empty case gets its own message. For example, "138 1234-5678" filters to
                // 13812345678, which passes and is searched.
                if (isMobileNO(mUid)) {
                    mSearchUid = filterMobile(mUid);
                    presenter.searchUser(mSearchUid);
                } else if (TextUtils.isEmpty(mUid)) {
                    ToastUtil.showLong(this, "手机号不能为空");
                } else if (!isMobileNO(mUid)) {
                    ToastUtil.showLong(this, "不是合格手机号");
                }
                break;
            case R.id.add_friends_tv:
                if (isMobileNO(mUid)) {
                    // Add uses the current field text, not mSearchUid, so it does not depend on an
                    // earlier search or on that search's result.
                    presenter.addFriend(filterMobile(mUid));
                } else if (TextUtils.isEmpty(mUid)) {
                    ToastUtil.showLong(this, "手机号不能为空");
                } else if (!isMobileNO(mUid)) {
                    ToastUtil.showLong(this, "不是合格手机号");
                }
                break;
            case R.id.phone_address_layout:
                getPackageManager();
                startContacts();
                break;
            case R.id.friend_layout:
                // Opens the profile only after a search that found a user, passing the number that
                // was searched.
                if (isAddFriend) {
                    Intent intent = new Intent(this, FriendsDataActivity.class);
                    intent.putExtra("isFriends", true);
                    intent.putExtra("uid", mSearchUid);
                    startActivity(intent);
                }

                break;

            case R.id.delete_phone_icon:
                // Clearing the text also hides the clear icon through the TextWatcher.
                friend_phone_et.setText("");
                break;
            case R.id.sweep_card_layout:
                break;
            default:
                break;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "^[1][35678][0-9]{9}$"; // "[1]"代表第1位为数字1，"[35678]"代表第二位可以为3、5、6、7、8中的一个，"[0-9]{9}"代表后面是可以是0～9的数字，有9位。
        Pattern p = Pattern.compile(telRegex);
        // Filtering before matching lets separators through; "12345678901" still fails because its
        // second digit is 2.
        Matcher m = p.matcher(filterMobile(mobiles));
        return m.matches();
    }

    static String filterMobile(String str) {
        // Removes only spaces and hyphens, so "+86 138..." or "(138)..." keep their extra
        // characters and fail isMobileNO.
        return str.replaceAll(" ", "").replace("-", "");
    }

    private void startContacts() {
        // From API 23 on, the permission is checked at runtime; request code 100 must match the
        // check in onRequestPermissionsResult, which opens the picker once access is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_CONTACT = 100;
            String[] PERMISSIONS_CONTACT = {"android.permission.READ_CONTACTS"};
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_CONTACT[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, REQUEST_CODE_CONTACT);
            } else {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent, 0);
            }
        } else {
            // Below API 23 the probe reads one phone row: if it succeeds the picker opens,
            // otherwise a toast asks the user to enable contacts access in settings. An empty
            // phonebook gets the same toast.
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
            boolean hasRows = phones.moveToNext();
            phones.close();
            if (hasRows) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent, 0);
            } else {
                ToastUtil.showLong(this, "亲~你没有为我打开读取通讯录权限，请在设置-应用管理中为我打开读取通讯录权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The picked contact's name and _ID are read, then every phone
        // row for that _ID is read.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            LogUtil.log(contactData.toString() + "搞不懂");
            Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            cursor.moveToFirst();
            try {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                LogUtil.log("搞不懂" + name);
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //获取联系人号码
                Cursor numberCursor = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                        null,
                        null);
                // Each row overwrites the field, so when a contact has several numbers the last
                // one read is kept.
                while (numberCursor.moveToNext()) {
                    String phone = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    friend_phone_et.setText(phone);
                }
                numberCursor.close();
            } catch (Exception e) {
                int REQUEST_CODE_CONTACT = 100;
                String[] PERMISSIONS_CONTACT = {"android.permission.READ_CONTACTS"};
                ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, REQUEST_CODE_CONTACT);
                ToastUtil.showLong(this, "亲~你没有为我打开读取通讯录权限，请在设置-应用管理中为我打开读取通讯录权限");
            } finally {
                // Closing in finally frees the contact cursor on both paths.
                cursor.close();
            }
        }

    }

    private String[] getPhoneContacts(Uri uri) {
        // Only index 0 is filled, with the DATA4 column of the contact's first phone row; index 1
        // stays null, and a null cursor from the first query gives null.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人ID
            @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            //取得电话号码
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
            if (phone != null) {
                phone.moveToFirst();
                contact[0] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA4));
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.log("onRequestPermissionsResult");
        // 100 is the code used by startContacts and the catch in onActivityResult; a grant opens
        // the picker, while a denial or an empty result shows the settings hint.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 23) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent, 0);
            } else {
                ToastUtil.showLong(this, "亲~你没有为我打开读取通讯录权限，请在设置-应用管理中为我打开读取通讯录权限");
            }
        }

    }
}
