/*
 * Holds the app's server addresses and a few HTTP helpers. The endpoint constants join a few
 * non-final base URLs with paths, once and in declaration order, when the class initializes, so
 * changing a base field afterwards leaves endpoints already built unchanged. REDIRECT, ossEndpoint
 * and fileUrl read the welrarex.server system property on every call. When it parses as a URL they
 * send OkHttp requests, OSS uploads and self-built file addresses to that one server; otherwise
 * they pass their input through. The two Cookie overloads pull the PHPSESSID pair out of a
 * response's Set-Cookie headers and hand it to SaveInforUtils, and checkNetworkState asks
 * ConnectivityManager whether an active network is available.
 */
package com.welrarex.http.home.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrarex.utils.SaveInforUtils;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 提供所有http地址链接
 */

public class HttpUrl {

    /**
     * With the system property welrarex.server (e.g. http://127.0.0.1:8080) every request goes to that server instead,
     * its original host kept as the first path segment: https://shop2.vendor.example/a -> http://127.0.0.1:8080/shop2.vendor.example/a.
     * Without it the given hosts stay.
     */
    public static final Interceptor REDIRECT = chain -> {
        // The property is read per request and not cached, so setting or clearing it at runtime
        // takes effect on the next request through this interceptor.
        Request request = chain.request();
        // HttpUrl.parse returns null for any value that is not a well-formed http or https URL,
        // for example one without a scheme, and the request then goes out unchanged.
        okhttp3.HttpUrl server = okhttp3.HttpUrl.parse(System.getProperty("welrarex.server", ""));
        if (server == null) {
            return chain.proceed(request);
        }
        okhttp3.HttpUrl url = request.url();
        okhttp3.HttpUrl.Builder to = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port())
                .encodedPath("/" + url.host() + (url.port() == okhttp3.HttpUrl.defaultPort(url.scheme()) ? "" : ":" + url.port()) + url.encodedPath());
        // Only the URL changes; newBuilder carries over the method, headers and body of the
        // original request.
        return chain.proceed(request.newBuilder().url(to.build()).build());
    };

    /**
     * The OSS endpoint that uploads go to. With welrarex.server set it is that server: an IP, so the OSS client puts
     * each object at //<key> there and sends the Host header the configuration names, set here to the server; without
     * it the given endpoint and configuration stay.
     */
    public static String ossEndpoint(String endpoint, com.alibaba.sdk.android.oss.ClientConfiguration conf) {
        // Read on each call, like REDIRECT, so the result follows the property's current value.
        okhttp3.HttpUrl server = okhttp3.HttpUrl.parse(System.getProperty("welrarex.server", ""));
        if (server == null) {
            return endpoint;
        }
        conf.setIpWithHeader(server.host() + ":" + server.port());
        return server.toString();
    }

    /**
     * A file address the app builds itself from a stored key (e.g. https://static.example/<key>). With welrarex.server
     * set it points at that server the way REDIRECT sends a request (its host kept as the first path segment), since
     * image loaders fetch it without the app's client; without it the address stays.
     */
    public static String fileUrl(String url) {
        okhttp3.HttpUrl server = okhttp3.HttpUrl.parse(System.getProperty("welrarex.server", ""));
        return server == null ? url : server + url.substring(url.indexOf("://") + 3);
    }

    /**
     * Non-final, yet SHOP_HOME_URL and COMMUNITY_API_URL, and through the latter every community
     * endpoint, copy its value at class initialization. Reassigning it later reaches only code
     * that reads this field directly.
     */
    public static String COMMUNITY_URL = "https://newsns.vendor.example/api/v2/";
    public static final String SHOP_HOME_URL = COMMUNITY_URL + "shop";
    /**
     * This is COMMUNITY_URL itself, which already ends in the API path and a slash. Every community endpoint below
     * is then built from this result once, when the class initializes.
     */
    public static final String COMMUNITY_API_URL = COMMUNITY_URL;
    public static String ADVERTISING_URL="https://test1-erp-sns.vendor.example/adv/";

    //配置中心地址
    public static String ACTIVECONFIGURL = "https://gds.vendor.example";

    public static String VIP_URL = "https://hy.vendor.example/onway/";


    public static String OPEN_URL = "https://open.vendor.example";
    /**
     * Like the other base fields it is a plain mutable static. Assigning it at runtime affects
     * only code that reads the field when it runs, never a final constant built from it.
     */
    public static String SHOP_URL = "https://shop2.vendor.example/";
    public static String USER_CENTER_URL ="https://gds-crius-user.vendor.example/passport/";
    public static String ORDER_URL = "https://orderappif.vendor.example/v2/";
    public static String BASE_COMMUNITY_URL = "https://newsns.vendor.example/";

    /**
     * A bare host name with no scheme or slash, unlike the base URLs around it, so it cannot be
     * used as a prefix for paths the way they are.
     */
    public static String H5_HOST = "gds.vendor.example";
    public static String HEAD_HXUID = "onway";
    /**
     * Ends in a slash; the three machine endpoints further down append their names to it directly.
     */
    public static String MACHINE_BASE_URL= "https://machine.vendor.example/machine/";
    /**
     * A fixed literal, not derived from any base field, so changing a base URL leaves it as it is.
     * A request to it made through a client that uses REDIRECT is still rerouted while
     * welrarex.server is set.
     */
    public static final String PROTOCOL = "http://203.0.113.10/user/clause";


    /**
     * Returns false when the connectivity service is missing or there is no active network,
     * otherwise the active network's isAvailable flag. A true result says only that a network is
     * up, not that any host above can be reached.
     */
    public static boolean checkNetworkState(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return false;
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null)
            return false;
        return networkInfo.isAvailable();
    }

    /**
     * okhttp保存cookie
     */
    public static void Cookie(Context ctx, Response response) {
        // A null response means no session, and SaveCookies receives an empty string.
        if (response == null) {
            SaveInforUtils.SaveCookies(ctx,"");
        } else {
            // values returns every Set-Cookie header in the order received, or an empty list when
            // there are none. SaveCookies is then not called at all, so whatever it stored before
            // is left alone.
            List<String> cookies = response.headers().values("Set-Cookie");
            for (String cookie : cookies) {
                // The prefix test is case-sensitive and matches the start of the whole header
                // value, so only cookies named with exactly this leading text are kept.
                if (cookie.startsWith("PHPSESSID")) {
                    // Keeps just the name=value pair: PHPSESSID=abc123; path=/; HttpOnly gives
                    // PHPSESSID=abc123. With several matching headers SaveCookies is called once
                    // for each, in header order.
                    String session = cookie.split(";")[0];
                    SaveInforUtils.SaveCookies(ctx, session);
                }
            }
        }
    }

    /**
     * retrofit保存cookie
     */
    public static void Cookie(Context ctx, retrofit2.Response response) {
        // Same handling as the OkHttp overload. retrofit2.Response.headers() returns the OkHttp
        // Headers of the raw response, so the extraction below is identical.
        if (response == null) {
            SaveInforUtils.SaveCookies(ctx,"");
        } else {
            List<String> cookies = response.headers().values("Set-Cookie");
            for (String cookie : cookies) {
                // Same case-sensitive prefix test as the OkHttp overload; headers of any other
                // cookie are skipped.
                if (cookie.startsWith("PHPSESSID")) {
                    // split(";")[0] returns the whole value when it has no attributes, so a bare
                    // PHPSESSID=abc123 is stored unchanged.
                    String session = cookie.split(";")[0];
                    SaveInforUtils.SaveCookies(ctx, session);
                }
            }
        }
    }

    //----------------------------------------VIP-------------------------------------------------------

    /**
     * 登录
     */
    public static final String LOGIN = VIP_URL + "AppCom/member_login";
    /**
     * 注销登录
     */
    public static final String UNLOGIN = VIP_URL + "Public/logout";
    /**
     * 登录，注册的验证码
     */
    public static final String SMS_CODE = VIP_URL + "Public/send_cmb_sms";
    /**
     * 注册
     */
    public static final String REGISTER = VIP_URL + "Public/register";

    /**
     * 注册
     */
    public static final String REG_USER = VIP_URL + "AppCom/reg_user";

    /**
     * 修改密码
     */
    public static final String RESETPWD = VIP_URL + "public/resetuser_pwd";

    /**
     * 修改资料
     */
    public static final String MODIFY_INFO = VIP_URL + "Member/edit";
    /**
     * 上传头像
     */
    public static final String UPLOADIMG = VIP_URL + "Member/uploadimg";
    /**
     * 上传图片
     */
    public static final String NEWUPLOADIMG = VIP_URL + "AppCom/uploadimg";

    /**
     * 认证手机短信
     */
    public static final String PROOFSMSCODE = VIP_URL + "onway/check_vip_sms";
    /**
     * 设置安全信息
     */
    public static final String SAFEINFO = VIP_URL + "AppUser/edit_safe_info";

    /**
     * 获取安全信息
     */
    public static final String GET_SAFE = VIP_URL + "AppUser/get_safe_info";

    /**
     * 获取地址列表
     */


    public static final String GET_ADDRESS = VIP_URL + "AppUser/getMyAddress";
    /**
     * 增加/编辑地址
     */
    public static final String EDIT_ADDRESS = VIP_URL + "AppUser/editMyAddress";
    /**
     * 发送信息
     */
    public static final String TO_SEND_INFO = VIP_URL + "AppUser/to_send_info";
    /**
     * 删除地址
     */
    public static final String DELETE_ADDRESS = VIP_URL + "AppUser/deleteMyAddress";
    /**
     * 发送验证码
     */
    public static final String SEND_CMD_SMS = VIP_URL + "AppUser/send_cmb_sms";
    /**
     * 验证密码
     */
    public static final String SEND_PSW_VERIFY = VIP_URL + "Member/check_pwd";
    /**
     * 验证手机号
     */
    public static final String VERIFY_PHONE_NUM = VIP_URL + "AppUser/edit_mobile";
    /**
     * 验证支付密码
     */
    public static final String VERIFY_PAY_PASSWORD = VIP_URL + "Member/chk_paypwd";
    /**
     * 获取基本信息
     */
    public static final String BASEINFO = VIP_URL + "AppUser/getMyInfo";
    /**
     * 获取粉丝
     */
    public static final String FANS = VIP_URL + "member/get_fans";

    /**
     * 昨日收益
     */
    public static final String YESTINCOME = VIP_URL + "AppUser/getYestIncome";

    /**
     * 添加好友
     */
    public static final String ADD_FRIEND = VIP_URL + "AppUser/addFriend";
    /**
     * 删除好友
     */
    public static final String DELETE_FRIEND = VIP_URL + "AppUser/delete_friends";

    /**
     * 实名认证地址
     */
    public static final String VERIFY = VIP_URL + "AppCom/getVerify";

    /**
     * 个人信息
     */
    public static final String USERINFO = VIP_URL + "Member/getInfo";

    /**
     * 获取分享信息
     */
    public static final String SHARE_URL = VIP_URL + "AppCom/get_share";

    public static final String FRIENDS_LIST = VIP_URL + "AppUser/getFriends";
    /**
     * 获取用户卡码
     */
    public static final String CARDCODE = VIP_URL + "AppUser/get_user_cardcode";
    public static final String VIPDETAIL = VIP_URL + "News/get_qa";
    /**
     * 消费记录
     */
    public static final String CONSUM_RECORDS = VIP_URL + "AppUser/get_log_consume";
    /**
     * 评价
     */
    public static final String EVELUATE = VIP_URL + "AppUser/descs";
    /**
     * 订单信息
     */
    public static final String ORDER_INFO = VIP_URL + "AppUser/get_order_info";
    /**
     * 评价标签
     */
    public static final String EVALUA_TAGS = VIP_URL + "AppCom/get_com_tags";
    /**
     * This and the next two constants are plain VIP_URL plus an AppUser path, fixed once the class
     * has initialized.
     */
    public static final String FRIEND_REQUEST = VIP_URL + "AppUser/getRequest";
    public static final String REQUEST_DISPOSE = VIP_URL + "AppUser/checkFriendRequest";
    public static final String REQUEST_NUM = VIP_URL + "AppUser/getRequestAcount";
    /**
     * 获取粉丝列表
     */
    public static final String GET_FANS = VIP_URL + "AppUser/get_fans_s";
    /**
     * 获取积分
     */
    public static final String GET_SCORE = VIP_URL + "AppUser/get_score";
    /**
     * 获取余额基本信息
     */
    public static final String GET_ACOUNT = VIP_URL + "AppUser/get_acount";
    /**
     * 提交提现
     */
    public static final String TO_ACOUNT = VIP_URL + "Acount/to_acount";
    /**
     * 客户之家支付
     */
    public static final String BONUS_PAY_VIP = VIP_URL + "Acount/to_ck_vip";
    /**
     * 是否设置过支付密码
     */
    public static final String HAS_PAYWORD = VIP_URL + "Acount/has_payword";
    /**
     * 修改支付密码
     */
    public static final String CHG_PAYWORD = VIP_URL + "Member/chg_paypwd";
    /**
     * 获取任用户协议
     */
    public static final String RUL_ACCOUNT = VIP_URL + "AppUser/get_rul_account";
    /**
     * 提现
     */
    public static final String TO_CASH = VIP_URL + "Acount/to_cash";
    /**
     * 临时账号注册
     */
    public static final String REGISTER_VIP = VIP_URL + "AppCom/temp_reg_user";
    /**
     * 会员升级
     */
    public static final String UPGRADE_VIP = ACTIVECONFIGURL + "/open/helios-crm/vip/app/order";
    /**
     * 搜索用户
     */
    public static final String SEARCH_USER = VIP_URL + "AppUser/search_member_info";
    /**
     * 充值
     */
    public static final String RECHRGE = VIP_URL + "AppUser/recharge/money";
    /**
     * 获取个人信息
     */
    public static final String APP_GET_INFO = VIP_URL + "AppUser/getInfo";

    /**
     * 奖励详情
     */
    public static final String GET_REWARD = VIP_URL + "Acount/get_reward";
    /**
     * 会员规则
     */
    public static final String MEMBER_RULE = VIP_URL + "Public/get_member_rule";
    /**
     * 获取收益
     */
    public static final String GET_EARNING = VIP_URL + "AppUser/get_group_rank";
    /**
     * 验证码
     */
    public static final String VERTIFY_CODE = VIP_URL + "AppCom/checkFgtMsg";


    //--------------------------朋友-------

    /**
     * 建群
     */
    public static final String BUILD_GROUP = VIP_URL + "AppCom/add_member_group";
    /**
     * 编辑群组
     */
    public static final String MODIFY_GROUP = VIP_URL + "AppCom/edit_member_group";
    /**
     * 获取群成员信息
     */
    public static final String GET_GROUP_INFO = VIP_URL + "AppCom/get_group_users_list";
    /**
     * 退群
     */
    public static final String OUT_GROUP = VIP_URL + "AppUser/get_group_out";
    /**
     * 解散群组
     */
    public static final String DISMISS_GROUP = VIP_URL + "AppCom/delete_member_group";
    /**
     * 我的订单
     */
    public static final String NEW_ORDER = VIP_URL + "AppUser/my_order";
    /**
     * 删除群成员
     */
    public static final String DELETE_MEMBER = VIP_URL + "AppUser/delete_group_users";

    /**
     * 添加成员
     */
    public static final String ADD_MEMBER = VIP_URL + "AppCom/add_member_group_users";
    /**
     * 获取当前的群组信息
     */
    public static final String GET_MEMBER_INFO = VIP_URL + "AppUser/get_member_info";


    //---------------------购卡---------
    //购卡的金额（配置）
    public static final String GET_CARD_MONEY = ACTIVECONFIGURL+"/open/helios-crm/vip/app/amount";

    /**
     * 创建购卡订单
     */
    public static final String CREATE_BUYCARD_ORDER = VIP_URL + "CardOption/crete_buycard_order";

    /**
     * 获取卡信息
     */
    public static final String GET_CARD_INFOMATION = VIP_URL + "CardOption/get_card";
    /**
     * 登记卡
     */
    public static final String SIGN_USE_CARD = VIP_URL + "Card/reg_card";
    /**
     * 激活卡
     */
    public static final String TO_MEMBER_BY_CARD = VIP_URL + "Card/active_card";
    /**
     * 获取提现信息
     */
    public static final String GET_CASH_INFO = VIP_URL + "AppUser/get_cash_info";

    /**
     * 查看排名
     */
    public static final String GET_GROUP_RANK = VIP_URL + "AppCom/get_group_rank";

    /**
     * 现金券列表
     */
    public static final String COUPONS_LIST = VIP_URL + "Coupon/get_mycpc";
    /**
     * 现金券详情
     */
    public static final String COUPONS_DETAIL = VIP_URL + "Coupon/get_detail";
    /**
     * 获取商铺列表
     */
    public static final String GET_SHOPS_LSIT = VIP_URL + "AppCom/get_shops";
    /**
     * 商铺详情
     */
    public static final String SHOPS_INFO = VIP_URL + "Shop/get_shop_detail";
    /**
     * 搜索店铺
     */
    public static final String SEARCH_SHOPS = VIP_URL + "AppCom/search_shops";
    /**
     * 获取提现限额
     */
    public static final String GET_MAX_MIN = VIP_URL + "AppCom/get_cash_limit";
    /**
     * 获取轮播图
     */
    public static final String GET_BANNER = VIP_URL + "News/get_banner";
    /**
     * 获取新闻列表
     */
    public static final String GET_NEWS = VIP_URL + "AppCom/get_news_list";
    /**
     * 获取新闻详情
     */
    public static final String NEWS_DTL = VIP_URL + "News/get_dtl";

    /**
     * 获取省份列表
     */
    public static final String GET_PROVINENCE = VIP_URL + "AppCom/get_area_select";
    //----------------------------------------VIP end---------------------------------------------------


    //---------------------------------------社区---------------------------------
    //文件上传
    public static final String REQUEST_UPLPADING = COMMUNITY_API_URL +"upload?";
    //社群分类
    public static final String REQUEST_COMMINTYGROUPCALSS = COMMUNITY_API_URL +"category";
    //附近社群搜索
    public static final String REQUEST_POI_COMMINTYGROUP_LIST = COMMUNITY_API_URL +"community/nearby?";
    //社群新建
    public static final String REQUEST_NEW_COMMINTY_GROUP = COMMUNITY_API_URL +"community/store";
    //获取我的粉丝列表，我加入的社群内的所有成员列表
    public static final String REQUEST_FANS_LIST = COMMUNITY_API_URL +"relation/fanslist?";
    //加入社群
    public static final String REQUEST_JOIN_COMMUNITYGROUP = COMMUNITY_API_URL +"community/join?";
    //获取所属社群的动态列表
    public static final String REQUEST_COMMUNITYGROUP_LIST = COMMUNITY_API_URL +"topic/show?";
    //发布动态图文
    public static final String REQUEST_RELEASEDYNAMIC_CONTENT = COMMUNITY_API_URL +"topic/store?";
    //---------------------------------------社区  end---------------------------------

    //---------------------------------------专卖机---------------------------------

    public static final String MACHINE_ADD_GOODS = MACHINE_BASE_URL + "add_goods";

    public static final String MACHINE_GETORDERSTRING = MACHINE_BASE_URL + "get_orderstring";

    public static final String MACHINE_WECHATPAY = MACHINE_BASE_URL + "wx_pay";
    //---------------------------------------专卖机  end---------------------------------


    /**
     * 信联之星 图标地址
     */
    public static final String IMPROVE_ICON_URL = "https://community-media.oss-cn-beijing.aliyuncs.com/upload/xlzx@2x.png";


    /**
     * oss 图片公共路径
     */
    public final static String OSS_IMG_URL = "http://community-static.vendor.example/";

}
