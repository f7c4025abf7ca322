/*
 * Builds a QR business card for either the current user or a group from intent extras, and shows
 * it with the avatar and name. onCreate reads the extras, resolves the avatar URL and the sharer's
 * nickname, then calls findview, which binds the views and calls setView. setView turns the values
 * into a JSON string and renders it as a QR bitmap. A group card carries type 2 plus owner, audit
 * flag, inviter name, ids, image and name, while a personal card carries type 1 and the number.
 * shareDialogShow pops a share dialog at the bottom of the layout.
 */
package com.welrarex.activity.home.qr_code.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.ZXingCodeUtils;
import com.welrarex.view.dialog.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成个人或群的二维码名片页面
 */
public class QrCodeActivity extends BaseActivity implements View.OnClickListener {

    private String mNum = "";
    private String mNickName = "";
    private String mHeadimg = "";
    private String mSex = "";
    private String mMobile = "";

    private ImageView mIvQrCode;

    private ImageView mIvHeadimg;
    private ImageView mIvQrHeadimg;
    private TextView mTvNickName;
    private TextView mTvTitle;

    private boolean isGroup = false;

    /**
     * Set by setView to 2 for a group card and 1 for a personal one.
     */
    private int type = 1;
    private long uid;
    private String groupId;
    private String owner_uid;
    private String nickName;
    private int is_audit=0;

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.llyt_qr_code), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        StatusBarUtil.setTransparent(this);

        mNum = getIntent().getStringExtra("mNum");
        mMobile = getIntent().getStringExtra("mMobile");
        mNickName = getIntent().getStringExtra("mNickName");
        mHeadimg = getIntent().getStringExtra("mHeadimg");
        owner_uid= getIntent().getStringExtra("owner_uid");
        is_audit= getIntent().getIntExtra("is_audit",0);
        // The mHeadimg extra must be present, since it is read here. Relative paths get VIP_URL
        // prepended, just as in AddGroupActivity.
        if (mHeadimg.indexOf("http") != 0) {
            mHeadimg = HttpUrl.VIP_URL + mHeadimg;
        }
        // The current user's nickname is written into the group card as invName, falling back to
        // the app user name when it is empty.
        nickName = UserManager.getInstance().getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = LSApplication.getInstance().getUserName();
        }

        mSex = getIntent().getStringExtra("mSex");

        isGroup = getIntent().getBooleanExtra("isGroup", false);
        uid = getIntent().getLongExtra("uid", 0);
        groupId = getIntent().getStringExtra("groupId");
        // This has to come after the extras are read, because setView uses them straight away.
        findview();
    }

    private void findview() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvHeadimg = (ImageView) findViewById(R.id.iv_headimg);
        mTvNickName = (TextView) findViewById(R.id.tv_nickname);
        mIvQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        mIvQrHeadimg = (ImageView) findViewById(R.id.iv_qr_headimg);

        setView();
    }

    private void setView() {
        JSONObject scanJson;
        try {
            mTvNickName.setText(mNickName);
            if (isGroup) {
                type = 2;
                mTvTitle.setText("群二维码名片");
                // The JSON is written with unquoted keys, which org.json accepts. The two names go
                // through JSONObject.quote so that quote marks in them are escaped, while the
                // other text values sit between plain quote marks. Example: type 2, owner_uid
                // "10", is_audit 1 gives {type:2,owner_uid:"10",is_audit:1,…}, and toString
                // re-emits it with quoted keys.
                scanJson = new JSONObject("{type:" + type + ""
                        + "," + "owner_uid:\"" + owner_uid + "\""
                        +","+"is_audit:"+is_audit
                        + "," + "invName:" + JSONObject.quote(nickName)
                        + "," + "groupId:\"" + groupId + "\""
                        + "," + "uid:\"" + uid + "\""
                        + "," + "groupImg:\"" + mHeadimg + "\""
                        + "," + "groupName:" + JSONObject.quote(mNickName) + "}");
                mIvQrCode.setImageBitmap(ZXingCodeUtils.getInstance(this).createCodeWithoutIcon(scanJson.toString()));
            } else {
                type = 1;
                mTvTitle.setText("我的二维码");
                // mNum is inserted without quotes, so a digit string such as 12345 parses as a
                // number and ends up encoded as {"type":1,"number":12345}.
                scanJson = new JSONObject("{type:" + type + "," + "number:" + mNum + "}");
                mIvQrCode.setImageBitmap(ZXingCodeUtils.getInstance(this).createCodeWithoutIcon(scanJson.toString()));


            }
            // The same avatar is loaded into both the header image and the image view next to the
            // code.
            GlideUtils.loadRoundHeadImage(this, mHeadimg, mIvHeadimg);
            GlideUtils.loadRoundHeadImage(this, mHeadimg, mIvQrHeadimg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected String initActivityName() {
        return "MachineQrCodeActivity";
    }
}
