/*
 * Shows a full-screen share popup for a shop and sends the shop's title, description, link and
 * image to QQ, WeChat, WeChat Moments, Weibo or QZone through ShareSDK. init inflates the layout,
 * wires each platform icon to onClick and stores the progress bar that onClick shows and the
 * shared paListener hides. onClick builds that platform's ShareParams from the entity on each tap,
 * so it reads the entity's data at tap time. A release above the sharedialogll panel dismisses the
 * popup.
 */
package com.welrarex.activity.home.shopinfo.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welrarex.R;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.ShopShareEntity;
import com.welrarex.utils.ToastUtil;

import java.util.HashMap;

public class ShopShareDialog extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private ImageView share_this;
    private ProgressBar share_login_progressbar;
    private ShopShareEntity entity;
    /**
     * The entity is only read later in onClick, so it must have non-null data with a non-null
     * image URL by the time an icon is tapped.
     */
    public ShopShareDialog(Context context, ShopShareEntity entity) {
        super(context);
        mContext = context;
        this.entity=entity;

        init();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        // Initialises ShareSDK on every tap, before any ShareSDK.getPlatform call in the branches
        // below.
        ShareSDK.initSDK(mContext);
        if (i == R.id.share_qq) {
            // Shown before sharing and hidden only by the onComplete, onError or onCancel callback
            // in paListener.
            share_login_progressbar.setVisibility(View.VISIBLE);

            QQ.ShareParams pp = new QQ.ShareParams();

            // QQ and QZone take the link through setTitleUrl, while the WeChat and Weibo branches
            // use setUrl.
            pp.setTitle(entity.getData().getTitle());
            pp.setText(entity.getData().getDesc());
            pp.setTitleUrl(entity.getData().getLink());
            String imgUrl = entity.getData().getImgUrl();
            if (imgUrl.indexOf("http") != 0) {
                imgUrl = HttpUrl.VIP_URL + entity.getData().getImgUrl();
            }
            pp.setImageUrl(imgUrl);
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(paListener);
            // Drops the account stored for QQ before sharing. Weibo and QZone do the same, and the
            // two WeChat branches do not.
            qq.removeAccount(true);
            qq.share(pp);

        } else if (i == R.id.share_friend_circle) {
            Log.i("tag","share_friend_circle   share_friend_circle  share_friend_circle");
            share_login_progressbar.setVisibility(View.VISIBLE);
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            // SHARE_WEBPAGE sends a link card whose target is the setUrl value below, not a plain
            // text or image share.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(entity.getData().getTitle());
            sp.setText(entity.getData().getDesc());
            String imgUrl = entity.getData().getImgUrl();
            if (imgUrl.indexOf("http") != 0) {
                imgUrl = HttpUrl.VIP_URL + entity.getData().getImgUrl();
            }
            sp.setImageUrl(imgUrl);
            sp.setUrl(entity.getData().getLink());
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(paListener);
            wechatMoments.share(sp);

        } else if (i == R.id.share_wechat) {
            share_login_progressbar.setVisibility(View.VISIBLE);
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(entity.getData().getTitle());
            sp.setText(entity.getData().getDesc());
            String imgUrl = entity.getData().getImgUrl();
            if (imgUrl.indexOf("http") != 0) {
                imgUrl = HttpUrl.VIP_URL + entity.getData().getImgUrl();
            }
            sp.setImageUrl(imgUrl);
            sp.setUrl(entity.getData().getLink());
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(paListener);
            wechat.share(sp);

        } else if (i == R.id.share_weibo) {
            share_login_progressbar.setVisibility(View.VISIBLE);
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setTitle(entity.getData().getTitle());
            sp.setText(entity.getData().getDesc());
            String imgUrl = entity.getData().getImgUrl();
            if (imgUrl.indexOf("http") != 0) {
                imgUrl = HttpUrl.VIP_URL + entity.getData().getImgUrl();
            }
            sp.setImageUrl(imgUrl);
            sp.setUrl(entity.getData().getLink());
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(paListener);
            weibo.removeAccount(true);
            weibo.share(sp);

        } else if (i == R.id.share_qq_space) {
            share_login_progressbar.setVisibility(View.VISIBLE);
            QZone.ShareParams sp = new QZone.ShareParams();

            sp.setTitle(entity.getData().getTitle());
            sp.setTitleUrl(entity.getData().getLink()); //网友点进链接后，可以看到分享的详情
            sp.setText(entity.getData().getDesc());
            String imgUrl = entity.getData().getImgUrl();
            if (imgUrl.indexOf("http") != 0) {
                imgUrl = HttpUrl.VIP_URL + entity.getData().getImgUrl();
            }
            sp.setImageUrl(imgUrl);
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(paListener);
            qzone.removeAccount(true);
            qzone.share(sp);
        }
    }

    private void init() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        // Kept in a field because paListener's callbacks hide it after the share finishes.
        share_login_progressbar= (ProgressBar) mView.findViewById(R.id.share_login_progressbar);
        if (share_this != null) {
            share_this.setOnClickListener(this);
        }
        ImageView share_friend_circle = (ImageView) mView.findViewById(R.id.share_friend_circle);
        share_friend_circle.setOnClickListener(this);
        ImageView share_wechat = (ImageView) mView.findViewById(R.id.share_wechat);
        share_wechat.setOnClickListener(this);
        ImageView share_qq = (ImageView) mView.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(this);
        ImageView share_weibo= (ImageView) mView.findViewById(R.id.share_weibo);
        share_weibo.setOnClickListener(this);
        ImageView share_qq_space= (ImageView) mView.findViewById(R.id.share_qq_space);
        share_qq_space.setOnClickListener(this);
        // MATCH_PARENT in both directions lets the translucent background cover the whole screen,
        // so the area above the panel can act as the dismiss zone.
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popup_window_style);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Together with the background drawable set above, this lets touches outside the content
        // reach the popup.
        this.setOutsideTouchable(true);
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top and the touch Y are both measured in mView's coordinates. If the
                // panel starts at 1200px, a release at y=400 dismisses and a release at y=1300
                // does not. Touches that the icons consume never reach this listener.
                int height = mView.findViewById(R.id.sharedialogll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so mView receives the rest of the gesture up to
                // ACTION_UP.
                return true;
            }
        });
    }
    /**
     * One listener is shared by all five platforms. Each outcome hides the progress bar and shows
     * a short toast, so the user can't tell which platform reported it.
     */
    public PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // 分享成功
            share_login_progressbar.setVisibility(View.INVISIBLE);
            ToastUtil.showShort(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // 响应失败
            share_login_progressbar.setVisibility(View.INVISIBLE);
            ToastUtil.showShort(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // 取消分享
            share_login_progressbar.setVisibility(View.INVISIBLE);
            ToastUtil.showShort(mContext, "取消");
        }
    };

}
