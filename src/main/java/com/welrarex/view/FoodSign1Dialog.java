/*
 * Shows a single-attribute goods item with its image, praise count, a FoodContentHeader for
 * changing the quantity and a running total, and hands the item back through submitListener when
 * confirmed. The item passed to the three-argument constructor is changed in place: its userCount,
 * userPrice and userVipPrice are rewritten on every quantity change, on submit and in setData.
 * Each quantity change is also pushed to the hosting ShoppingCartActivity. Whether the total shows
 * the member price or the original price depends on the is_ck field of the account JSON saved
 * under "vip_info".
 */
package com.welrarex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.adapter.FoodHeaderImgAdapter;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * 快购的弹窗
 */
public class FoodSign1Dialog extends Dialog {
    private Context mContext;
    private LinearLayout lv_content;
    private ImageView iv_cancel;
    private RoundAngleImageView iv_sign_img;
    private RelativeLayout rl_sign_img_header;//单属性
    private TextView tv_collection_count;
    private TextView tv_title;
    private HorizontalListView lv_img;
    private FoodHeaderImgAdapter imgAdapter;
    private TextView tvCost;
    private TextView tvSubmit;
    private GoodsModel.GoodslistBean.GoodsTypeListBean item;//传递进来的 类型数据
    private FoodContentHeader header;
    private submitListener listener;
    private TextView tv_collection_count1;
    private RelativeLayout rl_mulit;//多属性布局
    private AccountModel accountModel;
    public FoodSign1Dialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public FoodSign1Dialog(@NonNull Context context, int themeResId, GoodsModel.GoodslistBean.GoodsTypeListBean data) {
        super(context, themeResId);
        this.mContext = context;
        this.item = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_food_detail);
        initView();
    }

    private void initView() {
        lv_content = findViewById(R.id.lv_content);
        rl_sign_img_header = findViewById(R.id.rl_sign_img_header);
        iv_sign_img = findViewById(R.id.iv_sign_img);
        tv_collection_count = findViewById(R.id.tv_collection_count);
        tvCost = findViewById(R.id.tvCost);
        tvSubmit = findViewById(R.id.tvSubmit);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_collection_count1 = findViewById(R.id.tv_collection_count1);
        lv_img = findViewById(R.id.lv_img);
        rl_mulit = findViewById(R.id.rl_mulit);

        // The saved account JSON decides which price is displayed: when is_ck reads "1" the member
        // total is shown, otherwise the original total.
        String userJSON = PreferencesUtils.getSharePreStr(mContext, "vip_info");
        accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);
        /**
         * 内容的header
         */
        header = new FoodContentHeader(mContext);
        lv_content.addView(header);
        header.setListener(new FoodContentHeader.HeaderAddAndRemoveListener() {
            @Override
            public void addListener(int count) {
                // Counts up the item's own userCount rather than using the count argument, then
                // recomputes both totals as unit price times the new count. For example, a unit
                // price of "12.75" and a new count of 2 give 25.5.
                item.setUserCount(item.getUserCount() + 1);
                Double orgPrice = Double.parseDouble(item.getOrgPrice());
                Double vipPrice = Double.parseDouble(item.getMemberPrice());
                item.setUserPrice(getPrie(orgPrice, item.getUserCount()));
                item.setUserVipPrice(getPrie(vipPrice,item.getUserCount()));
                if("1".equals(String.valueOf(accountModel.getIs_ck()))){

                    // The rounded value goes back to double, so trailing zeros are dropped: 25.5
                    // displays as "¥25.5", not "¥25.50".
                    tvCost.setText(String.valueOf("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                }else{
                    tvCost.setText(String.valueOf("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                }
                ((ShoppingCartActivity) mContext).add(item,true);
            }

            @Override
            public void removeListener(int count) {
                // A count of 0 from the header closes the dialog and zeroes the item without
                // recomputing prices. Either branch still reports the item to the activity's
                // remove.
                if (count == 0) {
                    dismiss();
                    item.setUserCount(0);
                } else {
                    item.setUserCount(item.getUserCount() - 1);
                    Double orgPrice = Double.parseDouble(item.getOrgPrice());
                    Double vipPrice = Double.parseDouble(item.getMemberPrice());
                    item.setUserPrice(getPrie(orgPrice, item.getUserCount()));
                    item.setUserVipPrice(getPrie(vipPrice,item.getUserCount()));
                    if("1".equals(String.valueOf(accountModel.getIs_ck()))){
                        tvCost.setText(String.valueOf("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                    }else{
                        tvCost.setText(String.valueOf("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                    }
                }
                ((ShoppingCartActivity) mContext).remove(item,true);
            }
        });


        iv_cancel.setOnClickListener((v) -> {
            dismiss();
        });

        tvSubmit.setOnClickListener((v) -> {
            //加入购物车的逻辑
            int count = Integer.parseInt(item.getAmount());
            // Over stock, the toast is shown and the dialog stays open with nothing submitted.
            if (item.getUserCount() > count) {
                ToastUtil.show(mContext, "库存不足", Toast.LENGTH_SHORT);
            }else{
                // Covers an item whose count was driven to zero, so at least one unit is
                // submitted, priced the same way as in setData.
                if (item.getUserCount() <= 0) {
                    item.setUserCount(1);//默认选中一个
                    Double orgPrice = Double.parseDouble(item.getOrgPrice());//原价
                    Double vipPrice = Double.parseDouble(item.getMemberPrice());
                    item.setUserPrice(getPrie(orgPrice, item.getUserCount()));//第一次进来 原价产生的价格
                    item.setUserVipPrice(getPrie(vipPrice, item.getUserCount()));
                }
                // Marks the item as single-attribute before it leaves the dialog. The listener
                // must have been set with setListener, or this click throws.
                item.setGoodsAttrType("1");//单属性
                LogUtils.e(item.toString());
                listener.onSubmitListener(item);
                dismiss();
            }
        });

        // Runs last, after the header exists and sits in lv_content, because setData hands the
        // item to the header.
        setData();

    }


    /**
     * 设置数据
     */
    public void setData() {
        // Opening with a count of zero or less starts the selection at one unit and fills both
        // totals from the unit prices.
        if (item.getUserCount() <= 0) {
            item.setUserCount(1);//默认选中一个
            Double orgPrice = Double.parseDouble(item.getOrgPrice());//原价
            Double vipPrice = Double.parseDouble(item.getMemberPrice());
            item.setUserPrice(getPrie(orgPrice, item.getUserCount()));//第一次进来 原价产生的价格
            item.setUserVipPrice(getPrie(vipPrice, item.getUserCount()));
        }
        // This dialog uses the single-attribute header and hides the multi-attribute block of the
        // shared layout.
        rl_sign_img_header.setVisibility(View.VISIBLE);
        rl_mulit.setVisibility(View.GONE);
        GlideUtils.loadImage(item.getImgUrl(), mContext, iv_sign_img);
        tv_collection_count.setText(item.getPraiseCnt());
        header.setData(item);
        if("1".equals(String.valueOf(accountModel.getIs_ck()))){

            tvCost.setText(String.valueOf("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
        }else{
            tvCost.setText(String.valueOf("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
        }
    }

    public void setListener(submitListener listener) {
        this.listener = listener;
    }

    /**
     * 得到数量得到的总价格
     *
     * @param cost
     * @param count
     * @return
     */
    private double getPrie(double cost, int count) {
        // new BigDecimal(double) keeps the double's exact binary value, and the multiplication is
        // exact before doubleValue rounds it back. For example, 12.75 × 3 yields 38.25.
        BigDecimal costDecimal = new BigDecimal(cost);
        BigDecimal countDecimal = new BigDecimal(count);
        double total = costDecimal.multiply(countDecimal).doubleValue();
        return total;
    }


    public interface submitListener {
        void onSubmitListener(GoodsModel.GoodslistBean.GoodsTypeListBean data);
    }
}
