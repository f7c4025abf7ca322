/*
 * Shows one goods row in ShoppingCartActivity from the item_good2 layout and maps its add and
 * minus taps onto the activity's cart. Construction inflates the layout and caches the vip_info
 * account flag, and bindData then stores the GoodsTypeListBean that both throttled click handlers
 * read and change. Plain single meals change the count in place, single meals with recommendations
 * or specs open FoodSign2Dialog, and other goods with a package object open FoodSignMultiDialog.
 * The unit has its own view next to the price, and both buttons are drawn in one fixed colour.
 */
package com.welrarex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * Its context must be a ShoppingCartActivity, because bindData and the click handlers cast
 * mContext to it.
 */
public class GoodsType2 extends LinearLayout{

    private TextView name;
    private TextView price;
    private TextView tvCount;
    private ImageView tvMinus;
    private ImageView tvAdd;
    private TextView tvVipPrice;
    private Context mContext;
    private LayoutInflater inflater;
    private View itemView;
    private ImageView img;
    /**
     * Assigned by bindData and used by both click handlers, so a row has to be bound before its
     * buttons are tapped.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean item;
    private RelativeLayout rl_isout;
    private LinearLayout ll_count;
    /**
     * Null when the stored vip_info text did not parse into an account; bindData then takes the
     * non-"1" price styling.
     */
    private String is_ck;

    private TextView tv_type1,tv_type2,tv_type3,tv_type4,tv_type5,tvPrice1;
    public GoodsType2(Context context) {
        super(context);
        initView(context);
    }

