/*
 * Presenter for chat screens that turns network replies and RxBus events into calls on one of two
 * listeners: an IChatView for the chat page or an OutGroupListener for group data. Each
 * constructor sets only one of them, so a caller must pick the constructor that matches the
 * methods it will use. Event handlers are registered by start and registerSendPacket, and their
 * Observables are kept so onDestroy can unregister them under the same tags. Red packets flow from
 * a send event into a text message that carries the packet as a JSON attribute. On click, that
 * message goes through a status query, then an open dialog, then a grab request.
 */
package com.welrarex.activity.home.chat.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.home.chat.view.IChatView;
import com.welrarex.activity.home.group_data.view.OutGroupListener;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.home.Earnings;
import com.welrarex.model.home.EarningsEntity;
import com.welrarex.model.home.GroupDataEntity;
import com.welrarex.model.home.PathLinesEntity;
import com.welrarex.single.CompileRedPacketSingleApi;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ChatPrensenter {
    /**
     * Used for toasts, cookies, shared preferences and dialogs; requests and dialogs started here
     * call back into it later.
     */
    Context context;
    IChatView chatView;
    /**
     * Subscriptions returned by RxBus registration, kept so onDestroy can pass each back under its
     * tag; registerRedPacket stays null until registerSendPacket runs.
     */
    public Observable<Event> registerRedPacket = null;
    public Observable<Event> registerClearMessage;
    public Observable<Event> registerQuitGroup;//退群
    /**
     * Receiver of group data and quit events; it is null when the IChatView constructor is used.
     */
    OutGroupListener mSenter;


    /**
     * Chat-page constructor; mSenter stays null, so getGroupData must not be called on an instance
     * built this way, and quit_group events are ignored.
     */
    public ChatPrensenter(IChatView chatView, Context context) {
        this.chatView = chatView;
        this.context = context;
    }

    /**
     * Group-data constructor; chatView stays null, so only the paths that report to mSenter
     * (getGroupData and the quit_group handler) can be used.
     */
    public ChatPrensenter(OutGroupListener mSenter, Context context) {
        this.mSenter = mSenter;
        this.context = context;
    }

    /**
     * 获取常用语列表
     */
    public void getPathLines() {

        // Fetches the greeting text with a plain GET; unlike the other requests here, no session
        // cookie is sent.
        OkHttpUtils.get()
                .url("http://kefu.easemob.com/v1/Tenants/YOUR_TENANT_ID/robots/visitor/greetings/app")
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        // Passes the raw body string through, so onResponse does the JSON parsing.
                        return response.body().string();//返回String类型
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showShort(context, "网络连接异常，请检查网络设置。");
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        if (o == null) {
                            return;
                        } else {
                            // Gson maps the body onto PathLinesEntity, and only its greeting text
                            // reaches the view.
                            PathLinesEntity pathLinesEntity = new Gson().fromJson(o.toString(), PathLinesEntity.class);
                            if (pathLinesEntity != null) {
                                chatView.onPathLines(pathLinesEntity.getGreetingText());
                            }
                        }
                    }
                });
    }

    /**
     * 调用每日收益接口
     */
    public void getEarnings(HashMap<String, String> keys) {
        // Posts the caller's keys as form fields, together with the session cookie from
        // SaveInforUtils.
        PostFormBuilder addHeader = OkHttpUtils.post()
                .url(HttpUrl.GET_EARNING)
                .addHeader("Cookie", SaveInforUtils.Cookies(context));
        addHeader
                .params(keys)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        String string = response.body().string();

                        // Deserializing here means onResponse receives an EarningsEntity instead
                        // of a string.
                        return new Gson().fromJson(string, EarningsEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                        // A failed request shows the same toast as a zero count does in
                        // transformJsonObject.
                        ToastUtil.showShort(context, "您昨日没有收益！");
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        EarningsEntity earningsEntity = (EarningsEntity) o;
                        // Only code 0 is handled; any other code ends with no toast and no view
                        // call.
                        if (earningsEntity.code == 0) {
                            EarningsEntity.DataBean datas = earningsEntity.data;
                            transformJsonObject(datas);
                        }
                    }
                });

    }


    /**
     * Converts the earnings data into a JSONObject for IChatView.setEarnings: it fills an Earnings
     * bean, serializes it with Gson and parses that string back with org.json.
     */
    void transformJsonObject(EarningsEntity.DataBean data) {
        Earnings earnings = new Earnings();
        // A zero count stops here with a toast, so the view is never given an empty earnings
        // record.
        if (data.count == 0) {
            ToastUtil.showShort(context, "您昨日没有收益！");
            return;
        }
        earnings.sort = data.sort;
        // The count is stored as text; for example, 12 becomes "12".
        earnings.count = data.count + "";
        // Stamps the record with the device's current date, not a date from the server, formatted
        // as year.month.day with a four-digit year and two-digit month and day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        earnings.time = simpleDateFormat.format(new Date());
        String s = new Gson().toJson(earnings);
        try {
            JSONObject jsonObject = new JSONObject(s);
            chatView.setEarnings(jsonObject);
        } catch (JSONException e) {
            // If the Gson output cannot be parsed, the error is only printed and the view receives
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * 得到群数据
     *
     * @param id
     */
    public void getGroupData(String id) {
        // Sends the group id as the form field group_id, together with the session cookie.
        PostFormBuilder addHeader = OkHttpUtils.post()
                .url(HttpUrl.GET_GROUP_INFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .addParams("group_id", id);

        RequestCall build = addHeader
                .build();

        // OkHttpWork builds a GroupDataEntity from the reply and chooses which callback runs; both
        // the result and the error go to mSenter.
        new OkHttpWork(context, GroupDataEntity.class, build).getResult(new OKHttpCallback() {
            @Override
            public void result(Object o) {
                GroupDataEntity groupDataEntity = (GroupDataEntity) o;
                mSenter.setGroupDate(groupDataEntity);
            }

            @Override
            public void noResult(ErrEntity err) {
                mSenter.onError();
            }
        });
    }

    /***
     * 获取当前用户是否开启消息免打扰
     */
    public boolean notDisturb(String toChatId) {
        // Flags live in the private preferences file dontDisturb, keyed by chat id; an id that was
        // never stored reads as false, meaning notifications stay on.
        SharedPreferences sharedPreferences = context.getSharedPreferences("dontDisturb", Context.MODE_PRIVATE);
        boolean disturb = sharedPreferences.getBoolean(toChatId, false);
        Log.i("tag", "消息免打扰  toChatId:" + toChatId + "  disturb:" + disturb);
        return disturb;
    }

    /**
     * 注册需要接收的通知
     */
    public void start() {
        // The clear_all_message tag asks the view to clear its messages; the event payload is not
        // read.
        registerClearMessage = RxBus.get().register("clear_all_message", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                chatView.showClearAllMessage();
            }
        });

        registerQuitGroup = RxBus.get().register("quit_group", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // This guard covers the IChatView constructor, where no OutGroupListener exists.
                if (mSenter != null)
                    mSenter.outSuccess();
            }
        });
    }

    /**
     * 红包
     */
    public void registerSendPacket() {
        // Each send_red_packet event must carry a SendRedPacketModel in event.obj, or the cast
        // throws.
        registerRedPacket = RxBus.get().register("send_red_packet", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                SendRedPacketModel model = (SendRedPacketModel) event.obj;
                // Builds a text message whose body is the prefix plus the description, addressed
                // to the model's chat id.
                EMMessage redPacketMsg = EMMessage.createTxtSendMessage("[福紅包]" + model.getDesc(), model.getCaht_id());
                String json = GsonUtils.toJson(model);
                try {
                    // The full model is attached as JSON under earnings; onClickRedPacket reads
                    // this same attribute back to recover the packet id.
                    redPacketMsg.setAttribute("earnings", new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the JSON step failed, the message is still shown, just without the earnings
                // attribute.
                chatView.showRedPacketMessage(redPacketMsg);
            }
        });
    }

    public void isChampion(String uid) {
    }


    /**
     * 红包点击事件
     *
     * @param message
     */
    public void onClickRedPacket(EMMessage message) {
        // Any exception while reading the attribute or parsing the model closes the dialog through
        // showDismiss, and no server request is made.
        try {
            JSONObject earnings = message.getJSONObjectAttribute("earnings");
            // A message with no earnings object does nothing.
            if (earnings != null) {
                LogUtils.i("earnings：" + earnings.toString());
                SendRedPacketModel model = GsonUtils.fromJson(earnings.toString(), SendRedPacketModel.class);
                // Asks the server for the packet's current status before deciding what to show.
                CompileRedPacketSingleApi.getInstance().queryRedpacketStatus(model.getRedpacket_id())
                        .subscribe(new ExceptionObserver<GetRedPacketModel>() {
                            @Override
                            protected void onError(ApiException e) {
                                chatView.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(GetRedPacketModel getRedPacketModel) {
                                // State 1 opens the grab dialog; every other state shows the
                                // packet details instead.
                                if (1 == getRedPacketModel.getState()) {
                                    grabRedPacket(getRedPacketModel);
                                } else {
                                    chatView.showRedPacketDetails(getRedPacketModel);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            chatView.showDismiss();
            e.printStackTrace();
        }

    }

    /**
     * 抢红包
     *
     * @param getRedPacketModel
     */
    private void grabRedPacket(final GetRedPacketModel getRedPacketModel) {
        // Inflates with the application context, but builds the dialog with the presenter's
        // context.
        View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_redpacket, null);
        //构造dialog
        final Dialog dialog = new DialogUtils().getDialog(context, view);
        ImageView imgAvatar = (ImageView) view.findViewById(R.id.dialog_redpacket_img_avatar);
        final ImageView imgOpen = (ImageView) view.findViewById(R.id.dialog_redpacket_img_open);
        TextView tvNickname = (TextView) view.findViewById(R.id.dialog_redpacket_tv_nickname);
        TextView tvDoc = (TextView) view.findViewById(R.id.dialog_redpacket_tv_doc);
        // The avatar, nickname and description all come from the info block of the status reply.
        GlideUtils.loadAvatarImage(getRedPacketModel.getInfo().getHeadimg(), context, imgAvatar);
        tvNickname.setText(getRedPacketModel.getInfo().getNickname());
        tvDoc.setText(getRedPacketModel.getInfo().getDesc());
        // The close button dismisses the dialog and tells the view to close as well.
        view.findViewById(R.id.dialog_redpacket_img_clone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                chatView.showDismiss();
            }
        });

        // The open button's background becomes the progress_round drawable, which is cast to
        // AnimationDrawable, so that drawable must be an animation list.
        imgOpen.setBackgroundResource(R.drawable.progress_round);
        final AnimationDrawable animationDrawable = (AnimationDrawable) imgOpen.getBackground();
        imgOpen.setOnClickListener(new View.OnClickListener() {//设置点击事件
            @Override
            public void onClick(View view) {
                animationDrawable.start();//开始执行
                // Waits 1000 ms after the tap so the animation plays before the grab request
                // starts.
                imgOpen.postDelayed(new Runnable() {//延时领取红包
                    @Override
                    public void run() {

                        // If the user closed or cancelled the dialog within that second, no grab
                        // request is sent.
                        if (dialog.isShowing()) {
                            getRedPacket(dialog, getRedPacketModel.getInfo().getRedpacket_id());
                            // The dialog closes right after the request starts, so the grab result
                            // reaches the user through IChatView, not through this dialog.
                            dialog.dismiss();
                        }
                    }
                }, 1000);
            }
        });
        // Cancelling by back press or outside touch behaves like the close button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                dialog.dismiss();
                chatView.showDismiss();
            }
        });
    }

    /**
     * 领取红包
     */
    private void getRedPacket(final Dialog dialog, String redpacket_id) {
        // Sends the grab request for the given packet id; both outcomes dismiss the dialog before
        // reporting to the view.
        CompileRedPacketSingleApi.getInstance().redpacketRob(redpacket_id)
                .subscribe(new ExceptionObserver<GetRedPacketModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        dialog.dismiss();
                        chatView.showErrorMessage(e.getDisplayMessage());

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GetRedPacketModel getRedPacketModel) {
                        dialog.dismiss();
                        chatView.showGetRedPacketModel(getRedPacketModel);
                    }
                });
    }

    /**
     * Releases the three RxBus subscriptions under the same tags used to register them; call it
     * when the screen is destroyed.
     */
    public void onDestroy() {
        RxBus.get().unregister("send_red_packet", registerRedPacket);
        RxBus.get().unregister("clear_all_message", registerClearMessage);
        RxBus.get().unregister("quit_group", registerQuitGroup);
    }

    /**
     * Only forwards the count to the view.
     */
    public void setGroupNumber(int size) {
        chatView.showGroupNumber(size);
    }
}
