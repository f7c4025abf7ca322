/*
 * Holds the app's shared compile-time constants: Intent extra keys, RxBus event tags, analytics
 * event IDs, SDK settings and numeric limits, with feature-specific groups in nested classes. The
 * class has no methods and no mutable state. Callers read values through Constant or
 * Constant.<Nested>, with no instance needed, even for the non-static inner classes. Every field
 * is a static final primitive or String literal, so javac inlines the value into each class that
 * uses it. After changing any value, rebuild every user, or stale copies will keep the old value.
 */
package com.welrarex.utils;

/**
 *
 * 常量类
 *
 */

public class Constant {
    /** 成功 **/
    public static final int TRUE = 1;
    /** 失败 **/
    public static final int FALSE = 0;
    /** 点赞 **/
    public static final String KEY_IS_PRAISE = "is_praise";
    /** 关注 **/
    public static final String KEY_IS_FOLLOW = "is_follow";
    /** 转发动态id **/
    public static final String KEY_TOP_ID = "topic_id";
    /** 0 **/
    public static final int KEY_NUMBER_ZERO = 0;
    /** 1 **/
    public static final int KEY_NUMBER_ONE = 1;
    /** 2 **/
    public static final int KEY_NUMBER_TWO = 2;
    /** 9 **/
    public static final int KEY_NUMBER_NINE = 9;
    /** 10 **/
    public static final int KEY_NUMBER_TEN = 10;
    /** 微信 AppId **/
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /** 裸转币界面传递的数据 **/
    public static final String KEY_ORDER_DETAILS_MODEL = "shop_orderDetailsModel";

    //说明共同体验用户
    public static final String KEY_COMMON = "7";

    //说明是会员
    public static final String KEY_VIP = "15";

    //设置用户名
    public static final String KEY_USER_NAME = "user_name";
    //跳转用户主页 用户的ID
    public static final String KEY_UID = "uid";
    //位置
    public static final String KEY_POSITION="position";
    //业务类型
    public static final String KEY_TYPE="type";
    //跳转到用户主页的点赞状态状态改变
    public static final String KEY_PERSONHOME_PRAISE="personHome_praise";
    /** 最大红包 **/
    public static final int KEY_RED_PACKET_MAX_MONEY =20001;
    /** 最大红包个数 **/
    public static final int KEY_RED_NUMBER = 101;

    /***catgory商品跳商品详情，传递的数据*/
    public static final String  KEY_ORDER_ID="shop_orderId";
    /**
     * Extra key for a coupon ID. Its value "mCouponId" follows a different naming style from the
     * neighbouring "shop_" keys, so senders and readers must both use this constant rather than
     * retyping the string.
     */
    public static  final String COUPOUT_ID="mCouponId";

    /** 最大文本长度 **/
    public static final int KEY_NUMBER_TEXT_SIZE =255;

    /** 选择收货地址返回 **/
    public static final int SHOP_SELECT_POSITION_CODE = 0x2;


    /** 插件使用统计ID **/
    public static final String UM_ACTION_LS_TAB_PAGE = "ls_shop_tab_page"; //场景页面
    /**
     * The value string, not the field name, is what gets reported as the event ID. Renaming a
     * field is harmless, but editing a value changes the ID that reaches the statistics backend.
     */
    public static final String UM_ACTION_LS_CONFIRMORDER = "ls_shop_confirmOrder";  //提交订单
    /**
     * Marks the buy-now action and is separate from UM_ACTION_LS_CONFIRMORDER, so one checkout can
     * report both IDs.
     */
    public static final String UM_ACTION_LS_GOPAY = "ls_shop_goPay"; //立即购买
    public static final String UM_ACTION_LS_ADD_SHOPCART = "ls_shop_addshopcart";   //加入购物车
    public static final String UM_ACTION_LS_SHOPCART = "ls_shop_shopcart";  //商品列表点击购物车图标
    public static final String UM_ACTION_LS_PRODUCTDETAIL = "ls_shop_productdetail";    //点击商品列表的商品
    /**
     * Unlike its neighbours, this ID has no trailing description; its name marks it as the
     * payment-success event of the shop flow.
     */
    public static final String UM_ACTION_LS_PAYSUCCESS = "ls_shop_paysuccess";
    /**
     * Its value has no "shop" segment, unlike the other shop-flow IDs, so reports filtered on
     * "ls_shop_" will not include it.
     */
    public static final String UM_ACTION_LS_CONFIRM_PAYMENT = "ls_confirm_payment"; //确认支付

    /**
     * This ID and the one below share the staff purchase area but have different values, so the
     * two actions are counted separately.
     */
    public static final String UM_ACTION_LS_STAFF_PROMPT = "ls_staff_prompt";//员工内购，员工提示
    public static final String UM_ACTION_LS_STAFF_STATISTICS = "ls_staff_statistics";//员工内购，申请统计