    public GoodsType2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsType2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GoodsType2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Called by each constructor; passing this as the root makes the inflated views children of
     * this row, which is where findViewById looks.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        itemView = inflater.inflate(R.layout.item_good2, this);
        name = itemView.findViewById(R.id.tvName);
        price = itemView.findViewById(R.id.tvPrice);
        tvCount = itemView.findViewById(R.id.count);
        tvMinus = itemView.findViewById(R.id.tvMinus);
        tvAdd = itemView.findViewById(R.id.tvAdd);
        tvVipPrice = itemView.findViewById(R.id.tvVipPrice);
        rl_isout = itemView.findViewById(R.id.rl_isout);
        ll_count=itemView.findViewById(R.id.ll_count);
        img = itemView.findViewById(R.id.img);
        tv_type1=itemView.findViewById(R.id.tv_type1);
        tv_type2 = itemView.findViewById(R.id.tv_type2);
        tv_type3 = itemView.findViewById(R.id.tv_type3);
        tv_type4 = itemView.findViewById(R.id.tv_type4);
        tv_type5 = itemView.findViewById(R.id.tv_type5);
        tvPrice1=itemView.findViewById(R.id.tvPrice1);
        // Read once when the view is built, so rows that already exist keep the flag they saw at
        // that time.
        String userJSON = PreferencesUtils.getSharePreStr(mContext, "vip_info");
        AccountModel accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);
        if (accountModel != null) {
            is_ck = String.valueOf(accountModel.getIs_ck());
        }

        // Only the first tap within each 500 ms passes the throttle, so rapid taps add a single
        // unit.
        RxView.clicks(tvAdd).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ShoppingCartActivity activity = (ShoppingCartActivity) this.mContext;
            if ("singleMeal".equals(item.getGoodesType())){
                // The direct path needs a null recommendation list and an empty or null spec list;
                // anything else opens the spec dialog.
                if (item.getRecommendList() == null && (item.getSpecList() == null || item.getSpecList().size() < 1)){
                    int amcount = Integer.parseInt(item.getAmount());

                    // Uses the userCount set by bindData or earlier taps: with amount 5 and
                    // userCount 5, the toast shows and the cart is unchanged.
                    if ((item.getUserCount() + 1) > amcount){
                        ToastUtil.show(mContext,"库存不足",Toast.LENGTH_SHORT);
                        return;
                    }

                    // An activity count of 0 means the controls are hidden, so they are shown with
                    // the spinning fly-in before the count rises to 1.
                    int count = activity.getSelectedItemCountById(item.getGoodsId());
                    if (count < 1){
                        tvMinus.setAnimation(getShowAnimation());
                        tvMinus.setVisibility(VISIBLE);
                        tvCount.setVisibility(VISIBLE);
                    }
                    count ++;
                    item.setUserCount(count);
                    // Both totals follow the new count, e.g. memberPrice "9.9" with count 3 gives
                    // userVipPrice of about 29.7 as a double.
                    Double orgPrice = Double.parseDouble(item.getOrgPrice());
                    Double vipPrice = Double.parseDouble(item.getMemberPrice());
                    item.setUserPrice(orgPrice * item.getUserCount());
                    item.setUserVipPrice(vipPrice * item.getUserCount());

                    // Sets attribute type "1" on the item before activity.add with false.
                    item.setGoodsAttrType("1");
                    activity.add(item,false);
                    tvCount.setText(String.valueOf(count));

                    // The add button's window coordinates become the starting point handed to
                    // activity.playAnimation.
                    int[] loc = new int[2];
                    tvAdd.getLocationInWindow(loc);
                    activity.playAnimation(loc);
                }else {
                    // Stock is compared with the cart total for this goods id: with amount 1 and 1
                    // already in the cart, the toast shows and no dialog opens.
                    int amount = Integer.parseInt(item.getAmount());
                    int shopCartCount = activity.getShopCartCount(item.getGoodsId());
                    if (shopCartCount >= amount){
                        ToastUtil.show(mContext,"库存不足",Toast.LENGTH_SHORT);
                        return;
                    }

                    FoodSign2Dialog foodSign2Dialog = new FoodSign2Dialog(activity,R.style.MyDialog,item);
                    // Goods picked in the spec dialog go to activity.add with flag false before
                    // the dialog closes.
                    foodSign2Dialog.setListener(goods -> {
                        activity.add(goods,false);
                        foodSign2Dialog.dismiss();
                    });
                    foodSign2Dialog.show();
                }
            }else {
                if (item.getPackageObj() != null){
                    int amount = Integer.parseInt(item.getAmount());
                    int shopCartCount = activity.getShopCartCount(item.getGoodsId());
                    if (shopCartCount >= amount){
                        ToastUtil.show(mContext,"库存不足",Toast.LENGTH_SHORT);
                        return;
                    }
                    FoodSignMultiDialog foodSignMultiDialog = new FoodSignMultiDialog(activity,R.style.MyDialog,item);
                    // Goods picked in the package dialog go to activity.add with flag true before
                    // the dialog closes.
                    foodSignMultiDialog.setListener(goods -> {
                        activity.add(goods,true);
                        foodSignMultiDialog.dismiss();
                    });
                    foodSignMultiDialog.show();
                }else {
                    // Without a package object a non-single-meal item only shows a toast and is
                    // never added.
                    ToastUtil.show(mContext,"餐品出错",Toast.LENGTH_SHORT);
                }
            }
        });
        // Taps can only come from a visible minus button, which is hidden whenever the count
        // reaches 0.
        RxView.clicks(tvMinus).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ShoppingCartActivity activity = (ShoppingCartActivity) this.mContext;
            int count = activity.getSelectedItemCountById(item.getGoodsId());
            // At a count of 1 the button and count fade out, and the count then becomes 0.
            if (count < 2){
                tvMinus.setAnimation(getHiddenAnimation());
                tvMinus.setVisibility(GONE);
                tvCount.setVisibility(GONE);
            }
            count --;
            item.setUserCount(count);
            Double orgPrice = Double.parseDouble(item.getOrgPrice());
            Double vipPrice = Double.parseDouble(item.getMemberPrice());
            item.setUserPrice(orgPrice * item.getUserCount());
            item.setUserVipPrice(vipPrice * item.getUserCount());

            // The item carries its recomputed count and totals when it is passed to
            // activity.remove with false.
            activity.remove(item,false);
            tvCount.setText(String.valueOf(count));
        });
    }

    /**
     * Rebinding replaces item and resets userCount from the activity's cart count for the goods
     * id, so the add stock check always starts from the cart.
     */
    public void bindData(GoodsModel.GoodslistBean.GoodsTypeListBean item){
        this.item = item;

        name.setText(item.getGoodsName());
        item.setUserCount(((ShoppingCartActivity)this.mContext).getSelectedItemCountById(item.getGoodsId()));
        tvCount.setText(String.valueOf(item.getUserCount()));
        // Prices are shown as their raw strings, with the unit in tvPrice1, so "12" shows as ¥12
        // and the unit as /unit text.
        price.setText("¥" + item.getOrgPrice());
        tvPrice1.setText("/"+item.getGoodesUnit());
        tvVipPrice.setText("¥" + item.getMemberPrice());

        // With "1" the original price is struck through and the member price is plain; otherwise
        // the member price is struck through.
        if ("1".equals(is_ck)) {
            // Only the strike-through flag is added or cleared, so the other paint flags stay.
            // Clearing it removes a strike-through left from an earlier bind.
            price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvVipPrice.getPaint().setFlags(tvVipPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            price.getPaint().setFlags(price.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvVipPrice.getPaint().setFlags(tvVipPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Buttons use a fixed colour here rather than the item's button colour, and the count text
        // colour is not changed.
        tvAdd.setColorFilter(Color.parseColor("#1B1E2D"));
        tvMinus.setColorFilter(Color.parseColor("#1B1E2D"));
        GlideUtils.loadImage(item.getImgUrl(),mContext,img);
        // Setting both states keeps the controls right when the row is bound again with a
        // different count.
        if (item.getUserCount() < 1){
            tvCount.setVisibility(GONE);
            tvMinus.setVisibility(GONE);
        }else {
            tvCount.setVisibility(VISIBLE);
            tvMinus.setVisibility(VISIBLE);
        }

        // A "Y" sold-out flag shows the overlay and hides the count control, which removes both
        // buttons from view.
        if ("Y".equals(item.getIsSellOut())){
            rl_isout.setVisibility(VISIBLE);
            ll_count.setVisibility(GONE);
        }else {
            rl_isout.setVisibility(GONE);
            ll_count.setVisibility(VISIBLE);
        }

        // Tags are cleared and then shown from a comma list: "2,4" shows tv_type2 and tv_type5;
        // tv_type4 is never shown, and unmatched values are ignored.
        if (!TextUtils.isEmpty(item.getRecommendFlag())){
            tv_type1.setVisibility(GONE);
            tv_type2.setVisibility(GONE);
            tv_type3.setVisibility(GONE);
            tv_type4.setVisibility(GONE);
            tv_type5.setVisibility(GONE);

            String[] arg = item.getRecommendFlag().split(",");
            for (String s : arg) {
                if ("1".equals(s)){
                    tv_type1.setVisibility(VISIBLE);
                }
                if ("2".equals(s)){
                    tv_type2.setVisibility(VISIBLE);
                }
                if ("3".equals(s)){
                    tv_type3.setVisibility(VISIBLE);

                }

                if ("4".equals(s)){
                    tv_type5.setVisibility(VISIBLE);
                }

            }
        }else {
            tv_type1.setVisibility(GONE);
            tv_type2.setVisibility(GONE);
            tv_type3.setVisibility(GONE);
            tv_type4.setVisibility(GONE);
            tv_type5.setVisibility(GONE);
        }

    }


    /**
     * 显示移除动画
     */
    private Animation getShowAnimation() {
        // One shared interpolator and 500 ms: two full turns about the centre while sliding in
        // from two widths right and fading from transparent to opaque.
        AnimationSet set = new AnimationSet(true);

        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        set.addAnimation(alpha);

        set.setDuration(500);
        return set;
    }


    /**
     * 隐藏移除动画
     */
    private Animation getHiddenAnimation() {
        // Mirrors the show animation: two turns while sliding out to two widths right and fading
        // to transparent, over 500 ms.
        AnimationSet set = new AnimationSet(true);

        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);

        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        set.addAnimation(alpha);

        set.setDuration(500);
        return set;
    }


}
