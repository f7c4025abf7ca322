/*
 * Member store screen with a banner, a horizontal row of category titles and a vertical goods list
 * grouped by category, refreshed by pulling down. initData wires the presenter and starts the
 * first getCatePage load, and the presenter answers through showGoodsListModel or
 * showErrorMessage. Tapping a title scrolls the list to that category's first item, while
 * ItemHeaderDecoration reports group changes so the matching title can become selected. Both paths
 * meet in setChecked, which shares the title data mCateListModels with them.
 */
package com.welrarex.activity.shop.seventeenbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.shop.HomeShopTitleAdapter;
import com.welrarex.adapter.shop.SeventeenBuyAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.model.shop.SeventeenBuyModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.shop.GoodsUiSettingUtils;
import com.welrarex.view.CustomSwipeToRefresh;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.dialog.shop.GoodsInfoShareDialog;
import com.welrarex.view.shop.itemheader.ItemHeaderDecoration;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

//路上会员店页面
public class SeventeenBuyActivity extends BaseActivity implements SeventeenBuyConstract.View {

    @BindView(R.id.banner)
    EasyBanner banner;
    @BindView(R.id.srl_refresh)
    CustomSwipeToRefresh srlRefresh;
    @BindView(R.id.rlv_classify_title)
    RecyclerView rlvClassifyTitle;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    @BindView(R.id.cdl_root_list)
    CoordinatorLayout cdlRootList;
    @BindView(R.id.abl_title)
    AppBarLayout ablTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private SeventeenBuyConstract.Presenter mPresenter;
    /**
     * Flat goods list shared by the content adapter, the header decoration and the group-to-index
     * lookup in setChecked.
     */
    private List<HomePageCateModel.CateGoodsListBean.GoodsListBean> mGoodsInfoBeans;
    private ItemHeaderDecoration mDecoration;
    private List<AdBannerModel> mBannerModel;//广告位model
    /**
     * Null until a result supplies it; the title click handler and the non-tag branch of
     * setChecked return early while it is null.
     */
    private List<HomePageCateModel.CateListBean> mCateListModels;
    private HomeShopTitleAdapter mTitleAdapter;
    private LinearLayoutManager mManager;
    private SeventeenBuyAdapter mContentAdapter;
    /**
     * Rebuilt for every share so it carries the tapped goods' data; the field keeps only the
     * latest dialog, for closing in onPause and onDestroy.
     */
    private GoodsInfoShareDialog mGoodsInfoShareDialog;

    /**
     * 启动路上会员店页面
     * @param context
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SeventeenBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_seventeen_buy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("路上会员店");
        //Presenter通过setPresenter回传给页面
        new SeventeenBuyPresenter(this);
        // mPresenter is assigned only in setPresenter, so this line relies on that callback having
        // already run inside the constructor above.
        mPresenter.start();
        // The refresh spinner is cleared by either showErrorMessage or showGoodsListModel.
        srlRefresh.setRefreshing(true);

        //刚进入页面加载一次数据
        mPresenter.getCatePage();
        //为主体内容列表设置布局管理器
        mManager = new LinearLayoutManager(LSApplication.getInstance());
        rlvContent.setLayoutManager(mManager);
        rlvContent.setHasFixedSize(true);
        //为主体内容设置适配器
        mContentAdapter = new SeventeenBuyAdapter(this);
        rlvContent.setAdapter(mContentAdapter);
        mDecoration = new ItemHeaderDecoration<>(LSApplication.getInstance());
        rlvContent.addItemDecoration(mDecoration);
        //为标题设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LSApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvClassifyTitle.setHasFixedSize(true);
        rlvClassifyTitle.setLayoutManager(linearLayoutManager);
        //为标题设置适配器
        mTitleAdapter = new HomeShopTitleAdapter();
        rlvClassifyTitle.setAdapter(mTitleAdapter);
    }

    @Override
    protected void addListener() {
        super.addListener();
        //广告位点击事件
        banner.setItemClickListener(new EasyBanner.BannerItemClick() {
            @Override
            public void onBannerItemClick(int position, Object o) {
                clickBannerOperate(position);
            }
        });
        ablTitle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded, so a
                // refresh can start only when the header is fully shown.
                if (srlRefresh == null) return;
                if (verticalOffset == 0) {  //完全展开的状态
                    srlRefresh.setEnabled(true);
                } else {
                    if (srlRefresh.isEnabled()) {
                        srlRefresh.setEnabled(false);
                    }
                }
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Guards against a refresh arriving after onDestroy has cleared the presenter.
                if (mPresenter == null) return;
                mPresenter.getCatePage();
            }
        });
        mContentAdapter.setOnMyItemClickListener(new SeventeenBuyAdapter.MyItemClickListener() {
            @Override
            public void gotoGoodsInfo(String goodsId) {
                gotoGoodsInfoOperate(goodsId);
            }

            @Override
            public void shareGoodsOperate(HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean shareDataBean) {
                shareGoods(shareDataBean);
            }
        });
        mTitleAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while no title data is held.
                if (mCateListModels == null) return;
                //重置所有选中状态
                mPresenter.resetSelectState(mCateListModels);
                //修改点击项的选中状态
                mCateListModels.get(position).setSelect(true);
                mTitleAdapter.notifyDataSetChanged();
                //移动主体内容列表对应的位置
                setChecked(mCateListModels.get(position).getFirst_level_cate_id(), true, position);
            }
        });
        // The isTag value the decoration passes decides whether setChecked moves the list or only
        // updates the tag and the title selection.
        mDecoration.setCheckListener(new ItemHeaderDecoration.CheckListener() {
            @Override
            public void check(String data, boolean isTag, int position) {
                setChecked(data, isTag, position);
            }
        });
    }

    // 刷新标题栏选中状态
    private void setChecked(String group, boolean isTag, int position) {
        // With isTag true the list is moved to the group's first item; with false only the
        // decoration tag and the title selection change.
        if (isTag) {
            // Stopping a fling first keeps it from carrying the list past the jump target.
            rlvContent.stopScroll();
            int index = mPresenter.getChildItemByGroup(mGoodsInfoBeans, group);
            smoothMoveToPosition(index);
            mDecoration.setCurrentTag(group);
        } else {
            mDecoration.setCurrentTag(group);
            if (mCateListModels == null) return;                //该list为标题栏的数据集合

            mPresenter.resetSelectState(mCateListModels);
            mCateListModels.get(position).setSelect(true);
            mTitleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 滑动列表到达指定位置。
     */
    private void smoothMoveToPosition(int n) {
        // An index of -1 leaves the list where it is.
        if (n == -1) return;
        rlvContent.scrollToPosition(n);
        // An offset of 0 puts item n flush with the top; the move is a jump, not an animation.
        mManager.scrollToPositionWithOffset(n, 0);
    }

