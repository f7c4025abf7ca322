/*
 * Renders one goods row inside ShoppingCartActivity and turns its add and minus taps into cart
 * changes. Each constructor inflates the item_goods layout into this LinearLayout and reads the
 * cached vip_info account once. bindData then fills the row from a GoodsTypeListBean and keeps it
 * as the item that both click handlers act on. Add either raises the count of a plain single meal
 * directly or opens a dialog for items with recommendations, specs or a package object; minus
 * decrements through the activity. Counts are read back from the activity, so the cart and the
 * item's userCount stay in step.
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
 * Must be created with a ShoppingCartActivity as its context, since bindData and both click
 * handlers cast mContext to that type.
 */
public class GoodsType1 extends LinearLayout{

    private TextView name;

    private TextView tvCount;
    private ImageView tvMinus;
    private ImageView tvAdd;
    private TextView tvOrgPrice;
    private RelativeLayout rl_isout;
    private TextView tvMemberPrice;
    private ImageView img;
    private Context mContext;
    private LayoutInflater inflater;
    private View itemView;
    /**
     * Set only by bindData and read by the click handlers, so bindData must run before either
     * button can be tapped.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean item;
    private LinearLayout ll_count;
    /**
     * Stays null when no vip_info account could be parsed, and bindData treats null like any value
     * other than "1".
     */
    private String is_ck;

    private TextView tv_type1,tv_type2,tv_type3,tv_type4,tv_type5;

    public GoodsType1(Context context) {
        super(context);
        initView(context);
    }

