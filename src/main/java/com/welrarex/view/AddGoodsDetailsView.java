/*
 * Builds the header of a meal order detail from one AddGoodsBean. Each constructor stores the bean
 * and calls initView, which inflates the header layout into this LinearLayout and fills in the
 * status, title, table, trade number and order time text. The bean, its order state and its eat
 * mode must be non-null, because the two strings are compared with equals directly.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.CheckAddGoodsModel;

/**
 * 就餐订单详情
 */
public class AddGoodsDetailsView extends LinearLayout{
    private TextView tv_status;
    private TextView tv_title;
    private TextView tv_table_number;
    private TextView tv_order_number;
    private TextView tv_date;

    private Context mContex;
    private LayoutInflater inflater;
    private View rootView;
    private CheckAddGoodsModel.AddGoodsBean addGoodsBean;

    /**
     * Every constructor takes the bean as its last argument and passes it straight to initView.
     */
    public AddGoodsDetailsView(Context context, CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        super(context);
        this.addGoodsBean=addGoodsBean;
        initView(context,addGoodsBean);
    }

    public AddGoodsDetailsView(Context context, AttributeSet attrs,CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        super(context, attrs);
        this.addGoodsBean=addGoodsBean;
        initView(context,addGoodsBean);
    }

    public AddGoodsDetailsView(Context context, AttributeSet attrs, int defStyleAttr, CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        super(context, attrs, defStyleAttr);
        this.addGoodsBean=addGoodsBean;
        initView(context,addGoodsBean);
    }

    public AddGoodsDetailsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.addGoodsBean=addGoodsBean;
        initView(context,addGoodsBean);
    }

    private void initView(Context context, CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        mContex = context;
        inflater = LayoutInflater.from(context);
        // Attaches the inflated header to this view, so rootView is this LinearLayout itself.
        rootView = inflater.inflate(R.layout.layout_meal_order_detail_header, this);
        tv_status = (TextView) rootView.findViewById(R.id.tv_status);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_table_number = (TextView) rootView.findViewById(R.id.tv_table_number);
        tv_order_number = (TextView) rootView.findViewById(R.id.tv_order_number);
        tv_date = (TextView) rootView.findViewById(R.id.tv_date);

        // Maps order state codes to labels: "0" awaiting payment, "1" awaiting call, "2" awaiting
        // review, "3" completed, "4" returned, "6" payment error. Any other code, such as "5",
        // falls through to the dining label.
        String status = addGoodsBean.getOrderState();
        if (status.equals("0")){
            tv_status.setText("待支付");
        }else if (status.equals("1")){
            tv_status.setText("待叫号");
        }else if (status.equals("2")){
            tv_status.setText("待评价");
        }else if (status.equals("3")){
            tv_status.setText("已完成");
        }else if (status.equals("4")){
            tv_status.setText("已退单");
        }else if (status.equals("6")){
            tv_status.setText("支付异常");
        }else {
            tv_status.setText("就餐中");
        }

        String brandName = addGoodsBean.getBrandName();
        String storeName = addGoodsBean.getStoreName();
        String eatMode = addGoodsBean.getEatMode();
        // Eat mode "0" gets the dine-in tag and every other value the takeaway tag; for example,
        // brand A and store B give "[堂食]A-B".
        if (eatMode.equals("0")){
            tv_title.setText("[堂食]"+brandName+"-"+storeName);
        }else {
            tv_title.setText("[外带]"+brandName+"-"+storeName);
        }
        // The table name and trade number are shown as given, so a null value appears as the text
        // null.
        String assNum = addGoodsBean.getTableName();
        String printNumber = addGoodsBean.getTradeNo();
        tv_table_number.setText("桌号："+assNum);
        tv_order_number.setText("消费码："+printNumber);

        String orderTime = addGoodsBean.getCreateOrderTime();
        tv_date.setText("下单时间："+orderTime);
    }
}
