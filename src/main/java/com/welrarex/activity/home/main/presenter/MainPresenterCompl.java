/*
 * Runs the main screen's presenter. It fills a four-page ViewPager and keeps it in step with a
 * RadioGroup of tabs. On the first call of a day for a logged-in user, it shows a dialog with
 * yesterday's income and a pager of share buttons. Data moves in a fixed chain: showProperty calls
 * getProperty, whose successful reply stores uid and posts TO_GTESHARE, and the handler then calls
 * getShsreUrl to fill dataBean. Share clicks go through onClick to shareToo, which reads dataBean,
 * and paListener reports the outcome as toasts through the same handler. initfragment must run
 * before update, setData or onActivity can reach the fragments.
 */
package com.welrarex.activity.home.main.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welrarex.R;
import com.welrarex.activity.home.main.adapter.ShareAdapter;
import com.welrarex.activity.home.main.view.IMainView;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.fragment.home.WelraRexFragment;
import com.welrarex.fragment.home.MineFragment;
import com.welrarex.fragment.home.brands_parent.view.BrandsParentFragent;
import com.welrarex.fragment.home.home.view.HomeMessageFragment;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.ShareUrlEntity;
import com.welrarex.model.home.YestIncomeEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MainPresenterCompl  implements IMainPrensenter , View.OnClickListener{
    /**
     * Handler message code that starts the share-content request. It is kept apart from 10, 20 and
     * 30, which paListener uses for share results.
     */
    final int TO_GTESHARE = 40;
    /**
     * Set only by initfragment, so update and setData do nothing until the pager has been built.
     */
    private HomeMessageFragment homeFragment;
    /**
     * The MineFragment shown as the fourth page. onActivity forwards results to it without a null
     * check, so initfragment has to run first.
     */
    private MineFragment newsFragment;
    IMainView mainView;

    private AppCompatActivity activity;
    private Context context;
    PagerAdapter pagerAdapter;
    /**
     * Keeps the context, view and activity for later use. On the first construction ever, it also
     * records the "hasRun" flag.
     */
    public MainPresenterCompl(Context context, IMainView mainView, AppCompatActivity activity) {
        this.context = context;
        this.mainView = mainView;
        this.activity = activity;

        // The flag is written only when it is still false. After the first run this block is
        // skipped, and the stored value stays true.
        SharedPreferences sp = context.getSharedPreferences("hasRun", Context.MODE_PRIVATE);
        boolean hasRun = sp.getBoolean("hasRun", false);
        if (!hasRun) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("hasRun", true);
            editor.apply();
        }
    }

    /**
     * Forwards to the home page fragment. Before initfragment has run, it is a no-op.
     */
    public void update() {
        if (homeFragment != null) {
            homeFragment.update();
        }
    }

    public void setData() {
        if (homeFragment != null) {
            homeFragment.setData();
        }
    }

    /**
     * Builds the pages in a fixed order: home messages, WelraRex, brands, mine. A page's index in
     * the list must match the index of its RadioButton in the group, because both listeners map
     * positions straight to child indexes. The group therefore needs at least four RadioButton
     * children.
     */
    @Override
    public void initfragment(RadioGroup group, ViewPager pager) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        homeFragment = new HomeMessageFragment();
        fragments.add(homeFragment);
        WelraRexFragment fanshouFragment = new WelraRexFragment();
        fragments.add(fanshouFragment);
        BrandsParentFragent pinpaiFragment = new BrandsParentFragent();
        fragments.add(pinpaiFragment);
        newsFragment = new MineFragment();
        // Opens the VIP activity with extra "type" = 1 when the mine page reports a VIP click.
        newsFragment.setOnVipEnjoyClickListener(new MineFragment.onVipEnjoyClickListener() {
            @Override
            public void onVipClick() {
                context.startActivity(new Intent(context, VipEnjoyAcitivity.class).putExtra("type",1));
            }
        });
        fragments.add(newsFragment);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        pagerAdapter = new VPagerAdapter(fragmentManager, fragments);
        pager.setCurrentItem(0);
        pager.setAdapter(pagerAdapter);
        // Swiping keeps the tabs in sync by checking the RadioButton at the new position. For
        // example, swiping to page 2 checks the third button.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pager.setCurrentItem(position);
                ((RadioButton) group.getChildAt(position)).setChecked(true);
            }

        });
    }

    /**
     * Serves pages from the list it is given. getItem(i) returns the i-th fragment, and getCount
     * is the list size. With four fragments, positions 0 to 3 are valid.
     */
    class VPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragment_list;

        public VPagerAdapter(FragmentManager fm, ArrayList list) {
            super(fm);
            fragment_list = list;

        }

        @Override
        public Fragment getItem(int position) {
            return fragment_list.get(position);

        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }
    }

    /**
     * The reverse direction of the page listener. The loop scans the group in order and moves the
     * pager to the index of the first checked button, so checking the third button shows page 2.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, ViewPager pager) {

        for (int index = 0; index < group.getChildCount(); index++) {
            RadioButton rb = (RadioButton) group.getChildAt(index);
            if (rb.isChecked()) {
                pager.setCurrentItem(index);
                break;
            }
        }
    }

    /**
     * Shows the daily income and share dialog at most once per calendar day, and only for a
     * logged-in user with a non-empty uid. The day is stored under "lastRun" in the "welrarex"
     * preferences and compared as a formatted string.
     */
    @Override
    public void showProperty() {
        SharedPreferences sp = context.getSharedPreferences("welrarex", Context.MODE_PRIVATE);
        // Only year, month and day are kept. Two calls on the same day give equal strings, and a
        // call just after midnight does not.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String date = sdf.format(new Date());
        // If no login info is stored, dataBean is null. getUid then throws, the exception is
        // caught, and uid stays "", which suppresses the dialog.
        LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(context, "logon_infor", LoginEntity.DataBean.class);
        String lastRun = sp.getString("lastRun", null);
        String uid = "";
        try {
            uid = dataBean.getUid();
        } catch(NullPointerException e) {
        }
        // A null lastRun, meaning never shown or cleared after an error, never equals the date, so
        // the dialog appears.
        if (!date.equals(lastRun) && !TextUtils.isEmpty(uid)) {
            List<View> lists=new ArrayList<>();
            View v_one = LayoutInflater.from(context).inflate(R.layout.dialog_share1, null);
            View v_two = LayoutInflater.from(context).inflate(R.layout.dialog_share2, null);
            // Every share icon on both pages goes to onClick, which tells them apart by view id.
            v_one .findViewById(R.id.onway).setOnClickListener(MainPresenterCompl.this);
            v_one .findViewById(R.id.friendLine).setOnClickListener(MainPresenterCompl.this);
            v_one .findViewById(R.id.wx).setOnClickListener(MainPresenterCompl.this);
            v_one .findViewById(R.id.qq).setOnClickListener(MainPresenterCompl.this);
            v_two .findViewById(R.id.sina).setOnClickListener(MainPresenterCompl.this);
            v_two .findViewById(R.id.qqzoom).setOnClickListener(MainPresenterCompl.this);
            lists.add(v_one);
            lists.add(v_two);
            // Tapping the "tot" view or touching outside the dialog closes it.
            Dialog propertyDialog = new AlertDialog.Builder(context, R.style.dialog).create();
            activity.getLayoutInflater();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_home, null);
            view.findViewById(R.id.tot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    propertyDialog.dismiss();
                }
            });
            // Starts the income request before the dialog is shown. The reply later fills the
            // three TextViews inside this view.
            getProperty(view);
            propertyDialog.show();
            // The content view is set on the dialog's window after show().
            propertyDialog.getWindow().setContentView(view);
            propertyDialog.setCanceledOnTouchOutside(true);
            // The share pages use the same tab sync as the main pager. The indicator buttons in rg
            // are checked by page index, starting at 0.
            ViewPager vg= (ViewPager) view.findViewById(R.id.vg);
            final RadioGroup rg= (RadioGroup) view.findViewById(R.id.rg);
            ((RadioButton)rg.getChildAt(0)).setChecked(true);
            ShareAdapter adapter=new ShareAdapter(context,lists);
            vg.setAdapter(adapter);
            vg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    ((RadioButton)rg.getChildAt(position)).setChecked(true);
                }
            });
            // The date is stored as soon as the dialog shows, so it does not reappear the same day;
            // a network failure of the request clears it again.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("lastRun", date);
            editor.apply();
        }
    }

    /**
     * Fetches yesterday's income with a GET request carrying the stored cookie. On success it
     * fills the dialog's income, score and bonus fields and then triggers the share-URL request.
     */
    void getProperty(View view) {
        TextView ncome_tv = (TextView) view.findViewById(R.id.home_income_tv);
        TextView integet_tv = (TextView) view.findViewById(R.id.home_integet_tv);
        TextView bonus_tv = (TextView) view.findViewById(R.id.home_bonus_tv);
        RequestCall call = OkHttpUtils.get()
                .url(HttpUrl.YESTINCOME)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build();

        call.execute(new Callback() {
            // Reads the body as a string. When the JSON field "code" is 0 it returns a
            // YestIncomeEntity, and for any other code it returns an ErrEntity, so onResponse can
            // tell the two apart by type.
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                Log.i("tag", "昨日收益：" + result);
                int code = new JSONObject(result).getInt("code");
                if (code == 0) {
                    return gson.fromJson(result, YestIncomeEntity.class);
                } else
                    return gson.fromJson(result, ErrEntity.class);
            }

            // Besides the toast, this removes "lastRun", so the next showProperty call the same
            // day shows the dialog again.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(context, "网络错误");
                context.getSharedPreferences("welrarex", Context.MODE_PRIVATE).edit().remove("lastRun").apply();
            }

            // Only the YestIncomeEntity branch continues the chain. An ErrEntity reply just shows
            // a failure toast, and dataBean is not fetched.
            @Override
            public void onResponse(Object response, int id) {
                if (response instanceof YestIncomeEntity) {
                    YestIncomeEntity res = (YestIncomeEntity) response;
                    if (res.getCode() == 0) {
                        // Assigns the field uid, not the local variable in showProperty.
                        // getShsreUrl sends this value.
                        uid = res.getData().getUid();
                        // The total income gets a leading "+". For example, a count of 12.5 shows
                        // as "+12.5".
                        ncome_tv.setText("+" + res.getData().getAll_count());
                        integet_tv.setText(res.getData().getScore() + "");
                        bonus_tv.setText(res.getData().getAcount());
                        // The share request is posted through the handler, so it starts only after
                        // uid has been set here.
                        handler.sendEmptyMessage(TO_GTESHARE);
                    } else {
                        Toast.makeText(context, res.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrEntity entity = (ErrEntity) response;
                    ToastUtil.showShort(context, "获取失败");
                }
            }
        });
    }

    /**
     * Created with the default constructor, so it handles messages on the thread that built the
     * presenter. Share callbacks are routed here before their toasts are shown.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TO_GTESHARE:
                    getShsreUrl();
                    break;
                case 10:
                    ToastUtil.showShort(context, "分享成功");
                    break;
                case 20:
                    ToastUtil.showShort(context, "失败");
                    break;
                case 30:
                    ToastUtil.showShort(context, "取消");
                    break;
            }
        }
    };

    /**
     * Maps each share icon to a shareType code: friendLine 2, wx 3, qq 4, sina 5, qqzoom 6. The
     * "onway" icon has no action. The empty uri makes shareToo use the remote image URL.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.onway:
                break;
            case R.id.wx:
                shareToo("",3);
                break;
            case R.id.friendLine:
                shareToo("",2);
                break;
            case R.id.qq:
                shareToo("",4);
                break;
            case R.id.qqzoom:
                shareToo("",6);
                break;
            case R.id.sina:
                shareToo("",5);
                break;

        }
    }

    /**
     * Turns each share outcome into a handler message: 10 for complete, 20 for error, 30 for
     * cancel.
     */
    public PlatformActionListener paListener = new PlatformActionListener() {
        public void onComplete(Platform plat, int action,
                               HashMap<String, Object> res) {
           handler.sendEmptyMessage(10);
        }
        public void onError(Platform plat, int action, Throwable t) {
            handler.sendEmptyMessage(20);
            Log.i("share", "PlatformActionListener  i"+action+" throwable:"+t.toString());
            t.printStackTrace();

        }
        public void onCancel(Platform plat, int action) {
           handler.sendEmptyMessage(30);
        }
    };

    /**
     * Shares dataBean as a titled web link to the platform chosen by shareType. An empty uri means
     * the image comes from dataBean's URL, and otherwise uri is used as a local image path. Codes
     * other than 2 to 6 do nothing.
     */
    public void shareToo(String uri, int shareType) {
        // dataBean stays null until getShsreUrl succeeds, for example when the income request
        // failed or is still pending. In that case the user gets a toast and nothing is shared.
        if (dataBean == null) {
            ToastUtil.showShort(context, "暂无分享内容");
            return;
        }
        // Checks which clients are installed before the switch. Each case stops with a toast when
        // its client is missing. Moments and WeChat both use the WeChat check.
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        boolean clientValid = wx.isClientValid();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        boolean qqValid = qq.isClientValid();
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        boolean qqQzone = qzone.isClientValid();
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        boolean sinaValid = weibo.isClientValid();
        ShareSDK.initSDK(context);
        switch (shareType) {
            case 2:
                if (!clientValid) {
                    ToastUtil.showShort(context, "请安装微信客户端");
                    break;
                }
                WechatMoments.ShareParams sp_wxf = new WechatMoments.ShareParams();
                sp_wxf.setShareType(Platform.SHARE_WEBPAGE);
                sp_wxf.setTitle(dataBean.getTitle());
                sp_wxf.setText(dataBean.getDesc());
                if (TextUtils.isEmpty(uri))
                    sp_wxf.setImageUrl(dataBean.getImgUrl());
                else
                    sp_wxf.setImagePath(uri);
                sp_wxf.setUrl(dataBean.getLink());

                Platform wxf = ShareSDK.getPlatform(WechatMoments.NAME);

                wxf.setPlatformActionListener(paListener);

                // 执行图文分享
                wxf.share(sp_wxf);

                break;
            case 3:
                if (!clientValid) {
                    ToastUtil.showShort(context, "请安装微信客户端");
                    break;
                }
                Wechat.ShareParams sp_wx = new Wechat.ShareParams();
                sp_wx.setShareType(Platform.SHARE_WEBPAGE);
                sp_wx.setTitle(dataBean.getTitle());
                sp_wx.setText(dataBean.getDesc());
                if (TextUtils.isEmpty(uri))
                    sp_wx.setImageUrl(dataBean.getImgUrl());
                else
                    sp_wx.setImagePath(uri);
                sp_wx.setUrl(dataBean.getLink());

                wx.setPlatformActionListener(paListener); // 设置分享事件回调

                // 执行图文分享
                wx.share(sp_wx);
                break;
            case 4:
                if (!qqValid) {
                    ToastUtil.showShort(context, "请安装QQ客户端");
                    break;
                }
                QQ.ShareParams sp_qq = new QQ.ShareParams();
                sp_qq.setTitle(dataBean.getTitle());
                sp_qq.setText(dataBean.getDesc());
                sp_qq.setTitleUrl(dataBean.getLink()); // 标题的超链接
                if (TextUtils.isEmpty(uri))
                    sp_qq.setImageUrl(dataBean.getImgUrl());
                else
                    sp_qq.setImagePath(uri);

                qq.setPlatformActionListener(paListener); // 设置分享事件回调
                // 执行图文分享
                qq.removeAccount(true); //移除授权
                qq.share(sp_qq);
                break;
            case 5:
                if (!sinaValid) {
                    ToastUtil.showShort(context, "请安装微博客户端");
                    break;
                }
                SinaWeibo.ShareParams sp_sina = new SinaWeibo.ShareParams();
                sp_sina.setTitle(dataBean.getTitle());
                // Weibo gets the description plus the link in one text. Only the part between the
                // first '=' and the first '&' is URL-encoded as UTF-8, e.g. "p?n=a b&k=1" becomes
                // "p?n=a+b&k=1". Without an '&' the value runs to the end of the link.
                String s=dataBean.getLink();
                // If the link has no '=', t is -1. The encoded part then starts at index 0, so "a
                // b&c" becomes "a+b&c".
                int t=s.indexOf("=");
                int n=s.indexOf("&");
                if (n<0) n=s.length();
                String name=s.substring(t+1,n);
                try {
                    sp_sina.setText(dataBean.getDesc()+" "+s.subSequence(0,t+1)+URLEncoder.encode(name,"UTF-8")+s.subSequence(n,s.length()));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(uri))
                    sp_sina.setImageUrl(dataBean.getImgUrl());
                else
                    sp_sina.setImagePath(uri);
                weibo.setPlatformActionListener(paListener); // 设置分享事件回调
                weibo.removeAccount(true); //移除授权
                weibo.share(sp_sina);
                break;
            case 6:
                if (!qqQzone) {
                    ToastUtil.showShort(context, "请安装QQ空间客户端");
                    break;
                }

                QZone.ShareParams sp_qzone = new QZone.ShareParams();
                sp_qzone.setTitle(dataBean.getTitle());  //标题
                sp_qzone.setTitleUrl(dataBean.getLink());  //标题链接
                sp_qzone.setText(dataBean.getDesc());   //内容
                if (TextUtils.isEmpty(uri))
                    sp_qzone.setImageUrl(dataBean.getImgUrl());  //内容图片
                else
                    sp_qzone.setImagePath(uri);
                // QZone additionally gets a fixed comment and site name, and the site URL is set
                // to the same link as the title.
                sp_qzone.setComment("xxxxx");    //内容描述
                sp_qzone.setSite("发布分享的网站名称");  //网站
                sp_qzone.setSiteUrl(dataBean.getLink());  //网站链接
                qzone.setPlatformActionListener(paListener);
                qzone.removeAccount(true); //移除授权
                qzone.share(sp_qzone);
                break;
        }
    }

    /**
     * Asks the server for share content by posting the field uid with type "1" and the cookie. A
     * successful reply replaces dataBean, which shareToo reads.
     */
    public void getShsreUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", "1");
        RequestCall call = OkHttpUtils.post()
                .url(HttpUrl.SHARE_URL)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .params(params)
                .build();
        OkHttpWork work = new OkHttpWork(context, ShareUrlEntity.class, call);
        work.getResult(new OKHttpCallback() {
            @Override
            public void result(Object response) {
                ShareUrlEntity res = (ShareUrlEntity) response;
               dataBean = res.getData();
            }
            @Override
            public void noResult(ErrEntity err) {
            }
        });
    }
    /**
     * Share content: title, description, image URL and link. It is written only by getShsreUrl's
     * callback.
     */
    ShareUrlEntity.DataBean dataBean;
    /**
     * User id taken from the income reply. It is null until getProperty succeeds.
     */
    String uid;
    /**
     * Returns the do-not-disturb flag stored under the chat id in "dontDisturb". An unknown id
     * gives false.
     */
    public boolean notDisturb(String toChatId) {
        SharedPreferences sp = context.getSharedPreferences("dontDisturb", Context.MODE_PRIVATE);
        boolean disturb = sp.getBoolean(toChatId, false);
        Log.i("tags", "消息免打扰  toChatId:" + toChatId + "  disturb:" + disturb);
        return disturb;
    }

    /**
     * Passes activity results to the mine page.
     */
    public void onActivity(int requestCode, int resultCode, Intent data) {
        newsFragment.onActivity(requestCode, resultCode, data);
    }


}
