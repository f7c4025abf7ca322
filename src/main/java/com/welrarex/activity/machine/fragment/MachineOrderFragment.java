/*
 * Shows one type of machine order as a paged list with pull-to-refresh and load-more, and lets the
 * user pay a listed order through Alipay or WeChat from a bottom popup. initData fetches pages of
 * ten from the machine service and drops orders that have no count entries. It then either
 * replaces the list on a refresh or appends to it on a load-more, keeping the page field in step.
 * Tapping a row opens the order details screen. Tapping the row's button stores the row in
 * refreshPos and the order in data, then opens the payment popup. Alipay results come back on a
 * worker thread and WeChat results through the "order_food" RxBus tag, and both end in
 * payAfterUpdate, which updates the row at refreshPos on the UI thread.
 */
package com.welrarex.activity.machine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.MachineOrderDetailsActivity;
import com.welrarex.activity.machine.utils.AliPayUtils;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.activity.machine.view.PayPopWin;
import com.welrarex.adapter.machine.MachineAllOrderListAdapterV2;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.alipay.PayResult;
import com.welrarex.model.machine.MachineAllOrderBean;
import com.welrarex.model.machine.PayList;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

public class MachineOrderFragment extends Fragment {
    /**
     * Argument key for the order type; newInstance writes it, onCreate reads it into mParam1, and
     * initData sends it with each list request.
     */
    private static final String ARG_PARAM1 = "type";
    private String mParam1;
    private String mParam2;
    private MachineAllOrderListAdapterV2 machineAllOrderListAdapter;


    private OnFragmentInteractionListener mListener;
    /**
     * Zero-based page of the last page loaded; a refresh sets it to the page it loaded and a
     * load-more page advances it when it arrives.
     */
    private int page = 0;
    /**
     * Starting list handed to the adapter; the click and payment code read rows through the
     * adapter's getData() instead.
     */
    private List<MachineAllOrderBean> dataBeans = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rvAllList;
    private LinearLayout llBlank;
    private LinearLayout llmain;
    private RelativeLayout rlErrorNet;
    private TextView tvRestart;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted pay-button tap, in epoch milliseconds; taps within 1000 ms of it
     * are ignored.
     */
    private long lastClickTime = 0;

    /**
     * Adapter position of the order being paid, set on each pay-button tap and used by
     * payAfterUpdate to find the row to update.
     */
    private int refreshPos = 0;
    /**
     * True from a WeChat pay tap until the next String event on "order_food" reaches
     * registerPayUpdate; that subscriber acts only while it is set.
     */
    private boolean isBtnPay = false;
    /**
     * Order chosen by the latest accepted pay-button tap; the popup's Alipay and WeChat handlers
     * build their request parameters from it.
     */
    private MachineAllOrderBean data;

    private PayPopWin payPopWin;
    /**
     * Both subscribe to the "order_food" tag: registerPay lives from onCreate to onDestroy, and
     * registerPayUpdate lives from onCreateView to onDestroyView.
     */
    private Observable<Event> registerPay;
    private Observable<Event> registerPayUpdate;

