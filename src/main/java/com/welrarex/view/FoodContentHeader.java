/*
 * Shows the top block of a goods detail screen: description, name, original and member price, and
 * a quantity stepper. setData fills the views from one goods item and must run before the + button
 * is tapped, because that handler reads the stored item. setListener must also be called first,
 * since both buttons call it on each accepted change. The + handler checks the item's own stock
 * and then its side-dish stock before raising the count, while − only lowers it. The member flag
 * is read once, from the saved "vip_info" JSON, when the view is built.
 */
package com.welrarex.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;

import java.util.List;

/**
 * 商品详情顶部信息
 */

public class FoodContentHeader extends LinearLayout{
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_title,tv_content;
    private RelativeLayout rl_info;//添加栏目
    private TextView tvMinus,count,tvAdd;
    private TextView tvPrice,tvName,tvVipPrice;
    private LinearLayout ll_price,ll_info;
    /**
     * Parsed once in initView; setData reads its is_ck value to decide which price gets the
     * strike-through.
     */
    private AccountModel accountModel;

    public FoodContentHeader(Context context) {
        super(context);
        initView(context);
    }

    public FoodContentHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FoodContentHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FoodContentHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this LinearLayout, so each
        // findViewById below searches the inflated children.
        rootView = inflater.inflate(R.layout.layout_food_headr,this);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_content = rootView.findViewById(R.id.tv_content);
        rl_info = rootView.findViewById(R.id.rl_info);
        tvMinus = rootView.findViewById(R.id.tvMinus);
        count = rootView.findViewById(R.id.count);
        tvAdd = rootView.findViewById(R.id.tvAdd);
        tvPrice = rootView.findViewById(R.id.tvPrice);
        tvName = rootView.findViewById(R.id.tvName);
        ll_price = rootView.findViewById(R.id.ll_price);
        tvVipPrice = rootView.findViewById(R.id.tvVipPrice);
        ll_info = rootView.findViewById(R.id.ll_info);
        String userJSON = PreferencesUtils.getSharePreStr(mContext, "vip_info");//以json字符串的形势进行存储
        accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);
        // The stock amount and the shown count are parsed as integers on each tap, so non-numeric
        // text throws NumberFormatException. Example: amount "3" and count "3" give 4 > 3, so the
        // stock toast shows and the count stays 3.
        tvAdd.setOnClickListener(view -> {
            int orgCount = Integer.parseInt(data.getAmount());
            int size = Integer.valueOf(count.getText().toString());
            if(size + 1 > orgCount){
                ToastUtil.show(mContext,"库存不足",Toast.LENGTH_SHORT);
            }else {
                // The side-dish check runs only when the main stock allows one more; the count and
                // the listener change only when both checks pass.
                if(!CalculationAmount(data.getRecommendList())){
                    ToastUtil.show(mContext,"配菜库存不足",Toast.LENGTH_SHORT);
                }else {
                    count.setText(String.valueOf(size + 1));
                    listener.addListener(size + 1);
                }
            }
        });
        tvMinus.setOnClickListener(view -> {
            int size = Integer.valueOf(count.getText().toString());
                // The shown count never goes below 0, and a tap at 0 is not passed on.
                if(size > 0){
                    count.setText(String.valueOf(size - 1));
                    listener.removeListener(size - 1);
                }
        });
    }
    /**
     * Keeps the item for the + handler, then shows or hides each part: the description only when
     * non-empty, the name row only for goods type "singleMeal", and the side-dish block only when
     * there is no recommend list.
     */
    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean item){
        this.data = item;
        if(!TextUtils.isEmpty(item.getGoodsDesc())){
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(item.getGoodsDesc());
        } else {
            tv_content.setVisibility(GONE);
        }
        if("singleMeal".equals(item.getGoodesType())){
            rl_info.setVisibility(VISIBLE);
            tvName.setText(item.getGoodsName());
        } else {
            rl_info.setVisibility(GONE);
        }
        tvPrice.setText("¥" + item.getOrgPrice());
        tvVipPrice.setText("¥" + item.getMemberPrice());
        // setFlags replaces the whole paint flag set, so each branch strikes one price and clears
        // the other. An is_ck of 1 strikes the original price; any other value strikes the member
        // price.
        if("1".equals(String.valueOf(accountModel.getIs_ck()))){
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
            tvVipPrice.getPaint().setFlags(0);
        } else {
            tvPrice.getPaint().setFlags(0);
            tvVipPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A user count of 0 or less leaves the count text unchanged.
        if(item.getUserCount() > 0){
            count.setText(String.valueOf(item.getUserCount()));
        }
        if(item.getRecommendList() != null){
            ll_info.setVisibility(GONE);
        } else {
            ll_info.setVisibility(VISIBLE);
        }
    }
    /**
     * Goods item last passed to setData; null until then.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean data;
    /**
     * Reports each accepted change with the new count, for + and − alike.
     */
    public interface HeaderAddAndRemoveListener{
        void addListener(int count);
        void removeListener(int count);
    }
    private HeaderAddAndRemoveListener listener;
    public void setListener(HeaderAddAndRemoveListener listener){
        this.listener = listener;
    }
    /**
     * 判断配菜库存是否足够
     */
    private boolean CalculationAmount(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean list){
        // Returns false as soon as one side dish's selected count, doubled, exceeds its stock, and
        // true for a null bean. Example: a user count of 3 becomes 6, and stock "5" gives false.
        if(list != null){
            List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> recommend = list.getRecommendTypeList();
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean bean : recommend){
                int count = Integer.parseInt(bean.getRecAmount());
                int userCount = bean.getUserCount() * 2;
                if(userCount > count){
                    return false;
                }
            }
        }
        return true;
    }

}
