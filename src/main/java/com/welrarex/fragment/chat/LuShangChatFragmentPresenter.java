/*
 * Presents the chat tab: it fetches banners, profit, notices, app info and a config URL through
 * singleton APIs, and passes each result or error message to the view. It also builds the
 * conversation list from the chat SDK, starting at setEasemobGroupDir. loadConversationList
 * gathers and orders local conversations. Then either every conversation, or only the one of the
 * first received message, is resolved through userInfoApi.easemobInfoType, and
 * view.showConversationList is called once all replies are counted or after the single reply. The
 * shared index field counts these asynchronous replies, so two batches running at once would mix
 * their counts. Incoming message and command callbacks update stored messages or notifications on
 * the main thread, and initPopWindow must run before showPopupWindow can show the menu.
 */
package com.welrarex.fragment.chat;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.activity.comminty.friend.invite.InviteFriendActivity;
import com.welrarex.activity.comminty.releasedynamic.ReleaseDyanamicActivity;
import com.welrarex.activity.shop.mall.StaffMallClassificationActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitPostBean;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.single.NoticePresenterSingleApi;
import com.welrarex.single.UserInfoApi;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.single.store.GoodsApi;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.view.pop.HomeMenuPop;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the fragment's presenter contract; the network subscriptions it keeps go into the
 * inherited subscriptions collection.
 */
class LuShangChatFragmentPresenter extends AbstractBasePresenter implements LuShangChatFragmentConstract.Presenter {
    /**
     * Set once in the constructor; every callback reports through it, so it must be non-null
     * before any request starts.
     */
    private LuShangChatFragmentConstract.View view;
    /**
     * Stays null until the private initPopWindow builds it; showPopupWindow checks for that.
     */
    private HomeMenuPop homeMenuPop;
    /**
     * Created in the constructor and used for every per-chat info lookup, both the counted batches
     * and the single received-message lookups.
     */
    private UserInfoApi userInfoApi;
    /**
     * index counts info replies for the current batch. It is compared with the batch
     * size, reset to 0 when the two match, and shared by queryGroupType and easemobInfoType.
     */
    private int index;

    /**
     * Registers this presenter with the view at once, so the view can call back before any request
     * is made.
     */
    LuShangChatFragmentPresenter(LuShangChatFragmentConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        userInfoApi = new UserInfoApi();
    }

    /**
     * Does nothing; data loads only when the view calls the query methods.
     */
    @Override
    public void start() {

    }

