/*
 * Handles the network and sharing side of the points red-packet screen. start() queries the
 * account balance and pushes it to the view. sendRedPacket shows a confirm dialog with the amount;
 * confirming calls the share API, and on success shares the returned title, text, image and link
 * to WeChat as a webpage through ShareSDK. The ShareSDK callbacks close the dialog and report the
 * outcome through the view. The single dialog field is shared by sendRedPacket, both dismiss
 * methods and the share callbacks, and every request's Subscription is added to the base class's
 * subscriptions.
 */
package com.welrarex.activity.comminty.shareredpacket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.community.UserBalanceModel;
import com.welrarex.single.CompileRedPacketSingleApi;
import com.welrarex.utils.DialogUtils;

import java.util.HashMap;

import rx.Subscription;

class ShareRedPacketPresenter extends AbstractBasePresenter implements ShareRedPacketConstract.Presenter,
        PlatformActionListener {

    /**
     * The view all results are reported to; set once in the constructor.
     */
    public ShareRedPacketConstract.View mConstract;


    public ShareRedPacketPresenter(ShareRedPacketConstract.View view) {
        mConstract = view;
        // Registers this presenter with the view so both sides hold each other before start() is
        // called.
        mConstract.setPresenter(this);
    }

    @Override
    public void start() {
        Subscription subscribe = CompileRedPacketSingleApi.getInstance().queryRedpacketAccount().subscribe(new ExceptionObserver<UserBalanceModel>() {
            @Override
            protected void onError(ApiException e) {
                // Failures arrive already converted to an ApiException, whose display message is
                // shown as a toast.
                mConstract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(UserBalanceModel m) {
                mConstract.showUserBalanceModel(m);

            }

            @Override
            public void onCompleted() {

            }
        });
        // Kept in the inherited subscriptions collection along with the send request's
        // subscription.
        subscriptions.add(subscribe);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Replaced on each sendRedPacket call; both dismiss methods and the share callbacks act on the
     * latest dialog only.
     */
    Dialog dialog;

    @Override
    public void sendRedPacket(Context context, String doc, String money, String betNum) {
        // Inflated with the application context; only the dialog itself is built with the caller's
        // context.
        View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_compileredpacket, null);

        dialog = new DialogUtils().getDialog(context, view);

        TextView textView = (TextView) view.findViewById(R.id.dialog_compilredpacket_tv_integral);

        // Shows the two-decimal amount string that the activity passed in.
        textView.setText(money + "积分");

        view.findViewById(R.id.dialog_compilredpacket_btn_affirm).setOnClickListener(v -> {
            // The dialog is closed before the request starts, so a slow request leaves only the
            // activity's loading indicator on screen.
            dialog.dismiss();
            Subscription subscribe = CompileRedPacketSingleApi.getInstance().shareRedPacket(doc, money, betNum).subscribe(new ExceptionObserver<SendRedPacketModel>() {
                @Override
                protected void onError(ApiException e) {
                    dialog.dismiss();
                    mConstract.showErrorMessage(e.getDisplayMessage());
                }

                @Override
                public void onNext(SendRedPacketModel m) {
                    // Loading is cleared before sharing, so the share step runs without the
                    // spinner.
                    mConstract.showDismiss();
                    shareWeChat(m);

                }

                @Override
                public void onCompleted() {

                }
            });
            subscriptions.add(subscribe);
        });

        // Closing with the back image sends nothing and clears the loading that onClick turned on.
        view.findViewById(R.id.dialog_compilredpacket_img_back).setOnClickListener(v -> {
            dialog.dismiss();
            mConstract.showDismiss();
        });

        // A cancel (for example the back key) is treated the same as the back image, so loading
        // never stays on.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                dialog.dismiss();
                mConstract.showDismiss();
            }
        });
    }

    @Override
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 设置微信分享内容
     */
    final void shareWeChat(SendRedPacketModel m) {
        Platform platform;
        // 初始化微信
        platform = ShareSDK.getPlatform(Wechat.NAME);
        // isClientValid reports whether the WeChat client is available; without it the user only
        // gets a message and nothing is shared.
        if (platform.isClientValid()) {
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(m.getTitle());
            sp.setText(m.getDesc());
            String imageUrl = m.getImgUrl();
            // Only a URL starting with "http" is used as is; a relative path such as "/img/a.png"
            // becomes HttpUrl.VIP_URL + "/img/a.png".
            if (imageUrl.indexOf("http") != 0) {
                imageUrl = HttpUrl.VIP_URL + m.getImgUrl();
            }
            sp.setImageUrl(imageUrl);
            sp.setUrl(m.getLink());
            // Routes the outcome to onComplete, onError or onCancel below.
            platform.setPlatformActionListener(this);
            // 执行图文分享
            platform.share(sp);
        } else {
            mConstract.showErrorMessage("请安装微信客户端");
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // All three callbacks close any open dialog and then report through showErrorMessage,
        // which also clears loading on the view.
        dismissDialog();
        mConstract.showErrorMessage("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        dismissDialog();
        mConstract.showErrorMessage("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        dismissDialog();
        mConstract.showErrorMessage("取消分享");
    }


    /**
     * Same check as disMissDialog: it dismisses only a dialog that exists and is showing, so
     * repeated calls do nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
