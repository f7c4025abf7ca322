/*
 * Adds app-specific calls on top of BaseJS_Object: handing account data to the page, opening
 * native screens by numeric id, getting a location fix, starting an in-app payment, launching
 * pickers, and sending analytics events. Results go back to the page by calling a named global
 * JavaScript function (setAccount, setLocationInfo) through webView.loadUrl with a javascript: URL
 * on the UI thread. Picker screens are started with startActivityForResult, and the hosting
 * activity must match their request codes to return a choice. The bridge handler supplies the host
 * of the loaded page, which decides whether account data is sent.
 */
package com.welrarex.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.welrarex.activity.AddMeetingActivity;
import com.welrarex.activity.attendance.LeaveNewDetailActivity;
import com.welrarex.activity.comminty.creachatgroup.CreaChatGroupActivity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.searchfriend.SendCheckActivity;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.improvement.main.ImprovementMainActivity;
import com.welrarex.activity.main.PositionActivity;
import com.welrarex.activity.outmodule.OutModuleDetailActivity;
import com.welrarex.activity.search.CommonSearchActivity;
import com.welrarex.activity.shop.mall.StaffMallClassificationActivity;
import com.welrarex.activity.shop.shoppingchat.ShoppingCartActivity;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.activity.tableview.LSTableView;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.BDLocationModel;
import com.welrarex.model.FnModel;
import com.welrarex.model.H5SelectPeopleBean;
import com.welrarex.model.shop.PayPageModel;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.UserManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * JS方法
 */
public class JS_Object extends BaseJS_Object {
    private WebView webView;
    /**
     * Null when WebViewController was given an empty URL; getAccountInfo checks for null before
     * reading the host.
     */
    private JavaBridgeHandler javaBridge;

    JS_Object(Activity activity, JavaBridgeHandler javaBridge, WebView webView, String url) {
        super(activity, javaBridge, webView, url);
        this.webView = webView;
        this.javaBridge = javaBridge;
    }

    @JavascriptInterface
    public String getCommonParams() {

        return "";
    }



    /**
     * 获取webview版本
     */
    @JavascriptInterface
    public String getWebViewWordVersion() {
        return "1";
    }

    /**
     *更新客户端页面
     */
    @JavascriptInterface
    public void reloadWebView() {
        // reload must run on the UI thread because WebView methods may not be called from the
        // JavaScript bridge thread.
        activity.runOnUiThread(() -> webView.reload());
    }

