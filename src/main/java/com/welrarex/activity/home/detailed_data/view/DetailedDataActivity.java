/*
 * Shows a chat partner's profile with a do-not-disturb switch, a clear-history action and a link
 * to their personal page. onCreate builds the presenter, inflates the layout and calls findView.
 * findView reads the chat id from the intent, requests the stored disturb flag and the profile,
 * and wires the click handlers. The presenter calls back into setViewData and setDisturbCheck.
 * Every click except back is refused while the network is down.
 */
package com.welrarex.activity.home.detailed_data.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.home.detailed_data.presenter.DetailedDataPresenter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.FriendsDetailedEntity;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.dialog.ShareDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashMap;

public class DetailedDataActivity extends BaseActivity implements IDetailedView,View.OnClickListener{
    DetailedDataPresenter presenter;
    CheckBox disturb_cb;
    ImageView headimg_iv;
    TextView nickName_tv,phone_tv;
    /**
     * Chat id from the launching intent. It keys the disturb preference, the local conversation
     * and the contact row stored through DemoHelper.
     */
    String toChatId;

    /**
     * Part of toChatId after its first "y". It is sent as the profile uid and parsed as an int for
     * the personal page.
     */
    private String uid;

    @Override
    protected void shareDialogShow() {
        new ShareDialog(null, DetailedDataActivity.this,
                invitePrensenterComp, filePath).showAtLocation((View) findViewById(R.id.detailed), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected String initActivityName() {
        return "DetailedDataActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before findView runs, and the layout must be set before
        // findView looks up views, so these three steps keep this order.
        presenter=new DetailedDataPresenter(this,this);
        setContentView(R.layout.activity_detailed_data);
        findView();
    }

    void findView(){
        disturb_cb= (CheckBox) findViewById(R.id.detailed_disturb_cb);
        headimg_iv= (ImageView) findViewById(R.id.detailed_headimg_iv);
        nickName_tv= (TextView) findViewById(R.id.detailed_nickname_tv);
        phone_tv= (TextView) findViewById(R.id.detailed_phone_tv);

        toChatId = getIntent().getStringExtra("toChatId");
        presenter.getDisturb(toChatId);
        HashMap<String,String> map=new HashMap<>();
        // Takes everything after the first "y", so "ay42" gives "42". With no "y", indexOf returns
        // -1 and the whole id is kept.
        uid = toChatId.substring(toChatId.indexOf("y")+1, toChatId.length());
        map.put("uid",uid);
        map.put("type","1");
        presenter.getFriendInfo(map);
        findViewById(R.id.get_out).setOnClickListener(this);
        findViewById(R.id.detailed_disturb_cb).setOnClickListener(this);
        findViewById(R.id.detailed_empty_view).setOnClickListener(this);
        headimg_iv.setOnClickListener(this);
    }

    @Override
    public void setViewData(FriendsDetailedEntity.DataBean data) {
        // Stores the nickname and avatar under the chat id through DemoHelper before updating the
        // screen.
        DemoHelper.getInstence().addSqLite(toChatId,data.getNickname(),data.getHeadimg(),"",0,0,0,0,"");
        nickName_tv.setText(data.getNickname());
        String headimg = data.getHeadimg();
        if (!TextUtils.isEmpty(headimg)){
            // An avatar already starting with "http" is used as is; any other value is joined to
            // VIP_URL, so "/a.png" becomes VIP_URL + "/a.png".
            GlideUtils.loadCircleImage(headimg.indexOf("http")==0?headimg:(HttpUrl.VIP_URL+headimg),this,headimg_iv);
        }else {
            headimg_iv.setImageResource(R.drawable.img_group_default_avatar);
        }
    }

    @Override
    public void setDisturbCheck(Boolean dis) {
        disturb_cb.setChecked(dis);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back is handled before the network check so it still works offline.
        if (id==R.id.get_out){
            this.finish();
            return;
        }
        if (!HttpUrl.checkNetworkState(this)) {
            ToastUtil.showShort(this, "当前网络不可用，请检查你的网络设置");
            if (id==R.id.detailed_disturb_cb){
                // The checkbox has already toggled itself before onClick runs, so flipping it back
                // keeps the screen matching the stored flag.
                disturb_cb.setChecked(!disturb_cb.isChecked());
            }
            return;
        }
        switch (id){
            case R.id.detailed_disturb_cb://免打扰
                presenter.dontDisturb(toChatId,disturb_cb.isChecked());
                break;
            case R.id.detailed_headimg_iv://跳转个人信息
                // parseInt needs uid to be all digits.
                PersonHomeActivity.startActivity(this,Integer.parseInt(uid));
                break;
            case R.id.detailed_empty_view://清空聊天记录
                final PublicDialog mDialog=new PublicDialog(DetailedDataActivity.this);
                mDialog.setDialogView("是否要清空聊天记录",-1);
                mDialog.setButtonRed("清空", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The last argument creates the conversation if it is absent, so
                        // clearAllMessages always has an object to act on.
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatId, EaseCommonUtils.getConversationType(1), true);
                        conversation.clearAllMessages();
                        RxBus.get().post("clear_all_message");
                        mDialog.dismiss();
                    }
                });
                mDialog.setButtonBlue("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                mDialog.showAtLocation((View) findViewById(R.id.detailed), Gravity.CENTER, 0, 0);
                break;
        }
    }
}
