/*
 * Builds and sends invite-friend shares: it fetches share data from the share endpoint, keeps it
 * in dataBean, turns its link into a QR code for IInviteView, and fills ShareSDK share parameters
 * for WeChat, WeChat Moments, QQ, Qzone and Sina Weibo. The fetch methods post the uid, a type and
 * sometimes an id with the saved cookie, and each one stores the response's data object in
 * dataBean. The share methods read dataBean, so a fetch must succeed (or setDataBean must be
 * called) before a link share can go out. Otherwise they show a toast and return. Share results go
 * to paListener, except in shareCard, where the caller passes its own listener.
 */
package com.welrarex.activity.home.invite.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welrarex.activity.home.invite.view.IInviteView;
import com.welrarex.adapter.VipPowerAdapter;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.home.ShareEntity;
import com.welrarex.model.home.ShareUrlEntity;
import com.welrarex.single.ShareUrlApi;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.ZXingCodeUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 邀请好友
 */

public class InvitePrensenterComp {

    /**
     * Used for toasts, the cookie lookup, the QR helper and the adapter, and read by paListener
     * whenever one of its callbacks fires.
     */
    Context context;
    /**
     * Filled only by the two-argument (Context, String) constructor's subscription, and only when
     * a ShareEntity arrives; until then it is null.
     */
    public ShareEntity shareEntity;
    /**
     * Stays null under the (Context, String) constructor. getCodeUrl(String), buidleCode and
     * setAdapter call into it, so they need the constructor that takes the view.
     */
    IInviteView inviteView;
    /**
     * Holds the latest share payload (title, desc, link, imgUrl). The getCodeUrl variants and
     * setDataBean write it, and every share method reads it; it is null until one of them supplies
     * data.
     */
    ShareUrlEntity.DataBean dataBean;

    public ShareUrlEntity.DataBean getDataBean() {
        return dataBean;
    }