    /**
     * These four tab IDs follow one "ls_<tab>_tab_page" pattern; a new tab should keep it so its
     * events group with these.
     */
    public static final String UM_ACTION_LS_HOME_TAB_PAGE = "ls_home_tab_page"; //首页
    public static final String UM_ACTION_LS_MALL_TAB_PAGE = "ls_mall_tab_page"; //商城
    public static final String UM_ACTION_LS_OFFLINE_STORE_TAB_PAGE = "ls_offline_store_tab_page";   //线下店
    public static final String UM_ACTION_LS_MINE_TAB_PAGE = "ls_mine_tab_page"; //我的


    /**
     * The "我的" page entries all start with "ls_mine_", which makes them one family of IDs.
     */
    public static final String UM_ACTION_LS_MINE_VIP_DISCOUNT = "ls_mine_vip_discount"; //我的-会员优惠
    public static final String UM_ACTION_LS_MINE_SHARE_GIFT = "ls_mine_share_gift"; //我的-分享有礼
    public static final String UM_ACTION_LS_MINE_INTEGRAL_MONEY = "ls_mine_integral_money"; //我的-裸转币
    public static final String UM_ACTION_LS_MINE_SHOP_REL_ORDER = "ls_mine_shop_rel_order"; //我的-商城相关订单
    public static final String UM_ACTION_LS_MINE_ORDER_REL_ORDER = "ls_mine_order_rel_order"; //我的-订场相关订单
    /**
     * This name mentions small improve, but its label is staff purchase; the code goes by the
     * value "ls_mine_small_improve".
     */
    public static final String UM_ACTION_LS_MINE_SMALL_IMPROVE = "ls_mine_small_improve"; //我的-员工内购

    /**
     * Profile-page click IDs share the "ls_click_" prefix; the logout entry two lines down keeps
     * that prefix even though its field name does not.
     */
    public static final String UM_ACTION_LS_CLICK_ON_MY_HEADIMG = "ls_click_on_my_headimg";//个人页-点击我的头像
    public static final String UM_ACTION_LS_CLICK_ON_MY_PROFILE = "ls_click_on_my_profile";//个人页-点击我的资料
    public static final String UM_ACTION_LS_MYPAGE_OPEN_NOW = "ls_click_mypage_open_now";//个人页-个人页-点击立即开卡
    /**
     * The field is named LOGINOUT, but the reported ID is "ls_click_mypage_exit_current"; search
     * by this value when matching analytics data.
     */
    public static final String UM_ACTION_LS_LOGINOUT = "ls_click_mypage_exit_current";//个人页-点击退出当前账号
    public static final String UM_ACTION_LS_PUBLISH_MEETING = "ls_click_publish_meeting";  // 会议-点击发布会议

    /**
     * Reported when the user asks to relocate again; one string with no page prefix.
     */
    public static final String UM_ACTION_LS_RELOCATE = "ls_relocate_click";//重置定位请求

    /**
     * These two IDs report which button was tapped on a result prompt; each tap sends one of the
     * two values.
     */
    public static final String UM_ACTION_LS_RESULT_CLICK = "ls_result_click";//结果点击
    public static final String UM_ACTION_LS_KNOW_CLICK = "ls_know_click";//知道了点击

    //消息评论戳
    public static final String UM_ACTION_LS_LIKE_STATUS="ls_like_status";//评论-点赞状态
    /**
     * The spelling "retwet" is part of the reported ID. Correcting it would split the data into
     * two event IDs.
     */
    public static final String UM_ACTION_LS_RETWET_STATUS="ls_retwet_status";//评论-转发状态
    /**
     * The spelling "commnet" is likewise part of the value, so it must stay as written to match
     * earlier reports.
     */
    public static final String UM_ACTION_LS_COMMNET_STATUS="ls_commnet_status";//评论-评论状态

    //员工和人力资源互动拍照的埋点
    public static final String UM_ACTION_LS_APP_FOR_SMALL_IMPROVEMENTS_HISTORY="ls_app_for_small_improvements_history";//小改善拍照埋点 1

    //官方记录
    public static final String UM_ACTION_LS_OFFICE_RECORDS="ls_office_records";//公文记录

    //个人状态页
    public static final String UM_ACTION_LS_PERSONAL_STATUS_PAGE="ls_personal_status_page";//个人页-状态页

    //头像查看
    public static final String UM_ACTION_LS_PERSONHOME_AVATAR_EXAMINEBIGIMAGE_CLICK="ls_personhome_avatar_examinebigimage_click";

    //会话
    public static final String UM_ACTION_LS_LUSHANGCHAT_SEEK="ls_lushangchat_seek";      // 锦集-搜索

    //点赞体验分享--开始----------------------------------------------------------------------

