/*
 * Builds the same order-detail header as the list-based variant, but from an order summary plus a
 * payment-result object. Each constructor stores both and calls initView once. The title and
 * status come from the summary, while the time, table and trade number come from the payment
 * result. The labels are only written during construction.
 */
package com.welrarex.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.OrderListModel;
import com.welrarex.model.store.WeChatOkModel;

public class MealOrderDetailHeaderViewThree extends LinearLayout {

    private Context mContex;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_status;
    private TextView tv_title;
    private TextView tv_table_number;
    private TextView tv_order_number;
    private TextView tv_date;
    private WeChatOkModel weChatOkModel;
    private OrderListModel orderListModels;


    public MealOrderDetailHeaderViewThree(Context context, OrderListModel orderListModel, WeChatOkModel data) {
        super(context);
        weChatOkModel = data;
        orderListModels=orderListModel;
        initView(context,orderListModel, data);
    }

    public MealOrderDetailHeaderViewThree(Context context, @Nullable AttributeSet attrs, OrderListModel orderListModel, WeChatOkModel data) {
        super(context, attrs);
        weChatOkModel = data;
        orderListModels=orderListModel;
        initView(context,orderListModel, data);
    }

    public MealOrderDetailHeaderViewThree(Context context, @Nullable AttributeSet attrs, int defStyleAttr, OrderListModel orderListModel, WeChatOkModel data) {
        super(context, attrs, defStyleAttr);
        weChatOkModel = data;
        orderListModels=orderListModel;
        initView(context,orderListModel, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MealOrderDetailHeaderViewThree(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, OrderListModel orderListModel, WeChatOkModel data) {
        super(context, attrs, defStyleAttr, defStyleRes);
        weChatOkModel = data;
        orderListModels=orderListModel;
        initView(context,orderListModel, data);
    }

    /**
     * Inflating into this attaches the header layout and returns this view, so the lookups find
     * its labels. Both models are read without null checks and must be non-null.
     */
    private void initView(Context context,OrderListModel orderListModel, WeChatOkModel data) {
        this.mContex = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_meal_order_detail_header, this);
        tv_status = rootView.findViewById(R.id.tv_status);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_table_number = rootView.findViewById(R.id.tv_table_number);
        tv_order_number = rootView.findViewById(R.id.tv_order_number);
        tv_date = rootView.findViewById(R.id.tv_date);
        String brandName = orderListModel.getBrandName();
        String eatMode = orderListModel.getEatMode();
        String storeName = orderListModel.getStoreName();
        // equals is called on eatMode itself, so a null eat mode throws here; every value except
        // "0" is treated as takeaway and gets the 外带 tag.
        if(eatMode.equals("0")){//堂食
            tv_title.setText("[堂食]"+brandName+"-"+storeName);
        }else {
            tv_title.setText("[外带]"+brandName+"-"+storeName);
        }


       // These three values come from the payment result rather than the summary, even though the
       // summary type also offers getCreateOrderTime and getTradeNo.
       String createOrderTime = data.getCreateOrderTime();
        tv_date.setText("下单时间："+createOrderTime);


       String tableCode = data.getTableCode();
        tv_table_number.setText("桌号："+tableCode);

       String orderNo = data.getTradeNo();
        tv_order_number.setText("消费码："+orderNo);


        // Each code maps to one label, for example "1" to 待叫号 and "7" to 就餐中. "5" or any unknown
        // code leaves the layout's default status text, and a null state throws at equals.
        String orderState = orderListModel.getOrderState();

            if(orderState.equals("0")){
                tv_status.setText("待支付");
            }else if(orderState.equals("1")){
                tv_status.setText("待叫号");
            }else if(orderState.equals("2")){
                tv_status.setText("待评价");
            }else if(orderState.equals("3")){
                tv_status.setText("已完成");
            }else if(orderState.equals("4")){
                tv_status.setText("已退单");
            }else if(orderState.equals("6")){
                tv_status.setText("支付异常");
            }else if(orderState.equals("7")){
                tv_status.setText("就餐中");
            }

    }
}
