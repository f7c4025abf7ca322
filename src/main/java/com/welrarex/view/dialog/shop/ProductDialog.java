/*
 * Shows a bottom sheet where the user picks a product's spec options and a quantity, then confirms
 * adding it to the cart or buying it. The constructor works on a Gson copy of the given model. It
 * builds the dialog, fills prices and the spec grid in initData, restores any earlier choice
 * through getChoiceItem, and then hooks the adapter's item callback. Each spec pick runs
 * showSelectedSpec, which turns the selected item ids into a sorted key, finds the matching price
 * entry and updates stock, image, price and the model's spec key. On confirm the copy is posted on
 * RxBus and handed to both listeners, so both setters and show(type) must be called before the
 * user confirms.
 */
package com.welrarex.view.dialog.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.adapter.shop.ProductAttrAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.GoodsUiSettingUtils;
import com.welrarex.view.shop.decoration.ProductDialogItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 选择商品
 *
 */

public class ProductDialog implements View.OnClickListener {
    /**
     * Used to open the share dialog and as the context for the analytics event.
     */
    private final GoodsInfoActivity mAc;
    private ProductAttrAdapter mAdapter;
    //最大商品数量
    private final int mMaxGoodsNum = 99;
    //单行布局
    private final int mRowSpan_4 = 4;
    /**
     * Span counts for the grid: a header row fills all 4 spans and an item takes 1, so 4 items fit
     * on a row.
     */
    private final int mRowSpan_1 = 1;
    //选择商品数量
    private int selectGoodsCount = 1;
    /**
     * Stays null when the Gson copy yields null, which is why show and dismiss check it.
     */
    private BaseAlertDialog mDialog;
    //库存
    private int mStoreCount = 0;
    /**
     * Private copy of the passed model; the quantity and spec key are written into it, and it is
     * the object the confirm events carry.
     */
    private GoodsInfoModel mTitleBean;
    //商品规格属性 id
    private String mSelectGoodsId;
    //商品规格
    private OnGoodsPriceListener mListener;

    private onGoodsConfirmListener onGoodsConfirmListener;
    /**
     * Set by show(type); a value other than 0 or 1 posts no RxBus event but still runs both
     * callbacks.
     */
    private int
            mType;//点击确认按钮类型 type=0（确定——添加购物车  type=1（购买）

    /**
     * Sorted ids of the selected items joined with underscores, e.g. "5_12"; null until every spec
     * group has a selection, and used on confirm to look up the price entry.
     */
    private String mSpecs;


    /**
     * The JSON round trip keeps the caller's model untouched by the user's picks. If the copy is
     * null the constructor stops before building anything, leaving mDialog and mAdapter null.
     */
    public ProductDialog(GoodsInfoActivity activity, GoodsInfoModel titelBean) {
        this.mAc = activity;
        //复制bean
        this.mTitleBean = GsonUtils.fromJson(GsonUtils.toJson(titelBean), GoodsInfoModel.class);
        if (mTitleBean == null) {
            return;
        }
        mStoreCount = mTitleBean.getStore_count();
        //初始化弹窗
        this.mDialog = new BaseAlertDialog.Bulider(activity)
                .setContentView(R.layout.dialog_shop_goods_info)
                .fullWidth()
                .fromBottom(true)
                .setOnlick(R.id.img_back, this)
                .setOnlick(R.id.btn_share, this)
                .setOnlick(R.id.btn_del, this)
                .setOnlick(R.id.btn_add, this)
                .setVisibility(R.id.tv_goods_attr, mTitleBean.getSpec_goods_price_list() == null || mTitleBean.getSpec_goods_price_list().size() <= 0 ? false : true)
                .setImgUrl(R.id.img_goods_icon, mTitleBean.getGoods_thumbnail())
                .setText(R.id.tv_goods_stock, "库存：" + mTitleBean.getStore_count() + "件")
                .setText(R.id.btn_share, TextUtils.equals("2", UserManager.getInstance().getUserIdentity()) ? "分享" : "确定")
                .create();

        // initData must run before initListener because it creates mAdapter, which initListener
        // hooks.
        initData();
        initListener();
    }