    /**分享*/
    public static final String UM_ACTION_LS_SHARE_FRIEND = "ls_share_friend";//分享好友
    /**
     * The value ends in plural "moments" while the field says MOMENT; the value is what gets
     * reported.
     */
    public static final String UM_ACTION_LS_SHARE_MOMENT = "ls_share_moments";//分享朋友圈
    /**
     * Shares the copy-personal-code action with UM_ACTION_PRODUCT_SHARE_COPY and
     * UM_ACTION_LS_DISPLAY_COPY, but all three values differ, so each entry point is counted on
     * its own.
     */
    public static final String UM_ACTION_LS_SHARE_COPY = "ls_share_copy";//分享复制个人编码


    /**会员页面统计ID**/
    public static final String UM_ACTION_LS_VIP_SHOPING = "ls_vip_shopping"; // 新的会员页
    /**
     * The reported ID is "ls_baza_operation", spelled differently from the field name BAZE.
     */
    public static final String UM_ACTION_LS_BAZE_OPERATION = "ls_baza_operation"; //会员
    //点赞体验分享--结束---------------------------------------------------------------------
    /** 朋友圈统计ID **/
    public static final String UM_ACTION_LS_PLAZA_SQUARE_PAGE="ls_plaza_square_page";
    /**
     * These three square-page IDs differ only in their middle segment; a fourth tab would follow
     * the same "ls_..._page" form.
     */
    public static final String UM_ACTION_LS_FRIENDS_SQUARE_PAGE="ls_friends_square_page";
    public static final String UM_ACTION_LS_SQUARE_FOLLOW_PAGE="ls_square_follow_page";
    /**
     * The plus-button and square compose IDs below stay distinct, so the same compose action is
     * counted per entry point.
     */
    public static final String UM_ACTION_LS_PLUS_COMPOSE_STATUS="ls_plus_compose_status";//加号-发布状态
    public static final String UM_ACTION_LS_SQUARE_COMPOSE_STATUS="ls_square_compose_status";//朋友圈-发布状态
    // 会议

    public static final String UM_ACTION_LS_ADD_MEETING = "ls_add_meeting";

    /**
     * Separate from UM_ACTION_LS_VIP_SHOPING above; the two member-page IDs have different values
     * and report separately.
     */
    public static final String UM_ACTION_LS_MEMBER_PAGE="ls_member_page"; //会员页面

    //im
    public static final String UM_ACTION_LS_CHAT_IMG_MESSAGE_CLICK="ls_chat_img_message_click";  // IM-点击图片消息
    /**
     * The IM click IDs share the "ls_chat_" and "ls_conversation" prefixes. The single-chat and
     * group-chat variants below differ only in "single" and "group".
     */
    public static final String UM_ACTION_LS_CHAT_IMG_TXT_MESSAGE_CLICK="ls_chat_img_txt_message_click";// IM-点击图文消息
    public static final String UM_ACTION_LS_CHAT_AVATAR_CLICK="ls_chat_avatar_click";// IM-点击头像
    /**
     * Unlike the group variant two lines down, this value uses the plural "conversations", so the
     * two IDs can't be built from one prefix.
     */
    public static final String UM_ACTION_LS_CONVERSATIONS_SINGLE_AVATAR_CLICK="ls_conversations_single_avatar_click"; // IM-过会话列表点击单聊
    public static final String UM_ACTION_LS_CONVERSATION_GROUP_AVATAR_CLICK="ls_conversation_group_avatar_click"; // IM-过会话列表点击群聊
    public static final String UM_ACTION_LS_CONVERSATION_CLICK="ls_conversation_click"; // IM-从会话列表点击会话
    public static final String UM_ACTION_LS_GROUP_DETAILS_CLICK="ls_group_details_click"; //群详情-点击群聊
    public static final String UM_ACTION_LS_GROUP_DETAILS_AVATAR_CLICK="ls_group_details_avatar_click";   //  IM-群详情-点击头像
    public static final String UM_ACTION_LS_FRIEND_CHAT="ls_friend_chat";  //通讯录-好友聊天
    public static final String UM_ACTION_LS_LEFT_ADDERSSBOOK="ls_left_addressbook";  //通讯录
    /**
     * The value mixes a hyphen into "details-page", so code that splits IDs on "_" would not keep
     * this one whole.
     */
    public static final String UM_ACTION_LS_SUBMIT_INSIGHT="ls_insight_details-page_submit_insight";//提交心得
    //更改记录
    public static final String UM_ACTION_LS_LEAVE_RECORD = "ls_leave_record";  //请假页-记录

