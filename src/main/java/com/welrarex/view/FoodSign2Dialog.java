/*
 * Shows one goods item in a dialog where the user sets a quantity, picks spec options and adds
 * recommended extras, with the running total shown in tvCost. The three-argument constructor
 * stores a private copy of the item, then onCreate builds the views and setData fills them. Each
 * child-view callback writes the new choice into that copy and calls getTotalPrice again for both
 * the VIP and the normal price. The VIP flag from the stored account picks which one is shown. On
 * submit the code checks stock, tags the item with an attribute type and passes it to the
 * registered submitListener.
 */
package com.welrarex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.adapter.FoodHeaderImgAdapter;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FoodSign2Dialog extends Dialog {

    private Context mContext;
    private RelativeLayout rl_sign_img_header;  //单张图片头部
    private RelativeLayout rl_mulit;  //多张图片头部


    private ImageView iv_cancel; //取消图标
    private TextView tv_title; //标题
    private TextView tv_collection_count; //收藏数量
    private TextView tv_collection_count1; //收藏数量
    private RoundAngleImageView iv_sign_img; //单张图片
    private LinearLayout lv_content; //内容列表
    private TextView tvCost;  //当前最终的总价

    private TextView tvSubmit;  //提交按钮

    private HorizontalListView lv_img;    //头部列表

    private FoodContentHeader header;   //内容头部
    /**
     * The dialog's own copy of the item; quantity, chosen specs, extras and both totals are
     * written here and handed to the listener on submit.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean item; //数据项

    /**
     * Built on the first call to HeaderImgUpdate and reused after that.
     */
    private FoodHeaderImgAdapter imgAdapter;

    /**
     * Leaves item null, while initView and setData read it as soon as the dialog is created.
     */
    public FoodSign2Dialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public FoodSign2Dialog(@NonNull Context context, int themeResId, GoodsModel.GoodslistBean.GoodsTypeListBean data) {
        super(context, themeResId);
        mContext = context;
        // The JSON round trip copies the item deeply, so changes made in the dialog don't reach
        // the caller's object until submit hands the copy back.
        String json = GsonUtils.toJson(data);
        this.item = GsonUtils.fromJson(json, GoodsModel.GoodslistBean.GoodsTypeListBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initView looks them up, so the layout is set first.
        setContentView(R.layout.dialog_food_detail);
        initView();
    }

    private void initView() {
        lv_content = (LinearLayout) findViewById(R.id.lv_content);
        rl_sign_img_header = (RelativeLayout) findViewById(R.id.rl_sign_img_header);
        iv_sign_img = (RoundAngleImageView) findViewById(R.id.iv_sign_img);
        tv_collection_count = (TextView) findViewById(R.id.tv_collection_count);

        tvCost = (TextView) findViewById(R.id.tvCost);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_collection_count1 = (TextView) findViewById(R.id.tv_collection_count1);
        lv_img = (HorizontalListView) findViewById(R.id.lv_img);

        rl_mulit = (RelativeLayout) findViewById(R.id.rl_mulit);

        // Reads the account JSON saved under "vip_info"; its is_ck value decides whether each
        // price refresh shows the VIP or the normal total.
        String userJSON = PreferencesUtils.getSharePreStr(mContext, "vip_info");
        accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);

        //头部状态
        header = new FoodContentHeader(mContext);
        // Added to lv_content first, so it sits above the spec views and the extras view that
        // setData adds after it.
        lv_content.addView(header);
        header.setListener(new FoodContentHeader.HeaderAddAndRemoveListener() {
            @Override
            public void addListener(int count) {
                // The count argument isn't used; the quantity is kept on item and goes up by one
                // here.
                item.setUserCount(item.getUserCount() + 1);
                // Both totals are stored on every change, so item holds current prices whichever
                // one is shown.
                item.setUserVipPrice(getTotalPrice(true));
                item.setUserPrice(getTotalPrice(false));
                if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {    //显示vip价格
                    // The value is rounded to two places and then turned back into a double before
                    // concatenation, so trailing zeros drop: 12.50 shows as "¥12.5".
                    tvCost.setText("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                } else {
                    tvCost.setText("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                }
            }

            @Override
            public void removeListener(int count) {
                // A count of zero closes the dialog without lowering item's quantity or
                // recomputing prices.
                if (count == 0) {
                    dismiss();  //当为0的时候，释放
                } else {
                    item.setUserCount(item.getUserCount() - 1);
                    item.setUserVipPrice(getTotalPrice(true));
                    item.setUserPrice(getTotalPrice(false));
                    if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {    //显示vip价格
                        tvCost.setText("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                    } else {
                        tvCost.setText("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                    }
                }
            }
        });

        //取消窗口
        iv_cancel.setOnClickListener(view -> {
            dismiss();
        });

        //提交购物车
        tvSubmit.setOnClickListener(view -> {
            //购物车逻辑
            LogUtils.e("dialog:" + item);

            // amount holds the stock as text; parseInt throws NumberFormatException if it isn't a
            // plain integer.
            int count = Integer.parseInt(item.getAmount());
            // Stock is enough when the chosen quantity equals it; only a larger quantity shows the
            // toast.
            if (item.getUserCount() > count) {
                ToastUtil.show(mContext, "库存不足", Toast.LENGTH_SHORT);
            } else {
                // The three checks run in order, so later ones overwrite earlier ones: extras only
                // gives "3", specs only gives "2", and both give "4". With neither, the type stays
                // as it was.
                if (item.getRecommendList() != null) {          //当订单是多图的时候，加一个标签
                    item.setGoodsAttrType("3");
                }
                if (item.getSpecList() != null && item.getSpecList().size() > 0) {
                    item.setGoodsAttrType("2");
                }

                if (item.getRecommendList() != null && item.getSpecList() != null && item.getSpecList().size() > 0) {
                    item.setGoodsAttrType("4");
                }
                // listener is set only through setListener; the click reads it without a null
                // check.
                listener.onSubmitListener(item);
            }
        });

        setData();
    }

    public interface submitListener {
        void onSubmitListener(GoodsModel.GoodslistBean.GoodsTypeListBean item);
    }

    public void setData() {

        // Raises a quantity below one to one, so the first total is never zero and stock is
        // checked against at least one unit.
        if (item.getUserCount() < 1) {
            item.setUserCount(1);
        }
        tv_title.setText(item.getGoodsName());

        //默认显示单图头部
        rl_sign_img_header.setVisibility(View.VISIBLE);
        // The single-image header is shown by default; it switches to the multi-image strip only
        // once an extra is added.
        rl_mulit.setVisibility(View.GONE);

        GlideUtils.loadImage(item.getImgUrl(), mContext, iv_sign_img);
        tv_collection_count.setText(item.getPraiseCnt());

        //公用的头部信息
        header.setData(item);

        // Adds one FoodDetailSignView per spec group, and every one reprices the item when an
        // option is clicked. The prices passed to the callback are ignored, because getTotalPrice
        // reads the chosen options from item.
        if (item.getSpecList() != null && item.getSpecList().size() > 0) {
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean specListBean : item.getSpecList()) {
                FoodDetailSignView signView = new FoodDetailSignView(mContext);
                signView.setData(specListBean);
                signView.setListener(new FoodDetailSignView.ItemClickListener() {
                    @Override
                    public void onIemClickListener(String orgPrice, String memberPrice) {
                        item.setUserVipPrice(getTotalPrice(true));
                        item.setUserPrice(getTotalPrice(false));
                        if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {    //显示vip价格
                            tvCost.setText("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                        } else {
                            tvCost.setText("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                        }
                    }
                });
                lv_content.addView(signView);
            }
        }

        if (item.getRecommendList() != null) {
            // Holds the header image URLs: the main image first, then one URL for each extra
            // added. The callbacks below share it.
            List<String> list = new ArrayList<>();
            FoodDetailListView multiView = new FoodDetailListView(mContext);
            multiView.setData(item.getRecommendList());
            multiView.setAddAndRemoveListener(new FoodDetailListView.AddAndRemoveListener() {
                @Override
                public void onAddListener(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean type) {
                    // On the first extra the list is empty, so the header switches to the strip
                    // and the main image is put in front. Example: after one add the list is
                    // [main, extra].
                    if (list.size() <= 0) {
                        rl_sign_img_header.setVisibility(View.GONE);
                        rl_mulit.setVisibility(View.VISIBLE);
                        list.add(item.getImgUrl());
                    }
                    list.add(type.getRecImgUrl());
                    HeaderImgUpdate(list);

                    //更新金额信息
                    item.setUserVipPrice(getTotalPrice(true));
                    item.setUserPrice(getTotalPrice(false));
                    if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {    //显示vip价格
                        tvCost.setText("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                    } else {
                        tvCost.setText("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                    }
                }

                @Override
                public void onRemoveListener(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean type) {
                    // With more than two entries, the first non-empty URL equal to the removed
                    // extra is dropped. With two or fewer, meaning the main image plus one extra,
                    // the single-image header comes back and the list is cleared, so the next add
                    // starts again from the main image.
                    if (list.size() > 2) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!TextUtils.isEmpty(list.get(i))) {
                                if (list.get(i).equals(type.getRecImgUrl())) {
                                    list.remove(i);
                                    break;
                                }
                            }
                        }
                        // This callback only updates images; prices are updated in
                        // onPriceRemoveListener.
                        HeaderImgUpdate(list);
                    } else {
                        rl_sign_img_header.setVisibility(View.VISIBLE);
                        rl_mulit.setVisibility(View.GONE);
                        GlideUtils.loadImage(item.getImgUrl(), mContext, iv_sign_img);
                        list.clear();
                    }
                }

                @Override
                public void onPriceRemoveListener(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean type) {
                    //更新金额信息
                    item.setUserVipPrice(getTotalPrice(true));
                    item.setUserPrice(getTotalPrice(false));
                    if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {    //显示vip价格
                        tvCost.setText("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                    } else {
                        tvCost.setText("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                    }
                }
            });
            lv_content.addView(multiView);
        }

        // Sets the first total once all child views are built, using the quantity fixed above.
        item.setUserVipPrice(getTotalPrice(true));
        item.setUserPrice(getTotalPrice(false));
        if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {    //显示vip价格
            tvCost.setText("¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
        } else {
            tvCost.setText("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
        }
    }

    /**
     * The first call binds a new adapter to lv_img. Later calls pass the same list object back and
     * notify, so the strip redraws with the current URLs.
     */
    private void HeaderImgUpdate(List<String> data) {
        if (imgAdapter == null) {
            imgAdapter = new FoodHeaderImgAdapter(mContext, data);
            lv_img.setAdapter(imgAdapter);
        } else {
            imgAdapter.setmData(data);
            imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Call before the user can press submit, because the submit click calls this listener.
     */
    public void setListener(submitListener listener) {
        this.listener = listener;
    }

    private submitListener listener;

    /**
     * Set from preferences in initView; read by every price refresh.
     */
    private AccountModel accountModel;

    /**
     * Works out the base price, adds each chosen spec option's price once, then adds each extra's
     * price times its own count, and finally multiplies the sum by the item quantity and rounds
     * half-even to two places. Example (normal price): base 10, one chosen option 2, one extra at
     * 3 with count 2, quantity 2 gives (10 + 2 + 3×2) × 2 = 36.00.
     */
    private double getTotalPrice(boolean isVip) {
        // Price strings are parsed with Double.parseDouble, which throws NumberFormatException on
        // text that isn't a number.
        double userPrice = Double.parseDouble(item.getOrgPrice());
        double userVipPrice = Double.parseDouble(item.getMemberPrice());
        double totalPrice;
        if (isVip) {
            totalPrice = userVipPrice;
        } else {
            totalPrice = userPrice;
        }

        if (item.getSpecList() != null && item.getSpecList().size() > 0) {
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean specListBean : item.getSpecList()) {
                // Only options whose isChoosed is exactly "Y" count; several chosen options in one
                // group are all added.
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean specTypeListBean : specListBean.getSpecTypeList()) {
                    if ("Y".equals(specTypeListBean.getIsChoosed())) {
                        double price = Double.parseDouble(specTypeListBean.getSpecOrgPrice());
                        double vipPrice = Double.parseDouble(specTypeListBean.getSpecMemberPrice());
                        if (isVip) {
                            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(vipPrice)).doubleValue();
                        } else {
                            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(price)).doubleValue();
                        }
                    }
                }
            }
        }
        if (item.getRecommendList() != null) {
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean recommendTypeListBean : item.getRecommendList().getRecommendTypeList()) {
                // Extras with a count of zero or less add nothing.
                if (recommendTypeListBean.getUserCount() > 0) {
                    double price = Double.parseDouble(recommendTypeListBean.getRecOrgPrice());
                    double vipPrice = Double.parseDouble(recommendTypeListBean.getRecMemberPrice());
                    if (isVip) {
                        totalPrice = new BigDecimal(vipPrice).multiply(new BigDecimal(recommendTypeListBean.getUserCount())).add(new BigDecimal(totalPrice)).doubleValue();

                    } else {
                        totalPrice = new BigDecimal(price).multiply(new BigDecimal(recommendTypeListBean.getUserCount())).add(new BigDecimal(totalPrice)).doubleValue();
                    }
                }
            }
        }

        // The quantity multiplies the whole sum, so specs and extras are charged once per unit of
        // the item.
        totalPrice = new BigDecimal(totalPrice).multiply(new BigDecimal(item.getUserCount())).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        return totalPrice;
    }

}
