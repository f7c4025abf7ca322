/*
 * Renders one goods row with a name, prices and plus/minus controls, and drives a cart owned by
 * the hosting ShoppingCartActivity. setData must be called after construction: it binds the item
 * and installs both click handlers. Those handlers cast the view's context to that activity and
 * ask it for the item's current count, so the count text is derived from the activity's count, not
 * from this view. Single items without specs are added directly with a flying animation, while the
 * rest go through a picker dialog.
 */
package com.welrarex.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.model.store.GoodsModel;

public class NoGoodsItemView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tvMinus, tvCount, tvAdd;
    private TextView tvName, tvPrice;
    private GoodsModel.GoodslistBean.GoodsTypeListBean item;

    public NoGoodsItemView(Context context) {
        super(context);
        initView(context);
    }

    public NoGoodsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoGoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NoGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_no_goods_item, this);
        tvMinus = rootView.findViewById(R.id.tvMinus);
        tvCount = rootView.findViewById(R.id.count);
        tvAdd = rootView.findViewById(R.id.tvAdd);
        tvName = rootView.findViewById(R.id.tvName);
        tvPrice = rootView.findViewById(R.id.tvPrice);
    }


    /**
     * The price line joins both prices; for example, an original price of 20 and a member price of
     * 18 give "¥20 会员价:¥18".
     */
    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean data) {
        this.item = data;
        tvName.setText(data.getGoodsName());
        tvPrice.setText("¥" + data.getOrgPrice() + " 会员价:¥" + data.getMemberPrice());

        tvAdd.setOnClickListener(view -> {
            ShoppingCartActivity activity = (ShoppingCartActivity) mContext;
            // Only "singleMeal" items take the check below. Any other type, including null, opens
            // the multi-item dialog, whose callback adds with the flag set to true.
            if ("singleMeal".equals(item.getGoodesType())) {//单品
                // Single items with an empty spec list, or with neither specs nor side dishes, go
                // straight into the cart. Others open a dialog to pick specs or side dishes first.
                if ((item.getRecommendList() == null && item.getSpecList() == null) || (item.getSpecList() != null && item.getSpecList().size() < 1)) {
                    //小于1填写则不需要填写食签   直接加入购物车
                    int selectedItemCount = activity.getSelectedItemCountById(item.getGoodsId());
                    // The count is read before adding. At 0, the minus button and count animate
                    // in, the add makes it 1, and "1" is shown. At 2, it becomes 3 with no
                    // animation.
                    if (selectedItemCount < 1) {
                        tvMinus.setAnimation(getShowAnimation());
                        tvMinus.setVisibility(VISIBLE);
                        tvCount.setVisibility(VISIBLE);
                    }
                    activity.add(item, false);
                    selectedItemCount++;
                    tvCount.setText(String.valueOf(selectedItemCount));
                    // The tapped button's window coordinates are handed to the activity as the
                    // start point of its add-to-cart animation.
                    int[] start_location = new int[2];//一个长度为2的数组
                    view.getLocationInWindow(start_location);//获取在当前窗口内的绝对坐标
                    activity.playAnimation(start_location);
                } else {
                    // Items with specs or side dishes open a picker. Its callback adds the chosen
                    // goods with the flag false and closes the picker; this row's count text is
                    // not changed on that path.
                    FoodSign2Dialog foodSign2Dialog = new FoodSign2Dialog(activity, R.style.MyDialog, item);
                    foodSign2Dialog.setListener((goods) -> {
                        activity.add(goods, false);
                        foodSign2Dialog.dismiss();
                    });
                    foodSign2Dialog.show();
                }
            } else {
                FoodSignMultiDialog foodSignMultiDialog = new FoodSignMultiDialog(activity, R.style.MyDialog, item);
                foodSignMultiDialog.setListener((goods) -> {
                    activity.add(goods, true);
                    foodSignMultiDialog.dismiss();
                });
                foodSignMultiDialog.show();
            }
        });

        //减一
        tvMinus.setOnClickListener(view -> {
            ShoppingCartActivity activity = (ShoppingCartActivity) mContext;
            // The count is read before removing. At 1, the controls hide and "0" is set. At 3, it
            // becomes 2 and the controls stay visible.
            int counts = activity.getSelectedItemCountById(item.getGoodsId());
            if (counts < 2) {
                tvMinus.setAnimation(getHiddenAnimation());
                tvMinus.setVisibility(GONE);
                tvCount.setVisibility(GONE);
            }
            counts--;
            activity.remove(item, false);
            tvCount.setText(String.valueOf(counts));
        });
    }

    /**
     * Runs for 500 ms: two full turns about the centre while sliding in from two widths to the
     * right and fading in. AnimationSet(true) makes all three share one interpolator.
     */
    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }

    /**
     * Mirrors getShowAnimation with the same turns and timing, but slides out two widths to the
     * right while fading out.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }
}
