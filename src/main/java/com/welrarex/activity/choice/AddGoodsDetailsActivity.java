/*
 * Shows the goods of one order, parsed from the JSON "data" intent extra, in a list with a header
 * and a footer built from the same bean. initData parses the stored member info first, because
 * initLayoutList reads accountModel to decide whether the member-savings line is shown. The list
 * starts collapsed to at most two goods. The footer's "more" control then toggles between the full
 * list and the first two, using the moreState field to remember which one is showing.
 */
package com.welrarex.activity.choice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.AddGoodsDetailsAdapter;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.CheckAddGoodsModel;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.view.AddGoodsDetailsView;
import com.welrarex.view.AddGoodsDetailsViews;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsDetailsActivity extends BaseActivity {


    private ListView lv_food;
    private TextView btn_switch1;
    private TextView btn_switch2;
    private TextView tv_total_price;
    private TextView tv_total_price_zong;
    /**
     * Parsed from the "vip_info" preference; it must be set before initLayoutList runs, since that
     * method reads getIs_ck from it.
     */
    private AccountModel accountModel;

    @Override
    protected int initLayout() {
        return R.layout.activity_food_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("订单详情");
        showBackBtn();
        String userJSON = PreferencesUtils.getSharePreStr(this, "vip_info");
        accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);
        lv_food = (ListView) findViewById(R.id.lv_food);
        btn_switch1 = (TextView) findViewById(R.id.btn_switch1);
        btn_switch2 = (TextView) findViewById(R.id.btn_switch2);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_total_price_zong = (TextView) findViewById(R.id.tv_total_price_zong);
        final String json = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        CheckAddGoodsModel.AddGoodsBean addGoodsBean = gson.fromJson(json, CheckAddGoodsModel.AddGoodsBean.class);

        // The price lines and the action button are filled before the goods list so they are in
        // place as soon as the layout appears.
        initLayoutList(addGoodsBean);

        final List<CheckAddGoodsModel.AddGoodsBean.GoodsListsBean> goodsLists = addGoodsBean.getGoodsLists();
        List<CheckAddGoodsModel.AddGoodsBean.GoodsListsBean> orderList = new ArrayList<>();
        // The adapter starts empty and is filled through setmData below, which lets the same
        // adapter serve both the collapsed and the expanded list.
        final AddGoodsDetailsAdapter adapterTwo = new AddGoodsDetailsAdapter(this, new ArrayList<CheckAddGoodsModel.AddGoodsBean.GoodsListsBean>());
        lv_food.setAdapter(adapterTwo);

        // The collapsed view shows at most two goods: with 5 goods, orderList gets entries 0 and
        // 1; with 2 or fewer, the whole list is passed as is.
        if (goodsLists.size() <= 2) {
            adapterTwo.setmData(goodsLists);
        } else {
            for (int i = 0; i < 2; i++) {
                CheckAddGoodsModel.AddGoodsBean.GoodsListsBean goodsListsBean = goodsLists.get(i);
                orderList.add(goodsListsBean);
            }
            adapterTwo.setmData(orderList);
        }
        //头
        final AddGoodsDetailsView headerView = new AddGoodsDetailsView(this, addGoodsBean);
        //尾
        final AddGoodsDetailsViews foodView = new AddGoodsDetailsViews(AddGoodsDetailsActivity.this, addGoodsBean);
        lv_food.setAdapter(adapterTwo);
        lv_food.addHeaderView(headerView);
        lv_food.addFooterView(foodView);
        // tv_more lives inside the footer and is looked up there so the listener can switch its
        // label and trailing icon.
        final TextView tv_more = (TextView) foodView.findViewById(R.id.tv_more);

        foodView.setClickListener(new AddGoodsDetailsViews.MoreClickListener() {
            @Override
            public void onMoreClickListener() {

                // State 0 means collapsed, so a click shows every good and turns the control into
                // "collapse"; state 1 goes back to the first two. setBounds is needed because
                // setCompoundDrawables draws only drawables that already have bounds.
                if (moreState == 0) {
                    adapterTwo.setmData(goodsLists);
                    tv_more.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.shouqi);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_more.setCompoundDrawables(null, null, drawable, null);
                    moreState = 1;
                } else if (moreState == 1) {
                    List<CheckAddGoodsModel.AddGoodsBean.GoodsListsBean> orderLists = new ArrayList<>();
                    // The extra size check keeps a list shorter than two from going out of range
                    // when it is collapsed again.
                    for (int i = 0; i < 2 && i < goodsLists.size(); i++) {
                        CheckAddGoodsModel.AddGoodsBean.GoodsListsBean goodsListsBean = goodsLists.get(i);
                        orderLists.add(goodsListsBean);
                    }
                    adapterTwo.setmData(orderLists);
                    tv_more.setText("更多");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_more);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_more.setCompoundDrawables(null, null, drawable, null);
                    moreState = 0;
                }

            }
        });

    }

    /**
     * Fills the paid total, the optional member-savings line and the single bottom action button
     * from the order bean.
     */
    private void initLayoutList(final CheckAddGoodsModel.AddGoodsBean addGoodsBean) {
        // 会员节省金额
        final String memberDifference = addGoodsBean.getMemberDifference();
        // 支付金额 --- 实付金额
        String payAmountTotal = addGoodsBean.getPayAmountTotal();
        tv_total_price_zong.setText("实付金额：\u00A5" + payAmountTotal);
        // is_ck is compared as a string, so "0" hides the savings line and any other value shows
        // memberDifference.
        if (String.valueOf(accountModel.getIs_ck()).equals("0")) {
            tv_total_price.setVisibility(View.GONE);
        } else {
            tv_total_price.setText("会员节省：\u00A5" + memberDifference);
        }

        // btn_switch1 is always hidden. btn_switch2 takes its label from orderState: "0" only sets
        // the label, "7" closes this screen on click, and any other state hides it.
        btn_switch1.setVisibility(View.GONE);
        String orderState = addGoodsBean.getOrderState();
        if (orderState.equals("0")) {
            btn_switch2.setText("去支付");
        } else if (orderState.equals("7")) {
            btn_switch2.setText("去加菜");
            btn_switch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddGoodsDetailsActivity.this.finish();
                }
            });
        } else {
            btn_switch2.setVisibility(View.GONE);
        }

    }


    /**
     * Shared with the footer listener: 0 while the list is collapsed, 1 while every good is shown.
     */
    private int moreState = 0; // 0.更多 1.收起
}
