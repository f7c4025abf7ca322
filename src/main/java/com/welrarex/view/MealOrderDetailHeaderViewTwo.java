/*
 * Builds the order-detail header from a payment result and an eat-mode model rather than a full
 * order record. The title comes from the eat-mode model. The time, table, trade number and a
 * two-way status come from the payment result. Each constructor stores its arguments and runs
 * initView once, so the labels reflect the objects passed at construction only.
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
import com.welrarex.model.store.EatModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.model.store.WeChatOkModel;

import java.util.List;

public class MealOrderDetailHeaderViewTwo extends LinearLayout {

    private Context mContex;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_status;
    private TextView tv_title;
    private TextView tv_table_number;
    private TextView tv_order_number;
    private TextView tv_date;
    private WeChatOkModel weChatOkModel;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> list;
    private EatModel eatModel;
    public MealOrderDetailHeaderViewTwo(Context context, WeChatOkModel data, List<GoodsModel.GoodslistBean.GoodsTypeListBean> list, EatModel eatModel) {
        super(context);
        weChatOkModel = data;
        this.list=list;
        this.eatModel=eatModel;
        initView(context, data,list,eatModel);
    }

    public MealOrderDetailHeaderViewTwo(Context context, @Nullable AttributeSet attrs, WeChatOkModel data, List<GoodsModel.GoodslistBean.GoodsTypeListBean> list, EatModel eatModel) {
        super(context, attrs);
        weChatOkModel = data;
        this.list=list;
        this.eatModel=eatModel;
        initView(context, data,list,eatModel);
    }

    public MealOrderDetailHeaderViewTwo(Context context, @Nullable AttributeSet attrs, int defStyleAttr, WeChatOkModel data, List<GoodsModel.GoodslistBean.GoodsTypeListBean> list, EatModel eatModel) {
        super(context, attrs, defStyleAttr);
        weChatOkModel = data;
        this.list=list;
        this.eatModel=eatModel;
        initView(context, data,list,eatModel);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MealOrderDetailHeaderViewTwo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, WeChatOkModel data, List<GoodsModel.GoodslistBean.GoodsTypeListBean> list, EatModel eatModel) {
        super(context, attrs, defStyleAttr, defStyleRes);
        weChatOkModel = data;
        this.list=list;
        this.eatModel=eatModel;
        initView(context, data,list,eatModel);
    }

    /**
     * Passing this as root attaches the layout and returns this view, so rootView is the header
     * itself. data and eatModel are read without checks and must be non-null.
     */
    private void initView(Context context, WeChatOkModel data, List<GoodsModel.GoodslistBean.GoodsTypeListBean> list, EatModel eatModel) {
        this.mContex = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_meal_order_detail_header, this);
        tv_status = rootView.findViewById(R.id.tv_status);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_table_number = rootView.findViewById(R.id.tv_table_number);
        tv_order_number = rootView.findViewById(R.id.tv_order_number);
        tv_date = rootView.findViewById(R.id.tv_date);

        String brandName = eatModel.getBrandName();
        String eatMode = eatModel.getEatMode();
        String storeName = eatModel.getStoreName();
        // The comparisons are null-safe, and takeaway needs an explicit "1". A null or any other
        // eat mode sets no title and leaves the layout's text in place.
        if("0".equals(eatMode)){//堂食
            tv_title.setText("[堂食]"+brandName+"-"+storeName);
        }else if("1".equals(eatMode)){
            tv_title.setText("[外带]"+brandName+"-"+storeName);
        }
        // The time, table and trade number are prefixed with their labels and shown as received; a
        // null value would be concatenated as the text "null".
        String createOrderTime = data.getCreateOrderTime();
        tv_date.setText("下单时间："+createOrderTime);
        String tableCode = data.getTableCode();
        tv_table_number.setText("桌号："+tableCode);
        String tradeNo = data.getTradeNo();
        tv_order_number.setText("消费码："+tradeNo);

        // Only "Y" shows 就餐中 (dining). Every other value, including null, shows 待支付 (awaiting
        // payment), so a missing flag reads as unpaid.
        String orderStatus = data.getOrderStatus();
        if("Y".equals(orderStatus)){
            tv_status.setText("就餐中");
        }else {
            tv_status.setText("待支付");
        }
    }
}