    /**
     * Puts the order type in the arguments bundle, so the value comes back with the fragment when
     * the system recreates it.
     */
    public static MachineOrderFragment newInstance(String type) {
        MachineOrderFragment fragment = new MachineOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    public MachineOrderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // Any "1" String on this tag reloads the first page, whether or not this fragment started
        // the payment.
        registerPay = RxBus.get().register("order_food", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                if (event.obj instanceof String && event.obj != null && "1".equals(event.obj)) {
                    initData(true, 0);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("order_food", registerPay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister("order_food", registerPayUpdate);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the first page each time the fragment is reported visible to the user.
        if (isVisibleToUser) {
            Log.e("激活", "setUserVisibleHint可见");
            initData(true, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.activity_machine_order_list, container, false);
        initView(rootview);
        // Order matters: initRefreshLayout and initAdapter use the views found by initView, and
        // initData needs both the adapter and the views to be in place before its result arrives.
        initRefreshLayout();
        initAdapter();
        // Loads the page held in the field, which stays 0 until a refresh or a load-more changes
        // it.
        initData(true, page);
        // Same tag as the subscriber in onCreate; on "1" this one runs the payment-success update
        // for the row at refreshPos when this fragment started a payment.
        registerPayUpdate = RxBus.get().register("order_food", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // Any WeChat result ends the payment this fragment started; only "1" marks the row.
                if (isBtnPay && event.obj instanceof String) {
                    isBtnPay = false;
                    if ("1".equals(event.obj)) {
                        payAfterUpdate(true);
                    }
                }
            }
        });
        return rootview;
    }

    public void initAdapter() {
        machineAllOrderListAdapter = new MachineAllOrderListAdapterV2(dataBeans, getActivity());
        // Load-more requests from the adapter go to loadMore, which asks for page + 1.
        machineAllOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        rvAllList.setAdapter(machineAllOrderListAdapter);
    }

    public void initView(View rootview) {
        llBlank = (LinearLayout) rootview.findViewById(R.id.ll_blank);
        rvAllList = (RecyclerView) rootview.findViewById(R.id.rv_all_list);
        rvAllList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootview.findViewById(R.id.swip_relpenlist);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        llmain = (LinearLayout) rootview.findViewById(R.id.llmain);
        rlErrorNet = (RelativeLayout) rootview.findViewById(R.id.rl_error_net);
        tvRestart = (TextView) rootview.findViewById(R.id.tv_restart);
        // Retry hides the network-error overlay and reloads the first page.
        tvRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlErrorNet.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                initData(true, 0);
            }
        });
    }

    private void initRefreshLayout() {

        // Shows the spinner before the first request finishes; onNext and onError stop it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0 and turns load-more off, so no load-more page
                // is appended while the refresh runs; both result paths turn it back on.
                page = 0;
                initData(true, page);
                machineAllOrderListAdapter.setEnableLoadMore(false);
            }
        });
    }


    /**
     * Requests page toPage, with ten orders of type mParam1, and applies the result. When
     * isRefresh is true, the list is replaced and page is set to toPage. Otherwise the rows are
     * appended and page goes up by one. Every successful call also sets the row and row-button
     * click listeners again.
     */
    public void initData(final boolean isRefresh, final int toPage) {
        RetrofitManager.getInstance().getMachineService()
                .getAllOrder("" + toPage, "10", mParam1)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<List<MachineAllOrderBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        machineAllOrderListAdapter.setEnableLoadMore(true);
                        // page advances only when a page arrives, so a retry asks for the same page.
                        if (!isRefresh) {
                            machineAllOrderListAdapter.loadMoreFail();
                        }
                        // The error overlay is shown for a failed load-more as well as for a
                        // failed refresh.
                        rlErrorNet.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final List<MachineAllOrderBean> allOrderModer) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Log.e("订单数：", allOrderModer.size() + ",");
                        rlErrorNet.setVisibility(View.GONE);
                        // Counted before filtering, so a full server page of 10 keeps load-more on.
                        final int size = allOrderModer.size();
                        // Drops orders whose count list is null or empty; after a removal i steps
                        // back, so the element shifted into slot i is checked too. Example: for
                        // [A(empty), B(two entries)], A is removed at i=0, i becomes -1, and the
                        // loop then checks B at index 0.
                        for (int i=0;i<allOrderModer.size();i++){
                            if (allOrderModer.get(i).getMachineIndentCountList()!=null && allOrderModer.get(i).getMachineIndentCountList().size()>0){
                                Log.e("订单数：" , ""+allOrderModer.get(i).getMachineIndentCountList().size());
                            }else{
                                allOrderModer.remove(i);
                                i--;
                            }
                        }

                        if (isRefresh) {
                            page = toPage;
                            // The blank view follows the filtered count, so a page whose orders
                            // were all dropped still shows as empty.
                            if (allOrderModer.size() == 0) {
                                llBlank.setVisibility(View.VISIBLE);
                            } else {
                                llBlank.setVisibility(View.GONE);
                            }
                            machineAllOrderListAdapter.setNewData(allOrderModer);
                            machineAllOrderListAdapter.setEnableLoadMore(true);
                        } else {
                            // page advances even when filtering left nothing to append, so the
                            // next load-more asks for the following server page.
                            page++;
                            if (allOrderModer != null && allOrderModer.size() > 0) {

                                machineAllOrderListAdapter.addData(allOrderModer);
                            }
                        }
                        if (size < 10) {// 如果一页没有10个条目，显示加载完成，没有更多数据
                            // loadMoreEnd gets isRefresh as its flag, so a short first page and a
                            // short later page end load-more differently.
                            machineAllOrderListAdapter.loadMoreEnd(isRefresh);
                        } else {
                            machineAllOrderListAdapter.loadMoreComplete();// 还有更多数据
                        }
                        // The listeners look up rows through the adapter at click time, so
                        // positions match the list currently shown.
                        machineAllOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Request code 111 is matched in onActivityResult, which reloads
                                // the first page when the details screen returns.
                                startActivityForResult(new Intent(getActivity(), MachineOrderDetailsActivity.class)
                                        .putExtra("orderNo", "" + ((MachineAllOrderBean) adapter.getData().get(position)).getOrderNo())
                                        .putExtra("type", "1"), 111);
                            }
                        });

                        machineAllOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tv_order_item_btn:
                                        // refreshPos is taken before the throttle check, so it
                                        // also moves on a tap that the 1000 ms window ignores.
                                        refreshPos = position;
                                        long currentTime = Calendar.getInstance().getTimeInMillis();
                                        // Accepts a tap only if more than 1000 ms have passed
                                        // since the last accepted one; for taps at t, t+800 and
                                        // t+1500 ms, the first and the third are accepted.
                                        if (currentTime - lastClickTime > 1000) {
                                            lastClickTime = currentTime;
                                            data = (MachineAllOrderBean)
                                                    adapter.getData().get(position);
                                            // No second popup opens while one is already showing.
                                            if (null != payPopWin && payPopWin.isShowing()) {

                                            } else {
                                                iniPayPop(data);
                                            }

                                        }
                                        break;
                                }
                            }
                        });
                    }
                });

    }

    /**
     * The next page is requested; a first load-more asks for page 1.
     */
    public void loadMore() {
        initData(false, page + 1);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("激活", "onresume");
        // Every resume reloads the first page and replaces the list.
        initData(true, 0);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Shows the payment popup at the bottom of llmain, dims the activity window to half opacity
     * while it is open, and restores full opacity on dismiss through the same captured params
     * object.
     */
    private void iniPayPop(MachineAllOrderBean data) {


        payPopWin = new PayPopWin(getActivity(), onItemClickListener);
        payPopWin.showAtLocation(llmain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The price is shown with two decimals through format; for example, "12.5" is shown as
        // "¥12.50".
        payPopWin.tvPayPrice.setText("¥" + format(data.getPayAmount()));
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;//设置透明度
        payPopWin.tvUnpayOrder.setVisibility(View.GONE);
        // Touches outside the popup are consumed when the popup is not focusable and passed on
        // when it is.
        payPopWin.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (payPopWin.isFocusable()) {
                        return false;
                    } else {
                        return true;
                    }

                }
                return false;
            }
        });
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        payPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);

            }
        });
    }


    /**
     * Handles the popup's buttons: close, Alipay, WeChat, and a fourth button that only logs. Each
     * payment branch reads the order in data, which the last accepted pay tap set.
     */
    private View.OnClickListener onItemClickListener = new NoDoubleClickListener() {

        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pop_cancle:
                    Log.d("弹窗", "iv_pop_cancle");
                    payPopWin.dismiss();
                    break;
                case R.id.ll_ailipay:
                    // Alipay parameters are the order number as the trade number, the machine name
                    // as the subject, and the order's amount as given.
                    Map<String, String> params = new HashMap<>();
                    params.put("outtradeno", "" + data.getOrderNo());
                    params.put("subject", "" + data.getMachineName());
                    params.put("totalAmount", "" + data.getPayAmount());
                    params.put("type", "APP");
                    aLiPay(params);
                    // The popup closes right away; payAfterUpdate reports the payment result
                    // later.
                    payPopWin.dismiss();
                    break;
                case R.id.ll_wechat_pay:

                    // Set before the request, so that registerPayUpdate acts on the result event
                    // for this payment.
                    isBtnPay = true;
                    final Map<String, String> param = new HashMap<>();
                    param.put("orderNo", "" + data.getOrderNo());
                    param.put("body", "" + data.getMachineName());
                    param.put("type", "APP");
                    try {
                        // The amount is sent as a whole number: the order amount times 100, cut at
                        // the decimal point. For example, "12.5" gives 1250.0, which becomes
                        // "1250". A non-numeric amount throws and is caught, so no payment starts,
                        // though the popup still closes.
                        Double payAmount = Double.parseDouble(data.getPayAmount());
                        String sPayPrice = String.valueOf(payAmount * 100);
                        String newAmount = sPayPrice.substring(0, sPayPrice.indexOf("."));
                        param.put("payAmount", "" + newAmount);
                        PreferencesUtils.putSharePre(getActivity(),"wx_pay_type",4);
                        AliPayUtils.payWechat(param, getActivity());

                    } catch (Exception e) {

                    }

                    payPopWin.dismiss();
                    break;

                case R.id.ll_freemi:
                    Log.d("弹窗", "ll_freemi");
                    break;


            }
        }
    };

    /**
     * 支付宝
     *
     * @param params
     */
    private void aLiPay(Map params) {
        OkHttpUtils
                .get()
                .url(HttpUrl.MACHINE_GETORDERSTRING)
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is parsed into PayList here, and onResponse casts the returned
                        // object back to PayList.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(json, PayList.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        PayList payList = (PayList) response;
                        final String orderSign = payList.getData();
                        // payV2 blocks until the Alipay flow finishes and then returns the result
                        // map, so it runs on a new thread; payAfterUpdate moves the outcome back
                        // to the UI thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(orderSign, true);
                                PayResult payResult = new PayResult(result);
                                /**
                                 * 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                                 */
                                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                String resultStatus = payResult.getResultStatus();
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    payAfterUpdate(true);
                                } else {
                                    // 判断resultStatus 为非9000则代表可能支付失败
                                    // “8000” 为支付结果确认中”
                                    payAfterUpdate(false);
                                }
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Reports a payment outcome with a toast and, on success, sets the order at refreshPos to
     * state "7", so the row changes without a reload. It can be called from a background thread,
     * so the work is posted to the UI thread; with no activity attached, the call does nothing.
     */
    public void payAfterUpdate(final boolean orderPayState) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (orderPayState) {
                    Toast.makeText(activity, "支付完成", Toast.LENGTH_SHORT).show();
                    // refreshPos is checked against the current list, which a reload since the tap
                    // may have shortened.
                    if (refreshPos < machineAllOrderListAdapter.getData().size()) {
                        machineAllOrderListAdapter.getData().get(refreshPos).setOrderState("7");
                        machineAllOrderListAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }

            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts: returning from the details screen always reloads the first page.
        if (requestCode == 111) {
            initData(true, 0);
        }
    }

    /**
     * Formats a numeric string with two decimals, so "3" gives "3.00" and "12.5" gives "12.50";
     * null or non-numeric input throws inside the try and falls back to "0.0".
     */
    public static String format(String price) {
        String s = "0.0";
        try {
            Double value = Double.parseDouble(price);
            s = String.format("%.2f", value).toString();
        } catch (Exception e) {

        }
        return s;
    }
}
