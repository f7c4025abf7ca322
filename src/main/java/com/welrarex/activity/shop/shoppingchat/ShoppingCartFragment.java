/*
 * Shows the shopping cart list with a bottom bar that holds a select-all toggle, the total, and a
 * button that either places an order or deletes the checked goods. Taps are passed to a
 * ShoppingCartContract.Presenter, and its show* callbacks update the views. Two flags link these
 * paths. isCompile is true in normal order mode and false while editing. mIsAllSeleced is handed
 * back to the presenter on the select-all tap. mShoppingChatModelList holds the last non-empty
 * list received and is reused for item taps and checkbox queries. The cart reloads on pull to
 * refresh and whenever the fragment becomes visible again.
 */
package com.welrarex.activity.shop.shoppingchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.ShoppingChatAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.UIUtils;
import com.welrarex.view.TouchButton;
import com.welrarex.view.dialog.shop.AlertMessageDialog;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * Serves as the presenter's view and as the listener for its own clicks, the adapter's checkbox
 * and item callbacks, and pull to refresh; setListener registers all of them.
 */
public class ShoppingCartFragment extends NewBaseFragment implements ShoppingCartContract.View , ShoppingChatAdapter.OnMyClickListener, RecycleViewAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnRefreshListener{


    @BindView(R.id.act_shoppingcart_rl_root)
    RelativeLayout actShoppingCartRlRoot;
    @BindView(R.id.act_shoppingchat_lv)
    RecyclerView actShoppingchatLv;
    @BindView(R.id.act_shoppingchat_img_check)
    ImageView actShoppingchatImgCheck;
    @BindView(R.id.act_shoppingchat_layout_check)
    LinearLayout actShoppingchatLayoutCheck;
    @BindView(R.id.act_shoppingchat_btn_settle)
    Button actShoppingchatBtnSettle;
    @BindView(R.id.act_shoppingchat_tv_total)
    TextView actShoppingchatTvTotal;
    @BindView(R.id.act_shoppingchat_layout_priect)
    LinearLayout actShoppingchatLayoutPriect;
    @BindView(R.id.fl_goods_off_theshelf)
    FrameLayout flGoodsOffTheshelf;
    @BindView(R.id.ptr_classic_rlv)
    PullToRefreshRecyclerView ptrClassicRlv;
    @BindView(R.id.tv_go_to_baijia)
    TextView goShop;
    @BindView(R.id.head_right)
    TouchButton headRight;
    @BindView(R.id.head_title)
    TextView headTitle;
    private ShoppingChatAdapter adapter;
    private ShoppingCartContract.Presenter presenter;
    /**
     * Last select-all state written by showSelectedStatus or showInitData; it is passed to the
     * presenter on the select-all tap.
     */
    private boolean mIsAllSeleced;
    /**
     * True in order mode and false in edit mode. It starts true, turns false on the first header
     * tap, and returns to true in showShoppingChatModel or showUpdateShoppingChatList.
     */
    private boolean isCompile = true;
    /**
     * Set only when a non-empty list arrives. It stays null before that, which onItemClick guards
     * against, and an empty reply leaves the old list in place.
     */
    private List<MallclassificationGoodsModel> mShoppingChatModelList;