    /**
     * 点击事件监听
     */
    private void initListener() {
        mAdapter.setOnMyItemClickListener(new ProductAttrAdapter.OnMyItemClickListener() {
            @Override
            public void onItemData(String goods_id) {
                // A new pick restarts the quantity at 1 and clears the spec key and mSpecs before
                // showSelectedSpec recomputes them, so an incomplete or unmatched choice leaves no
                // key and confirm is refused.
                mSelectGoodsId = goods_id;
                ((TextView) mDialog.getView(R.id.tv_goods_sum)).setText(String.valueOf(1));//选择后将商品的数量设置为1
                selectGoodsCount = 1;
                mTitleBean.setUserSelectCount(selectGoodsCount);
                mTitleBean.setUserSelectSpecKey(null);
                mSpecs = null;
                showSelectedSpec();
            }
        });

    }

    /**
     * Sets mSpecs and shows the stock, image and price of the chosen specs.
     */
    private void showSelectedSpec() {
        List spec = getUserSelectSpecs(mTitleBean);//当前规格

        // Nothing is updated unless the selected count equals the number of spec groups; e.g. one
        // selected item with two groups returns here.
        if (spec.size() != mTitleBean.getSpec_list().size()) {
            return;
        }

        // Sorting makes the key independent of group order: selected ids 12 and 5 become "5_12",
        // which must equal a price entry's key to match.
        Collections.sort(spec);
        mSpecs = StringUtils.join(spec, "_");

        GoodsInfoModel.SpecGoodsPriceListBean goodsAttr = getGoodsAttr(mSpecs);
        // mSpecs stays set even when no price entry matches, but the model's spec key stays null,
        // so confirm still refuses.
        if (goodsAttr == null) {
            return;
        }

        setSelectGoodsMsg(goodsAttr);
    }

    //设置选择商品信息
    private void setSelectGoodsMsg(GoodsInfoModel.SpecGoodsPriceListBean goodsAttr) {
        // The chosen entry's stock replaces the product-wide stock as the upper limit for the plus
        // button.
        mStoreCount = goodsAttr.getStore_count();
        ((TextView) mDialog.getView(R.id.tv_goods_stock)).setText("库存：" + goodsAttr.getStore_count() + "件");
        //设置商品图片
        GlideUtils.loadImage_shop(goodsAttr.getGoods_spec_thum(), mDialog.getContext(), (ImageView) mDialog.getView(R.id.img_goods_icon));
        //根据商品规格设置价格及标题内容
        MallclassificationGoodsModel bean = new MallclassificationGoodsModel();
        bean.setIs_vip_goods(mTitleBean.getIs_vip_goods());//判断是不是会员商品
        //判断商品是会员还是员工，填写会员价格或员工价格
        bean.setMember_goods_price(goodsAttr.getMember_goods_pric());
        //判断商品是会员还是员工，填写会员价格或员工价格
        bean.setIs_staff(mTitleBean.getGoods_is_staff());
        bean.setStaff_price(goodsAttr.getStaff_price());
        bean.setShop_price(goodsAttr.getPrice());//商品价格
        //控制价格及标题显示
        GoodsUiSettingUtils.setGoodsPrice(bean, 13, null,
                ((TextView) mDialog.getView(R.id.tv_goods_price)),
                ((TextView) mDialog.getView(R.id.tv_goods_price_member)));
        // Written last; this key is what the confirm button checks before it proceeds.
        mTitleBean.setUserSelectSpecKey(goodsAttr.getKey());//设置用户点击商品属性ID
    }


    /**
     * 获取用户当前选择的规格
     */
    private List getUserSelectSpecs(GoodsInfoModel bean) {
        // Item ids are parsed with Long.valueOf, so a non-numeric id throws NumberFormatException;
        // as Longs they sort numerically, not as text.
        List mSpecList = new ArrayList<Long>();
        for (int i = 0; i < bean.getSpec_list().size(); i++) {
            for (int j = 0; j < bean.getSpec_list().get(i).getSpec_item_result().size(); j++) {
                GoodsInfoModel.SpecListBean.SpecItemResultBean mBean = bean.getSpec_list().get(i).getSpec_item_result().get(j);
                if (mBean.getIsSelect()) {
                    mSpecList.add(Long.valueOf(mBean.getItem_id()));
                }
            }
        }
        return mSpecList;
    }

