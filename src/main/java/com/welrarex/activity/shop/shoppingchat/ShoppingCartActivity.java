/*
 * Runs the shopping cart screen: a list of goods with per-item selection, a select-all toggle, the
 * total price and one bottom button that places an order in normal mode or deletes the selected
 * goods in edit mode. The activity passes user actions to a ShoppingCartContract.Presenter through
 * its query and update calls, and the presenter answers through the show methods, which update the
 * views. Three fields hold state shared across those callbacks: the last non-empty goods list, the
 * select-all flag and isCompile, which is true in normal checkout mode and false while editing.
 * addListener uses the adapter that initData creates, so initData has to run first.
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
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.ShoppingChatAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.UIUtils;
import com.welrarex.view.dialog.shop.AlertMessageDialog;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * Acts as its own click handler for the views, the adapter's selection and item clicks, and
 * pull-to-refresh, so every callback ends up in this class.
 */
public class ShoppingCartActivity extends BaseActivity implements ShoppingCartContract.View,
        ShoppingChatAdapter.OnMyClickListener, RecycleViewAdapter.OnItemClickListener,
        PullToRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.act_shoppingchat_lv)
    RecyclerView actShoppingchatLv;           //商品列表
    @BindView(R.id.act_shoppingchat_img_check)
    ImageView actShoppingchatImgCheck;        //全选按钮
    @BindView(R.id.act_shoppingchat_layout_check)
    LinearLayout actShoppingchatLayoutCheck;  //全选
    @BindView(R.id.act_shoppingchat_btn_settle)
    Button actShoppingchatBtnSettle;          //提交订单
    @BindView(R.id.act_shoppingchat_tv_total)
    TextView actShoppingchatTvTotal;          //总价
    @BindView(R.id.act_shoppingchat_layout_priect)
    LinearLayout actShoppingchatLayoutPriect; //底部框体
    @BindView(R.id.act_shoppingcart_rl_root)
    RelativeLayout actShoppingCartRlRoot;     //空购物车时显示空数据视图的容器
    /**
     * Notice overlay shown when an off-sale item is tapped; tapping the overlay hides it again.
     */
    @BindView(R.id.fl_goods_off_theshelf)
    FrameLayout flGoodsOffTheshelf;
    /**
     * Pull-to-refresh wrapper; a pull reloads the cart through onRefresh.
     */
    @BindView(R.id.ptr_classic_rlv)
    PullToRefreshRecyclerView ptrClassicRlv;
    @BindView(R.id.tv_go_to_baijia)
    TextView goShop;  //返回首页按钮

    /**
     * Created in initData; setPresenter can also replace it with a non-null presenter.
     */
    private ShoppingCartContract.Presenter presenter;
    private ShoppingChatAdapter adapter;
    /**
     * Assigned only when a non-empty list arrives, so it stays null until the first non-empty load
     * and keeps the previous list after an empty one.
     */
    private List<MallclassificationGoodsModel> mShoppingChatModelList;

    /**
     * Set by showInitData and showSelectedStatus and passed to qureyAllCheck so the presenter can
     * flip it.
     */
    private boolean mIsAllSeleced;//是否全选

    /**
     * Set to false only by the edit button and back to true only in showUpdateShoppingChatList,
     * after the edited cart has been saved.
     */
    private boolean isCompile = true; //判断是编辑还是完成(初始提交状态)


    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("购物车");
        showRightBtn("编辑", this);


        LinearLayoutManager manager = new LinearLayoutManager(LSApplication.getInstance());
        actShoppingchatLv.setLayoutManager(manager);
        adapter = new ShoppingChatAdapter(this);
        actShoppingchatLv.setAdapter(adapter);

        presenter = new ShoppingCartPresenter(this);
        // start comes before the first load; showRefresh keeps the refresh indicator running until
        // refreshComplete is called in showShoppingChatModel or showErrorMessage.
        presenter.start();
        presenter.queryShoppingChatModel();
        ptrClassicRlv.showRefresh();


        // The settle button stays disabled and gray until a positive total arrives.
        setSubmitLayoutStyle(false);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Each of these clicks goes to onClick below, which dispatches on the view id; the
        // head_right edit button gets this listener through showRightBtn.
        actShoppingchatLayoutCheck.setOnClickListener(this);
        actShoppingchatBtnSettle.setOnClickListener(this);
        flGoodsOffTheshelf.setOnClickListener(this);
        adapter.setOnClickCallBackListening(this);
        adapter.setOnItemClickListener(this);
        ptrClassicRlv.setOnRefreshListener(this);
        goShop.setOnClickListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shoppingchat;
    }

    public static void statrActivity(Context context){
        context.startActivity(new Intent(context, ShoppingCartActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen closes.
        presenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        presenter.queryShoppingChatModel();
    }

    @Override
    public void setPresenter(ShoppingCartContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String error) {
        // Stops both the pull-to-refresh indicator and the loading view, so a failed load does not
        // leave a spinner on screen.
        ptrClassicRlv.refreshComplete();
        showToast(error);
        enableLoading(false);
    }

    @Override
    public void showLoading() {
        enableLoading(true);
    }

    @Override
    public void showShoppingChatModel(List<MallclassificationGoodsModel> models) {
        enableLoading(false);
        ptrClassicRlv.refreshComplete();
        // An empty cart shows the empty-data view inside the root layout and hides the edit
        // button; the adapter and the stored list are not changed in this branch.
        if (models.size() == 0){
            ErrorLayoutUtils.layoutDataNullActivity(this, "一件商品也没有尼", R.drawable.carnull, actShoppingCartRlRoot,null);
            hideRightBtn();
        }else {
            mShoppingChatModelList = models;
            adapter.setList(mShoppingChatModelList);
            adapter.notifyDataSetChanged();

            // Asks the presenter to recompute the total and the select-all flag for the new list.
            presenter.updateTotal(models);
        }
    }

    @Override
    public void showInitData(String totalPrice, int i) {
        // The flag is 0 when not everything is selected; any other value counts as all selected.
        if (i == 0) {
            mIsAllSeleced = false; // 没全选
            actShoppingchatImgCheck.setSelected(false);
        } else {
            mIsAllSeleced = true;
            actShoppingchatImgCheck.setSelected(true);
        }

        // The total arrives as text. Zero or negative amounts, such as "0" or "-1.5", show as
        // "￥0.00", and a positive amount such as "12.5" is shown exactly as given, so the decimal
        // format comes from the presenter. A non-numeric string makes parseDouble throw.
        if (Double.parseDouble(totalPrice) <= 0) {
            actShoppingchatTvTotal.setText("￥0.00");
        } else {
            actShoppingchatTvTotal.setText("￥" + totalPrice);
        }

        // The button is enabled only when the total is above zero.
        setSubmitLayoutStyle(Double.parseDouble(totalPrice) > 0);
    }

    @Override
    public void showUpdateShoppingChatList(Object o) {
        // Posts an event so other screens refresh their cart count, then puts the screen back in
        // normal mode: edit button, non-editing adapter, price bar visible and the order label.
        RxBus.get().post("shop_refresh_shopcart_num_operate");

        isCompile = true;

        showRightBtn("编辑", this);
        adapter.setEidtState(false);
        actShoppingchatLayoutPriect.setVisibility(View.VISIBLE);
        actShoppingchatBtnSettle.setText("下单");
    }

    @Override
    public void showStartActivitySettleOrder() {
        enableLoading(false);
        SubmitOrdersActivity.startActivity(this);
    }

    @Override
    public void showSelectedStatus(boolean isSelect) {
        // The flag is read the other way round: isSelect true clears the select-all box and
        // mIsAllSeleced, and false sets both.
        adapter.notifyDataSetChanged();
        if (isSelect) {
            actShoppingchatImgCheck.setSelected(false);
            mIsAllSeleced = false;
        } else {
            actShoppingchatImgCheck.setSelected(true);
            mIsAllSeleced = true;
        }
    }

    @Override
    public void showDeleteStatus(Object o) {
        // Refreshes the cart count elsewhere after a delete and stays in edit mode with the delete
        // label.
        RxBus.get().post("shop_refresh_shopcart_num_operate");

        actShoppingchatBtnSettle.setText("删除所选");
    }

    @Override
    public void showCompileStatus(boolean tag, List<MallclassificationGoodsModel> models) {
        // True enters edit mode by hiding the price bar and switching the adapter and button to
        // delete. False saves the edited models through updateCrat behind a loading view, and
        // normal mode comes back later in showUpdateShoppingChatList.
        if (tag) {
            adapter.setEidtState(true);
            actShoppingchatLayoutPriect.setVisibility(View.GONE);
            actShoppingchatBtnSettle.setText("删除所选");
        } else {
            enableLoading(true);
            presenter.updateCrat(models);
        }
    }

    @Override
    public void showGoodsPriceMsg(boolean tag, String price) {
        // True shows the order label and false the delete label; the price follows the same
        // zero-or-positive rule and enables the button as in showInitData.
        if (tag) {
            actShoppingchatBtnSettle.setText("下单");
        } else {
            actShoppingchatBtnSettle.setText("删除所选");
        }

        if (Double.parseDouble(price) <= 0) {
            actShoppingchatTvTotal.setText("￥0.00");
        } else {
            actShoppingchatTvTotal.setText("￥" + price);
        }

        setSubmitLayoutStyle(Double.parseDouble(price) > 0);
    }

    @Override
    public void onClickSelectGoods(int type) {
        // Passes the adapter's clicked index, the current list and the current mode, so the
        // presenter can tell checkout selection from delete selection.
        presenter.querySelectedStatus(type, mShoppingChatModelList, isCompile);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_shoppingchat_layout_check://全选框
                presenter.qureyAllCheck(mIsAllSeleced, isCompile);
                break;

            case R.id.act_shoppingchat_btn_settle://结算框


                // Checkout runs at once; deleting first asks for confirmation, and the action runs
                // only on the dialog's confirm button.
                if (isCompile) {
                    presenter.querySettleOrDelete(isCompile);
                } else {
                    new AlertMessageDialog(this).showWarnDialog("确定删除？", "取消", "确定",new AlertMessageDialog.OnWarnClickListener() {
                        @Override
                        public void onNext() {
                            presenter.querySettleOrDelete(isCompile);
                        }
                        @Override
                        public void onCancel() {}
                    });
                }

                break;

            case R.id.head_right://编辑按钮
                // The presenter receives the value before the flip. A click while true enters edit
                // mode and relabels the button as done. A click while false (done) leaves
                // isCompile false until the save finishes.
                presenter.queryCompileOrComplete(isCompile);
                if (isCompile) {
                    isCompile = false;
                    showRightBtn("完成", this);
                }
                break;
            case R.id.tv_go_to_baijia://返回首页
                ActivityTaskManager.getActivityManager().goBackToHome();
                break;
            // The overlay hides itself when tapped.
            case R.id.fl_goods_off_theshelf://点击已下架提示，隐藏提示
                flGoodsOffTheshelf.setVisibility(View.GONE);
                break;

        }

    }

    //点击商品调用商品详情
    @Override
    public void onItemClick(View view, int position) {
        // Tapping before any goods have loaded does nothing.
        if (mShoppingChatModelList == null || mShoppingChatModelList.size() <= 0) return;
            MallclassificationGoodsModel goods = mShoppingChatModelList.get(position);
            // Goods with is_on_sale 0 show the off-shelf notice instead of opening the detail
            // page, which receives the goods id in a Bundle under "goodsId".
            if (goods.getIs_on_sale() == 0) {//商品已下架
                flGoodsOffTheshelf.setVisibility(View.VISIBLE);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goods.getGoods_id());
                GoodsInfoActivity.startActivity(this, bundle);
            }

    }

    //设置提交按钮样式
    private void setSubmitLayoutStyle(boolean canSubmit) {
        // Enabled uses the theme color; disabled uses gray and ignores taps.
        if (canSubmit) {
            actShoppingchatBtnSettle.setEnabled(true);
            actShoppingchatBtnSettle.setBackgroundColor(UIUtils.getColor(R.color.color_theme));
        }else {
            actShoppingchatBtnSettle.setEnabled(false);
            actShoppingchatBtnSettle.setBackgroundColor(UIUtils.getColor(R.color.shop_edging_gray));
        }
    }

}
