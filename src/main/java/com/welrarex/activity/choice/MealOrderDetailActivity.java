/*
 * Shows a meal order's detail screen, which can be reached three ways; the "submit" intent extra
 * picks the way. With "s", the screen is built from a JSON payload and a payment result passed in.
 * With "ss", an order list entry is passed in and its detail records are fetched from the server
 * first. With "sss", an order entry arrives together with a payment query result. Each way fills
 * the ListView with a header, a footer and an adapter that starts with at most two items, sets the
 * amount labels and the action button, and can open showPaymentDialog. The WeChat payment outcome
 * comes back as an "order_food" RxBus event, and isWeChatOk then updates the screen and reports
 * the result to the server.
 */
package com.welrarex.activity.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.MealOrderDetailAdapter;
import com.welrarex.adapter.MealOrderDetailAdapterThree;
import com.welrarex.adapter.MealOrderDetailAdapterTwo;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.EatModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.model.store.OrderDetailsModel;
import com.welrarex.model.store.OrderListModel;
import com.welrarex.model.store.WeChatModel;
import com.welrarex.model.store.WeChatOkModel;
import com.welrarex.single.store.OrderDetailsApi;
import com.welrarex.single.store.WeChatApi;
import com.welrarex.single.store.WeChatOkApi;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.MealOrderDetailFoodView;
import com.welrarex.view.MealOrderDetailFoodViewThree;
import com.welrarex.view.MealOrderDetailFoodViewTwo;
import com.welrarex.view.MealOrderDetailHeaderView;
import com.welrarex.view.MealOrderDetailHeaderViewThree;
import com.welrarex.view.MealOrderDetailHeaderViewTwo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MealOrderDetailActivity extends BaseActivity {

    private TextView btn_switch1;
    private TextView btn_switch2;
    private TextView tv_total_price;
    private TextView tv_total_price_zong;
    private ListView lv_food;
    /**
     * Observable returned by the "order_food" bus registration; it is kept so onDestroy can
     * unregister the same instance.
     */
    private Observable<Event> registerBuyIsPay;
    /**
     * Built only on the "s" path, from intent extras and the parsed JSON fields.
     */
    private EatModel eatModel;
    private String key;
    /**
     * Order number for the "ss" path. It is set in initData and again when the pay button is
     * clicked in initLayoutList1; getOrderDetailsModel queries with it.
     */
    private String orderNo;
    /**
     * Entry path selector read from the "submit" extra: "s", "ss" or "sss". Any other value builds
     * no list, header or buttons.
     */
    private String submit;
    private OrderListModel orderListModel;
    /**
     * Store id for the "sss" path, also written by the pay click on the "ss" path. The bus
     * callback pairs it with orderNo and orderNo2.
     */
    private String storeId;
    /**
     * Store id taken from the JSON payload on the "s" path; it is paired with orderNo1.
     */
    private String storeId1;
    private AccountModel accountModel;
    private List<OrderListModel.GoodsListsBean> goodsLists;
    /**
     * On the "s" path initData replaces this instance with the serialized "weChatOkModel" extra.
     */
    private WeChatOkModel weChatOkModel = new WeChatOkModel();
    private String eatMode;
    private String storeName;
    private String brandName;
    private String payAmount;
    /**
     * Order number for the "s" path. The bus callback checks it first, so it wins when more than
     * one order number is set.
     */
    private String orderNo1;
    private View inflate;
    private ImageView tuichu_payment;
    private RelativeLayout weixin;
    private TextView zhifu;
    private Dialog dialog;
    /**
     * Always prints two decimal places and at least one integer digit, e.g. 3 -> "3.00" and 12.5
     * -> "12.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Member savings from the "memberDifference" extra; it is 0.00 when the extra is absent.
     */
    private Double memberDifferences;
    /**
     * Status label of the "s" path header. When it is non-null, isWeChatOk knows the "s" path ran
     * and also closes the screen on "N".
     */
    private TextView headerstatus;
    /**
     * Order number for the "sss" path; the bus callback checks it last.
     */
    private String orderNo2;
    /**
     * Status label of the "ss" path header. It is assigned only after the detail request succeeds.
     */
    private TextView headerstatuss;
    /**
     * Expand state of the "s" list: 0 shows the first two items, 1 shows all of them.
     */
    private int paidListExpanded = 0;
    /**
     * Expand state of the "sss" list, with the same 0/1 meaning.
     */
    private int queriedListExpanded = 0;
    /**
     * Status label of the "sss" path header.
     */
    private TextView headerstatusss;
    /**
     * Expand state of the "ss" list, with the same 0/1 meaning.
     */
    private int orderListExpanded = 0;
    /**
     * Collects the payment and order detail requests so onDestroy can cancel them together.
     */
    private CompositeSubscription pendingSubscriptions = new CompositeSubscription();

    @Override
    protected int initLayout() {
        return R.layout.activity_food_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading indicator stays on until the chosen branch finishes its setup.
        enableLoading(true);
        setActionBarTitle("订单详情");
        showBackBtn();

        lv_food = (ListView) findViewById(R.id.lv_food);
        btn_switch1 = (TextView) findViewById(R.id.btn_switch1);
        btn_switch2 = (TextView) findViewById(R.id.btn_switch2);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_total_price_zong = (TextView) findViewById(R.id.tv_total_price_zong);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        Set<String> keyset = bundle.keySet();
        Iterator<String> it = keyset.iterator();
        while (it.hasNext()) {
          key = it.next();

        }

        //用户信息
        String user= PreferencesUtils.getSharePreStr(this,"vip_info");
        // Account info comes from JSON saved under "vip_info". Its getIs_ck value later decides
        // whether member savings are shown.
        accountModel = GsonUtils.fromJson(user,AccountModel.class);
        //进入来源
       submit = intent.getStringExtra("submit");
        //吃饭进入到详情
        if(submit.equals("s")){
               //接收微信支付成功返回数据
            if(weChatOkModel!=null){
                weChatOkModel = (WeChatOkModel) intent.getSerializableExtra("weChatOkModel");
            }
            Log.e("meal_debug",weChatOkModel.toString());
               //获取订单详情的所有数据
            String obj = intent.getStringExtra("obj");
            eatMode = intent.getStringExtra("eatMode");//用餐方式
            storeName = intent.getStringExtra("storeName");
            brandName = intent.getStringExtra("brandName");//品牌名称
            orderNo1 = intent.getStringExtra("orderNo");//订单号
            // The coupon value read on the next line also defaults to 0.00 and is stored in
            // eatModel for the views.
            memberDifferences = intent.getDoubleExtra("memberDifference",0.00);//会员节省
            double youhuijuan = intent.getDoubleExtra("youhuijuan",0.00);
            eatModel = new EatModel();

            eatModel.setBrandName(brandName);
            eatModel.setEatMode(eatMode);
            eatModel.setStoreName(storeName);
            eatModel.setYouhuijuan(youhuijuan);

            // The outer object is read with fastjson, while the nested "data" array is turned into
            // beans with Gson.
            Gson gson = new Gson();
            //解析对象
            JSONObject jsonObject = JSON.parseObject(obj);
            //所有数据
            String data = jsonObject.getString("data");
            //总价
            String totalPrice = jsonObject.getString("totalPrice");
            //实付金额
            payAmount = jsonObject.getString("payAmount");
            //总数量
            String totalNum = jsonObject.getString("totalNum");
            //是否为会员
            String isMember = jsonObject.getString("isMember");
            //积分支付
            String integralPay = jsonObject.getString("integralPay");
            //门店ID
           storeId1 = jsonObject.getString("storeId");
            //余额支付
            String balancePay = jsonObject.getString("balancePay");
            // Every field is copied as the raw string from the JSON, so initLayoutList must parse
            // payAmount itself.
            eatModel.setBalancePay(balancePay);
            eatModel.setTotalPrice(totalPrice);
            eatModel.setTotalNum(totalNum);
            eatModel.setIsMember(isMember);
            eatModel.setPayAmount(payAmount);
            eatModel.setIntegralPay(integralPay);

            // "data" holds a JSON array of goods type entries, which the next statement turns into
            // a typed list.
            Log.e("meal_debug",data);

            List<GoodsModel.GoodslistBean.GoodsTypeListBean> list = gson.fromJson(data, new TypeToken<List<GoodsModel.GoodslistBean.GoodsTypeListBean>>() {
            }.getType());
               //调用方法
            initLayoutList(eatModel,weChatOkModel);


            final List<GoodsModel.GoodslistBean.GoodsTypeListBean> orderList = new ArrayList<>();

            // The adapter starts empty and gets its rows from setmData just below.
            final MealOrderDetailAdapterTwo adapterTwo = new MealOrderDetailAdapterTwo(this,weChatOkModel, new ArrayList<GoodsModel.GoodslistBean.GoodsTypeListBean>(),eatModel);
            lv_food.setAdapter(adapterTwo);
            // Lists of two or fewer items are shown whole. Longer lists show only items 0 and 1
            // until the footer's more button is pressed; a five-item list shows two rows at first.
            if (list.size()<=2){
                adapterTwo.setmData(list);
            }else {
                for (int i=0;i<2;i++){
                    GoodsModel.GoodslistBean.GoodsTypeListBean goodsTypeListBean = list.get(i);
                    orderList.add(goodsTypeListBean);
                }
                adapterTwo.setmData(orderList);
            }


            // The header and footer receive the full list, even though the adapter may show only
            // part of it.
            MealOrderDetailHeaderViewTwo headerView = new MealOrderDetailHeaderViewTwo(this,weChatOkModel, list, eatModel);
            final MealOrderDetailFoodViewTwo foodView = new MealOrderDetailFoodViewTwo(this, weChatOkModel,list,eatModel);
            lv_food.addHeaderView(headerView);
            lv_food.addFooterView(foodView);
            // The status label is kept so isWeChatOk can change it after payment.
            headerstatus = (TextView) headerView.findViewById(R.id.tv_status);
            final TextView tv_more = (TextView)foodView .findViewById(R.id.tv_more);
            foodView.setClickListener(new MealOrderDetailFoodViewTwo.MoreClickListener() {
                @Override
                public void onMoreClickListener() {
                    // Each press switches between the full list with a "收起" label and the first
                    // two items with a "更多" label. The icon's bounds must be set, because
                    // setCompoundDrawables draws nothing without them.
                    if (paidListExpanded==0){
                        adapterTwo.setmData(list);
                        tv_more.setText("收起");
                        Drawable drawable= getResources().getDrawable(R.mipmap.shouqi);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_more.setCompoundDrawables(null, null, drawable, null);
                        paidListExpanded=1;
                    }else if (paidListExpanded==1){
                        List<GoodsModel.GoodslistBean.GoodsTypeListBean> orderLists = new ArrayList<>();
                        for (int i = 0;i<2;i++){
                            GoodsModel.GoodslistBean.GoodsTypeListBean goodsTypeListBean = list.get(i);
                            orderLists.add(goodsTypeListBean);
                        }
                        adapterTwo.setmData(orderLists);
                        tv_more.setText("更多");
                        Drawable drawable= getResources().getDrawable(R.mipmap.icon_more);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_more.setCompoundDrawables(null, null, drawable, null);
                        paidListExpanded=0;
                    }
                }
            });

            // The "s" path needs no network call, so loading ends here.
            enableLoading(false);


        }else if(submit.equals("ss")){
           //点餐列表进入
            orderListModel = (OrderListModel) intent.getSerializableExtra("orderListModel");
            // orderNo has to be set before getOrderDetailsModel runs, because the request reads
            // the field and not a parameter.
            orderNo = orderListModel.getOrderNo();
            // These goods fill the list; the server response supplies only the header, footer and
            // adapter detail records.
            goodsLists = orderListModel.getGoodsLists();
            //加载菜品列表
            getOrderDetailsModel(goodsLists);
            // The detail request continues on its own and shows or hides the indicator from its
            // callbacks.
            enableLoading(false);

        }else if(submit.equals("sss")){
           //带微信查询结果的订单进入
            OrderListModel orderListModels = (OrderListModel) intent.getSerializableExtra("orderListModels");
            // orderNo2 and storeId identify this path's order in the bus callback and in
            // initLayoutList3.
            orderNo2 = orderListModels.getOrderNo();
            storeId = orderListModels.getStoreId();
            final List<OrderListModel.GoodsListsBean> sgoodsLists = orderListModels.getGoodsLists();
            final List<OrderListModel.GoodsListsBean> orderLists = new ArrayList<>();


            //微信支付查询结果
            WeChatOkModel weChatOkModels = (WeChatOkModel) intent.getSerializableExtra("weChatOkModels");

           // Uses the same collapsed and expanded rule as the "s" path, but with order list beans.
           final MealOrderDetailAdapterThree adapterTwo = new MealOrderDetailAdapterThree(this,new ArrayList<OrderListModel.GoodsListsBean>());
            lv_food.setAdapter(adapterTwo);
            if (sgoodsLists.size()<=2){
                adapterTwo.setmData(sgoodsLists);
            }else {
                for (int i=0;i<2;i++){
                    OrderListModel.GoodsListsBean goodsListsBean = sgoodsLists.get(i);
                    orderLists.add(goodsListsBean);
                }
                adapterTwo.setmData(orderLists);
            }


            MealOrderDetailHeaderViewThree headerView = new MealOrderDetailHeaderViewThree(this,orderListModels,weChatOkModels);
            final MealOrderDetailFoodViewThree foodView = new MealOrderDetailFoodViewThree(this,orderListModels);
            lv_food.addHeaderView(headerView);
            lv_food.addFooterView(foodView);
            headerstatusss = (TextView) headerView.findViewById(R.id.tv_status);
            // An order status of "Y" means payment went through, so the header shows the dining
            // status.
            if (weChatOkModels.getOrderStatus().equals("Y")){
                headerstatusss.setText("就餐中...");
            }

            // Runs after the header is added, so the header's status text is already set when the
            // buttons are configured.
            initLayoutList3(orderListModels,weChatOkModels);

            // The toggle works the same way as on the "s" path and stores its state in
            // queriedListExpanded.
            final TextView tv_more = (TextView)foodView .findViewById(R.id.tv_more);
            foodView.setClickListener(new MealOrderDetailFoodViewThree.MoreClickListener() {
                @Override
                public void onMoreClickListener() {
                    if (queriedListExpanded==0){
                        adapterTwo.setmData(sgoodsLists);
                        tv_more.setText("收起");
                        Drawable drawable= getResources().getDrawable(R.mipmap.shouqi);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_more.setCompoundDrawables(null, null, drawable, null);
                        queriedListExpanded=1;
                    }else if (queriedListExpanded==1){
                        List<OrderListModel.GoodsListsBean> orderLists = new ArrayList<>();
                        for (int i = 0;i<2;i++){
                            OrderListModel.GoodsListsBean goodsListsBean = sgoodsLists.get(i);
                            orderLists.add(goodsListsBean);
                        }
                        adapterTwo.setmData(orderLists);
                        tv_more.setText("更多");
                        Drawable drawable= getResources().getDrawable(R.mipmap.icon_more);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_more.setCompoundDrawables(null, null, drawable, null);
                        queriedListExpanded=0;
                    }
                }
            });



            enableLoading(false);
        }


        // Result code 1001 is returned to the caller with an empty intent, whichever path ran.
        Intent intent1 = new Intent();
        setResult(1001, intent1);




        //微信支付结果通知
        registerBuyIsPay = RxBus.get().register("order_food", new EventSubscriber<Event>() {
            // Handles the WeChat payment notice: "1" reports "Y" and any other string reports "N".
            // The order number is picked in the order orderNo1, orderNo, orderNo2.
            @Override
            public void onEvent(Event event) {
                if (event.obj instanceof String) {
                    if (null == event.obj){
                        return;
                    }
                    // 微信支付的回调
                    if ("1".equals(event.obj.toString())){
                        //通知更改支付状态
                        if (orderNo1!=null){
                            // orderNo1 belongs to the "s" path and so goes with storeId1; the
                            // other two order numbers go with storeId.
                            isWeChatOk(storeId1,"Y",orderNo1);
                        }else if (orderNo!=null){
                            isWeChatOk(storeId,"Y",orderNo);
                        }else if (orderNo2!=null){
                            isWeChatOk(storeId,"Y",orderNo2);
                        }
                    }else {
                        // Same choice of order number as above, but the failure is reported as
                        // "N". On the "s" path this also closes the screen.
                        if (orderNo1!=null){
                            isWeChatOk(storeId1,"N",orderNo1);
                        }else if (orderNo!=null){
                            isWeChatOk(storeId,"N",orderNo);
                        }else if (orderNo2!=null){
                            isWeChatOk(storeId,"N",orderNo2);
                        }
                    }

                }
            }
        });
    }

    /**
     * Sets the amount labels and the action button for the "sss" path from the order entry and the
     * payment query result.
     */
    private void initLayoutList3(final OrderListModel orderListModels, WeChatOkModel weChatOkModels) {

        //会员节省
        String memberDifference = orderListModels.getMemberDifference();

        // An account whose Is_ck is "0" hides the savings label; otherwise the member difference
        // is shown, e.g. "2.5" becomes "会员节省：¥2.50".
        if (String.valueOf(accountModel.getIs_ck()).equals("0")){
            tv_total_price.setVisibility(View.GONE);
        }else {
            // memberDifference must be a numeric string here, because parseDouble throws on null
            // or on text.
            double savedAmount = Double.parseDouble(memberDifference);
            String format = df.format(savedAmount);
            tv_total_price.setText("会员节省："+"¥"+format);
        }


        //实付金额
        String payAmountTotal = orderListModels.getPayAmountTotal();

        // payAmountTotal is formatted the same way, so "18" is shown as "实付金额：¥18.00".
        double paidAmount = Double.parseDouble(payAmountTotal);
        String format = df.format(paidAmount);
        tv_total_price_zong.setText("实付金额：¥" + format);


        //订单支付状态
        String orderStatus = weChatOkModels.getOrderStatus();

        // A paid order ("Y") offers adding dishes; any other status offers payment.
        if ("Y".equals(orderStatus)){
            btn_switch2.setText("去加菜");
        }else {
            btn_switch2.setText("去支付");
        }
        // Only btn_switch2 is used on this screen; btn_switch1 is always hidden.
        btn_switch1.setVisibility(View.GONE);
        // The listener reads the button text at click time. If isWeChatOk later sets its own
        // listener, that one replaces this one.
        btn_switch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("去加菜".equals(btn_switch2.getText())) {
                    // 去加菜: 跳到购物类页面,并传入加菜所需参数
                    String takeMealNum = orderListModels.getTakeMealNum();
                    String tableId = orderListModels.getTableId();
                    String tableCode = orderListModels.getTableName();
                    Intent intent = new Intent(MealOrderDetailActivity.this, ShoppingCartActivity.class);
                    intent.putExtra("isAddDishOrder", "Y");
                    intent.putExtra("orgOrderNo", orderListModels.getOrderNo());
                    intent.putExtra("peopleNumber", takeMealNum);
                    intent.putExtra("tableId", tableId);
                    intent.putExtra("tableNum", tableCode);
                    // storeId comes from the order entry on this path. storeId1 is used only when
                    // storeId is empty.
                    if (TextUtils.isEmpty(storeId)) {
                        intent.putExtra("storeId", storeId1);
                    } else {
                        intent.putExtra("storeId", storeId);
                    }
                    startActivity(intent);
                } else if (btn_switch2.getText().equals("去支付")) {
                    String orderNo = orderListModels.getOrderNo();
                    String storeId = orderListModels.getStoreId();
                    final String payAmountTotal = orderListModels.getPayAmountTotal();
                    // A total of exactly 0.0 skips the dialog and marks the order paid straight
                    // away.
                    if (Double.parseDouble(payAmountTotal)==0.0){
                        isWeChatOk(storeId,"Y",orderNo);
                    }else {
                        showPaymentDialog(storeId,orderNo,payAmountTotal);
                    }
                }
            }
        });

    }


    /**
     * Sets the amounts and the action button for the "s" path from eatModel and the passed payment
     * result.
     */
    private  void  initLayoutList (EatModel eatModel, WeChatOkModel weChatOkModel){

        // This local variable hides the payAmount field; both hold the same JSON value.
        String payAmount = eatModel.getPayAmount();

            double paidAmount = Double.parseDouble(payAmount);
            String format = df.format(paidAmount);
            tv_total_price_zong.setText("实付金额：¥" + format);

        if (String.valueOf(accountModel.getIs_ck()).equals("0")){
            tv_total_price.setVisibility(View.GONE);
        }else {
            // Formats the savings extra, so a missing extra is shown as "0.00".
            String formats = df.format(memberDifferences);
            tv_total_price.setText("会员节省：￥"+formats);
        }


        btn_switch1.setVisibility(View.GONE);


        // As in the other layouts, status "Y" means paid.
        String orderStatus = weChatOkModel.getOrderStatus();

        if ("Y".equals(orderStatus)){
            btn_switch2.setText("去加菜");
        }else {
            btn_switch2.setText("去支付");
        }


        // The listener is chosen from the text set just above, so each state gets exactly one
        // listener.
        if  (btn_switch2.getText().equals("去加菜")) {
            btn_switch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding dishes on this path just closes the screen and returns to the
                    // previous one.
                    finish();
                }
            });
        }else if (btn_switch2.getText().equals("去支付")){
            btn_switch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads storeId1 and orderNo1 from fields, so both must be set from
                    // the "s" payload.
                    if (Double.parseDouble(payAmount)==0.0){
                        isWeChatOk(storeId1,"Y",orderNo1);
                    }else {
                        showPaymentDialog(storeId1, orderNo1,payAmount);
                    }

                }
            });
        }

    }



    /**
     * Sets the amounts and the action button for the "ss" path. It is called only after the detail
     * request succeeds.
     */
    private void initLayoutList1(final OrderListModel orderListModel) {

               //会员节省
        final String memberDifference = orderListModel.getMemberDifference();

        // Same rule for the savings label as in initLayoutList3, with the same numeric requirement
        // on memberDifference.
        if (String.valueOf(accountModel.getIs_ck()).equals("0")){
            tv_total_price.setVisibility(View.GONE);
        }else {
            double savedAmount = Double.parseDouble(memberDifference);
            String format = df.format(savedAmount);
            tv_total_price.setText("会员节省："+"¥"+format);
        }




        //实付金额
        String payAmountTotal = orderListModel.getPayAmountTotal();

        // Throws if payAmountTotal is not numeric, which aborts the rest of the button setup.
        double paidAmount = Double.parseDouble(payAmountTotal);
        String format = df.format(paidAmount);
        tv_total_price_zong.setText("实付金额：¥" + format);


        String orderState = orderListModel.getOrderState();
                        //订单状态是0，按钮文字“去支付”
                        //订单状态是1，按钮消失
                        //订单状态是2，按钮消失
                        //订单状态是3，按钮是“已完成”
                        //订单状态是4，按钮是“已退单”
                        //订单状态是6，按钮消失
                        //其他状态，按钮是“去加菜”
        btn_switch1.setVisibility(View.GONE);
        // Order states are compared as strings, so a missing state falls to the last branch and
        // offers adding dishes.
        if("0".equals(orderState)){
            btn_switch2.setText("去支付");
        }else if("1".equals(orderState)){
            btn_switch2.setVisibility(View.GONE);
        }else if("2".equals(orderState)){
            btn_switch2.setVisibility(View.GONE);
        }else if("3".equals(orderState)){
            btn_switch2.setText("已完成");
            // Completed orders keep the button visible but make it unclickable.
            btn_switch2.setEnabled(false);
        }else if("4".equals(orderState)){
            // Only the look changes for a refunded order, turning into grey text on a transparent
            // background.
            btn_switch2.setText("已退单");
            btn_switch2.setTextColor(Color.GRAY);
            btn_switch2.setBackgroundColor(Color.TRANSPARENT);
        }else if("6".equals(orderState)){
            btn_switch2.setVisibility(View.GONE);
        }else{
            btn_switch2.setText("去加菜");
        }

        // Only the "去加菜" and "去支付" texts get a click listener here.
        if  (btn_switch2.getText().equals("去加菜")) {
           btn_switch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 去加菜: 跳到购物类页面,并传入加菜所需参数
                    String takeMealNum = orderListModel.getTakeMealNum();
                    String tableId = orderListModel.getTableId();
                    String tableCode = orderListModel.getTableName();

                    Intent intent = new Intent(MealOrderDetailActivity.this, ShoppingCartActivity.class);
                    intent.putExtra("isAddDishOrder", "Y");
                    // orderNo is the field set in initData from this same order entry.
                    intent.putExtra("orgOrderNo", orderNo);
                    intent.putExtra("peopleNumber", takeMealNum);
                    intent.putExtra("tableId", tableId);
                    intent.putExtra("tableNum", tableCode);
                    // The store id comes straight from the order entry, so no fallback is needed.
                    intent.putExtra("storeId", orderListModel.getStoreId());
                    startActivity(intent);

                }
            });
        }
        if (btn_switch2.getText().equals("去支付")){
            btn_switch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writing the fields here lets a later bus event report the payment with this
                    // order's store and number.
                    orderNo = orderListModel.getOrderNo();
                    storeId = orderListModel.getStoreId();
                    final String payAmountTotal = orderListModel.getPayAmountTotal();
                    if (Double.parseDouble(payAmountTotal)==0.0){
                        isWeChatOk(storeId,"Y",orderNo);
                    }else {
                        showPaymentDialog(storeId,orderNo,payAmountTotal);
                    }


                }
            });
        }

    }

   //支付提示框
    private  void  showPaymentDialog( final String storeId, final String orderNo, final String payAmount){

        //去支付弹出框
        dialog = new Dialog(MealOrderDetailActivity.this, R.style.BottomDialogStyle);
        //填充对话框布局
        inflate = LayoutInflater.from(MealOrderDetailActivity.this).inflate(R.layout.dialog_fukuan, null);
        // This label shows the amount exactly as passed, without the two-decimal format.
        zhifu = (TextView) inflate.findViewById(R.id.zhifu_zuizhong);

        zhifu.setText("￥"+ payAmount);

        //关闭按钮
        tuichu_payment = (ImageView) inflate.findViewById(R.id.tuichu_payment);
        //微信支付
        weixin = (RelativeLayout) inflate.findViewById(R.id.layout_weixin);
        //将布局设置给对话框
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Adds 60 pixels of bottom padding, so the sheet sits just above the screen edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 60);

        //设置Dialog从窗体底部弹出
        //获取窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        //设置窗体宽度充满全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window spans the full width, anchored at the bottom.
        attributes.gravity = Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL;
        //将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        //设置重心位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //显示dialog
        dialog.show();

        //微信支付图标
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown before the install check and hidden again on each exit path.
                enableLoading(true);
                //检查是否安装微信
                boolean weixinAvilible = isWeixinAvilible(MealOrderDetailActivity.this);
                // Payment needs the WeChat client; without it, a message is shown and no request
                // is sent.
                if (!weixinAvilible){
                    ToastUtil.showShort(MealOrderDetailActivity.this, "亲！本机还没有安装微信，赶快去安装吧");
                    enableLoading(false);
                    return;
                }
                // Saves pay type 3 under "wx_pay_type" before the prepay request starts.
                PreferencesUtils.putSharePre(MealOrderDetailActivity.this,"wx_pay_type",3);
                CompositeSubscription compositeSubscription = pendingSubscriptions;
                // The server returns the prepay parameters for this store, order and amount, which
                // are used to build the SDK request.
                Subscription subscription = WeChatApi.getInstance().queryWeChats(storeId,orderNo,payAmount).subscribe(new ExceptionObserver<WeChatModel>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onNext(WeChatModel weChatModel) {
                        enableLoading(false);
                        WeChatModel.PayResultBean payResult = weChatModel.getPayResult();
                        // The SDK handle is created and registered with the app id from the server
                        // response, so no app id is stored on the client.
                        IWXAPI api = WXAPIFactory.createWXAPI(MealOrderDetailActivity.this, payResult.getAppId());
                        api.registerApp(payResult.getAppId());
                        PayReq request = new PayReq();
                        request.appId = payResult.getAppId();
                        request.partnerId = payResult.getMchId();
                        request.prepayId = payResult.getPrepay_id();
                        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app
                        // payments.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = payResult.getNonceStr();
                        request.timeStamp = payResult.getTimeStamp();
                        request.sign = payResult.getPaySign();
                        // sendReq passes control to the WeChat app. The outcome is expected later
                        // through the "order_food" bus event.
                        api.sendReq(request);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // On a failed prepay request only the loading indicator is cleared, and
                        // the dialog is already gone.
                        enableLoading(false);
                    }

                });
                // Adding the subscription to the shared set lets onDestroy cancel a request that
                // is still running.
                compositeSubscription.add(subscription);

                // The dialog closes as soon as the request is started, before any response
                // arrives.
                dialog.dismiss();

            }
        });

        //关闭支付框
        tuichu_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    //更新支付状态并通知服务端
    public  void isWeChatOk(String storeId, final String isPay, String orderNo){
        // "Y" switches the screen to the dining state, and the button then just closes the screen.
        if ("Y".equals(isPay)){
            btn_switch2.setText("去加菜");
            // Each entry path sets only one of the three status labels, so the first non-null one
            // is the current path's header.
            if (headerstatus!=null){
                headerstatus.setText("就餐中");
            }else if (headerstatusss!=null){
                headerstatusss.setText("就餐中");
            }else if (headerstatuss!=null){
                headerstatuss.setText("就餐中");
            }

            btn_switch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        }else if ("N".equals(isPay)){
            // A failed payment closes the screen only on the "s" path, the only path that sets
            // headerstatus.
            if (headerstatus!=null){
                finish();
            }
        }
        // The result is sent to the server for both "Y" and "N", after the local update.
        enableLoading(true);
        CompositeSubscription compositeSubscription = new CompositeSubscription();
        // The server reply is ignored; both outcomes only hide the loading indicator.
        Subscription subscription = WeChatOkApi.getInstance().WeChatOkList(storeId,orderNo,isPay).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                enableLoading(false);
            }

            @Override
            public void onNext(String s) {
                enableLoading(false);

            }
        });
        compositeSubscription.add(subscription);
    }


    //加载菜品列表
    public void  getOrderDetailsModel(final List<OrderListModel.GoodsListsBean> goodsLists){
        // The request reads the orderNo field, so the caller must set it first.
        enableLoading(true);
        CompositeSubscription compositeSubscription = pendingSubscriptions;
        // The response is a list of detail records used by the adapter, header and footer.
        Subscription subscription = OrderDetailsApi.getInstance().QueryOrderDetailsList(orderNo).subscribe(new ExceptionObserver<List<OrderDetailsModel>>() {
            @Override
            protected void onError(ApiException ex) {
                enableLoading(false);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<OrderDetailsModel> orderDetailsModels) {
                enableLoading(false);

                // The buttons and amounts are set only after the details arrive. On a failed
                // request the button keeps its layout defaults.
                initLayoutList1(orderListModel);


                final List<OrderListModel.GoodsListsBean> orderList = new ArrayList<>();

                // The detail records go to the adapter, while the rows come from goodsLists under
                // the same two-item rule as the other paths.
                final MealOrderDetailAdapter adapter = new MealOrderDetailAdapter(MealOrderDetailActivity.this, orderDetailsModels,new ArrayList<OrderListModel.GoodsListsBean>());
                lv_food.setAdapter(adapter);
                if (goodsLists.size()<=2){
                    adapter.setmData(goodsLists);
                }else {
                    for (int i = 0;i<2;i++){
                        OrderListModel.GoodsListsBean goodsListsBean = goodsLists.get(i);
                        orderList.add(goodsListsBean);
                    }
                    adapter.setmData(orderList);
                }

                // The header and footer are added only when the response arrives, after the
                // adapter is already set.
                MealOrderDetailHeaderView headerView = new MealOrderDetailHeaderView(MealOrderDetailActivity.this, orderDetailsModels, orderListModel);
               final MealOrderDetailFoodView foodView = new MealOrderDetailFoodView(MealOrderDetailActivity.this, orderDetailsModels,orderListModel);
                lv_food.addHeaderView(headerView);
                lv_food.addFooterView(foodView);
                // The status label is captured here so a later payment event can update it.
                headerstatuss = (TextView) headerView.findViewById(R.id.tv_status);
                final TextView tv_more = (TextView)foodView .findViewById(R.id.tv_more);
                foodView.setClickListener(new MealOrderDetailFoodView.MoreClickListener() {
                    @Override
                    public void onMoreClickListener() {
                        // The toggle works the same way as on the other paths and stores its state
                        // in orderListExpanded.
                        if (orderListExpanded==0){
                            adapter.setmData(goodsLists);
                            tv_more.setText("收起");
                            Drawable drawable= getResources().getDrawable(R.mipmap.shouqi);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_more.setCompoundDrawables(null, null, drawable, null);
                            orderListExpanded=1;
                        }else if (orderListExpanded==1){
                            List<OrderListModel.GoodsListsBean> orderLists = new ArrayList<>();
                            for (int i = 0;i<2;i++){
                                OrderListModel.GoodsListsBean goodsListsBean = goodsLists.get(i);
                                orderLists.add(goodsListsBean);
                            }
                            adapter.setmData(orderLists);
                            tv_more.setText("更多");
                            Drawable drawable= getResources().getDrawable(R.mipmap.icon_more);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_more.setCompoundDrawables(null, null, drawable, null);
                            orderListExpanded=0;
                        }
                    }
                });
            }
        });

        compositeSubscription.add(subscription);
    }


    /**
     * @param context
     * @return 微信客户端是否已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Lists every installed package and checks each name in turn.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // A null list is handled the same way as no match.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // "com.tencent.mm" is the WeChat client's package name.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        // Reached when no installed package matches.
        return false;
    }



    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregistering stops bus events from reaching this activity after it is destroyed.
        RxBus.get().unregister("order_food", registerBuyIsPay);
        // Cancels any payment or detail request still running, so its callbacks cannot touch the
        // views of a destroyed activity.
        pendingSubscriptions.unsubscribe();
    }
}
