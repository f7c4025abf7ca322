/*
 * Shows a staff purchase mall page with a banner, a horizontal strip of category titles and a
 * vertical goods list grouped under category headers, all filled from one MallClassificationModel
 * that the presenter delivers through showGoodsListModel. initData builds the adapters and the
 * header decoration, then starts the first load. addListener links the two lists through
 * setChecked: a title tap scrolls the goods list to that category, and the decoration's scroll
 * callback moves the title highlight. The presenter, goods list and category list are shared state
 * that stays null until the presenter is attached or the first load completes, and onDestroy
 * releases them.
 */
package com.welrarex.activity.shop.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.shop.ClassifyTitleAdapter;
import com.welrarex.adapter.shop.MallClassificationRightAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.CatePageOfCModel;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.model.shop.MallClassificationModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.shop.GoodsUiSettingUtils;
import com.welrarex.view.CustomSwipeToRefresh;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.shop.itemheader.ItemHeaderDecoration;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class StaffMallClassificationActivity extends BaseActivity implements MallClassificationContract.View<MallClassificationPresenter> {

    @BindView(R.id.banner)
    EasyBanner banner;
    @BindView(R.id.rlv_right)
    RecyclerView rlvRight;
    @BindView(R.id.rlv_classify_title)
    RecyclerView rlvClassifyTitle;
    @BindView(R.id.srl_refresh)
    CustomSwipeToRefresh mSrlRefresh;
    @BindView(R.id.cdl_root_list)
    CoordinatorLayout rlRootList;
    @BindView(R.id.abl_title)
    AppBarLayout mAblTitle;
    private ClassifyTitleAdapter mClassifyTitleAdapter;
    /**
     * Layout manager of the goods list, kept so smoothMoveToPosition can pin a row to the top
     * edge.
     */
    private LinearLayoutManager mManager;
    private MallClassificationRightAdapter mRightAdapter;
    /**
     * Replaced on every load; the banner click handler reads entries from it.
     */
    private List<AdBannerModel> mBannerModel;
    /**
     * Goods rows of all categories in one flat list. It is handed to both the decoration and the
     * goods adapter, and the presenter searches it for a category's first row.
     */
    private List<MallclassificationGoodsModel> mGoodsInfoBeans;
    /**
     * Category titles, null until the first successful load, which is why the title click handler
     * and setChecked test it.
     */
    private List<CatePageOfCModel.CateListBean> mCateListModels;
    /**
     * Draws the category headers over the goods list and reports through its check listener which
     * category is current while scrolling.
     */
    private ItemHeaderDecoration mDecoration;
    private MallClassificationPresenter mPresenter;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, StaffMallClassificationActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("员工内购");
        // the presenter registers itself through setPresenter
        new MallClassificationPresenter(this);
        //分类标题栏
        LinearLayoutManager llm = new LinearLayoutManager(LSApplication.getInstance());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvClassifyTitle.setHasFixedSize(true);
        rlvClassifyTitle.setLayoutManager(llm);
        mClassifyTitleAdapter = new ClassifyTitleAdapter();
        rlvClassifyTitle.setAdapter(mClassifyTitleAdapter);
        //商品列表
        mManager = new LinearLayoutManager(LSApplication.getInstance());
        rlvRight.setLayoutManager(mManager);
        rlvRight.setHasFixedSize(true);
        mRightAdapter = new MallClassificationRightAdapter(this);
        rlvRight.setAdapter(mRightAdapter);
        mDecoration = new ItemHeaderDecoration<>(LSApplication.getInstance());
        rlvRight.addItemDecoration(mDecoration);
        //初始化
        mSrlRefresh.setRefreshing(true);
        // Works only because the presenter constructor above already passed itself to
        // setPresenter; moving this call before it would hit a null mPresenter.
        mPresenter.getCateModel();

    }

    @Override
    protected void addListener() {
        super.addListener();
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh gesture arriving after onDestroy finds the presenter cleared and does
                // nothing.
                if (mPresenter == null) return;
                mPresenter.getCateModel();
            }
        });
        //分类标题栏点击事件
        mClassifyTitleAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Taps before the first load have no categories to select and are ignored.
                if (mCateListModels == null) return;
                // Clears the flags through the presenter before marking the tapped title.
                mPresenter.resetSelectState(mCateListModels);
                mCateListModels.get(position).setSelect(true);
                mClassifyTitleAdapter.notifyDataSetChanged();
                // Passes true so setChecked takes the scrolling branch and jumps the goods list to
                // this category; the title highlight has already been set here.
                setChecked(mCateListModels.get(position).getFirst_level_cate_id(), true, position);
            }
        });
        //滚动情况下check的回调
        mDecoration.setCheckListener(new ItemHeaderDecoration.CheckListener() {
            @Override
            public void check(String idTage, boolean isCallbackByScrollListener, int position) {
                // Forwards the decoration's arguments unchanged; with false, setChecked only moves
                // the title highlight and leaves the list where the user scrolled it.
                setChecked(idTage, isCallbackByScrollListener, position);
            }

        });
        // 右侧Item商品点击事件
        mRightAdapter.setOnMyItemClickListener(new MallClassificationRightAdapter.MyItemClickListener() {
            @Override
            public void gotoGoodsInfo(String goodsID) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsID);
                GoodsInfoActivity.startActivity(StaffMallClassificationActivity.this, bundle);
            }

            @Override
            public void shareGoodsOperate(GoodsInfoModel.ShareDataBean shareDescription) {
            }
        });
        banner.setItemClickListener(new EasyBanner.BannerItemClick() {
            @Override
            public void onBannerItemClick(int position, Object o) {
                // The index passed on is the position minus one, so a click reported as position 1
                // reads entry 0 of mBannerModel.
                GoodsUiSettingUtils.checkBannerOperate(StaffMallClassificationActivity.this, mBannerModel, position - 1);
            }
        });
        mAblTitle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mSrlRefresh == null) return;
                // Pull-to-refresh stays enabled only while the app bar is fully expanded (offset
                // 0), so a downward drag with the bar partly collapsed does not start a reload.
                if (verticalOffset == 0) {
                    mSrlRefresh.setEnabled(true);
                } else {
                    // Checked first so repeated offset changes do not call setEnabled again.
                    if (mSrlRefresh.isEnabled()) {
                        mSrlRefresh.setEnabled(false);
                    }
                }
            }
        });
    }


    @Override
    public void showGoodsListModel(MallClassificationModel mallClassificationModel) {
        // The spinner stops and the list is shown before the null check, so a model without
        // category data still ends loading but keeps the previous lists.
        mSrlRefresh.setRefreshing(false);
        rlRootList.setVisibility(View.VISIBLE);
        if (mallClassificationModel.getCatePageOfCModel() == null) return;
        // One URL shows a still image, two or more auto-play, and a null or empty URL list falls
        // back to one bundled placeholder image without auto-play.
        if (mallClassificationModel.getImageUrls() != null && mallClassificationModel.getImageUrls().size() > 0) {
            if (mallClassificationModel.getImageUrls().size() == 1) {
                banner.setIsAutoPlay(false);
            } else {
                banner.setIsAutoPlay(true);
            }
            banner.setImaForUrl(mallClassificationModel.getImageUrls().toArray(new String[mallClassificationModel.getImageUrls().size()]));
        } else {
            banner.setIsAutoPlay(false);
            banner.setImaForId(new Integer[]{R.drawable.img_shop_home_item_banner});
        }
        // The three lists are replaced from the same model, so the decoration, the goods adapter
        // and the title adapter match what setChecked and the click handlers index.
        mBannerModel = mallClassificationModel.getBannerModel();
        mGoodsInfoBeans = mallClassificationModel.getGoodsInfoBeans();
        mCateListModels = mallClassificationModel.getCatePageOfCModel().getCate_list();
        mDecoration.setData(mGoodsInfoBeans);
        mRightAdapter.setList(mGoodsInfoBeans);
        mRightAdapter.notifyDataSetChanged();
        mClassifyTitleAdapter.setList(mCateListModels);
        mClassifyTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MallClassificationPresenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String error) {
        // Only ends the spinner; the banner and lists keep what the previous load showed.
        mSrlRefresh.setRefreshing(false);
        ToastUtil.showShort(LSApplication.getInstance(), error);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_mall_classification;
    }

    private void smoothMoveToPosition(int n) {
        // A value of -1 is skipped, leaving the list where it is.
        if (n != -1) {
            rlvRight.scrollToPosition(n);
            // scrollToPosition only brings the row into view; the offset call then puts it at the
            // top edge, so row 12 becomes the first visible row.
            mManager.scrollToPositionWithOffset(n, 0);
        }
    }

    /**
     * @param idTage                     要定位的item的idTag
     * @param isCallbackByScrollListener 是否需要将商品列表滚动到该分类
     * @param position                   分类标题的位置
     */
    private void setChecked(String idTage, boolean isCallbackByScrollListener, int position) {
        if (isCallbackByScrollListener) {
            // Stops any running fling first so leftover momentum does not carry the list past the
            // target.
            rlvRight.stopScroll();
            // Flat-list index of the category's first goods row, or -1, which smoothMoveToPosition
            // ignores.
            int n = mPresenter.getChildItemByGroup(mGoodsInfoBeans, idTage);
            smoothMoveToPosition(n);
            mDecoration.setCurrentTag(idTage);
        } else {
            // Title-only path: the goods list position is left alone and only the highlight
            // follows the scroll.
            mDecoration.setCurrentTag(idTage);
            if (mCateListModels == null) return;
            mPresenter.resetSelectState(mCateListModels);
            mCateListModels.get(position).setSelect(true);
            mClassifyTitleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter, adapter and banner are released and nulled so late callbacks, such as the
        // refresh listener, find a null presenter and return.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mRightAdapter != null) {
            mRightAdapter.destoryOperate();
            mRightAdapter = null;
        }
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }
}