    /**
     *  @param jumpToLogin 是否跳转到登录页面
     *
     *   @JS回调方法 setAccount();
     *
     */
    @JavascriptInterface
    public void getAccountInfo(boolean jumpToLogin, String params) {
        // With jumpToLogin true the user is logged out and a broadcast asks the app to show the
        // login screen, and nothing is returned to the page; params is never read.
        if (jumpToLogin) {
            activity.runOnUiThread(() -> {
                UserManager.getInstance().logout();
                BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN, true);
            });
        } else {
            // The user is serialized on the bridge thread before the UI hop, so the JSON reflects
            // the user at the moment of the call.
            String accountInfo = GsonUtils.toJson(UserManager.getInstance().getUser());
            activity.runOnUiThread(() -> {
                // 账号只交给本应用域名（HttpUrl.H5_HOST 所在域）或配置的 H5 域名下的当前页面
                String host = javaBridge == null ? null : javaBridge.getHost();
                // The suffix taken from H5_HOST starts at its first dot, so for a constant such as
                // m.a.com the suffix is .a.com and a host like x.a.com passes; otherwise the host
                // must equal the host of the configured H5 address. With no bridge handler the
                // host is null and nothing is sent.
                if (host != null && (host.endsWith(HttpUrl.H5_HOST.substring(HttpUrl.H5_HOST.indexOf('.')))
                        || host.equals(Uri.parse(LSApplication.getInstance().getH5Host()).getHost()))) {
                    // The page receives the account as a JSON string argument and must parse it
                    // itself.
                    webView.loadUrl("javascript:setAccount('" + accountInfo + "')");
                }
            });

        }
    }

    /**
     *  @param fnModel  FnModel的json字符串
     *  @Js 方法
     *     var fnModel = {"id":"0"};
     *     window.lushang.startActivity(jsonString);
     *
     *  功能
     *     0: 返回客户端
     *    11: 打开购物车界面
     *
     */
    @JavascriptInterface
    public void startActivity(String fnModel){
        // The id is compared as a string; an id not listed below matches no branch and nothing
        // happens. Unlike most methods here, these screens start directly on the bridge thread.
        FnModel model = GsonUtils.fromJson(fnModel, FnModel.class);
        if (model.getId().equals("11")){
            Intent toShoppingCar = new Intent(activity, ShoppingCartActivity.class);
            activity.startActivity(toShoppingCar);
        }else if (model.getId().equals("12")){
            Intent toSubmitOrder = new Intent(activity, SubmitOrdersActivity.class);
            activity.startActivity(toSubmitOrder);
        }else if (model.getId().equals("0")){
            // Id 0 opens no new screen; the shared task manager returns the app to its home
            // screen.
            ActivityTaskManager.getActivityManager().goBackToHome();
        }else if ("2".equals(model.getId())){
            ImprovementMainActivity.startActivity(activity);
        }else if ("13".equals(model.getId())){
            StaffMallClassificationActivity.startActivity(activity);
        }else if("15".equals(model.getId())) {  //发送好友验证
            Intent intent =new Intent();
            // The uid is joined to an empty string, so the extra is always a String whatever type
            // getUid returns.
            intent.putExtra("uid",""+model.getUid());
            intent.setClass(activity,SendCheckActivity.class);
            activity.startActivity(intent);
        }else if("16".equals(model.getId())) {  //聊天
            // Example: {"id":"16","uid":5,"nickName":"a"} opens a chat with the HEAD_HXUID prefix
            // joined to 5, nickname a and mode 1.
            ChatActivity.startActivity(activity, String.valueOf(HttpUrl.HEAD_HXUID+model.getUid()), model.getNickName(),1);
        }else if("17".equals(model.getId())) {  //打开假条页面
            Intent intent =new Intent();
            // Ids 17 and 18 put the same did value under the key id but open different detail
            // screens.
            intent.putExtra("id", model.getDid());
            intent.setClass(activity, LeaveNewDetailActivity.class);
            activity.startActivity(intent);
        }else if("18".equals(model.getId())) {  //打开外出补签页面
            Intent intent =new Intent();
            intent.putExtra("id", model.getDid());
            intent.setClass(activity, OutModuleDetailActivity.class);
            activity.startActivity(intent);
        }else if("20".equals(model.getId())) {  //打开表格页面
            Intent intent =new Intent();
            intent.setClass(activity, LSTableView.class);
            activity.startActivity(intent);
        }

    }


    //分享新闻
    @JavascriptInterface
    public void shareNews(String shareInfo){

    }

    /*
    获取位置信息
        返回json ： 经度（lng）纬度（lat）省份（province）城市（city）区县（district）街道（street）门牌号（streetnumber）；
        回调JS方法：setLocationInfo
     */
    @JavascriptInterface
    public void getLocationInfo(){
        // Each call builds a new client, and the listener stops it after handling its first
        // result, so a call normally produces one setLocationInfo callback although a scan span is
        // set.
        LocationClient mLocationClient = new LocationClient(LSApplication.getInstance().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll coordinates are the Baidu system, so the latitude and longitude differ slightly
        // from raw GPS (WGS84) values.
        option.setCoorType("bd09ll");
        // Span is in milliseconds, so a repeat request every 10 seconds while the client runs.
        option.setScanSpan(10000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(location -> {
            BDLocationModel bdLocationModel = new BDLocationModel();
            bdLocationModel.setType("baidu");
            // Numbers become strings by concatenation, so a latitude of 31.2 is sent as "31.2".
            bdLocationModel.setLat(location.getLatitude() + "");
            bdLocationModel.setLng(location.getLongitude() + "");
            bdLocationModel.setCity(location.getCity());
            bdLocationModel.setProvince(location.getProvince());
            bdLocationModel.setDistrict(location.getDistrict());
            bdLocationModel.setStreet(location.getStreet());
            bdLocationModel.setStreetnumber(location.getStreetNumber());
            // Posted to the UI thread because loadUrl on the WebView must run there.
            activity.runOnUiThread(() -> {
                webView.loadUrl("javascript:setLocationInfo('" + GsonUtils.toJson(bdLocationModel) + "')");
            });
            mLocationClient.stop();
        });
        mLocationClient.start();
        mLocationClient.requestLocation();
    }



    /*
    * //调用微信支付
    * js调用 ：window.lushang.doAppPay(str);
    * */
    @JavascriptInterface
    public void doAppPay(String strPayPage) {
        activity.runOnUiThread(() -> {
            //来源  0：商品订单(用于待支付订单里面) 1：提交订单界面 2:购买VIP(平台模块) 3:线上会务 4:升级vip 5:购买VIP(魅力性格，星命） 6:充值
            PreferencesUtils.putSharePre(LSApplication.getInstance(),"wx_pay_type",5);
            PayPageModel payPageModel = GsonUtils.fromJson(strPayPage, PayPageModel.class);
            // Each request field is copied one-to-one from the page's JSON, including the
            // signature; nothing is signed or checked here before sending.
            PayReq req = new PayReq();
            req.appId = payPageModel.getAppId();
            req.partnerId = payPageModel.getPartnerId();
            req.prepayId = payPageModel.getPrepayId();
            req.nonceStr = payPageModel.getNonceStr();
            req.sign = payPageModel.getSign();
            req.packageValue = payPageModel.getPackageX();
            req.timeStamp = payPageModel.getTimeStamp();
            // Sent through the payment API instance shared on the application object.
            LSApplication.api.sendReq(req);
        });
    }

    /*
        跳开通vip界面
            调用：window.lushang.payForMC(str);
     */
    @JavascriptInterface
    public void payForMC(String strAccount) {
        // Opens the VIP screen with the given account string, a zero amount and the true flag,
        // directly on the bridge thread.
        VipEnjoyAcitivity.startActivity(activity,strAccount,0.00f,true);
    }

    @JavascriptInterface
    public void loginOut() {

        // The same logout and login broadcast as getAccountInfo(true, ...), but run directly
        // without posting to the UI thread.
        UserManager.getInstance().logout();
        BaseBroadcast.SendBroadcast(LSApplication.getInstance(),BaseBroadcast.JUMPLOGIN,true);
    }


    @JavascriptInterface
    public void openNewWebView(String title,String url) {
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra("titleName",title);
            intent.putExtra("mUrl",url);
            // The new page opens in CommonWebViewActivity with the title and URL passed as extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
    }

    @JavascriptInterface
    public void newConference(String brand_id, String storeId) {
        Intent intent = new Intent(activity, AddMeetingActivity.class);
        try {
        // storeId is parsed first, so a bad storeId also leaves out brand_id; for storeId "12" and
        // brand_id "x" only storeId is set. The screen opens in every case.
        intent.putExtra("storeId", Integer.parseInt(storeId));
        intent.putExtra("brand_id", Integer.parseInt(brand_id));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);

    }

    @JavascriptInterface
    public void startSelectPeople(String str){
        // bRadio true selects one person through the search screen with request code 10003;
        // otherwise the group screen, with code 10004, also receives the already selected uids and
        // the fromH5 marker.
        H5SelectPeopleBean bean=GsonUtils.fromJson(str,H5SelectPeopleBean.class);
        Intent intent=new Intent();
        intent.putExtra("cid",bean.getCid());
        intent.putExtra("uids",bean.getUids());
        if (bean.isbRadio()){
            intent.setClass(activity, CommonSearchActivity.class);
            activity.startActivityForResult(intent,10003);
        }else {
            intent.putExtra("selectedUids",bean.getSelectedUids());
            intent.putExtra("fromH5",true);
            intent.setClass(activity, CreaChatGroupActivity.class);
            activity.startActivityForResult(intent,10004);
        }
    }

    /*
    * 打开职位选择页面
    * */
    @JavascriptInterface
    public void selectDutys(){
        Intent intent=new Intent();
        intent.setClass(activity, PositionActivity.class);
        intent.putExtra("bFromWebView",true);
        // The hosting activity must match request code 10091 in onActivityResult to get the chosen
        // position.
        activity.startActivityForResult(intent,10091);
    }

   /*
    * 用已安装的地图软件打开传入的uri
    * */
    @JavascriptInterface
    public void openNativeMap(String uriStr){
        StringBuffer sb=new StringBuffer();
        // All installed package names are joined with commas into one string and searched by
        // substring for four map apps.
        List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo:installedPackages){
            sb.append(packageInfo.packageName+",");
        }
        String packageList=sb.toString();
        if (packageList.contains("com.baidu.BaiduMap")||packageList.contains("com.autonavi.minimap")||
                packageList.contains("com.sougou.map.anroid.maps")||packageList.contains("com.tencent.map")){
            // The URI goes to the system unchanged with ACTION_VIEW, so whichever app handles its
            // scheme opens it; the package check only decides whether to try.
            Uri uri = Uri.parse(uriStr);
            //将功能Scheme以URI的方式传入data
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            //执行意图
            activity.startActivity(intent);
        }else {
            // Shown when none of the four package names appears in the list.
            Toast.makeText(activity,"请安装地图软件,否则无法使用该软件",Toast.LENGTH_SHORT).show();
        }


    }

    /*
    * 调用系统通讯录选择联系人
    *   js方法名：window.lushang.selectContents();
    * */
    @JavascriptInterface
    public void selectContents(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The phone_v2 directory type limits the picker to phone-number entries; the choice
        // returns to the hosting activity with request code 1009.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        activity. startActivityForResult(intent, 1009);
    }

    @JavascriptInterface
    public void setMobclickAgent(String str){
        // The string from the page is used directly as the analytics event id.
        MobclickAgent.onEvent(activity,str);
    }

}
