/*
 * Lists meal orders for one tab and drives payment from that list. initData maps the tab title to
 * a status, requests orders, and binds them to an adapter. A tap on an item opens the detail
 * screen, or the offline screen when there is no network. The pay button either confirms a
 * zero-amount order at once or opens a bottom payment dialog. The dialog fetches WeChat prepay
 * parameters and sends a PayReq. The outcome arrives as an RxBus "order_food" event, which calls
 * isWeChatOk to confirm the order and open its detail screen.
 */
package com.welrarex.fragment.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.choice.MealOrderDetailActivity;
import com.welrarex.activity.choice.MealOrderNoActivity;
import com.welrarex.activity.choice.MealOrederActivity;
import com.welrarex.adapter.OrderRecyclerViewAdapterOne;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.OrderListModel;
import com.welrarex.model.store.WeChatModel;
import com.welrarex.model.store.WeChatOkModel;
import com.welrarex.single.store.OrderListApi;
import com.welrarex.single.store.WeChatApi;
import com.welrarex.single.store.WeChatOkApi;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/***
 *
 *                                     点餐订单Item的页面
 *
 */
public class OrderItemFragment extends Fragment {

    private RecyclerView mRecyclerviewDianpu;
    private TextView  order_quguang;
    private View rootView,inflate;
    private RelativeLayout relativelayout_m,weixin;
    private TextView zhifu;
    private ImageView tuichu_payment;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_oreder_item, null);
        initView();
        initData();
        return rootView;
    }
    /**
     * Holds the most recent payment dialog. Its click handlers read this field, so they dismiss
     * whichever dialog was created last.
     */
    private Dialog dialog;
    /**
     * Kept so that onDestroy can unregister the "order_food" listener. It is assigned inside
     * onNext, so it stays null if the list never loads.
     */
    private Observable<Event> registerBuyIsPay;
    /**
     * storeId, orderNo and orderListModel are set by the pay click and read later by the RxBus
     * handler. They stay null until the user taps pay.
     */
    private String storeId;
    private String orderNo;
    private OrderListModel orderListModel;
    private CompositeSubscription compositeSubscription;

    private void initData() {
        Bundle arguments = getArguments();
        String arg = arguments.getString("arg");
        String status_choice_order = null;
        // A title other than these two leaves the status null.
        if(arg.equals("待支付")){
            status_choice_order="0";
        }else if(arg.equals("全部")){
            status_choice_order="3";
        }
        //网络请求数据
        compositeSubscription = new CompositeSubscription();
        Subscription subscription = OrderListApi.getInstance().QueryOrderList(status_choice_order, "0", "1000").subscribe(new ExceptionObserver<List<OrderListModel>>() {
            @Override
            protected void onError(ApiException e) {
                // The reply can arrive after the fragment has detached. Without this check the
                // cast below would work on a null activity.
                if (getActivity() == null) {
                    return;
                }
                ((MealOrederActivity)getActivity()).enableLoading(false);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(final List<OrderListModel> orderListModels) {
                if (getActivity() == null) {
                    return;
                }

                // A non-empty list hides the placeholder frame. An empty list leaves it showing
                // and gives its button a route to the home screen.
                if(orderListModels.size()!=0){
                    //将外部框架隐藏
                    relativelayout_m.setVisibility(View.GONE);
                }else{
                    //当订单不存在的时候进行去逛
                    order_quguang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //将页面跳转到主界面
                            Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                final OrderRecyclerViewAdapterOne orderRecyclerViewAdapterOne = new OrderRecyclerViewAdapterOne(getActivity(),orderListModels);
                mRecyclerviewDianpu.setAdapter(orderRecyclerViewAdapterOne);
                //设置点击事件和支付事件
                orderRecyclerViewAdapterOne.setOnItemClickListener(new OrderRecyclerViewAdapterOne.OnItemClickListener() {
                    @Override
                    public void onClick(OrderListModel s) {

                        //判断网络是否正常
                        boolean b = HttpUrl.checkNetworkState(getActivity());
                        if(!b){
                            //将网络异常页面出现
                            Intent intent = new Intent(getActivity(), MealOrderNoActivity.class);
                            startActivity(intent);

                        }else{

                            //进入详情页
                            OrderListModel orderListModel = s;
                            Intent intent = new Intent(getActivity(), MealOrderDetailActivity.class);
                            intent.putExtra("orderListModel",orderListModel);
                            // The "submit" value "ss" marks this entry to the detail screen.
                            // isWeChatOk sends "sss" along with different extras.
                            intent.putExtra("submit","ss");
                            startActivity(intent);
                        }
                    }
                });
                //设置支付事件
                orderRecyclerViewAdapterOne.setOnClickListener(new OrderRecyclerViewAdapterOne.OnClickListener() {
                    @Override
                    public void onClick(OrderListModel s) {
                        //查询storeId，orderNo,调用弹出支付事件

                        orderListModel = s;
                        orderNo = s.getOrderNo();
                        storeId = s.getStoreId();
                        String payAmountTotal = s.getPayAmountTotal();

                        //判断当订单金额为零的时候
                        if(Double.parseDouble(payAmountTotal)==0){

                            //代表金额为零，直接请求支付结果接口，进入详情
                            isWeChatOk(storeId,"Y",orderNo,orderListModel);
                        }else{
                            //调用支付弹框显示
                            showPaymentDialog(storeId, orderNo,payAmountTotal,orderListModel);

                        }

                    }
                });
                //接收事件，监听支付结果
                registerBuyIsPay = RxBus.get().register("order_food", new EventSubscriber<Event>() {
                    @Override
                    public void onEvent(Event event) {

                        // Only String payloads are handled. "1" counts as success and is reported
                        // as "Y"; any other string is reported as "N".
                        if (event.obj instanceof String && event.obj != null) {

                            if("1".equals(event.obj)){
                                //当支付成功的时候，调用接口确认支付结果
                                 if(orderNo!=null){

                                     isWeChatOk(storeId,"Y",orderNo,orderListModel);
                                 }

                            }else{
                                //当支付失败的时候，调用接口，看看支付的情况
                                if(orderNo!=null){

                                    isWeChatOk(storeId,"N",orderNo,orderListModel);
                                }
                            }

                        }
                    }
                });
                //界面请求完毕结束
                ((MealOrederActivity)getActivity()).enableLoading(false);
            }
        });
        compositeSubscription.add(subscription);
    }

    private void initView() {

        mRecyclerviewDianpu = (RecyclerView) rootView.findViewById(R.id.Recyclerview_dianpu);
        relativelayout_m = (RelativeLayout) rootView.findViewById(R.id.relativelayout_m);
        order_quguang = (TextView) rootView.findViewById(R.id.order_quguang);
        mRecyclerviewDianpu.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    /**
     * 构造支付dialog
     * @param storeId
     * @param orderNo
     * @param payAmount 支付金额
     * @param orderListModel
     */
    private void showPaymentDialog(final String storeId, final String orderNo, final String payAmount, final OrderListModel orderListModel) {


        // Each call builds a new dialog. The layout is inflated without a parent and then given
        // full width, bottom gravity and 60 px of bottom padding on the decor view.
        dialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fukuan, null);
        //支付金额
        zhifu = inflate.findViewById(R.id.zhifu_zuizhong);
        // The amount is shown exactly as received, behind a yuan sign, e.g. "12.5" becomes
        // "￥12.5".
        zhifu.setText("￥"+payAmount);
        //退出
        tuichu_payment = inflate.findViewById(R.id.tuichu_payment);
        //微信
        weixin = inflate.findViewById(R.id.layout_weixin);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 60);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        //设置弹出位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //显示dialog
        dialog.show();
        // The WeChat option shows only a toast if WeChat is not installed. Otherwise it requests
        // the prepay parameters, and the dialog is dismissed as soon as the request starts,
        // without waiting for its result.
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示是否安装了微信

                boolean weixinAvilible = isWeixinAvilible(getActivity());
                if(!weixinAvilible){
                    ToastUtil.showShort(getActivity(), "亲！本机还没有安装微信，赶快去安装吧");
                    return;
                }
                Subscription subscription = WeChatApi.getInstance().queryWeChats(storeId, orderNo, payAmount).subscribe(new ExceptionObserver<WeChatModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        if (getActivity() != null) {
                            ToastUtil.showShort(getActivity(), "支付请求失败，请重试");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(WeChatModel weChatModel) {


                        // The fields of the server's pay result are copied one by one into the
                        // PayReq. packageValue is the fixed string "Sign=WXPay".
                        WeChatModel.PayResultBean weChatModels = weChatModel.getPayResult();
                        Log.e("wxpay",weChatModels.toString());
                        //开放api
                        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), weChatModels.getAppId());
                        api.registerApp(weChatModels.getAppId());

                        PayReq req = new PayReq();
                        req.appId = weChatModels.getAppId();
                        req.partnerId = weChatModels.getMch_id();
                        req.prepayId = weChatModels.getPrepay_id();
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = weChatModels.getNonceStr();
                        req.timeStamp = weChatModels.getTimeStamp();
                        req.sign = weChatModels.getPaySign();
                        //调取支付接口
                        api.sendReq(req);

                    }
                });
                // Added to the shared CompositeSubscription, so it is cancelled together with the
                // list request in onDestroyView.
                compositeSubscription.add(subscription);

                dialog.dismiss();
            }
        });
        tuichu_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹框

                dialog.dismiss();
            }
        });


    }

    /**
     * 调用判断是否成功的接口，确定支付是否成功
     * @param storeId
     * @param payResult
     * @param orderNo
     * @param orderListModel
     */
    public  void isWeChatOk(final String storeId, String payResult, final String orderNo, final OrderListModel orderListModel){
       // Sends "Y" or "N" for the order. The raw string reply is parsed by taking its "data" field
       // with fastjson and mapping that text to WeChatOkModel with Gson. The detail screen then
       // opens and the host activity finishes.
       Subscription subscription = WeChatOkApi.getInstance().WeChatOkList(storeId, orderNo, payResult).subscribe(new Subscriber<String>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
               if (getActivity() != null) {
                   ToastUtil.showShort(getActivity(), "支付结果查询失败，请稍后查看订单");
               }
           }

           @Override
           public void onNext(String s) {

               //先将返回的String解析成json
                  Gson  gson=new Gson();
                  // If the reply has no "data" field, data is null, and Gson returns null for null
                  // input, so a null model is passed on.
                  String data = JSON.parseObject(s).getString("data");
                  WeChatOkModel weChatOkModels = gson.fromJson(data, WeChatOkModel.class);

               Intent intent = new Intent(getActivity(), MealOrderDetailActivity.class);
               // The keys here ("weChatOkModels", "orderListModels") and the "submit" value "sss"
               // differ from those on the list-click path.
               intent.putExtra("weChatOkModels",weChatOkModels);
               intent.putExtra("orderListModels",orderListModel);
               intent.putExtra("submit","sss");
               startActivity(intent);
               // Finishing the host removes the order list from the back stack, so going back from
               // the detail screen does not return to it.
               getActivity().finish();

           }
       });
        compositeSubscription.add(subscription);
    }
    /**
     * 判断微信是否安装
     *
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the WeChat package name. It returns false when the
        // list is null or contains no match.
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
    /**
     * 注销
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list request, prepay requests and result confirmations that are still
        // pending, so none of them calls back into a destroyed view.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the "order_food" listener that was registered in onNext. registerBuyIsPay is
        // still null here if the list never loaded.
        RxBus.get().unregister("order_food", registerBuyIsPay);

    }
}