    public GoodsType1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsType1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GoodsType1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Shared by every constructor: inflating with this as the root attaches the layout as
     * children, so findViewById on itemView finds the row's views.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        itemView = inflater.inflate(R.layout.item_goods, this);
        name = itemView.findViewById(R.id.tvName);
        tvOrgPrice = itemView.findViewById(R.id.tvOrgPrice);
        tvCount = itemView.findViewById(R.id.count);
        tvMinus = itemView.findViewById(R.id.tvMinus);
        tvAdd = itemView.findViewById(R.id.tvAdd);
        rl_isout = itemView.findViewById(R.id.rl_isout);
        tvMemberPrice = itemView.findViewById(R.id.tvMemberPrice);
        ll_count=itemView.findViewById(R.id.ll_count);
        img = itemView.findViewById(R.id.img);
        tv_type1 = itemView.findViewById(R.id.tv_type1);
        tv_type2 = itemView.findViewById(R.id.tv_type2);
        tv_type3 = itemView.findViewById(R.id.tv_type3);
        tv_type4 = itemView.findViewById(R.id.tv_type4);
        tv_type5 = itemView.findViewById(R.id.tv_type5);
        // The account is read once per view, so a later change to vip_info only shows in rows
        // created afterwards.
        String userJSON = PreferencesUtils.getSharePreStr(mContext, "vip_info");
        AccountModel accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);
        if (accountModel != null) {
            is_ck = String.valueOf(accountModel.getIs_ck());
        }

        // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
        // adds once.
        RxView.clicks(tvAdd).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ShoppingCartActivity activity = (ShoppingCartActivity) this.mContext;
            // Single meals with no recommendations and no specs are added straight to the cart,
            // other single meals go through FoodSign2Dialog, and any other goods type needs a
            // package object and goes through FoodSignMultiDialog.
            if ("singleMeal".equals(item.getGoodesType())){
                if (item.getRecommendList() == null && (item.getSpecList() == null || item.getSpecList().size() < 1)){
                    int amcount = Integer.parseInt(item.getAmount());

                    // Checks the next count against stock: with amount 3 and userCount 3, 4 > 3
                    // shows the toast and nothing is added; a non-numeric amount throws
                    // NumberFormatException.
                    if ((item.getUserCount() + 1) > amcount){
                        ToastUtil.show(mContext,"库存不足",Toast.LENGTH_SHORT);
                        return;
                    }

                    // The count comes from the activity rather than from item, so it matches the
                    // cart; at 0 the minus button and count appear with the fly-in animation.
                    int count = activity.getSelectedItemCountById(item.getGoodsId());
                    if (count < 1){
                        tvMinus.setAnimation(getShowAnimation());
                        tvMinus.setVisibility(VISIBLE);
                        tvCount.setVisibility(VISIBLE);
                    }
                    count ++;
                    item.setUserCount(count);
                    // Totals are unit price times the new count, e.g. orgPrice "12.5" with count 2
                    // gives userPrice 25.0.
                    Double orgPrice = Double.parseDouble(item.getOrgPrice());
                    Double vipPrice = Double.parseDouble(item.getMemberPrice());
                    item.setUserPrice(orgPrice * item.getUserCount());
                    item.setUserVipPrice(vipPrice * item.getUserCount());

                    // Marks the item with attribute type "1" before passing it to activity.add
                    // with false.
                    item.setGoodsAttrType("1");
                    activity.add(item,false);
                    tvCount.setText(String.valueOf(count));

                    // Hands the add button's position in the window to activity.playAnimation.
                    int[] loc = new int[2];
                    tvAdd.getLocationInWindow(loc);
                    activity.playAnimation(loc);
                }else {
                    int amount = Integer.parseInt(item.getAmount());
                    // Here the whole cart count for the goods id is compared with stock: with
                    // amount 2 and 2 already in the cart, the dialog does not open.
                    int shopCartCount = activity.getShopCartCount(item.getGoodsId());
                    if (shopCartCount >= amount){
                        ToastUtil.show(mContext,"库存不足",Toast.LENGTH_SHORT);
                        return;
                    }

                    FoodSign2Dialog foodSign2Dialog = new FoodSign2Dialog(activity,R.style.MyDialog,item);
                    // The goods chosen in the dialog are added with flag true, then the dialog is
                    // dismissed.
                    foodSign2Dialog.setListener(goods -> {
                        activity.add(goods,true);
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
                    // Goods from the package dialog are added with flag false, then the dialog is
                    // dismissed.
                    foodSignMultiDialog.setListener(goods -> {
                        activity.add(goods,false);
                        foodSignMultiDialog.dismiss();
                    });
                    foodSignMultiDialog.show();
                }else {
                    // Goods that are not single meals and have no package object cannot be added;
                    // only a toast is shown.
                    ToastUtil.show(mContext,"餐品出错",Toast.LENGTH_SHORT);
                }
            }
        });
        // The minus button is visible only while the count is at least 1, and hiding it at 0 stops
        // further taps from reaching this handler.
        RxView.clicks(tvMinus).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ShoppingCartActivity activity = (ShoppingCartActivity) this.mContext;
            int count = activity.getSelectedItemCountById(item.getGoodsId());
            // Counts of 0 or 1 hide the controls: from 1 the count drops to 0 and the row returns
            // to its empty state with the fade-out animation.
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

            // The recomputed item is passed to activity.remove with false, and the shown count
            // follows.
            activity.remove(item,false);
            tvCount.setText(String.valueOf(count));
        });
    }


    /**
     * Runs for each item the row shows; besides filling the views, it overwrites item.userCount
     * with the activity's count for the goods id, which the add stock check relies on.
     */
    public void bindData(GoodsModel.GoodslistBean.GoodsTypeListBean item){
        this.item = item;


        name.setText(item.getGoodsName()+"/"+item.getGoodesUnit());
        item.setUserCount(((ShoppingCartActivity)mContext).getSelectedItemCountById(item.getGoodsId()));
        tvCount.setText(String.valueOf(item.getUserCount()));

        // Parsing to double changes the text: "12" shows as ¥12.0, while the member price is shown
        // as its raw string.
        double price1 = Double.valueOf(item.getOrgPrice());
        tvOrgPrice.setText("¥" + price1);
        tvMemberPrice.setText("¥" + item.getMemberPrice());

        // A value of "1" strikes through the original price and leaves the member price plain; any
        // other value, null included, does the reverse.
        if ("1".equals(is_ck)) {
            // Only the strike-through flag is added or cleared, so the other paint flags stay.
            // Clearing it removes an earlier strike-through.
            tvOrgPrice.getPaint().setFlags(tvOrgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvMemberPrice.getPaint().setFlags(tvMemberPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOrgPrice.getPaint().setFlags(tvOrgPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvMemberPrice.getPaint().setFlags(tvMemberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        GlideUtils.loadImage(item.getImgUrl(),mContext,img);
        // The button colour comes from the item, and Color.parseColor throws
        // IllegalArgumentException if it is not a colour string such as #RRGGBB.
        tvAdd.setColorFilter(Color.parseColor(item.getBtnColor()));
        tvMinus.setColorFilter(Color.parseColor(item.getBtnColor()));

        tvCount.setTextColor(Color.parseColor(item.getBtnColor()));
        // Both branches set visibility, so a second bindData call never keeps the state of the
        // previous item.
        if (item.getUserCount() < 1){
            tvCount.setVisibility(GONE);
            tvMinus.setVisibility(GONE);
        }else {
            tvCount.setVisibility(VISIBLE);
            tvMinus.setVisibility(VISIBLE);
        }

        // Sold-out items ("Y") show the sold-out overlay and hide the whole count control, so
        // neither button can be tapped.
        if ("Y".equals(item.getIsSellOut())){
            rl_isout.setVisibility(VISIBLE);
            ll_count.setVisibility(GONE);
        }else {
            rl_isout.setVisibility(GONE);
            ll_count.setVisibility(VISIBLE);
        }

        // Tags are reset and then turned on from a comma list: "1,4" shows tv_type1 and tv_type5,
        // while tv_type4 stays hidden because no value shows it; " 2" with a space matches
        // nothing.
        if (!TextUtils.isEmpty(item.getRecommendFlag())){
            tv_type1.setVisibility(GONE);
            tv_type2.setVisibility(GONE);
            tv_type3.setVisibility(GONE);
            tv_type4.setVisibility(GONE);
            tv_type5.setVisibility(GONE);
            String[] arg = item.getRecommendFlag().split(",");
            tv_type4.setVisibility(GONE);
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
        // The set shares one interpolator (true) and a 500 ms duration: the view spins twice about
        // its centre while it slides in from two widths to its right and fades in.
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
        // Reverse of the show set: two spins while sliding out to two widths right and fading to
        // transparent, over 500 ms.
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