    /**
     * 广告位的点击操作
     * @param position
     */
    private void clickBannerOperate(int position) {
        // The click position is lowered by one before indexing the banner models, so position 1
        // selects element 0.
        GoodsUiSettingUtils.checkBannerOperate(this, mBannerModel, position - 1);
    }

    //分享商品操作
    private void shareGoods(HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean shareDataBean) {
        if (shareDataBean == null) return;
        //每次按当前商品的分享数据创建弹窗
        mGoodsInfoShareDialog = new GoodsInfoShareDialog(this,shareDataBean.getImgUrl(),
                shareDataBean.getTitle(),shareDataBean.getDesc(),shareDataBean.getLink());
        mGoodsInfoShareDialog.show();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes an open share dialog whenever the screen pauses.
        if(mGoodsInfoShareDialog!=null&&mGoodsInfoShareDialog.isShowing()){
            mGoodsInfoShareDialog.dismiss();
        }

    }

    private void gotoGoodsInfoOperate(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        GoodsInfoActivity.startActivity(this, bundle);
    }

    /**
     * 设置对应的Presenter
     *
     * @param presenter 对应的Presenter的实现类对象
     */
    @Override
    public void setPresenter(SeventeenBuyConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    //显示错误信息
    @Override
    public void showErrorMessage(String msg) {
        // Stops the spinner so a failed refresh can be retried by pulling again.
        srlRefresh.setRefreshing(false);
        ToastUtil.showShort(this,msg);
    }

    /**
     * 配置UI
     * @param seventeenBuyModel
     */
    @Override
    public void showGoodsListModel(SeventeenBuyModel seventeenBuyModel) {
        srlRefresh.setRefreshing(false);

        // A null model only stops the spinner and leaves the list container and its data as they
        // were.
        if (seventeenBuyModel == null) return;

        // The list container becomes visible on the first non-null result and is not hidden again
        // here.
        cdlRootList.setVisibility(View.VISIBLE);

        mBannerModel = seventeenBuyModel.getAdvertisingModel();
        mGoodsInfoBeans = seventeenBuyModel.getmGoodsInfoBeans();
        mCateListModels = seventeenBuyModel.getCatePageOfABModel().getCate_list();      // 标题栏的数据

        // The lists are replaced only when both the goods and the titles are present; otherwise
        // the previous rows stay on screen even though the fields already hold the new values.
        if(mGoodsInfoBeans!=null&&mCateListModels!=null){
            // The decoration gets the same list as the adapter, so its group lookup matches the
            // rows that are drawn.
            mDecoration.setData(mGoodsInfoBeans);
            mContentAdapter.setList(mGoodsInfoBeans);
            mContentAdapter.notifyDataSetChanged();

            mTitleAdapter.setList(mCateListModels);
            mTitleAdapter.notifyDataSetChanged();
        }

        //设置广告轮播图
        if (mBannerModel != null) {
            if (seventeenBuyModel.getmImageUrls() != null && seventeenBuyModel.getmImageUrls().size() > 0) {
                if (seventeenBuyModel.getmImageUrls().size() == 1) {    //只有一张轮播图無須轮播
                    banner.setIsAutoPlay(false);
                } else {
                    banner.setIsAutoPlay(true);
                }
                banner.setImaForUrl(seventeenBuyModel.getmImageUrls().toArray(new String[seventeenBuyModel.getmImageUrls().size()]));
            } else {
                // With no urls, a single local placeholder image is shown without autoplay.
                banner.setIsAutoPlay(false);
                banner.setImaForId(new Integer[]{R.drawable.img_shop_home_item_banner});
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is told to clean up before its reference is dropped, and the adapter gets
        // its own teardown; a share dialog that is still open is closed last.
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.onDestroy();
        }
        mPresenter = null;
        if(mContentAdapter!=null){
            mContentAdapter.destoryOperate();
            mContentAdapter = null;
        }
        if(mGoodsInfoShareDialog!=null&&mGoodsInfoShareDialog.isShowing()){
            mGoodsInfoShareDialog.dismiss();
        }
        mGoodsInfoShareDialog = null;
    }
}