    //线下店
    public static final String UM_ACTION_LS_NOTIFICATION_PAGE="ls_notification_page";//通知栏
    /**
     * The following page-view IDs end in "_page" and the notification actions after them in plain
     * verbs. Each is a distinct string reported as-is.
     */
    public static final String UM_ACTION_LS_FANS_PAGE="ls_fans_page";//粉丝页面
    public static final String UM_ACTION_LS_INTEGRAL_PAGE="ls_integral_page";//积分页面
    public static final String UM_ACTION_LS_BONUS_PAGE="ls_bonus_page";//红包页
    public static final String UM_ACTION_LS_HOME_PLUS_EVENT="ls_home_plus_event";//加号-记录事件
    public static final String UM_ACTION_LS_INVITE_FRIENDS="ls_invite_friends";//通知-邀请朋友
    public static final String UM_ACTION_LS_SOCIAL_MARKETING="ls_social_marketing";//通知-社交推广
    //好友推荐
    public static final String UM_ACTION_LS_DISPLAY_MOMENT="ls_display_moment";//官网-查看朋友圈
    /**
     * The display family mirrors the share family (friend, moment, copy) under a "ls_display_"
     * prefix.
     */
    public static final String UM_ACTION_LS_DISPLAY_FRIEND="ls_display_friend";//官网-查看好朋友
    public static final String UM_ACTION_LS_DISPLAY_COPY="ls_display_copy";//官网-查看复制个人编码

    //小改善
    public static final String UM_ACTION_LS_APP_FOR_SMALL_IMPROVEMENTS="ls_app_for_small_improvements";//小改善记录
    /**
     * Its value ends in "summary", not "refer", so the field name is only a partial guide to the
     * reported string.
     */
    public static final String UM_ACTION_LS_SUBMIT_REFER="ls_submit_refer_summary";//小改善上报事件总结content_value
    //吾值评价
    public static final String UM_ACTION_LS_WORTH_EVALUATE="ls_worth_evaluate";//吾值评价设置
    //八要素排行
    public static final String UM_ACTION_LS_EIGHT_RANKING="ls_eight_ranking";//点击八要素排行
    //请假与考勤
    public static final String UM_ACTION_LS_ATT="ls_clock-in_and_clock-out";//点击打卡与考勤
    /**
     * The attendance and leave IDs below all start with "ls_"; only UM_ACTION_LS_ATT above uses
     * hyphens ("clock-in") inside its value.
     */
    public static final String UM_ACTION_LS_VIEW_ATTENDANCE = "ls_view_attendance";//考勤详情
    public static final String UM_ACTION_LS_LEAVE_SUB = "ls_leave_application_submission";//请假申请提交
    public static final String UM_ACTION_LS_APPLICATION_SUBMISSION = "ls_application_submission";//申请提交
    public static final String UM_ACTION_LS_REMAINING_LEAVE = "ls_view_remaining_leave";//查看剩余假期
    //裸客聊天
    public static final String UM_ACTION_LS_SUB_HIGHLIGHT="ls_submit_highlights_click";//提交亮点
    /**
     * These highlight and insight IDs form a chain of submit steps; each step reports its own ID,
     * so one pass through the flow reports one of each.
     */
    public static final String UM_ACTION_LS_SUB_HIGHLIGHT_INSIGHTS="ls_highlights_submit_insights";//提交亮点-》提交默写点
    public static final String UM_ACTION_LS_SUB_INSIGHT_QUESTIONS="ls_submit_insight_questions";//提交默写点-》提交熟记题
    public static final String UM_ACTION_LS_SUBMIT_SUMMARY ="ls_submit_insights_summary"; //提交默写点-总结

    //模拟邀请朋友
    public static final String UM_ACTION_LS_PRODUCT_DETAIL_SHARE ="ls_productDetail_share";//分享点击

    //分享分析
    public static final String UM_ACTION_LS_PRODUCT_SHARE_FRIEND ="ls_product_sharefriend";//分享给好友
    /**
     * Product-level share IDs use "ls_product_"; the copy variant on the next line drops "LS_"
     * from its field name but its value still starts with "ls_".
     */
    public static final String UM_ACTION_LS_PRODUCT_SHARE_MOMENT ="ls_product_sharemoment";//分享给朋友圈
    public static final String UM_ACTION_PRODUCT_SHARE_COPY ="ls_product_sharecopy";//分享复制个人编码
    /**
     * The reservation ID sits with the share IDs but is an independent event value.
     */
    public static final String UM_ACTION_LS_RESTAURANT_RESERVATION ="ls_restaurant_reservation";//餐厅预定


    /**
     * Umeng application key string. Being a compile-time constant, it is inlined wherever it is
     * read.
     */
    public static final String UMENG_KEY = "YOUR_UMENG_KEY";

    /** RxBus 设置支付成功 **/
    public static final String RXBUS_SHOP_PAY_ORDER_OPERATE = "pay_order_operate";