    /**
     * Linear search that returns the first price entry whose key equals specKey, or null for a
     * null or empty key or when nothing matches.
     */
    private GoodsInfoModel.SpecGoodsPriceListBean getGoodsAttr(String specKey) {
        if (StringUtils.isEmpty(specKey)) {
            return null;
        }
        for (int i = 0; i < mTitleBean.getSpec_goods_price_list().size(); i++) {
            //key与setItme去比较 然后获取返回正确的值
            if (specKey.equals(mTitleBean.getSpec_goods_price_list().get(i).getKey())) {
                return mTitleBean.getSpec_goods_price_list().get(i);
            }
        }
        return null;
    }


    /**
     * Shows the product-level prices first; showSelectedSpec later replaces them once a complete
     * spec selection is found.
     */
    private void initData() {
        //判断商品是会员还是员工，填写会员价格或员工价格
        final MallclassificationGoodsModel bean = new MallclassificationGoodsModel();
        bean.setIs_vip_goods(mTitleBean.getIs_vip_goods());//判断是不是会员商品
        bean.setMember_goods_price(mTitleBean.getMember_goods_price());
        //判断商品是会员还是员工，填写会员价格或员工价格
        bean.setIs_staff(mTitleBean.getGoods_is_staff());
        bean.setStaff_price(mTitleBean.getStaff_price());
        bean.setShop_price(mTitleBean.getShop_price());//商品价格
        //控制价格及标题显示
        GoodsUiSettingUtils.setGoodsPrice(bean, 13, null,
                ((TextView) mDialog.getView(R.id.tv_goods_price)),
                ((TextView) mDialog.getView(R.id.tv_goods_price_member)));

        //设置商品属性适配器
        final GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), mRowSpan_4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return mRowSpan_4;
                } else {
                    // Positions are counted as each group's header followed by its items, so the
                    // header of group i sits at index + i, where index is the item total of
                    // earlier groups. With groups of 3 and 2 items, positions 0 and 4 are full-row
                    // headers and 1-3 and 5-6 are one-span items.
                    int index = 0;
                    for (int i = 0; i < mTitleBean.getSpec_list().size(); i++) {
                        List<GoodsInfoModel.SpecListBean.SpecItemResultBean> mSpec_item_result = mTitleBean.getSpec_list().get(i).getSpec_item_result();
                        if (position == index + i) {
                            return mRowSpan_4;
                        } else {
                            index += mSpec_item_result.size();
                        }
                    }
                    return mRowSpan_1;
                }
            }
        });

        RecyclerView rlv_goods_attr = (RecyclerView) mDialog.getView(R.id.rlv_goods_attr);
        rlv_goods_attr.setLayoutManager(manager);
        rlv_goods_attr.setNestedScrollingEnabled(false);

        ProductDialogItemDecoration itemDecoration = new ProductDialogItemDecoration(mTitleBean.getSpec_list(), 10);
        rlv_goods_attr.addItemDecoration(itemDecoration);

        mAdapter = new ProductAttrAdapter(mTitleBean.getSpec_list());
        rlv_goods_attr.setAdapter(mAdapter);

        //初始化商品数量
        ((TextView) mDialog.getView(R.id.tv_goods_sum)).setText(String.valueOf(mTitleBean.getUserSelectCount()));
        // Runs last so that selectGoodsCount and mSelectGoodsId come from the copied model instead
        // of their defaults.
        getChoiceItem();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add://商品数量+
                btnAddOperate();
                break;

            case R.id.btn_del://商品数量-
                btnDelOperate();
                break;

            case R.id.btn_share://确定按钮
                //用户身份为2时分享，否则执行确定
                if (TextUtils.equals("2", UserManager.getInstance().getUserIdentity())) {
                    dismiss();
                    mAc.showShareDialog();
                    return;
                }

                //点击确认按钮之前校验用户是否选择商品属性
                if (mTitleBean.getSpec_goods_price_list() != null && mTitleBean.getSpec_goods_price_list().size() > 0 && TextUtils.isEmpty(mTitleBean.getUserSelectSpecKey())) {
                    ToastUtil.showShort(LSApplication.getInstance(), "请选择商品规格！");
                    return;
                }

                //判读购买类型
                if (mType == 1) {//购买
                    Event event = new Event();
                    event.obj = mTitleBean;
                    RxBus.get().post("shop_buy_goods_operate", event);
                } else if (mType == 0) {//加入购物车
                    Event event = new Event();
                    event.obj = mTitleBean;
                    MobclickAgent.onEvent(mAc, "ls_shop_addshopcart");
                    RxBus.get().post("shop_addgoods_to_shopping_car_operate", event);
                }

                //返回接口数据
                GoodsInfoModel.SpecGoodsPriceListBean spec = getGoodsAttr(mSpecs);
                onGoodsConfirmListener.getGoodsConfirmListener(mTitleBean, spec);
                mListener.getGoodsPriceInfo(spec);

                dismiss();
                break;

            case R.id.img_back://返回按钮
                dismiss();
                break;

        }
    }

    //加1
    private void btnAddOperate() {
        if (mTitleBean == null) {
            return;
        }

        //点击确认按钮之前校验用户是否选择商品属性
        if (mTitleBean.getSpec_goods_price_list() != null && mTitleBean.getSpec_goods_price_list().size() > 0 && TextUtils.isEmpty(mSelectGoodsId)) {
            ToastUtil.showShort(LSApplication.getInstance(), "请选择商品规格属性！");
            return;
        }
        // Example: with mStoreCount 3 and a count of 3, 4 > 3 shows the toast and the count stays
        // 3; with stock 0 even the first press is refused.
        if (selectGoodsCount + 1 > mStoreCount) {
            ToastUtil.showShort(LSApplication.getInstance(), "商品数量不能大于库存数量！");
            return;
        }

        selectGoodsCount += 1;

        ((TextView) mDialog.getView(R.id.tv_goods_sum)).setText(String.valueOf(selectGoodsCount));

        //刷新商品模型数据
        mTitleBean.setUserSelectCount(selectGoodsCount);
    }

    //减1
    private void btnDelOperate() {
        if (mTitleBean == null) {
            return;
        }

        //点击确认按钮之前校验用户是否选择商品属性
        if (mTitleBean.getSpec_goods_price_list() != null && mTitleBean.getSpec_goods_price_list().size() > 0 && TextUtils.isEmpty(mSelectGoodsId)) {
            ToastUtil.showShort(LSApplication.getInstance(), "请选择商品规格属性！");
            return;
        }

        // The floor is 1; at a count of 1 the toast shows and nothing changes.
        if (selectGoodsCount - 1 < 1) {
            ToastUtil.showShort(LSApplication.getInstance(), "商品数量不能小于1！");
            return;
        }
        selectGoodsCount -= 1;

        ((TextView) mDialog.getView(R.id.tv_goods_sum)).setText(String.valueOf(selectGoodsCount));

        //刷新商品模型数据
        mTitleBean.setUserSelectCount(selectGoodsCount);

    }

    /**
     * The type is stored on each call, so the same dialog can be reopened for buying or for the
     * cart.
     */
    public void show(int type) {
        this.mType = type;
        if (null != mDialog) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    //返回用户选择商品规格
    public void setOnGoodsPriceListener(OnGoodsPriceListener listener) {
        this.mListener = listener;
    }

    public void setOnGoodsConfirmListener(onGoodsConfirmListener listener) {
        this.onGoodsConfirmListener = listener;
    }

    //商品属性回调
    public interface OnGoodsPriceListener {
        /**
         * value is null when the selection matched no price entry.
         */
        void getGoodsPriceInfo(GoodsInfoModel.SpecGoodsPriceListBean value);
    }

    //点击对话框确定按钮回调
    public interface onGoodsConfirmListener {
        void getGoodsConfirmListener(GoodsInfoModel model, GoodsInfoModel.SpecGoodsPriceListBean value);
    }

    /**
     * Restores state from the copied model: the quantity from userSelectCount and mSelectGoodsId
     * from the last selected item in group order, then refreshes the spec display through
     * showSelectedSpec.
     */
    private void getChoiceItem() {
        selectGoodsCount = mTitleBean.getUserSelectCount();
        for (GoodsInfoModel.SpecListBean listBean : mTitleBean.getSpec_list()) {
            for (GoodsInfoModel.SpecListBean.SpecItemResultBean mItme : listBean.getSpec_item_result()) {
                if (mItme.getIsSelect()) {
                    mSelectGoodsId = mItme.getItem_id();
                }
            }
        }
        showSelectedSpec();
    }
}