    /**
     * Starts queryShareUrl right away and keeps the emitted ShareEntity. Completion and errors are
     * ignored, and no view is attached.
     */
    InvitePrensenterComp(Context context, String uid) {
        this.context = context;

        ShareUrlApi.getInstance().queryShareUrl(uid).subscribe(new ExceptionObserver<ShareEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void onError(ApiException ex) {

            }

            @Override
            public void onNext(final ShareEntity shareEntity) {
                // Runs when the query emits, after construction, so code that reads shareEntity
                // just after creating the object may still see null.
                InvitePrensenterComp.this.shareEntity = shareEntity;

            }
        });


    }

    public void setDataBean(ShareUrlEntity.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Makes no request. dataBean stays null until getCodeUrl or setDataBean supplies it, and share
     * methods called before then stop at their null check.
     */
    public InvitePrensenterComp(Context context, IInviteView inviteView) {
        this.context = context;
        this.inviteView = inviteView;

    }

    /**
     * Posts uid with type "2" and the stored cookie. parseNetworkResponse turns the body into a
     * ShareUrlEntity, and onResponse receives that object. A response with data drives the whole
     * screen: dataBean, the QR code and the view's data.
     */
    public void getCodeUrl(String uid) {

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", "2");

        OkHttpUtils.post().url(HttpUrl.SHARE_URL).addHeader("Cookie", SaveInforUtils.Cookies(context)).params(params)
                .build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // string() reads the response body, so the same string is both logged and handed
                // to Gson.
                String bitmapUrl = response.body().string();
                LogUtil.log("have in bitmap success" + bitmapUrl);
                return new Gson().fromJson(bitmapUrl, ShareUrlEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; dataBean keeps its earlier value and the view is not
                // touched.
                LogUtil.log("erweima" + e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                ShareUrlEntity shareUrlEntity = (ShareUrlEntity) response;
                // A response without data returns before dataBean is assigned, so an earlier
                // payload survives and no QR code is drawn.
                if (shareUrlEntity.getData() == null) {
                    return;
                }
                dataBean = shareUrlEntity.getData();
                LogUtil.log("-share too--111--" + new Gson().toJson(dataBean));
                // The QR code is built from the link and pushed to the view before the view
                // receives the rest of the data.
                buidleCode(dataBean.getLink());
                inviteView.setDataView(dataBean);
            }


        });
    }

    /**
     * Sends type and id as extra parameters, and parsing is left to OkHttpWork. On success it only
     * stores dataBean and does not update the QR code or the view. noResult does nothing, so a
     * failed call leaves dataBean unchanged.
     */
    public void getCodeUrl(String uid, int type, String id) {

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type + "");
        params.put("id", id);
        RequestCall build = OkHttpUtils.post().url(HttpUrl.SHARE_URL).addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(params).build();
        new OkHttpWork(context, ShareUrlEntity.class, build).getResult(new OKHttpCallback() {
            @Override
            public void result(Object response) {
                ShareUrlEntity shareUrlEntity = (ShareUrlEntity) response;
                // There is no null check here, unlike the single-argument variant, so a response
                // whose data is null sets dataBean to null and later share calls stop at their
                // guard.
                dataBean = shareUrlEntity.getData();
            }

            @Override
            public void noResult(ErrEntity err_msg) {

            }
        });
    }

    /**
     * Sends the same request as getCodeUrl(String), type "2", but through OkHttpWork and without
     * touching the view. Only dataBean is updated.
     */
    public void getCodeUrlnull(String uid) {

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", "2");
        RequestCall build = OkHttpUtils.post().url(HttpUrl.SHARE_URL).addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(params).build();
        new OkHttpWork(context, ShareUrlEntity.class, build).getResult(new OKHttpCallback() {
            @Override
            public void result(Object response) {
                ShareUrlEntity shareUrlEntity = (ShareUrlEntity) response;
                dataBean = shareUrlEntity.getData();
            }

            @Override
            public void noResult(ErrEntity err_msg) {

            }
        });
    }


    /**
     * Encodes the given string as a QR bitmap with no center icon and gives it to the view.
     */
    public void buidleCode(String mine) {

        ZXingCodeUtils instance = ZXingCodeUtils.getInstance(context);
        Bitmap mbitmap = instance.createCodeWithoutIcon(mine);
        inviteView.setBitmapCode(mbitmap);
    }

    /**
     * Wraps the given ImageViews in a VipPowerAdapter and hands it to the view to display.
     */
    public void setAdapter(List<ImageView> views) {
        VipPowerAdapter adapter = new VipPowerAdapter(context, views);
        inviteView.setAdapter(adapter);

    }


    /**
     * The guard makes sure dataBean is non-null whenever it is read. If mine is empty, mPath must
     * be non-null, and only the screenshot branches run; if mine is non-empty, dataBean must be
     * present. Example: mine "" with mPath "/s.png" passes even while dataBean is null, and every
     * case then uses only the file. mine is read only by this check.
     */
    public void shareToo(String mine, int shareType, String mPath) {
        if (TextUtils.isEmpty(mine)) {
            if (mPath == null) {
                ToastUtil.showLong(context, "未获取到截屏图片");
                return;
            }
        } else {
            if (dataBean == null) {
                ToastUtil.showLong(context, "请重试");
                return;
            }
        }

        // All four platforms are looked up and their installed clients checked first; each case
        // then tests only its own flag. The WeChat flag covers both Moments (2) and WeChat (3).
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        final boolean aWechat = wechat.isClientValid();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        final boolean aQq = qq.isClientValid();
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        final boolean aQzone = qzone.isClientValid();
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        final boolean aSina = sina.isClientValid();

        Platform platform;

        // shareType codes are 2 Moments, 3 WeChat, 4 QQ, 5 Weibo and 6 Qzone. Any other value does
        // nothing and shows no toast.
        switch (shareType) {

            case 2://朋友圈
                if (!aWechat) {
                    ToastUtil.showShort(context, "请安装微信客户端");
                    return;
                }
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                // With a screenshot, Moments gets an image share with an empty title and text.
                // Otherwise it gets a webpage share built from dataBean.
                if (mPath != null) {//如果存在截屏文件
                    sp.setShareType(Platform.SHARE_IMAGE);
                    sp.setImagePath(mPath);
                    sp.setTitle("");
                    sp.setText("");
                } else {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(dataBean.getTitle());
                    sp.setText(dataBean.getDesc());

                    String imgUrl = dataBean.getImgUrl();
                    if (imgUrl.indexOf("http") != 0) {
                        sp.setImageUrl(HttpUrl.VIP_URL + dataBean.getImgUrl());
                    } else {
                        sp.setImageUrl(imgUrl);
                    }
                    sp.setUrl(dataBean.getLink());
                }
                // Moments shares through its own platform object, although whether it is installed
                // was judged by the WeChat client check.
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.setPlatformActionListener(paListener);
                platform.share(sp);

                break;
            case 3: //微信
                if (!aWechat) {
                    ToastUtil.showShort(context, "请安装微信客户端");
                    return;
                }
                Wechat.ShareParams wc = new Wechat.ShareParams();
                if (mPath != null) {//如果存在截屏文件
                    wc.setShareType(Platform.SHARE_IMAGE);
                    wc.setImagePath(mPath);
                    wc.setTitle("");
                    wc.setText("");
                } else {
                    wc.setShareType(Platform.SHARE_WEBPAGE);
                    wc.setTitle(dataBean.getTitle());
                    wc.setText(dataBean.getDesc());
                    String imgUrl = dataBean.getImgUrl();
                    if (imgUrl.indexOf("http") != 0) {
                        wc.setImageUrl(HttpUrl.VIP_URL + dataBean.getImgUrl());
                    } else {
                        wc.setImageUrl(imgUrl);
                    }

                    wc.setUrl(dataBean.getLink());
                }
                wechat.setPlatformActionListener(paListener);
                wechat.share(wc);
                break;
            case 4://QQ
                if (!aQq) {
                    ToastUtil.showShort(context, "请安装QQ客户端");
                    return;
                }
                QQ.ShareParams sq = new QQ.ShareParams();
                if (mPath != null) {//如果存在截屏文件
                    sq.setImagePath(mPath);
                    // For QQ a screenshot is sent both as a file path and as a decoded bitmap. No
                    // share type is set in either branch.
                    sq.setImageData(BitmapFactory.decodeFile(mPath));
                } else {
                    sq.setTitle(dataBean.getTitle());
                    sq.setText(dataBean.getDesc());
                    sq.setTitleUrl(dataBean.getLink());
                    String imgUrl = dataBean.getImgUrl();
                    if (imgUrl.indexOf("http") != 0) {
                        sq.setImageUrl(HttpUrl.VIP_URL + dataBean.getImgUrl());
                    } else {
                        sq.setImageUrl(imgUrl);
                    }
                }
                qq.setPlatformActionListener(paListener);
                // Removes QQ's stored account before sharing. Weibo passes false in this method
                // but true in shareToo(String, int).
                qq.removeAccount(true);
                qq.share(sq);

                break;

            case 5://微博
                if (!aSina) {
                    ToastUtil.showShort(context, "请安装微博客户端");
                    return;
                }
                SinaWeibo.ShareParams sms = new SinaWeibo.ShareParams();
                if (mPath != null) {//如果存在截屏文件
                    sms.setImagePath(mPath);
                } else {
                    sms.setTitle(dataBean.getTitle());
                    // In this method Weibo's text is the link itself, not the description.
                    sms.setText(dataBean.getLink());
                    sms.setUrl(dataBean.getLink());
                    String imgUrl = dataBean.getImgUrl();
                    if (imgUrl.indexOf("http") != 0) {
                        sms.setImageUrl(HttpUrl.VIP_URL + dataBean.getImgUrl());
                    } else {
                        sms.setImageUrl(imgUrl);
                    }
                }

                sina.setPlatformActionListener(paListener);
                sina.removeAccount(false);
                sina.share(sms);
                break;
            case 6://QQ空间
                if (!aQzone) {
                    ToastUtil.showShort(context, "请安装QQ空间客户端");
                    return;
                }
                QZone.ShareParams qs = new QZone.ShareParams();
                if (mPath != null) {//如果存在截屏文件
                    qs.setImagePath(mPath);
                } else {
                    qs.setTitle(dataBean.getTitle());
                    qs.setTitleUrl(dataBean.getLink()); // 标题的超链接
                    qs.setText(dataBean.getDesc());
                    String imgUrl = dataBean.getImgUrl();
                    if (imgUrl.indexOf("http") != 0) {
                        qs.setImageUrl(HttpUrl.VIP_URL + dataBean.getImgUrl());
                    } else {
                        qs.setImageUrl(imgUrl);
                    }
                    // Qzone gets fixed comment and site-name literals; the site URL is the share
                    // link.
                    qs.setComment("xxxxx");
                    qs.setSite("发布分享的网站名称");
                    qs.setSiteUrl(dataBean.getLink());
                }

                qzone.setPlatformActionListener(paListener);
                qzone.removeAccount(true);
                qzone.share(qs);
                break;
        }
    }

    /**
     * Always needs dataBean and always sends the link share built from it. mPath only adds an
     * image file when it is non-empty. Image URLs are passed exactly as the server returns them,
     * with no VIP_URL prefix. The same shareType codes apply: 2 to 6, and any other value is
     * ignored.
     */
    public void shareToo(String mPath, int shareType) {

        if (dataBean == null) {
            ToastUtil.showShort(context, "网络异常");
            return;
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        final boolean aWechat = wechat.isClientValid();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        final boolean aQq = qq.isClientValid();
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        final boolean aQzone = qzone.isClientValid();
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        final boolean aSina = sina.isClientValid();

        Platform platform;

        switch (shareType) {

            case 2://朋友圈
                if (!aWechat) {
                    ToastUtil.showShort(context, "请安装微信客户端");
                    return;
                }
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(dataBean.getTitle());
                sp.setText(dataBean.getDesc());
                // The image URL is set before the branch, so the screenshot branch adds an image
                // path on top of the URL, and the empty-path branch sets the same URL again.
                sp.setImageUrl(dataBean.getImgUrl());
                if (TextUtils.isEmpty(mPath)) {                      //没有截屏文件
                    sp.setImageUrl(dataBean.getImgUrl());
                } else {
                    sp.setImagePath(mPath);
                }

                sp.setUrl(dataBean.getLink());

                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.setPlatformActionListener(paListener);
                platform.share(sp);

                break;
            case 3: //微信
                if (!aWechat) {
                    ToastUtil.showShort(context, "请安装微信客户端");
                    return;
                }
                Wechat.ShareParams wc = new Wechat.ShareParams();
                wc.setShareType(Platform.SHARE_WEBPAGE);
                wc.setTitle(dataBean.getTitle());
                wc.setText(dataBean.getDesc());
                wc.setImageUrl(dataBean.getImgUrl());
                if (TextUtils.isEmpty(mPath)) {                      //没有截屏文件
                    wc.setImageUrl(dataBean.getImgUrl());
                } else {
                    wc.setImagePath(mPath);
                }
                wc.setUrl(dataBean.getLink());
                wechat.setPlatformActionListener(paListener);
                wechat.share(wc);
                break;
            case 4://QQ
                if (!aQq) {
                    ToastUtil.showShort(context, "请安装QQ客户端");
                    return;
                }
                QQ.ShareParams sq = new QQ.ShareParams();
                sq.setTitle(dataBean.getTitle());
                sq.setText(dataBean.getDesc());
                sq.setTitleUrl(dataBean.getLink());
                sq.setImageUrl(dataBean.getImgUrl());
                if (TextUtils.isEmpty(mPath)) {                      //没有截屏文件
                    sq.setImageUrl(dataBean.getImgUrl());
                } else {
                    sq.setImagePath(mPath);

                }
                qq.setPlatformActionListener(paListener);
                qq.removeAccount(true);
                qq.share(sq);

                break;

            case 5://微博
                if (!aSina) {
                    ToastUtil.showShort(context, "请安装微博客户端");
                    return;
                }
                SinaWeibo.ShareParams sms = new SinaWeibo.ShareParams();
                sms.setTitle(dataBean.getTitle());
                String link = dataBean.getLink();
                // 对链接中第一个参数的值做 URL 编码
                int i = link.indexOf("=");
                int i1 = link.indexOf("&");
                if (i1 < 0) {
                    i1 = link.length();
                }
                String s = link.substring(i + 1, i1);
                String s1 = null;
                try {
                    s1 = URLEncoder.encode(s, "UTF-8");
                    sms.setText(dataBean.getDesc() + " " + link.subSequence(0, i + 1) + s1 + link
                            .subSequence(i1, link.length()));
                    sms.setImageUrl(dataBean.getImgUrl());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(mPath)) {
                    sms.setImageUrl(dataBean.getImgUrl());                     //没有截屏文件
                } else {
                    sms.setImagePath(mPath);
                }

                sina.setPlatformActionListener(paListener);
                // Clears Weibo's stored account with true here, while the three-argument shareToo
                // passes false.
                sina.removeAccount(true);
                sina.share(sms);
                break;
            case 6://QQ空间
                if (!aQzone) {
                    ToastUtil.showShort(context, "请安装QQ空间客户端");
                    return;
                }
                QZone.ShareParams qs = new QZone.ShareParams();
                qs.setTitle(dataBean.getTitle());
                qs.setTitleUrl(dataBean.getLink()); // 标题的超链接
                qs.setText(dataBean.getDesc());
                qs.setImageUrl(dataBean.getImgUrl());
                if (TextUtils.isEmpty(mPath)) {                     //没有截屏文件
                    qs.setImageUrl(dataBean.getImgUrl());
                } else {
                    qs.setImagePath(mPath);
                }
                qs.setComment("xxxxx");
                qs.setSite("发布分享的网站名称");
                qs.setSiteUrl(dataBean.getLink());

                qzone.setPlatformActionListener(paListener);
                qzone.removeAccount(true);
                qzone.share(qs);
                break;
        }
    }

    /**
     * Type 0 sends a WeChat webpage share and type 1 a QQ share; any other type does nothing.
     * Results go to the listener the caller passes in, not to paListener. A relative image URL
     * gets the same VIP_URL prefix as in shareToo(String, int, String).
     */
    public void shareCard(int type, PlatformActionListener paListener) {
        if (dataBean == null) {
            ToastUtil.showLong(context, "请重试");
            return;
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        final boolean aWechat = wechat.isClientValid();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        final boolean aQq = qq.isClientValid();

        switch (type) {
            case 0://微信
                if (!aWechat) {
                    ToastUtil.showShort(context, "请安装微信客户端");
                    return;
                }
                Wechat.ShareParams wc = new Wechat.ShareParams();
                wc.setShareType(Platform.SHARE_WEBPAGE);
                wc.setTitle(dataBean.getTitle());
                wc.setText(dataBean.getDesc());
                String imgUrl = dataBean.getImgUrl();
                if (imgUrl.indexOf("http") != 0) {
                    wc.setImageUrl(HttpUrl.VIP_URL + dataBean.getImgUrl());
                } else {
                    wc.setImageUrl(imgUrl);
                }
                wc.setUrl(dataBean.getLink());

                wechat.setPlatformActionListener(paListener);
                wechat.share(wc);
                break;
            case 1://QQ
                if (!aQq) {
                    ToastUtil.showShort(context, "请安装QQ客户端");
                    return;
                }
                QQ.ShareParams sq = new QQ.ShareParams();
                sq.setTitle(dataBean.getTitle());
                sq.setText(dataBean.getDesc());
                sq.setTitleUrl(dataBean.getLink());
                String imgUrl1 = dataBean.getImgUrl();
                if (imgUrl1.indexOf("http") != 0) {
                    sq.setImageUrl(HttpUrl.VIP_URL + dataBean.getImgUrl());
                } else {
                    sq.setImageUrl(imgUrl1);
                }

                qq.setPlatformActionListener(paListener);
                qq.removeAccount(true);
                qq.share(sq);
                break;
        }
    }

    /**
     * Shared result listener for both shareToo methods. It shows a short toast for success,
     * failure and cancel. Because it is a field initializer, it reads the context field only when
     * a callback fires.
     */
    public PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.showShort(context, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.showShort(context, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtil.showShort(context, "取消");
        }
    };

}