    /** RxBus 设置点击购买 **/
    public static final String RXBUS_SHOP_BUY_GOODS_OPERATE = "shop_buy_goods_operate";
    /** RxBus 设置加入购物车 **/
    public static final String RXBUS_SHOP_ADDGOODS_TO_SHOPPING_CAR_OPERATE = "shop_addgoods_to_shopping_car_operate";
    /** RxBus 跳首页 **/
    public static final String RXBUS_SHOP_GOTO_HOME_PAGE = "shop_goto_home_page";
    /** RxBus 刷新购物车商品数量 **/
    public static final String RXBUS_SHOP_REFRESH_SHOPCART_NUM_OPERATE = "shop_refresh_shopcart_num_operate";
    /** RxBus 确认货物 **/
    public static final String RXBUS_SHOP_CONFIRM_RECEIPT_OPERATE = "confirm_receipt_operate";
    /** RxBus 用户选择地址 **/
    public static final String RXBUS_SHOP_USER_SELECT_ADDR = "shop_user_select_addr";
    /** RxBus 添加地址 **/
    public static final String RXBUS_SHOP_ADD_ADDRESS = "shop_add_address";
    /** RxBus 参数传递 **/
    public static final String RXBUS_SHOP_ADDRESS_ID = "shop_addressId";
    /** RxBus 删除地址 **/
    public static final String RXBUS_SHOP_DELETE_ADDRESS = "shop_delete_address";

    /** RxBus 查询物流 **/
    public static final String RXBUS_SHOP_QUERY_LOGISTICS_OPERATE = "query_logistics_operate";
    /** RxBus 商品类型确认 **/
    public static final String RXBUS_SHOP_TYPE_CONFIRM = "goods_type_confirm";
    /** RxBus 订单取消 **/
    public static final String RXBUS_SHOP_CANCEL_ORDER = "shop_cancel_order";
    /** RxBus 确认订单**/
    public static final String RXBUS_SHOP_AFFIRM_ORDER = "shop_affirm_order";
    /** RxBus 退款 **/
    public static final String RXBUS_SHOP_REFUND = "shop_refund";
    /** RxBus 刷新会员开通 **/
    public static final String RXBUS_SHOP_REFRESH_OPEN_THE_MEMBER = "shop_refresh_open_the_member";
    /** RxBus 刷新优惠券列表 **/
    public static final String RXBUS_SHOP_COUPON_LIST_REFRESH = "coupon_list_refresh";

    /** RxBus 刷新订单列表 **/
    public static final String RXBUS_SHOP_ORDER_LIST_REFRESH = "order_list_refresh";
    /** RxBus 触发其他界面刷新优惠券列表 **/
    public static final String RXBUS_SHOP_COUPON_LIST_OTHERPAGE = "coupon_list_otherpage";
    /** RxBus 订单列表加载更多 **/
    public static final String RXBUS_SHOP_ORDER_LIST_LOADMORE = "order_list_loadmore";

    //转发
    public static final String RXBUS_TRANSPOND_TAG="transpond_activity";

    //朋友圈评论
    public static final String RXBUS_COMMENT_TAG="comment";

    /** 红包详情数据 **/
    public static final String KET_REDPACKET_DETAILS_MODEL ="GetRedPacketModel";

    // 微信支付业务类型
    public static final String WX_PAY_TYPE = "wx_pay_type";
    // 微信支付金钱
    public static final String WX_PAY_SUCCESS_MONEY = "wx_pay_success_money";
    // 微信订单
    public static final String WX_PAY_SUCCESS_ORDER = "wx_pay_success_order";
    // 微信订单ID
    public static final String WX_PAY_SUCCESS_ORDER_ID = "wx_pay_success_order_id";

    //发布作品界面rxbus标志
    public static final String RXBUS_RELEASE_TAG="releasedyngamic_activity";
    /**
     * This tag differs from RXBUS_RELEASE_TAG above, so release and delete events carry separate
     * tags.
     */
    public static final String RXBUS_DELETE_RELEASE_INFO="delete_releaseinfo";
    //删除聊天的群成员
    public static final String RXBUS_QUIT_GROUP_TAG="quit_group";
    //互动助手点关注后的状态
    public static final String RXBUS_ATTENTION_TAG_PRIVATE="attention_private";
    /**
     * Unlike the lowercase tags around it, this value repeats the field name in capitals; any
     * subscriber must match that exact case.
     */
    public static final String RXBUS_HOME_CONTENT_RESET_TAG="RXBUS_HOME_CONTENT_RESET_TAG";
    /**
     * Distinct from RXBUS_ATTENTION_TAG_PRIVATE ("attention_private"), so the two follow-state
     * events use different tag strings.
     */
    public static final String RXBUS_ATTENTION_TAG="attention";
    //moment点赞状态
    public static final String RXBUS_PRAISE_TAG="praise";

    /**
     * Key string tied to improvement drafts, kept at the top level rather than inside Improvement.
     */
    public static final String IMPROVE_CREATE_USER_DRAFT = "improve_create_user_draft";
    /***消息页面型数据*/
    public class Main{
        /*消息的类型*/
        /*商家消息*/
        public static final String ITEM_SHOP_MANAGER ="店长通";
        /**
         * The ITEM_ values are the Chinese label text itself, not ASCII keys, so rewording a label
         * changes the constant's value.
         */
        public static final String ITEM_DYNAMIC ="发动态";
        public static final String ITEM_INVITE_FRIEND="邀请好友";
        //小改善
        public static final String ITEM_SMALL_IMPROVE="员工内购";
        //店面日报
        public static final String ITEM_STORE_DAILY = "门店日报";
        //扫一扫
        public static final String  ITEM_SWEEP = "扫一扫";
        //查询聊天列表数据
        public static final String  QUERY_CHAT_CONVESTION_LIST="query_convestion_list";
        //向主界面传递数据
        public static final String  UNREAD_MESSAGE_COUNT="message_count";
    }

