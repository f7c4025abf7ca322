/*
 * Shows one list of meal orders with pull-to-refresh, filtered by the fragment's "arg" argument,
 * and lets the user pay for an order through WeChat. queryOrderDataList fetches 10 orders at an
 * offset and either replaces the adapter's rows (type 1: first load, refresh, becoming visible) or
 * appends them (type 2: load more), then toggles an empty-state layout. Tapping an order's pay
 * control confirms a zero-amount order at once or opens a bottom dialog that requests a WeChat
 * prepay order and hands it to the WeChat SDK. A String event on the RxBus "order_food" topic is
 * mapped to "Y" or "N" and passed to isWeChatOk, which opens the order detail screen. All network
 * subscriptions share one CompositeSubscription, which onDestroy cancels along with the bus
 * registration.
 */
package com.welrarex.fragment.choice.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.choice.MealOrderDetailActivity;
import com.welrarex.activity.choice.MealOrderNoActivity;
import com.welrarex.adapter.OrderListAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.OrderListModel;
import com.welrarex.model.store.WeChatModel;
import com.welrarex.model.store.WeChatOkModel;
import com.welrarex.single.store.OrderListApi;
import com.welrarex.single.store.WeChatApi;
import com.welrarex.single.store.WeChatOkApi;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own load-more, refresh and row-click listener; setListener attaches the first two to
 * the pull view, and initData attaches the row click to the adapter.
 */
