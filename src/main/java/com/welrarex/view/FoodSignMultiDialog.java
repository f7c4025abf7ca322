/*
 * Shows a set meal whose package is split into option groups, and keeps a running total price as
 * the user changes the choices. The constructor stores a JSON round-tripped copy of the goods.
 * onCreate binds the views, reads the account from preferences and adds a quantity header. setData
 * then fills that header, builds one child view per package group, and wires each group's callback
 * to edit a shared header-image list and the package's userPrice and userVipPrice in place.
 * Submitting checks the quantity against stock and the required groups with isCheck, then passes
 * the edited goods to the registered submitListener.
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
import com.welrarex.adapter.FoodHeaderImgAdapter;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FoodSignMultiDialog extends Dialog {

    private Context mContext;

    /**
     * Created on the first HeaderImgUpdate call and reused after that, so lv_img receives a single
     * adapter for the life of the dialog.
     */
    private FoodHeaderImgAdapter imgAdapter;

    /**
     * Gets the edited goods when submit passes both the stock check and isCheck.
     */
    private submitListener listener;

    /**
     * 规格商品
     */
    private RelativeLayout rl_sign_img_header;

    private RoundAngleImageView iv_sign_img;

    private TextView tv_collection_count;

    /**
     * Container for the multi-option layout, which setData shows while it hides
     * rl_sign_img_header.
     */
    private RelativeLayout rl_mulit;
    /**
     * 多规格商品
     */
    private LinearLayout lv_content;

    /**
     * Quantity row at the top of lv_content; its callbacks change mData's userCount or close the
     * dialog.
     */
    private FoodContentHeader header;

    /**
     * Total price label, rewritten after every change to a group selection.
     */
    private TextView tvCost;

    private TextView tvSubmit;

    /**
     * Working goods object whose counts, flags and package prices the dialog mutates and finally
     * submits.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean mData;

    /**
     * Its is_ck value decides whether member prices (is_ck "1") or ordinary prices are displayed.
     */
    private AccountModel accountModel;

    private ImageView iv_cancel;

    private TextView tv_title;

    private TextView tv_collection_count1;

    /**
     * Strip of images for the currently chosen package items, fed by HeaderImgUpdate.
     */
    private HorizontalListView lv_img;

    public FoodSignMultiDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public FoodSignMultiDialog(@NonNull Context context, int themeResId, GoodsModel.GoodslistBean.GoodsTypeListBean data) {
        super(context, themeResId);
        mContext = context;
        // Serialises data and parses it back, so mData holds the parsed result rather than the
        // reference the caller passed in.
        String json = GsonUtils.toJson(data);
        mData = GsonUtils.fromJson(json, GoodsModel.GoodslistBean.GoodsTypeListBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        setContentView(R.layout.dialog_food_detail);
        initView();
    }

    private void initView() {
        // Marks the working copy as a set meal before any view is filled or any submit can happen.
        mData.setGoodesType("setMeal");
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
        // Account JSON stored under "vip_info"; every price display below reads is_ck from the
        // parsed model.
        String userJSON = PreferencesUtils.getSharePreStr(mContext, "vip_info");
        accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);
        header = new FoodContentHeader(mContext);
        // Added before setData runs, so the quantity header sits above all the group views that
        // are appended later.
        lv_content.addView(header);
        header.setListener(new FoodContentHeader.HeaderAddAndRemoveListener() {
            @Override
            public void addListener(int count) {
                // The count argument is ignored; each add raises userCount by exactly one.
                mData.setUserCount(mData.getUserCount() + 1);
            }

            @Override
            public void removeListener(int count) {
                // A header count of 0 closes the dialog and leaves userCount unchanged; any other
                // count lowers userCount by one.
                if (count == 0) {
                    dismiss();
                } else {
                    mData.setUserCount(mData.getUserCount() - 1);
                }
            }
        });
        List<String> testData = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            testData.add(i + "");
        }


        tvSubmit.setOnClickListener(view -> {
            // 提交订单
            int count = Integer.parseInt(mData.getAmount());
            if (mData.getUserCount() > count) {
                ToastUtil.show(mContext, "库存不足", Toast.LENGTH_SHORT);
            } else {
                if (isCheck()) {
                    // Copies the package's running totals up to the goods level, so the listener
                    // sees the prices the user configured.
                    mData.setUserPrice(mData.getPackageObj().getUserPrice());
                    mData.setUserVipPrice(mData.getPackageObj().getUserVipPrice());
                    mData.setGoodsAttrType("5");
                    listener.onSubmitListener(mData);
                    LogUtils.e(mData.getPackageObj().toString());
                }
            }

        });

        iv_cancel.setOnClickListener(view -> {
            dismiss();
        });

        // Must run after the views are bound and the header is created, because setData writes
        // into both.
        setData();

        LogUtils.e(GsonUtils.toJson(mData));
    }

    public void setData() {
        // Every call to setData resets the quantity to 1.
        mData.setUserCount(1);
        if (mData.getPackageObj() == null) {
            ToastUtil.show(mContext, "餐品出错", Toast.LENGTH_SHORT);
            dismiss();
        } else {
            // Prices are rebuilt from the base price and the default items only when the package
            // has no positive userPrice; a positive value from the data is kept as it is.
            if (mData.getPackageObj().getUserPrice() <= 0) {
                mData.getPackageObj().setUserVipPrice(getPrice(true));
                mData.getPackageObj().setUserPrice(getPrice(false));
            }
            rl_sign_img_header.setVisibility(View.GONE);
            rl_mulit.setVisibility(View.VISIBLE);

            tv_title.setText(mData.getGoodsName());
            tv_collection_count1.setText(mData.getPraiseCnt());

            header.setData(mData);
            // Starts with the images of the default items. All the group callbacks below share
            // this one list and edit it in place, then push it back through HeaderImgUpdate.
            List<String> listImg = new ArrayList<>();
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean packTypeBean : mData.getPackageObj().getPackType()) {
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean typeGoodesBean : packTypeBean.getTypeGoodes()) {
                    if ("Y".equals(typeGoodesBean.getIsDefault())) {
                        listImg.add(typeGoodesBean.getImgUrl());
                    }
                }
            }
            HeaderImgUpdate(listImg);

            for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean packTypeBean : mData.getPackageObj().getPackType()) {
                if ("Y".equals(packTypeBean.getIsRequired())) {
                    //必选
                    Integer selectedTypeCount = Integer.valueOf(packTypeBean.getRequiredCnt());
                    // Groups are routed by type: a required group with a count of 1 gets a swap
                    // view, a required group with any other count gets an add/remove view, and an
                    // optional group gets FoodDetailSignCancelView.
                    if (selectedTypeCount == 1) {
                        //必选必须点中1个，互相关联替换的
                        FoodDetailSignMulitView foodSignMultiDialog = new FoodDetailSignMulitView(mContext);
                        foodSignMultiDialog.setData(packTypeBean);
                        // On a swap, the first image equal to the old item's URL is replaced. The
                        // price moves by the difference between the two items: for example, a
                        // total of 28 with old 3 and new 4 becomes 29.
                        foodSignMultiDialog.setListener((oldGoods, newGoods) -> {
                            if (listImg != null && listImg.size() > 0) {
                                for (int i = 0; i < listImg.size(); i++) {
                                    if (listImg.get(i).equals(oldGoods.getImgUrl())) {
                                        LogUtils.e("===" + i);
                                        listImg.set(i, newGoods.getImgUrl());
                                        break;
                                    }
                                }
                                HeaderImgUpdate(listImg);
                            }

                            // Item prices come as strings and must parse as numbers, or the
                            // callback throws.
                            Double oldPrice = Double.parseDouble(oldGoods.getOrgPrice());
                            Double oldVipPrice = Double.parseDouble(oldGoods.getMemberPrice());
                            Double newPrice = Double.parseDouble(newGoods.getOrgPrice());
                            Double newVipPrice = Double.parseDouble(newGoods.getMemberPrice());

                            // The price is updated even when listImg is empty; only the image swap
                            // is guarded by that check.
                            mData.getPackageObj().setUserPrice(new BigDecimal(mData.getPackageObj().getUserPrice()).subtract(new BigDecimal(oldPrice)).add(new BigDecimal(newPrice)).doubleValue());
                            mData.getPackageObj().setUserVipPrice(new BigDecimal(mData.getPackageObj().getUserVipPrice()).subtract(new BigDecimal(oldVipPrice)).add(new BigDecimal(newVipPrice)).doubleValue());

                            if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                                // Rounds to two places half-even, then turns the value back into a
                                // double, so trailing zeros are dropped: 28.50 is shown as
                                // "¥28.5".
                                tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                            } else {
                                tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                            }
                        });
                        lv_content.addView(foodSignMultiDialog);
                    } else {
                        FoodDetailMultiView multiView = new FoodDetailMultiView(mContext);
                        multiView.setData(packTypeBean);
                        multiView.setListener(new FoodDetailMultiView.AddAndRemoveListener() {
                            @Override
                            public void onAddListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean item) {
                                // Appends without checking for duplicates, so the same URL can
                                // appear more than once.
                                listImg.add(item.getImgUrl());
                                HeaderImgUpdate(listImg);
                                // Adds the picked item's ordinary and member prices to the running
                                // totals.
                                Double newPrice = Double.parseDouble(item.getOrgPrice());
                                Double newVipPrice = Double.parseDouble(item.getMemberPrice());

                                mData.getPackageObj().setUserPrice(new BigDecimal(mData.getPackageObj().getUserPrice()).add(new BigDecimal(newPrice)).doubleValue());
                                mData.getPackageObj().setUserVipPrice(new BigDecimal(mData.getPackageObj().getUserVipPrice()).add(new BigDecimal(newVipPrice)).doubleValue());

                                if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                                    tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                                } else {
                                    tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                                }
                            }

                            @Override
                            public void onRemoveListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean item) {
                                // The image removal and the price subtraction both sit inside this
                                // guard, so when listImg is empty a removal leaves the totals
                                // unchanged.
                                if (listImg != null && listImg.size() > 0) {
                                    for (int i = 0; i < listImg.size(); i++) {
                                        if (listImg.get(i).equals(item.getImgUrl())) {
                                            // Only the first matching URL is removed, which undoes
                                            // a single earlier append.
                                            listImg.remove(i);
                                            break;
                                        }
                                    }

                                    HeaderImgUpdate(listImg);
                                    Double oldPrice = Double.parseDouble(item.getOrgPrice());
                                    Double oldVipPrice = Double.parseDouble(item.getMemberPrice());

                                    mData.getPackageObj().setUserPrice(new BigDecimal(mData.getPackageObj().getUserPrice()).subtract(new BigDecimal(oldPrice)).doubleValue());
                                    mData.getPackageObj().setUserVipPrice(new BigDecimal(mData.getPackageObj().getUserVipPrice()).subtract(new BigDecimal(oldVipPrice)).doubleValue());


                                    if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                                        tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                                    } else {
                                        tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                                    }
                                }

                            }
                        });
                        lv_content.addView(multiView);
                    }

                } else {
                    FoodDetailSignCancelView signCancelView = new FoodDetailSignCancelView(mContext);
                    signCancelView.setData(packTypeBean);
                    signCancelView.setListener(new FoodDetailSignCancelView.AddAndRemoveListener() {
                        @Override
                        public void onAddListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean oldGoods, GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean newGoods) {
                            if (listImg != null && listImg.size() > 0) {
                                for (int i = 0; i < listImg.size(); i++) {
                                    // This callback removes oldGoods' image and subtracts
                                    // oldGoods' prices; newGoods is not read here.
                                    if (listImg.get(i).equals(oldGoods.getImgUrl())) {
                                        listImg.remove(i);
                                        break;
                                    }
                                }

                                HeaderImgUpdate(listImg);

                                Double oldPrice = Double.parseDouble(oldGoods.getOrgPrice());
                                Double oldVipPrice = Double.parseDouble(oldGoods.getMemberPrice());

                                mData.getPackageObj().setUserPrice(new BigDecimal(mData.getPackageObj().getUserPrice()).subtract(new BigDecimal(oldPrice)).doubleValue());
                                mData.getPackageObj().setUserVipPrice(new BigDecimal(mData.getPackageObj().getUserVipPrice()).subtract(new BigDecimal(oldVipPrice)).doubleValue());


                                if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                                    tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                                } else {
                                    tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                                }
                            }


                        }

                        @Override
                        public void onRemoveListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean newGoods) {
                            // Appends newGoods' image and adds its prices back to the totals.
                            listImg.add(newGoods.getImgUrl());
                            HeaderImgUpdate(listImg);

                            Double newPrice = Double.parseDouble(newGoods.getOrgPrice());
                            Double newVipPrice = Double.parseDouble(newGoods.getMemberPrice());

                            mData.getPackageObj().setUserPrice(new BigDecimal(mData.getPackageObj().getUserPrice()).add(new BigDecimal(newPrice)).doubleValue());
                            mData.getPackageObj().setUserVipPrice(new BigDecimal(mData.getPackageObj().getUserVipPrice()).add(new BigDecimal(newVipPrice)).doubleValue());


                            if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                                tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                            } else {
                                tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
                            }
                        }
                    });
                    lv_content.addView(signCancelView);
                }
            }


            // Sets the first displayed total after all the group views are added; later changes
            // come from the group callbacks.
            if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
            } else {
                tvCost.setText(String.valueOf("¥" + new BigDecimal(mData.getPackageObj().getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue()));
            }
        }

    }

    /**
     * 更新图片列表
     *
     * @param data
     */
    private void HeaderImgUpdate(List<String> data) {
        // On the first call this builds the adapter around the given list; on later calls it hands
        // the list over and asks for a redraw.
        if (imgAdapter == null) {
            imgAdapter = new FoodHeaderImgAdapter(mContext, data);
            lv_img.setAdapter(imgAdapter);
        } else {
            imgAdapter.setmData(data);
            imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback that receives the configured goods when submit succeeds.
     */
    public interface submitListener {
        void onSubmitListener(GoodsModel.GoodslistBean.GoodsTypeListBean goods);
    }

    public void setListener(submitListener listener) {
        this.listener = listener;
    }


    private boolean isCheck() {
        // For each required group, counts the items flagged isDefault "Y" and compares that count
        // with requiredCnt. The first group that falls short shows a toast with the group name and
        // the required count, and returns false; optional groups are skipped.
        boolean requiredMet = false;
        for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean packTypeBean : mData.getPackageObj().getPackType()) {
            if (!"Y".equals(packTypeBean.getIsRequired())) {
                continue;
            } else {
                Integer count = Integer.parseInt(packTypeBean.getRequiredCnt());
                int selectedCount = 0;
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean bean : packTypeBean.getTypeGoodes()) {
                    if ("Y".equals(bean.getIsDefault())) {
                        selectedCount++;
                    }
                }
                if (selectedCount < count) {
                    // For example, a group needing 2 with only 1 flagged item shows "<name>必须2样"
                    // and blocks submit.
                    ToastUtil.show(mContext, packTypeBean.getPackTypeName() + "必须" + count + "样", Toast.LENGTH_SHORT);
                    return requiredMet;
                }
            }
        }
        requiredMet = true;
        return requiredMet;
    }

    /**
     * Starts from the goods' member price or ordinary price and adds the matching price of every
     * default item in every group. For example, a base of 20 with defaults of 3 and 5 gives 28.00.
     */
    private double getPrice(boolean isVip) {
        double price;
        if (isVip) {
            price = Double.parseDouble(mData.getMemberPrice());
        } else {
            price = Double.parseDouble(mData.getOrgPrice());
        }

        for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean packTypeBean : mData.getPackageObj().getPackType()) {
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean typeGoodesBean : packTypeBean.getTypeGoodes()) {
                if ("Y".equals(typeGoodesBean.getIsDefault())) {
                    if (isVip) {
                        // The item price is parsed from its string form, while the running total
                        // enters as a double.
                        price = new BigDecimal(typeGoodesBean.getMemberPrice()).add(new BigDecimal(price)).doubleValue();
                    } else {
                        price = new BigDecimal(typeGoodesBean.getOrgPrice()).add(new BigDecimal(price)).doubleValue();
                    }
                }
            }
        }
        // Rounds the sum to two decimals half-even before it is stored as the package price.
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }
}