    /**
     * Not static but holds only constants. Before Java 16, an inner class may declare only
     * constant static fields, so a non-constant static here would not compile on older language
     * levels. UID equals the outer KEY_UID ("uid"), so an extra put under either one lands in the
     * same Intent slot.
     */
    public class Vitae{
        /*intent 传递*/
        //姓名
        public static final String NICKNAME = "nickName";
        //用户的Id
        public static final String UID = "uid";
    }
    /**
     * An inner class with constants only, under the same rule as Vitae. GROUP_FILE_NAME holds
     * "group_name", not a "group_file_" value.
     */
    public class  GroupFile{
        //集合
        public static final String GROUP_FILE_LIST="group_file_list";
        /**
         * Separate key from GROUP_FILE_LIST, so a ranked list and a plain list can travel in the
         * same extras without overwriting each other.
         */
        public static final String GROUP_FILE_LIST_RANK="group_file_list_rank";
        //名字
        public static final String GROUP_FILE_NAME="group_name";
        public static final String GROUP_FILE_TYPE="group_file_type";
    }
    /**
     * Declared static, unlike several sibling groups; both forms are read the same way, as
     * Constant.EMChatConstant.X.
     */
    public static class EMChatConstant{
        //点击聊天的点击事项传递过来的数据
        /*群聊*/
        public static final String EM_CHAT_TYPE="chat_type";
        /**
         * Group-chat extras. The single-chat keys further down have different values, so both sets
         * can sit in one Bundle without clashing.
         */
        public static final String EM_CHAT_ID="chat_id";
        public static final String EM_NICKNAME="chat_name";
        /**
         * Key for a group-exit value carried alongside the group chat type, ID and name keys.
         */
        public static final String EM_EXIT="exit_groupChat";
        //传到编辑群信息Activity
        public static final String EM_GROUP_INFO="groupMemberInfoModel";
        //发送红包
        public static final String RXBUS_SEND_RED_PACKET="send_red_packet";
        //清空消息
        public static final String RXBUG_EM_CLEARALL_MESSAGE="clear_all_message";
        /*单聊*/
        public static final String EM_SINGLE_CHAT="single_chat";
        /**
         * Parallel to EM_CHAT_ID but with value "single_chat_id", which keeps single and group
         * chat IDs apart.
         */
        public static final String EM_SINGLE_CHAT_USERID="single_chat_id";
        public static final String EM_SINGLE_NICKNAME="single_chat_name";
        //群聊最多人数
        public static final int EM_GROUP_MEMBER_COUNT = 30;
    }
    /**
     * Launch-ad keys. INDEX holds "launchIndex", in camelCase, unlike LAUNCH_ADV.
     */
    public class LaunchAdv{
        public static final String LAUNCH_ADV="launch_adv";
        public static final String LAUNCH = "launch";
        public static final String INDEX = "launchIndex";
    }

    // 登录与短信验证
    public static class LoginConstant{
        // 最短密码6位
        public static final int LOGIN_PASSWORD_NUMBER=6;
        // 手机号最短8位
        public static final int LOGIN_PHONE_NUMBER_MIN=8;
        /**
         * Numeric threshold of 5 with no unit stated in the code; callers decide what is counted.
         */
        public static final int LOGIN_CLICK_FIVE=5;
        // 手机号11位
        public static final int LOGIN_PHONE_NUMBER=11;
        /**
         * Equals 1, the same as SMS_PURPOSE_TYPE_REGIST and SMS_SEND_TYPE_TEXT, so these values
         * can't be told apart by number alone.
         */
        public static final int LOGIN_PASSWORD = 1;
        /**
         * The SMS purpose codes run 1 (register) to 5 (login) with no gaps; a new purpose would
         * take 6 to stay distinct.
         */
        public static final int SMS_PURPOSE_TYPE_REGIST = 1;
        public static final int SMS_PURPOSE_TYPE_FIND_PS = 2;
        public static final int SMS_PURPOSE_TYPE_TEL_NUMBER = 3;
        public static final int SMS_PURPOSE_TYPE_PAY_PS = 4;
        public static final int SMS_PURPOSE_TYPE_LOGIN = 5;
        /**
         * Send type 1 is text, and the next line's 2 is voice; these are independent of the
         * purpose codes above, which reuse the same numbers.
         */
        public static final int SMS_SEND_TYPE_TEXT = 1; //短信
        public static final int SMS_SEND_TYPE_VOID = 2; //语音验证码
        /**
         * Client type 3 is the value this group gives for Android.
         */
        public static final int SMS_CLIENT_TPYE_ANDROID = 3;
        /**
         * Uses 1/0 just like Constant.TRUE/FALSE at the top of the class, as a check or no-check
         * flag for the mobile number.
         */
        public static final int SMS_CHECK_MOBILE_TRUE=1; //要进行验证手机号码是否存在
        public static final int SMS_CHECK_MOBILE_FALSE=0;  //不需要进行验证手机号码是否存在
    }