    @Override
    protected int loadViewLayout() {
        return R.layout.activity_shoppingchat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        headTitle.setText("购物车");
        headRight.setText("编辑");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LSApplication.getInstance());
        actShoppingchatLv.setLayoutManager(linearLayoutManager);
        adapter = new ShoppingChatAdapter(getActivity());
        actShoppingchatLv.setAdapter(adapter);
        // The presenter is assigned here or in setPresenter, and onHiddenChanged checks it for
        // null before reloading.
        presenter = new ShoppingCartPresenter(this);
        presenter.start();
        // The refresh indicator stays up until refreshComplete runs in showShoppingChatModel or
        // showErrorMessage.
        ptrClassicRlv.showRefresh();
        // The settle button starts disabled and grey until a positive total arrives.
        setSubmitLayoutStyle(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        actShoppingchatLayoutCheck.setOnClickListener(this);
        actShoppingchatBtnSettle.setOnClickListener(this);
        flGoodsOffTheshelf.setOnClickListener(this);
        adapter.setOnClickCallBackListening(this);
        adapter.setOnItemClickListener(this);
        ptrClassicRlv.setOnRefreshListener(this);
        goShop.setOnClickListener(this);
        headRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The presenter always receives the mode from before the tap. Only a tap in order mode
            // switches to edit mode and relabels the header as done; a tap in edit mode leaves the
            // flag false.
            case R.id.head_right:
                presenter.queryCompileOrComplete(isCompile);
                if (isCompile) {
                    isCompile = false;
                    headRight.setText("完成");
                }
                break;
            case R.id.act_shoppingchat_layout_check:
                presenter.qureyAllCheck(mIsAllSeleced, isCompile);
                break;
            case R.id.act_shoppingchat_btn_settle:
                // In order mode the button settles at once. In edit mode it deletes, so a
                // confirmation dialog comes first and the presenter is called only on confirm.
                if (isCompile) {
                    presenter.querySettleOrDelete(isCompile);
                } else {
                    new AlertMessageDialog(getActivity()).showWarnDialog("确定删除？", "取消", "确定", new AlertMessageDialog.OnWarnClickListener() {

                        @Override
                        public void onNext() {
                            // isCompile is read when the user confirms, not when the dialog opens.
                            presenter.querySettleOrDelete(isCompile);

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
                break;
            case R.id.fl_goods_off_theshelf:
                // Hides the off-shelf notice that onItemClick shows; tapping the notice itself
                // dismisses it.
                flGoodsOffTheshelf.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSelectedStatus(boolean isAllChecked) {
        // Redraws the rows before the select-all mark changes, so row check marks reflect the
        // presenter's latest state.
        adapter.notifyDataSetChanged();
        if (isAllChecked) {
            actShoppingchatImgCheck.setSelected(false);
            mIsAllSeleced = false;
        } else {
            actShoppingchatImgCheck.setSelected(true);
            mIsAllSeleced = true;

        }
    }


    /**
     * Opens ShoppingCartActivity from the given context rather than adding this fragment.
     */
    public static void statrActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, ShoppingCartActivity.class));
    }

    @Override
    public void setPresenter(ShoppingCartContract.Presenter presenter) {
        // Replaces the presenter built in initData.
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String errormessage) {
        // ptrClassicRlv becomes null once the bindings are cleared, so stopping the refresh is
        // guarded while the toast still shows.
        if (ptrClassicRlv != null) {
            ptrClassicRlv.refreshComplete();
        }
        ToastUtil.showShort(getActivity(), errormessage);
        enableLoading(false);
    }


    @Override
    public void showShoppingChatModel(List<MallclassificationGoodsModel> mShoppingChatModelList) {
        enableLoading(false);
        // Each fresh list resets the screen to order mode: rows leave edit state, the price block
        // shows again, and the button and header return to their order and edit labels.
        isCompile = true;
        adapter.setEidtState(false);
        actShoppingchatLayoutPriect.setVisibility(View.VISIBLE);
        actShoppingchatBtnSettle.setText("下单");
        headRight.setText("编辑");
        if (ptrClassicRlv != null) {
            ptrClassicRlv.refreshComplete();
        }
        // Any earlier empty-cart layout is removed first, so a placeholder is never stacked on top
        // of a list or another placeholder.
        ErrorLayoutUtils.layoutDismissDataNullActivity(getActivity(), actShoppingCartRlRoot);
        // An empty cart shows the placeholder and hides the edit button; the adapter and stored
        // list keep their previous contents.
        if (mShoppingChatModelList.size() == 0) {
            ErrorLayoutUtils.layoutDataNullActivity(getActivity(), "一件商品也没有尼", R.drawable.carnull, actShoppingCartRlRoot, null);
            headRight.setVisibility(View.GONE);
        } else {
            headRight.setVisibility(View.VISIBLE);
            this.mShoppingChatModelList = mShoppingChatModelList;
            adapter.setList(mShoppingChatModelList);
            adapter.notifyDataSetChanged();
            // Asks the presenter to compute the total for the newly stored list.
            presenter.updateTotal(mShoppingChatModelList);

        }


    }

    @Override
    public void showGoodsPriceMsg(boolean isCompile, String price) {
        // The button label follows the mode passed in, not the field of the same name.
        if (isCompile) {
            actShoppingchatBtnSettle.setText("下单");
        } else {
            actShoppingchatBtnSettle.setText("删除所选");
        }
        // price must parse as a double, or Double.parseDouble throws NumberFormatException. Zero
        // or below prints ￥0.00 and disables the button. For example, "12.5" prints ￥12.5 exactly
        // as given, without padding to two decimals, and enables the button.
        if (Double.parseDouble(price) <= 0) {
            actShoppingchatTvTotal.setText("￥0.00");
        } else {
            actShoppingchatTvTotal.setText("￥" + price);
        }
        setSubmitLayoutStyle(Double.parseDouble(price) > 0 ? true : false);
    }

    @Override
    public void showCompileStatus(boolean isCompile, List<MallclassificationGoodsModel> goodsList) {
        // With true, rows enter edit state, the price block is hidden and the button becomes
        // delete. With false, loading is shown while the presenter saves goodsList through
        // updateCrat.
        if (isCompile) {
            adapter.setEidtState(true);
            actShoppingchatLayoutPriect.setVisibility(View.GONE);
            actShoppingchatBtnSettle.setText("删除所选");

        } else {
            enableLoading(true);
            presenter.updateCrat(goodsList);
        }


    }

    @Override
    public void showStartActivitySettleOrder() {
        // Clears the loading state before moving on to SubmitOrdersActivity.
        enableLoading(false);
        SubmitOrdersActivity.startActivity(getActivity());
    }

    @Override
    public void showDeleteStatus(Object data) {
        // Posts the cart-count refresh event on RxBus and leaves the button in delete mode.
        RxBus.get().post("shop_refresh_shopcart_num_operate");
        actShoppingchatBtnSettle.setText("删除所选");

    }

    @Override
    public void showInitData(String total, int checkstatus) {
        // A checkstatus of 0 clears the select-all mark and any other value sets it. total follows
        // the same parse and zero rule as showGoodsPriceMsg.
        if (checkstatus == 0) {
            mIsAllSeleced = false;
            actShoppingchatImgCheck.setSelected(false);
        } else {
            mIsAllSeleced = true;
            actShoppingchatImgCheck.setSelected(true);
        }
        if (Double.parseDouble(total) <= 0) {
            actShoppingchatTvTotal.setText("￥0.00");
        } else {
            actShoppingchatTvTotal.setText("￥" + total);
        }
        setSubmitLayoutStyle(Double.parseDouble(total) > 0 ? true : false);
    }


    @Override
    public void showLoading() {
        enableLoading(true);

    }

    @Override
    public void showUpdateShoppingChatList(Object object) {
        // Runs after an edit is saved. It posts the cart-count event and restores order mode, the
        // same reset showShoppingChatModel performs but without reloading the list.
        RxBus.get().post("shop_refresh_shopcart_num_operate");
        isCompile = true;
        headRight.setText("编辑");
        adapter.setEidtState(false);
        actShoppingchatLayoutPriect.setVisibility(View.VISIBLE);
        actShoppingchatBtnSettle.setText("下单");
    }


    @Override
    public void onClickSelectGoods(int position) {
        // Forwards the tapped checkbox row together with the stored list and the current mode.
        presenter.querySelectedStatus(position, mShoppingChatModelList, isCompile);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps made before any list has arrived do nothing.
        if (mShoppingChatModelList != null && mShoppingChatModelList.size() > 0) {
            MallclassificationGoodsModel goodsModel = mShoppingChatModelList.get(position);
            // Goods whose is_on_sale is 0 show the off-shelf notice instead of opening details.
            // Other goods open GoodsInfoActivity with their id under the key goodsId.
            if (goodsModel.getIs_on_sale() == 0) {
                flGoodsOffTheshelf.setVisibility(View.VISIBLE);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsModel.getGoods_id());
                GoodsInfoActivity.startActivity(getActivity(), bundle);
            }
        }
    }

    /**
     * 购物车列表总计按钮默认样式设置
     *
     * @param isEnable 按钮的状态
     */
    private void setSubmitLayoutStyle(boolean isEnable) {
        // Colour and enabled state change together, so a grey button never accepts taps.
        if (isEnable) {
            actShoppingchatBtnSettle.setEnabled(true);
            actShoppingchatBtnSettle.setBackgroundColor(UIUtils.getColor(R.color.new_main_color));
        } else {
            actShoppingchatBtnSettle.setEnabled(false);
            actShoppingchatBtnSettle.setBackgroundColor(UIUtils.getColor(R.color.shop_edging_gray));
        }
    }

    @Override
    public void onRefresh() {
        // The indicator is stopped by refreshComplete in showShoppingChatModel or
        // showErrorMessage.
        presenter.queryShoppingChatModel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the cart each time the fragment is shown again. presenter is null-checked
        // because it is assigned only in initData or setPresenter.
        if (!hidden) {
            LogUtils.d("购物车可见：" + isHidden());
            if (presenter != null)
                presenter.queryShoppingChatModel();
        } else {
            LogUtils.d("购物车不可见：" + isHidden());
        }
    }
}
