/*
 * Builds the order-detail header from a list of detail records and one order summary, filling the
 * status, table, title, trade-number and time labels once, during construction. Every constructor
 * stores both arguments and then calls initView, which inflates the shared header layout into this
 * LinearLayout and writes each label; nothing updates them afterwards. Status and table come from
 * the detail list, where later records overwrite earlier ones. Title, trade number and order time
 * come from the summary.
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
import com.welrarex.model.store.OrderDetailsModel;
import com.welrarex.model.store.OrderListModel;

import java.util.List;

public class MealOrderDetailHeaderView extends LinearLayout {


    private Context mContex;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_status;
    private TextView tv_title;
    private TextView tv_table_number;
    private TextView tv_order_number;
    private TextView tv_date;
    private List<OrderDetailsModel>  orderDetailsModels;
    private OrderListModel orderListModels;
    public MealOrderDetailHeaderView(Context context, List<OrderDetailsModel> data, OrderListModel orderListModel) {
        super(context);
        orderDetailsModels = data;
       orderListModels = orderListModel;
        initView(context,data, orderListModel);
    }

    public MealOrderDetailHeaderView(Context context, @Nullable AttributeSet attrs, List<OrderDetailsModel> data, OrderListModel orderListModel) {
        super(context, attrs);
        orderDetailsModels = data;
        orderListModels = orderListModel;
        initView(context,data, orderListModel);

    }

    public MealOrderDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, List<OrderDetailsModel> data, OrderListModel orderListModel) {
        super(context, attrs, defStyleAttr);
        orderDetailsModels = data;
        orderListModels = orderListModel;
        initView(context,data, orderListModel);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MealOrderDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, List<OrderDetailsModel> data, OrderListModel orderListModel) {
        super(context, attrs, defStyleAttr, defStyleRes);
        orderDetailsModels = data;
        orderListModels = orderListModel;
        initView(context,data, orderListModel);
    }

    /**
     * Inflating with this as root attaches the layout to this view and returns this, so rootView
     * is the view itself and the lookups search its new children. Both data and orderListModel are
     * read without checks, so they must be non-null.
     */
    private void initView(Context context,List<OrderDetailsModel> data, OrderListModel orderListModel) {
        this.mContex = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_meal_order_detail_header, this);
        tv_status = rootView.findViewById(R.id.tv_status);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_table_number = rootView.findViewById(R.id.tv_table_number);
        tv_order_number = rootView.findViewById(R.id.tv_order_number);
        tv_date = rootView.findViewById(R.id.tv_date);

        // Each pass overwrites both labels, so the last record decides what shows: for states "0"
        // then "3" the status ends as 已完成. An empty list leaves status and table at the layout's
        // text, and a state outside 0–4, 6 and 7, such as "5", keeps whatever status an earlier
        // record set.
        for(int i=0;i<data.size();i++){
            String orderState = data.get(i).getOrderState();
            if("0".equals(orderState)){
                tv_status.setText("待支付");
            }else if("1".equals(orderState)){
                tv_status.setText("待叫号");
            }else if("2".equals(orderState)){
                tv_status.setText("待评价");
            }else if("3".equals(orderState)){
                tv_status.setText("已完成");
            }else if("4".equals(orderState)){
                tv_status.setText("已退单");
            }else if("6".equals(orderState)){
                tv_status.setText("支付异常");
            }else if("7".equals(orderState)){
                tv_status.setText("就餐中");
            }
            String tableCode = data.get(i).getTableCode();
            tv_table_number.setText("桌号："+ tableCode);
        }
        String brandName = orderListModel.getBrandName();
        String storeName = orderListModel.getStoreName();
        // getEatMode() is dereferenced directly, so the summary's eat mode must be non-null; every
        // value other than "0", including "1", gets the 外带 (takeaway) tag.
        if(orderListModel.getEatMode().equals("0")){//堂食
            tv_title.setText("[堂食]"+brandName+"-"+storeName);
        }else {
            tv_title.setText("[外带]"+brandName+"-"+storeName);
        }

        // The trade number, not an order id, fills the 消费码 line, and the creation time is shown
        // exactly as the string arrives, with no formatting.
        String id = orderListModel.getTradeNo();
        tv_order_number.setText("消费码："+id);
        String createOrderTime = orderListModel.getCreateOrderTime();
        tv_date.setText("下单时间："+createOrderTime);
    }
}