    /**群聊相关数据**/
    public static class GroupChat{
        //群组文字的长度
        public static final int KEY_FIFTY=50;
        /**
         * Extra key for the member list; KEY_GROUP_TITLE and KEY_GROUP_ID below are separate keys
         * in the same extras.
         */
        public static final String KEY_GROUP_LIST="group_member_list";
        //添加群成员
        public static final int KEY_ADD_GROUP_MEMBER=-1111;
        public static final String KEY_GROUP_TITLE="group_title";
        //移除群成员
        public static final int KEY_REMOVE_GROUP_MEMBER=-2222;
        public static final String KEY_CREACHAT_TYPE="crea_chat_type";
        /**
         * Holds "type", the same value as Constant.KEY_TYPE and Transpon.KEY_COMMINTYDETAILS_TYPE,
         * so putting more than one of them into one Intent overwrites a single "type" entry.
         */
        public static final String KEY_CREA_GROUP_TYPE="type";
        /**更新群信息 RxBus**/
        public static final String RX_KEY_GROUP_CHAT_DETAILS_MODEL="update_group_info";
        /**
         * RxBus tags for group updates; the info and member-list refreshes use different strings,
         * so either can be posted alone.
         */
        public static final String RX_KEY_GROUP_CHAT_MEMBER_LIST="refresh_group_member_info";
        public static final String KEY_GROUP_NOTICE="group_notice";
        public static final String KEY_GROUP_ID="group_id";
        public static final String KEY_HTTP="http";
    }

    /** 小改善字段常量类 **/
    public static class Improvement{

        /** 小改善身份 0：普通会员 1：董事 2：秘书 3：角色成员 **/
        public static final String IDENTITY = "identity";

        /** 小改善类型：小改善 **/
        public static final String IMPROVE_SUGGEST = "1";

        /** 小改善文本最大长度 **/
        public static final int TEXT_MAX_LENGTH = 500;

        /**
         * Equals ReleaseWork.MAX_PHOTO_COUNT (3) but is a separate field; raising one leaves the
         * other at 3.
         */
        public static final int MAX_PHOTO_COUNT = 3;

        // 此类事件需要刷新列表
        public static final String RX_BUS_REFRESH = "refresh";
    }

    /**
     * Each field name is its value with an underscore after the three-letter prefix, e.g.
     * DSA_152775982853 holds "DSA152775982853". Search by the value string when tracing a
     * placement.
     */
    public static class Advertising{
        /** 广告接入接口 **/
        public static final String DSA_152775982853 = "DSA152775982853";// 法律顾问
        /**
         * This entry and the last four in the group carry no inline label. The labelled ones
         * repeat labels, such as the fixed-point and floating entries, which stay distinct only by
         * value.
         */
        public static final String DSG_152462668468 = "DSG152462668468";
        public static final String DSG_152472889865 = "DSG152472889865";// 开屏广告
        public static final String DSA_152472938087 = "DSA152472938087";// 次屏广告
        public static final String DSA_152472941983 = "DSA152472941983";// 固定广告点
        public static final String DCG_152472945679 = "DCG152472945679";// 固定广告点
        public static final String DCG_152472947970 = "DCG152472947970";// 固定广告点
        public static final String DSG_152472981461 = "DSG152472981461";// 固定广告点
        public static final String DSG_152472983724 = "DSG152472983724";// 固定广告点
        public static final String DSG_152473012427 = "DSG152473012427";// 固定广告点
        public static final String DCG_152473017771 = "DCG152473017771";// 浮动广告
        public static final String DCG_152473019649 = "DCG152473019649";// 浮动广告
        public static final String DCG_152473024772 = "DCG152473024772";// 浮动广告
        public static final String DCG_152473027053 = "DCG152473027053";// 浮动广告
        public static final String DSA_152542717594 = "DSA152542717594";
        public static final String DSA_152525301632 = "DSA152525301632";
        public static final String DSA_152532725789 = "DSA152532725789";
        public static final String DSA_152525293934 = "DSA152525293934";
    }

    /** 裸商城特有常量类 **/
    public static class Shop{
        /** key : 商品ID**/
        public static final String GOODS_ID = "goods_id";
    }

    /**
     * Inner class holding one key; the value "Designate_id" starts with a capital, unlike most
     * keys here.
     */
    public class Designate {
        /** 接口需要的参数 **/
        public static final String ID = "Designate_id";
    }
    //转发
    public static class  Transpon{
        /**
         * Four model keys for passing different object kinds; each has its own short value, so all
         * four can coexist in one Bundle.
         */
        public static final String KEY_COMMINTYDETAILS_TOPIC_MODEL="topic";
        public static final String KEY_COMMINTYDETAILS_PERSONHOME_MODEL="person";
        public static final String KEY_COMMINTYDETAILS_PUBLIC_MODEL="public";
        public static final String KEY_COMMINTYDETAILS_USER_MODEL="user";
        /** 转发类型 **/
        public static final String KEY_COMMINTYDETAILS_TYPE="type";
    }