public class OrderItemPullFragment extends NewBaseFragment implements PullToRefreshRecyclerView.OnLoadMoreListener,
        PullToRefreshRecyclerView.OnRefreshListener, RecycleViewAdapter.OnItemClickListener {
    @BindView(R.id.Recyclerview_dianpu)
    RecyclerView mRecyclerviewDianpu;
    @BindView(R.id.relativelayout_m)
    RelativeLayout relativelayout_m;
    @BindView(R.id.order_quguang)
    TextView order_quguang;
    /**
     * Offset of the last loaded page rather than a page index: it steps by 10, the page size sent
     * to the server, and moves forward only after a load-more succeeds.
     */
    private int pageNo = 0;
    /**
     * Mode for the first query in initData; 1 means the result replaces the adapter's rows.
     */
    private int type = 1;
    private OrderListAdapter adapter;
    private Dialog dialog;
    private View inflate;
    private TextView zhifu;
    private ImageView tuichu_payment;
    private RelativeLayout weixin;
    /**
     * orderNo, storeId and orderListModel hold the order whose pay control was last tapped; the
     * bus handler reads them, so they stay null until the first tap and no bus event acts before
     * it.
     */
    private String orderNo;
    private String storeId;
    /**
     * Kept so onDestroy can unregister this same observable from the "order_food" topic.
     */
    private Observable<Event> registerBuyIsPay;
    private OrderListModel orderListModel;
    /**
     * Collects every network subscription; unsubscribing it in onDestroy cancels them all, and in
     * RxJava 1 anything added afterwards is unsubscribed at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @BindView(R.id.fragment_order_pull)
    PullToRefreshRecyclerView fragment_order_pull;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_oreder_item;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        queryOrderDataList(type, pageNo);
        adapter = new OrderListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        mRecyclerviewDianpu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerviewDianpu.setAdapter(adapter);
        adapter.setOnClickListener(new OrderListAdapter.OnClickListener() {

            @Override
            public void onClick(OrderListModel position) {
                // Remembered so the "order_food" bus handler below can later confirm this same
                // order.
                orderListModel = position;
                orderNo = position.getOrderNo();
                storeId = position.getStoreId();
                String payAmountTotal = position.getPayAmountTotal();

                // payAmountTotal must be a numeric string, or parseDouble throws. A total of 0,
                // e.g. "0.00", skips the dialog and confirms the order with "Y" at once; any other
                // amount, e.g. "12.50", opens the WeChat payment dialog.
                double aDouble = Double.parseDouble(payAmountTotal);
                if (aDouble == 0) {
                    isWeChatOk(storeId, "Y", orderNo, orderListModel);
                } else {
                    showPaymentDialog(storeId, orderNo, payAmountTotal, orderListModel);
                }
            }
        });
        registerBuyIsPay = RxBus.get().register("order_food", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // Only String payloads act: "1" confirms the stored order with "Y" and any other
                // string with "N", and nothing happens until a pay tap has set orderNo.
                if (event.obj instanceof String && event.obj != null) {
                    if ("1".equals(event.obj)) {
                        if (orderNo != null)
                            isWeChatOk(storeId, "Y", orderNo, orderListModel);
                    } else {
                        if (orderNo != null)
                            isWeChatOk(storeId, "N", orderNo, orderListModel);
                    }
                }
            }
        });
        order_quguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unwinds the activity stack to home, then posts "shop_goto_home_page" on the bus.
                ActivityTaskManager.getActivityManager().goBackToHome();
                RxBus.get().post("shop_goto_home_page");
            }
        });
    }

    /**
     * type 1 replaces the list with the result and type 2 appends it; pageNo is sent as the page
     * parameter with a fixed size of 10, and the loading indicator stays on until a result or
     * error arrives.
     */
    public void queryOrderDataList(int type, int pageNo) {
        enableLoading(true);
        // The fragment must be created with a non-null "arg" argument; one label maps to status
        // "0", the other to "3", and any other value sends a null status.
        String arg = getArguments().getString("arg");
        String orderStatus = null;
        if (arg.equals("待支付")) {
            orderStatus = "0";
        } else if (arg.equals("全部")) {
            orderStatus = "3";
        }

        Subscription subscribe = OrderListApi.getInstance().QueryOrderList(orderStatus, pageNo + "", "10")
                .subscribe(new ExceptionObserver<List<OrderListModel>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // On failure the empty-state layout is shown regardless of what the list
                        // already holds.
                        relativelayout_m.setVisibility(View.VISIBLE);
                        enableLoading(false);
                    }


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<OrderListModel> orderListModels) {
                        enableLoading(false);
                        if (1 == type) {
                            showOrderDataList(orderListModels);
                        } else if (2 == type) {
                            // The offset is committed only when load-more succeeds, so a failed
                            // load-more retries the same offset. Example: from 0, onLoadMore asks
                            // for 10; on success pageNo becomes 10 and the next request asks for
                            // 20.
                            OrderItemPullFragment.this.pageNo = pageNo;
                            showLoadOrderDataList(orderListModels);
                        }
                        // After a successful load the empty-state layout is shown only when the
                        // adapter holds no rows, so an empty load-more page after earlier rows
                        // keeps it hidden.
                        if (adapter.getList().size() != 0) {
                            relativelayout_m.setVisibility(View.GONE);
                        } else {
                            relativelayout_m.setVisibility(View.VISIBLE);
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }




    /**
     * isPay is "Y" or "N" as chosen by the callers; on success the order detail screen opens and
     * the host activity finishes, taking this fragment with it.
     */
    public void isWeChatOk(String storeId, String isPay, String orderNo, OrderListModel orderListModel) {
        Subscription subscribes = WeChatOkApi.getInstance().WeChatOkList(storeId, orderNo, isPay)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(String weChatOkModels) {


                        Gson gson = new Gson();
                        // The raw response is parsed twice: fastjson extracts the "data" field as
                        // a string, then Gson maps that string onto WeChatOkModel.
                        String data = JSON.parseObject(weChatOkModels).getString("data");
                        WeChatOkModel mWeChatModel = gson.fromJson(data, WeChatOkModel.class);
                        Intent intent = new Intent(getActivity(), MealOrderDetailActivity.class);
                        intent.putExtra("weChatOkModels", mWeChatModel);
                        intent.putExtra("orderListModels", orderListModel);
                        // This path sends "sss" with the keys "weChatOkModels" and
                        // "orderListModels", while onItemClick sends "ss" with "orderListModel",
                        // so the detail screen receives different extras per entry point.
                        intent.putExtra("submit", "sss");
                        startActivity(intent);
                        getActivity().finish();

                    }
                });
        mSubscriptions.add(subscribes);
    }


    /**
     * Builds a new dialog on every call and stores it in the dialog field, which both click
     * handlers dismiss.
     */
    private void showPaymentDialog(String storeId, String orderNo, String payAmount, OrderListModel orderListModel) {
        dialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fukuan, null);
        zhifu = (TextView) inflate.findViewById(R.id.zhifu_zuizhong);
        zhifu.setText("￥" + payAmount);
        tuichu_payment = (ImageView) inflate.findViewById(R.id.tuichu_payment);
        weixin = (RelativeLayout) inflate.findViewById(R.id.layout_weixin);
        dialog.setContentView(inflate);

        /* 设置填充整个屏幕 */
        Window dialogWindow = dialog.getWindow();
        // Leaves 60 pixels below the content, while the window spans the full width and sits at
        // the bottom of the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 60);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 设置位于屏幕最下面
        dialogWindow.setAttributes(lp);
        /* 设置 dialog 从界面最边上弹出 */
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing WeChat app only shows a toast; no pay request is sent.
                boolean weixinAvilible = isWeixinAvilible(getActivity());//判断手机里面有没有微信
                if (!weixinAvilible) {
                    ToastUtil.showShort(getActivity(), "亲！本机还没有安装微信，赶快去安装吧");
                    return;
                }
                // Stored before the prepay request is sent, so it is set even if that request
                // later fails.
                PreferencesUtils.putSharePre(getActivity(), "wx_pay_type", 3);

                // Requests a prepay order for this store, order and amount; the response carries
                // the signed fields the WeChat SDK needs.
                Subscription subscribe = WeChatApi.getInstance().queryWeChats(storeId, orderNo, payAmount)
                        .subscribe(new ExceptionObserver<WeChatModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(WeChatModel weChatModel) {
                                // Every PayReq field except the fixed packageValue is copied from
                                // the server's payResult, and the app is registered under that
                                // same appId before sendReq.
                                WeChatModel.PayResultBean payResultBean = weChatModel.getPayResult();
                                Log.e("devlog", "pay request received");
                                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), payResultBean.getAppId());
                                api.registerApp(payResultBean.getAppId());
                                //启动微信

                                PayReq req = new PayReq();
                                req.appId = payResultBean.getAppId();//微信支付分配的公众号ID
                                req.partnerId = payResultBean.getMchId();//微信支付分配的商户号
                                req.prepayId = payResultBean.getPrepay_id();//微信返回的支付交易会话ID
                                req.packageValue = "Sign=WXPay";//固定值Sign=WXPay
                                req.nonceStr = payResultBean.getNonceStr();//随机号，防重发
                                req.timeStamp = payResultBean.getTimeStamp();//防重发
                                req.sign = payResultBean.getPaySign();//签名
                                api.sendReq(req);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                ToastUtil.showShort(getActivity(), "支付请求失败，请稍后重试");
                            }
                        });
                mSubscriptions.add(subscribe);

                // The dialog closes as soon as the request is subscribed, before any response
                // arrives; a later failure only shows a toast.
                dialog.dismiss();

            }
        });
        tuichu_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Scans every installed package for the WeChat package name, so the cost grows with the number
     * of installed apps; a null list counts as not installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClick(View parentView, int position) {
        // Offline, the user is sent to MealOrderNoActivity instead of the detail screen; online,
        // the tapped row's model is passed under "orderListModel".
        boolean b = HttpUrl.checkNetworkState(getActivity());
        if (b == false) {
            startActivity(new Intent(getActivity(), MealOrderNoActivity.class));
        } else {
            OrderListModel orderListModel = (OrderListModel) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), MealOrderDetailActivity.class);
            intent.putExtra("orderListModel", orderListModel);
            intent.putExtra("submit", "ss");
            startActivity(intent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the tab is shown, the list is reloaded in replace mode from offset 0.
            // onPageStart here pairs with onPageEnd under the same page name when the tab
            // is hidden.
            pageNo = 0;
            queryOrderDataList(1, pageNo);
            MobclickAgent.onPageStart("ls_offline_store_tab_page");
            MobclickAgent.onEvent(getActivity(), "ls_offline_store_tab_page");
        } else {
            MobclickAgent.onPageEnd("ls_offline_store_tab_page");
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        fragment_order_pull.setOnLoadMoreListener(this);
        fragment_order_pull.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next 10 orders after the current offset; loadMoreComplete runs at once,
        // before the response, and showLoadOrderDataList calls it again on success.
        queryOrderDataList(2, pageNo + 10);
        fragment_order_pull.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Resetting to offset 0 and re-enabling load-more undoes any end-of-list state set by
        // showLoadOrderDataList.
        pageNo = 0;
        fragment_order_pull.setEnableLoadMore(true);
        queryOrderDataList(1, pageNo);
        fragment_order_pull.refreshComplete();
    }

    public void showOrderDataList(List<OrderListModel> orderListModel) {
        fragment_order_pull.setEnableLoadMore(true);
        ErrorLayoutUtils.layoutDismissDataNullActivity(getActivity(), fragment_order_pull);
        fragment_order_pull.refreshComplete();
        // Replaces the adapter's rows rather than appending, so a refresh drops any pages added by
        // load-more.
        adapter.setList(orderListModel);
        adapter.notifyDataSetChanged();
    }

    public void showLoadOrderDataList(List<OrderListModel> orderListModel) {

        // A page shorter than the page size of 10 marks the end: e.g. 7 rows disable load-more,
        // while exactly 10 keep it on, so the next load-more may return an empty page.
        if (10 > orderListModel.size()) {
            fragment_order_pull.setEnableLoadMore(false);
        } else {
            fragment_order_pull.setEnableLoadMore(true);
        }
        fragment_order_pull.loadMoreComplete();
        adapter.addAll(orderListModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        RxBus.get().unregister("order_food", registerBuyIsPay);
        mSubscriptions.unsubscribe();
        if (adapter != null) {
            // The null check covers onDestroy running before initData created the adapter;
            // afterwards the reference is dropped.
            adapter.destoryOperate();
            adapter = null;

        }
    }
}