    /**
     * Adds nothing to the base presenter's teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void indexHomeData() {
        // Passes null, so the view gets no home data object from here.
        view.showHomeData(null);
    }

    @Override
    public void getBannerList(BannerPostBean bannerPostBean) {
        // The subscription is kept in subscriptions; errors reach the view as display messages and
        // onCompleted does nothing.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getBannerList(bannerPostBean)
                .subscribe(new ExceptionObserver<BannerResultBean>() {
                    @Override
                    protected void onError(ApiException ae) {
                        view.showErrorMessage(ae.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BannerResultBean bannerModel) {
                        view.showBannerResult(bannerModel);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryUserInfo(Context context) {
        // Fetches app info as a raw JSON string rather than a model.
        Subscription subscription = GoodsApi.getInstance().getAppInfo().subscribe(new ExceptionObserver<String>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(String result) {
                // The whole reply is parsed as a JSON object; a body that is not an object makes
                // getAsJsonObject throw inside onNext.
                JsonObject object = new JsonParser().parse(result)
                        .getAsJsonObject();
                // Stores the JSON text of the result member under vip_info, not a parsed value, so
                // a string result is saved with its quotes.
                PreferencesUtils.putSharePre(context, "vip_info", object.get("result").toString());
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryUserInfo(AttDetailPostBean postBean) {
        // Loads the notice list for the given post bean and hands the whole list to the mine view.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getNotifyList(postBean)
                .subscribe(new ExceptionObserver<List<NewMineModel>>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<NewMineModel> lines) {

                        view.showMineData(lines);
                    }
                });

        subscriptions.add(subscription);
    }

    private void queryConversationList(int upCount, int downCount, int downCountComponent, List<String> gidOneList, List<String> gidTwoList, List<String> gidThreeList, List<EMConversation> conversations, List<GroupFileModel> groups) {
        // With nothing to resolve, the view gets the list at once with the counts unchanged; no
        // lookup runs and index is not touched.
        if (conversations == null || conversations.size() == 0) {
            view.showConversationList(conversations, upCount, downCount, downCountComponent, gidOneList, gidTwoList, gidThreeList, groups);
            return;
        }
        for (EMConversation em : conversations) {
            // The IM_NUMBER conversation gets no info lookup.
            if (!EaseConstant.IM_NUMBER.equals(em.conversationId())) {
                // Group ids are looked up unchanged, with type 2.
                if (em.isGroup()) {
                    LogUtils.d("获取会话列表数据id：" + em.conversationId() + "-----------群聊-----------" + DemoHelper.getInstence().ifinto(em.conversationId()));
                    easemobInfoType(em.conversationId(), 2, conversations, upCount, downCount, downCountComponent, gidOneList, gidTwoList, gidThreeList, groups);
                } else {
                    LogUtils.d("获取会话列表数据id：" + em.conversationId() + "-----------单聊-----------" + DemoHelper.getInstence().ifinto(em.conversationId()));
                    String serverId = em.conversationId();
                    int type;
                    // Prefixed single chats are looked up without the prefix as type 3, and the
                    // others as type 1; for example HEAD_HXUID + "_42" becomes "42" with type 3.
                    // String.replace removes every occurrence of the prefix text, not only the
                    // leading one.
                    if (em.conversationId().startsWith(HttpUrl.HEAD_HXUID + "_")) {
                        serverId = serverId.replace(HttpUrl.HEAD_HXUID + "_", "");
                        type = 3;
                    } else {
                        type = 1;
                    }
                    easemobInfoType(serverId, type, conversations, upCount, downCount, downCountComponent, gidOneList, gidTwoList, gidThreeList, groups);
                }
            } else {
                // Not looked up, so it counts as answered toward conversations.size().
                index++;
            }
        }
    }

    /**
     * One lookup per id. Every successful reply reaches the view, and after datas.size() replies,
     * failed ones included, the adapter is notified once and index is reset. These subscriptions
     * are not added to subscriptions.
     */
    @Override
    public void queryGroupType(List<String> datas) {
        // Issues all lookups at once and replies can arrive in any order, so the count decides
        // when the batch is done, not the loop. An empty list issues nothing, and the adapter is
        // not notified.
        for (int y = 0; y < datas.size(); y++) {
            userInfoApi.easemobInfoType(datas.get(y), 2)
                    .subscribe(new ExceptionObserver<GroupInfoTypeModel>() {
                        @Override
                        protected void onError(ApiException e) {
                            view.showErrorMessage(e.getDisplayMessage());
                            index++;
                            if (datas.size() == index) {
                                view.showAdapterNotifyDataSetChanged();
                                index = 0;
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(GroupInfoTypeModel em) {
                            view.showGroupInfoTypeModel(em);
                            index++;
                            LogUtils.d(datas.size() + "----------------------------------------记录次数：" + index);
                            if (datas.size() == index) {
                                LogUtils.d("个人信息查询完毕:" + datas.size());
                                view.showAdapterNotifyDataSetChanged();
                                index = 0;
                            }
                        }
                    });
        }
    }

    @Override
    public boolean notDisturb(Context context, String toChatId) {
        // Reads the dontDisturb preferences file, keyed by chat id; an id that was never stored
        // counts as not muted.
        SharedPreferences preferences = context.getSharedPreferences("dontDisturb", Context.MODE_PRIVATE);
        boolean isNotDisturb = preferences.getBoolean(toChatId, false);
        Log.i("tags", "消息免打扰  toChatId:" + toChatId + "  disturb:" + isNotDisturb);
        return isNotDisturb;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> cmdMessages) {
        // subscribeOn(mainThread) runs the lambda on the Android main thread, where the view and
        // chat SDK calls are made; only the first command message is handled.
        Observable.just(cmdMessages).subscribeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            EMMessage message = list.get(0);
            EMConversation conversation;
            // A group command names the group in its to field, and a single-chat command names the
            // sender in its from field.
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
            } else {
                conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
            }
            if (conversation == null)
                return;
            List<EMMessage> messageList = conversation.getAllMessages();
            try {
                for (int x = 0; x < messageList.size(); x++) {
                    // Matches stored messages against the command's MSG_ID attribute; each match
                    // gets the command body text as cmd_flags, is saved back and is marked read.
                    if (messageList.get(x).getMsgId().equals(message.getStringAttribute("MSG_ID"))) {
                        messageList.get(x).setAttribute("cmd_flags", message.getBody().toString());
                        conversation.updateMessage(messageList.get(x));
                        conversation.markMessageAsRead(messageList.get(x).getMsgId());
                    }
                }
            } catch (HyphenateException e) {
                // A throwing attribute lookup or update ends the loop here, and the adapter is
                // still refreshed below.
                e.printStackTrace();
            }
            view.showAdapterNotifyDataSetChanged();
        });
    }

    @Override
    public void onMessageReceived(Context context, List<EMMessage> messages) {
        Observable.just(messages).subscribeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // Only the last message of the batch decides the notification.
            EMMessage message = list.get(list.size() - 1);
            String tousername = null;
            if (EMMessage.ChatType.GroupChat == message.getChatType()) {
                tousername = message.getTo();
            } else {
                tousername = message.getFrom();
            }
            // A muted chat gets no notification, but the adapter is still refreshed.
            Boolean isNotDisturb = notDisturb(context, tousername);
            if (!isNotDisturb) {
                // An id that starts with HEAD_HXUID + "_" loses that prefix, as in the
                // conversation lookups.
                String serverId = tousername.startsWith(HttpUrl.HEAD_HXUID + "_") ? tousername.replace(HttpUrl.HEAD_HXUID + "_", "") : tousername;
                EaseUI.getInstance().getNotifier().onNewMsg(message, serverId);
            }
            view.showAdapterNotifyDataSetChanged();
        });
    }

    @Override
    public void setEasemobGroupDir(Context context, List<EMMessage> messages) {
        // Counts start at 0, the three id lists start empty, and groups is passed as null.
        List<String> gidOneList = new ArrayList<>();
        List<String> gidTwoList = new ArrayList<>();
        List<String> gidThreeList = new ArrayList<>();
        List<EMConversation> conversations = loadConversationList();
        // Without received messages every conversation is resolved; with messages, only the
        // conversation of the first one is.
        if (messages == null) {
            queryConversationList(0, 0, 0, gidOneList, gidTwoList, gidThreeList, conversations, null);
        } else {
            try {
                queryReceivedMessageConversationList(0, 0, 0, gidOneList, gidTwoList, gidThreeList, conversations, messages, null);
            } catch (Exception e) {
                // Any exception from the single-message path, such as an empty message list
                // failing at get(0), is printed and the view gets nothing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void listsort(List<GroupInfoTypeModel> groupInfotypeList) {
        // Sorts in place by numeric gid, ascending; a null or empty list is left alone.
        if (null != groupInfotypeList && groupInfotypeList.size() != 0) {
            Collections.sort(groupInfotypeList, (model, t1) -> {
                try {
                    // Parsing as long puts "12" before "100", which a string comparison would not.
                    // A gid that fails to parse, or a missing groupinof, makes the pair compare as
                    // equal.
                    long gid = Long.parseLong(model.getGroupinof().getGid());
                    long otherGid = Long.parseLong(t1.getGroupinof().getGid());
                    return Long.compare(gid, otherGid);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            });
        }
    }

    @Override
    public List<GroupInfoTypeModel> listSortUnreadCount(List<GroupInfoTypeModel> groupInfotypeList) {
        // Returns a new list, but the input list is also changed, since neighbouring duplicates
        // are removed from it.
        List<GroupInfoTypeModel> listGroup = new ArrayList<>();
        for (int i = 0; i < groupInfotypeList.size(); i++) {
            // When this entry's gid equals the next entry's, the next one is dropped before the
            // lookup.
            if (i != groupInfotypeList.size() - 1) {
                if (groupInfotypeList.get(i).getGroupinof().getGid().equals(groupInfotypeList.get(i + 1).getGroupinof().getGid())) {
                    groupInfotypeList.remove(i + 1);
                }
            }
            // msgtime comes from the conversation's last message, or is 0 when the conversation
            // has no messages or none is found.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupInfotypeList.get(i).getGroupinof().getGid());
            if (conversation != null) {
                if (conversation.getAllMsgCount() != 0)
                    groupInfotypeList.get(i).getGroupinof().setMsgtime(conversation.getLastMessage().getMsgTime());
                else
                    groupInfotypeList.get(i).getGroupinof().setMsgtime(0L);
                // Unread conversations are put in front, the others at the end.
                if (conversation.getUnreadMsgCount() != 0) {
                    listGroup.add(0, groupInfotypeList.get(i));
                } else {
                    listGroup.add(listGroup.size(), groupInfotypeList.get(i));
                }
            } else {
                groupInfotypeList.get(i).getGroupinof().setMsgtime(0L);
                listGroup.add(listGroup.size(), groupInfotypeList.get(i));
            }
        }
        // The final sort by msgtime, newest first, decides the order; Collections.sort is stable,
        // so equal times keep the unread-first order. Example: times 0, 50 and 20 come out as 50,
        // 20, 0.
        sortConversationByLastChatTimeGroup(listGroup);
        return listGroup;
    }

    @Override
    public void getMyProfit(ProfitPostBean profitPostBean) {
        // Kept in subscriptions like the banner request.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getProfit(profitPostBean)
                .subscribe(new ExceptionObserver<ProfitResultBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ProfitResultBean profitResultBean) {
                        view.showProfit(profitResultBean);
                    }
                });
        subscriptions.add(subscription);
    }

    private void queryReceivedMessageConversationList(int upCount, int downCount, int downCountComponent, List<String> gidOneList, List<String> gidTwoList, List<String> gidThreeList, List<EMConversation> conversations, List<EMMessage> messages, List<GroupFileModel> groups) {
        // Only the first received message is used.
        EMMessage message = messages.get(0);
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            LogUtils.d("获取会话列表数据id：" + message.getTo() + "-----------群聊-----------" + DemoHelper.getInstence().ifinto(message.getTo()));
            // The group branch passes the conversation id on with type 2; the single-chat branch
            // below returns silently when no conversation is found.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
            queryReceivedEasemobInfoType(conversation.conversationId(), 2, conversations, upCount, downCount, downCountComponent, gidOneList, gidTwoList, gidThreeList, groups);
        } else {
            LogUtils.d("获取会话列表数据id：" + message.getFrom() + "-----------单聊-----------" + DemoHelper.getInstence().ifinto(message.getFrom()));
            EMConversation conversation;
            conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
            if (conversation == null)
                return;
            String serverId = conversation.conversationId();
            int type;
            // The same prefix rule as in queryConversationList: a prefixed id loses it and is
            // looked up as type 3.
            if (conversation.conversationId().startsWith(HttpUrl.HEAD_HXUID + "_")) {
                serverId = serverId.replace(HttpUrl.HEAD_HXUID + "_", "");
                type = 3;
            } else {
                type = 1;
            }
            queryReceivedEasemobInfoType(serverId, type, conversations, upCount, downCount, downCountComponent, gidOneList, gidTwoList, gidThreeList, groups);
        }
    }

    private void queryReceivedEasemobInfoType(String chatId, int type, List<EMConversation> conversations, int upCount, int downCount, int downCountComponent, List<String> gidOneList, List<String> gidTwoList, List<String> gidThreeList, List<GroupFileModel> groups) {
        // Not counted against index and not kept in subscriptions: each reply shows its model and
        // then the whole list, and an error only shows a message.
        userInfoApi.easemobInfoType(chatId, type).subscribe(new ExceptionObserver<GroupInfoTypeModel>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(GroupInfoTypeModel em) {
                view.showGroupInfoTypeModel(em);
                view.showConversationList(conversations, upCount, downCount, downCountComponent, gidOneList, gidTwoList, gidThreeList, groups);
            }
        });
    }

    @Override
    public void initPopWindow(FragmentActivity fragmentActivity, List<String> femenuData, HomeEntity link) {
        // Replaces whatever the list held with two entries before the menu is built from it.
        femenuData.clear();
        femenuData.add("扫一扫");
        femenuData.add("发动态");
        initPopWindow(fragmentActivity, link, femenuData);
    }

    @Override
    public void showPopupWindow(ImageView imageView) {
        // Does nothing until initPopWindow has built the menu.
        if (homeMenuPop != null)
            homeMenuPop.showPopupWindow(imageView);
    }

    @Override
    public void getUrl() {
        // Errors are ignored and the subscription is not kept, so the view only hears of a
        // successful reply.
        ImproveMainPresenterSingleApi.getInstance()
                .getUrl()
                .subscribe(new ExceptionObserver<ConfigUrlModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(ConfigUrlModel model) {
                        view.setUrl(model);
                    }
                });
    }

    private void sortConversationByLastChatTimeGroup(List<GroupInfoTypeModel> conversationList) {
        // Newest first: the arguments to Long.compare are swapped, so a msgtime of 30 sorts before
        // 10.
        Collections.sort(conversationList, (group, group1) -> {
            return Long.compare(group1.getGroupinof().getMsgtime(), group.getGroupinof().getMsgtime());
        });
    }

    private void initPopWindow(FragmentActivity activity, HomeEntity home, List<String> mData) {
        // Each call builds a new menu that replaces any earlier one.
        homeMenuPop = new HomeMenuPop(activity, mData);
        homeMenuPop.setItemListener((position, item) -> {
            // With no token a login broadcast is sent and the chosen item is not handled.
            if (TextUtils.isEmpty(LSApplication.getInstance().token)) {
                BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                return;
            }
            // Labels map to type codes; a label not listed keeps -1, which matches no case and
            // does nothing.
            int type = -1;
            switch (item) {
                case "扫一扫":
                    type = 0;
                    break;
                case "发动态":
                    type = 3;
                    break;
                case "邀请好友":
                    type = 4;
                    break;
                case "员工内购":
                    type = 2;
                    break;
                case "店长通":
                    type = 1;
                    break;
                case "门店日报":
                    type = 5;
                    break;
            }
            switch (type) {
                case 0:
                    // On API 23 and later the camera permission is requested with code 1000 if not
                    // yet granted; the result goes to the activity, and this branch only closes
                    // the menu.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(LSApplication.getInstance(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
                        }
                    }
                    homeMenuPop.dismiss();
                    break;
                // Type 1 neither acts nor closes the menu.
                case 1:
                    break;
                case 2:
                    // The analytics event is sent before the screen is opened, and the menu closes
                    // afterwards.
                    MobclickAgent.onEvent(activity, "ls_staff_prompt");
                    StaffMallClassificationActivity.startActivity(activity);
                    homeMenuPop.dismiss();
                    break;
                case 3:
                    MobclickAgent.onEvent(activity, "ls_plus_compose_status");
                    ReleaseDyanamicActivity.startActivity(activity);
                    homeMenuPop.dismiss();
                    break;
                case 4:
                    InviteFriendActivity.startActivity(activity);
                    homeMenuPop.dismiss();
                    break;
                // Type 5 only closes the menu.
                case 5:
                    homeMenuPop.dismiss();
                    break;
            }
        });

    }

    /**
     * Each successful reply is passed to the view and advances index; a failed lookup advances it
     * too. The conversation list is shown only when index equals conversations.size().
     */
    private void easemobInfoType(String chatId, int type, List<EMConversation> conversations, int upCount, int downCount, int downCountComponent, List<String> gidOneList, List<String> gidTwoList, List<String> gidThreeList, List<GroupFileModel> groups) {
        userInfoApi.easemobInfoType(chatId, type).subscribe(new ExceptionObserver<GroupInfoTypeModel>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
                index++;
                // The counts and lists passed in reach the view unchanged; this method never
                // alters them.
                if (conversations.size() == index) {
                    view.showConversationList(conversations, upCount, downCount, downCountComponent, gidOneList, gidTwoList, gidThreeList, groups);
                    index = 0;
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(GroupInfoTypeModel em) {
                view.showGroupInfoTypeModel(em);
                index++;
                LogUtils.d(conversations.size() + "----------------------------------------记录次数：" + index);
                if (conversations.size() == index) {
                    LogUtils.d("个人信息查询完毕:" + conversations.size());
                    view.showConversationList(conversations, upCount, downCount, downCountComponent, gidOneList, gidTwoList, gidThreeList, groups);
                    index = 0;
                }
            }
        });
    }

    /**
     * 获取会话列表
     */
    private List<EMConversation> loadConversationList() {
        //依次创建 AResultUtil.id 中的会话，遇到空会话即停止
        int x = 0;
        while (x < AResultUtil.id.length) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(AResultUtil.id[x], EMConversation.EMConversationType.Chat, true);
            if (conversation != null) {
                x++;
            } else {
                break;
            }
        }
        // The conversation under the onwayknoworth key is removed from the map the SDK returned,
        // so it is not listed.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        if (conversations.containsKey("onwayknoworth")) {
            conversations.remove("onwayknoworth");
        }
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Iterates while holding the map's lock, so code that locks the same map cannot change it
        // during the loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Each entry is keyed by its last message time. A conversation without messages is
                // keyed by the current time, so after the newest-first sort it comes ahead of
                // conversations with older messages; both IM_NUMBER branches below add the same
                // key.
                if (conversation.isGroup()) {
                    if (conversation.getLastMessage() != null)
                        sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                    else
                        sortList.add(new Pair<>(System.currentTimeMillis(), conversation));
                } else {
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                    } else {
                        if (conversation.conversationId().equals(EaseConstant.IM_NUMBER)) {
                            sortList.add(new Pair<>(System.currentTimeMillis(), conversation));
                        } else
                            sortList.add(new Pair<>(System.currentTimeMillis(), conversation));
                    }
                }
            }
        }
        // A failing sort is printed, and loading continues with the order as it stands.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        // A group whose id matches the stored topGroup preference is moved to the front.
        String groupId = PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "topGroup");
        if (!TextUtils.isEmpty(groupId)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isGroup()) {
                    if (groupId.equals(list.get(i).conversationId())) {
                        list.add(0, list.remove(i));
                    }
                }
            }
        }
        // Runs after the top-group step, so the IM_NUMBER conversation ends up first and the
        // pinned group second.
        for (int s = 0; s < list.size(); s++) {
            if (EaseConstant.IM_NUMBER.equals(list.get(s).conversationId())) {
                list.add(0, list.remove(s));
            }
        }
        return list;
    }


    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> usersList) {
        Collections.sort(usersList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Equal times compare as 0, and a larger time on the second pair returns 1, so
                // newer pairs come first. Example: keys 100 and 200 sort as 200, 100.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }
}