    /**
     * The letters run opposite to the values: USER_TYPE_A is "3", USER_TYPE_B is "2", USER_TYPE_C
     * is "1". All are Strings, so compare with equals, not ==.
     */
    public static class USER_TYPE_SHOP{

        /** 第一类用户，可直接进来消费的 **/
        public static final String USER_TYPE_A = "3";

        /** 第二类，可集中去买回来的 **/
        public static final String USER_TYPE_B = "2";

        /** 第三类，可帮忙代答的 **/
        public static final String USER_TYPE_C = "1";
    }

    /** 筛一筛常量key **/
    public class SelectorStaf{
        // 联系人
        public static final String RXBUS_MODEL="StaffModel";
    }

    /**OSS上传标识**/
    public static class OSSContans{
        /**
         * OSS upload action codes are Strings "1" (user picture), "2" (detail picture) and "3"
         * (file), not ints.
         */
        public static final String ACTION_DETAIL_PIC="2";
        public static final String ACTION_USER_PIC="1";
        //动态
        public static final String ACTION_FILE="3";
        /**
         * Endpoint and BUCKETNAME below form one OSS target and are used as a pair when uploading.
         */
        public static final String ENDPOINT="http://oss-cn-beijing.aliyuncs.com";
        public static final String BUCKETNAME="community-27aichi";
    }

    public static class RxConstant{
        /**
         * The value repeats the field name in capitals, like RXBUS_HOME_CONTENT_RESET_TAG.
         */
        public static final String RX_COMMUNICATE_REFRESH="RX_COMMUNICATE_REFRESH";
    }

    public static class ReleaseWork{
        /**
         * Separate 3-photo limit for releasing work; see Improvement.MAX_PHOTO_COUNT for the other
         * 3.
         */
        public static final int  MAX_PHOTO_COUNT=3;
    }

    /**人力资源身份判断**/
    public class ImpRole{
        /**
         * Role numbers 0 to 3 follow the identity mapping written on Improvement.IDENTITY (0
         * member, 1 director, 2 secretary, 3 role member).
         */
        public static final int IMPMEMBER=0;//普通成员
        public static final int DIRECTOR=1;//董事
        public static final int SECRETARY=2;//秘书
        public static final int ROLEMEMBER=3;//人力资源成员
    }

    /**吾值审核状态**/
    public  class ReportPermissionSetting{
        public static final String  QUERY_REPORT_PERMISSION_MODEL="QueryReportPermissionModel";
        public static final String  REPORT_ID="report_id";
        public static final String  SELECTOR="selector";
        /**
         * VISIBLE and GONE here are the Strings "3" and "4", unrelated to Android's View.VISIBLE
         * and View.GONE ints (0 and 8); don't pass them to setVisibility.
         */
        public static final String  VISIBLE="3";
        public static final String  GONE="4";

        //权限更新
        public static final String  RX_UPDATE_PERMISSION="update_permission";}

    /**
     * 极光推送相关
     */
    public class Jpush{
        /**
         * Action codes 1 to 6, each distinct within this group.
         */
        public static final int ACTION_ADD = 1;
        public static final int ACTION_SET = 2;
        public static final int ACTION_DELETE = 3;
        public static final int ACTION_CLEAN = 4;
        public static final int ACTION_GET = 5;
        public static final int ACTION_CHECK = 6;

        /**
         * DELAY_SEND_ACTION is 1 and DELAY_SET_MOBILE_NUMBER_ACTION is 2, the same numbers as
         * ACTION_ADD and ACTION_SET. A single switch over both groups would match the wrong
         * branch.
         */
        public static final int DELAY_SEND_ACTION = 0x1;
        public static final int DELAY_SET_MOBILE_NUMBER_ACTION = 0x2;
    }
    /**  统计接口需要的参数 **/
    public class WebView{
        /**
         * Payment outcome keys come in member and manpower sets, each with success, fail and
         * cancel. All six values are distinct.
         */
        public static final String MANPOWER_PAY_SUCCESS = "manpower_pay_success"; // 人力支付成功
        public static final String MEMBER_PAY_CANCEL = "member_pay_cancel"; // 会员支付取消
        public static final String MEMBER_PAY_SUCCESS = "member_pay_success"; // 会员支付成功
        public static final String MANPOWER_PAY_FAIL = "manpower_pay_fail"; // 人力支付失败
        public static final String MANPOWER_PAY_CANCEL = "manpower_pay_cancel"; // 人力支付取消
        public static final String MEMBER_PAY_FAIL = "member_pay_fail"; // 会员支付失败
    }


}
