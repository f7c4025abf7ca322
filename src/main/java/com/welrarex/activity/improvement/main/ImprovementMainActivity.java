/*
 * Shows the improvement ranking list with paging, a floating header for the current user's own
 * entry, and praise toggles. initData builds the presenter and adapter, then requests page 1 of
 * type 1. The presenter answers through showRank, showPendingNum and showErrorMessage. showRank
 * either appends a later page to the kept improveRankModel, or replaces that model and rebuilds
 * the list through setData. setData installs a scroll listener that shows the header once the
 * first visible item reaches position 2. The fields type, lastType, page and improveRankModel
 * together track the shown type, the fallback type and paging progress.
 */
package com.welrarex.activity.improvement.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.creation.CreateImproveActivity;
import com.welrarex.activity.improvement.myimprovement.MyImprovementActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.work.main.WorkMainActivity;
import com.welrarex.adapter.improvement.Improvement_mainAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.improvement.ImproveRankModel;
import com.welrarex.model.improvement.Quantity;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ImprovementMainActivity extends BaseActivity implements ImprovementMainConstract.View, PullToRefreshRecyclerView.OnLoadMoreListener {
    @BindView(R.id.rcl_imp)
    RecyclerView rlv_recView;
    Improvement_mainAdapter improvement_mainAdapter;
    ImprovementMainConstract.Presenter mPresenter;
    LinearLayoutManager mManager;
    @BindView(R.id.improve_floating_header)
    RelativeLayout improve_floating_header;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.pullrefresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    /**
     * Rank type currently requested, starting at 1. lastType holds the type to fall back to when a
     * switch yields no data.
     */
    private int type = 1;
    /**
     * Last page merged into the list. It is raised only in showRank's append branch and reset to 1
     * on a type switch.
     */
    private int page = 1;
    private int lastType = 1;
    /**
     * Model behind the list, into which later pages are appended. It stays null until a complete
     * response arrives, and it is cleared again on a type switch.
     */
    private ImproveRankModel improveRankModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ImprovementMainActivity.class));
    }


    /**
     * Each click routed here opens WorkMainActivity; initData registers this activity as the
     * listener of the right action-bar button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        startActivity(new Intent(this, WorkMainActivity.class));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("小改进排行榜");
        showBackBtn();
        showRightBtn("工单", this);
        // The presenter has to exist before queryNewRank below, which calls it directly.
        mPresenter = new ImprovementMainPresenter(this);
        mPresenter.start();
        // Pull-to-refresh is off; only loading more at the bottom is used.
        pullToRefreshRecyclerView.setEnableRefresh(false);
        improvement_mainAdapter = new Improvement_mainAdapter(this, type, rlv_recView);
        mManager = new LinearLayoutManager(LSApplication.getInstance());
        rlv_recView.setLayoutManager(mManager);
        rlv_recView.setHasFixedSize(true);
        rlv_recView.setNestedScrollingEnabled(false);
        // type still equals this.type here, so nothing is reset and page 1 of type 1 is requested.
        queryNewRank(type);

    }


    /**
     * Example: while on type 1 at page 3, queryNewRank(2) sets lastType to 1 and page to 1, clears
     * the model and requests page 1 of type 2.
     */
    public void queryNewRank(int type) {
        // Switching type starts again at page 1 and drops the accumulated model, so the next
        // response replaces the list instead of being appended to it. With the same type, page
        // keeps the last page shown.
        if (type!=this.type) {
            lastType = this.type;
            page = 1;
            // The loading indicator is turned off again by showRank or showErrorMessage.
            enableLoading(true);
            improveRankModel=null;
        }
        this.type = type;
        mPresenter.queryRank(UserManager.getInstance().getUserUid(), page, type);
    }

    public void goPraise(String id) {
        mPresenter.goPraise(UserManager.getInstance().getUserUid(), id);
    }

    public void goCancelPraise(String id) {
        mPresenter.goCancelPraise(UserManager.getInstance().getUserUid(), id);

    }

    @Override
    protected void addListener() {
        super.addListener();
        pullToRefreshRecyclerView.setOnLoadMoreListener(this);
        // The submit button opens the screen for creating an improvement.
        submit.setOnClickListener(v -> {
            CreateImproveActivity.startActivity(this);
        });
    }

    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * A new scroll listener is added on every call, replacing the one added by the previous call.
     */
    private void setData(ImproveRankModel improveRankModel) {
        improvement_mainAdapter.setBean(improveRankModel, type);
        // The adapter is set again on each call, which rebinds the whole list from the new model.
        rlv_recView.setAdapter(improvement_mainAdapter);
        setFloatingHeaderState(improveRankModel, false);


        if (mScrollListener != null) {
            rlv_recView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 2 is the threshold. Once items 0 and 1 have scrolled off, the header
                // appears and the praise listener is attached again on every scroll event. Nearer
                // the top the header is hidden, but it keeps its listener.
                if (mManager.findFirstVisibleItemPosition() >= 2) {
                    improve_floating_header.setVisibility(View.VISIBLE);
                    setFloatingListener(true, improveRankModel);
                } else {
                    improve_floating_header.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);

            }
        };
        rlv_recView.addOnScrollListener(mScrollListener);


    }

    private void setFloatingListener(boolean actvite, ImproveRankModel improveRankModel) {
        // Each call wraps the same header view in a new holder, so the looked-up child views are
        // the same ones every time.
        FloatingHeader floatingHeader = new FloatingHeader(improve_floating_header);
        // Passing false removes the listener, so a programmatic setChecked sends no praise
        // request.
        if (!actvite) {
            floatingHeader.checkHeart.setOnCheckedChangeListener(null);

        } else {
            floatingHeader.checkHeart.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int count = 0;
                try {
                    // The displayed count is the source of the number. If that text is not an
                    // integer, the toggle is ignored: nothing is sent and the model is untouched.
                    count = Integer.parseInt(floatingHeader.heartCount.getText().toString());
                } catch (NumberFormatException e) {
                    LogUtil.log("NumberFormatException");
                    return;
                }
                if (isChecked) {
                    // Example: with 5 shown and the box checked while the header is visible, the
                    // text becomes 6 and a praise for the user's own uid is sent. If the header is
                    // hidden, the text stays 5 and no request is sent, yet the model below still
                    // records the new checked state with count 5.
                    if (improve_floating_header.getVisibility() == View.VISIBLE) {
                        floatingHeader.heartCount.setText(++count + "");
                        goPraise(improveRankModel.getMy().getUser().getUid() + "");
                    }
                } else {
                    if (improve_floating_header.getVisibility() == View.VISIBLE) {
                        floatingHeader.heartCount.setText(--count + "");
                        goCancelPraise(improveRankModel.getMy().getUser().getUid() + "");
                    }
                }
                // The user's own entry and the first list entry with the same uid are updated, so
                // the list rows agree with the header.
                improveRankModel.getMy().setIsPraise(isChecked);
                improveRankModel.getMy().setPraise(count);
                for (int i = 0; i < improveRankModel.getList().size(); i++) {
                    if (improveRankModel.getList().get(i).getUser().getUid() == improveRankModel.getMy().getUser().getUid()) {
                        improveRankModel.getList().get(i).setPraise(count);
                        improveRankModel.getList().get(i).setIsPraise(isChecked);
                        break;
                    }
                }
                improvement_mainAdapter.setBean(improveRankModel);
                improvement_mainAdapter.notifyDataSetChanged();

            });
        }
    }

    /**
     * Fills the header from the user's own entry. No listener is installed while setChecked
     * runs, and the one chosen by actvite is left in place afterwards. With
     * false, as setData passes, no listener remains until scrolling installs one.
     */
    public void setFloatingHeaderState(ImproveRankModel improveRankModel, boolean actvite) {
        // Requires a model that passed checkState, which guarantees getMy is non-null. The user
        // inside it is read without a check.
        ImproveRankModel.MyBean my = improveRankModel.getMy();
        FloatingHeader floatingHeader = new FloatingHeader(improve_floating_header);
        floatingHeader.name.setText(my.getUser().getNickname());
        floatingHeader.rankingNum.setText(String.valueOf(my.getRank()));
        floatingHeader.score.setText(String.valueOf(my.getCountScore()));
        floatingHeader.heartCount.setText(String.valueOf(my.getPraise()));
        // The listener is removed before setChecked, so restoring the saved state does not count
        // as a user toggle.
        setFloatingListener(false, improveRankModel);
        floatingHeader.checkHeart.setChecked(my.isIsPraise());
        setFloatingListener(actvite, improveRankModel);
        GlideUtils.loadAvatarImage(my.getUser().getHeadImg(), this, floatingHeader.circleImageView);
        // Tapping the header opens MyImprovementActivity.
        floatingHeader.itemView.setOnClickListener(v -> {
            startActivity(new Intent(this, MyImprovementActivity.class));
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.improvementmain;
    }


    @Override
    public void setPresenter(ImprovementMainConstract.Presenter presenter) {
        // Rejects a null presenter instead of storing it.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets UserManager's improvement role to -1 when the screen is destroyed.
        UserManager.getInstance().setImpRole(-1);
        mPresenter.onDestroy();
    }

    @Override
    public void showRank(ImproveRankModel improveRankModel) {
        // Loading is turned off for every response, whether it is complete or not.
        enableLoading(false);
        // An incomplete response, or one with an empty list, is not shown. After a type switch
        // the type still on screen is loaded again, so list, tabs and kept model match.
        if (!checkState(improveRankModel)) {
            LogUtil.log("排行榜数据不完整。");
            if (this.improveRankModel == null && lastType != type) {
                ToastUtil.showShort(this, "暂无数据");
                // Example: a switch from type 1 to type 2 returns nothing, so type becomes 1 and
                // page 1 of type 1 is requested again. If that also returns nothing, type now
                // equals lastType and no further retry happens.
                type = lastType;
                mPresenter.queryRank(UserManager.getInstance().getUserUid(), page, type);
            }
            return;
        }
        // A page after the first is merged only while a model is held. Example: holding page 1 of
        // 3 when page 2 arrives, page becomes 2, its rows are appended and the stored page info is
        // replaced.
        if (improveRankModel.getPage().getCurrentPage() > 1&&this.improveRankModel!=null) {
            pullToRefreshRecyclerView.loadMoreComplete(improveRankModel.getPage());
            page++;
            this.improveRankModel.getList().addAll(improveRankModel.getList());
            this.improveRankModel.setManage(improveRankModel.getManage());
            this.improveRankModel.setPage(improveRankModel.getPage());
            improvement_mainAdapter.setBean(this.improveRankModel);
            improvement_mainAdapter.notifyDataSetChanged();
            return;
        } else if(improveRankModel.getPage().getCurrentPage()==improveRankModel.getPage().getLastPage()){
            pullToRefreshRecyclerView.setEnableLoadMore(false);
        }else {
            pullToRefreshRecyclerView.setEnableLoadMore(true);
        }

        // The new model replaces the kept one and the whole list is rebuilt from it.
        this.improveRankModel = improveRankModel;
        setData(improveRankModel);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pending counts are requested again each time the screen resumes.
        mPresenter.getPendingNum(UserManager.getInstance().getUserUid());

    }

    @Override
    public void showPendingNum(Quantity quantity) {
        // the rank list may not have been loaded (or was incomplete)
        if (improveRankModel == null) {
            return;
        }
        // Only the identity description from the count is stored in the model. The adapter is then
        // given the current type again.
        improveRankModel.setIdentities(quantity.getIdtDesc());
        improvement_mainAdapter.setBean(improveRankModel, type);
        improvement_mainAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        // A load-more in progress is ended as well, so a failed page request does not leave it
        // pending.
        pullToRefreshRecyclerView.loadMoreComplete();
        ToastUtil.showShort(this, msg);
        // As in showRank: after a failed type switch the type still on screen is loaded again.
        if (this.improveRankModel == null && lastType != type) {
            type = lastType;
            mPresenter.queryRank(UserManager.getInstance().getUserUid(), page, type);
        }
    }

    private boolean checkState(ImproveRankModel improveRankModel) {
        // A response counts as complete only when manage, my, page and a non-empty list are all
        // present.
        return !(improveRankModel == null || improveRankModel.getManage() == null || improveRankModel.getMy() == null || improveRankModel.getPage() == null || improveRankModel.getList() == null || improveRankModel.getList().size() <= 0);
    }

    /**
     * Wraps the floating header layout. Lookups use findViewById, so a missing id leaves its field
     * null instead of failing here.
     */
    protected static class FloatingHeader extends RecyclerView.ViewHolder {
        final TextView rankingNum;
        final CircleImageView circleImageView;
        final TextView name;
        final TextView heartCount;
        final TextView score;
        final RelativeLayout head;
        final CheckBox checkHeart;

        public FloatingHeader(View itemView) {
            super(itemView);
            rankingNum = (TextView) itemView.findViewById(R.id.rankingNum);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.itemImg);
            name = (TextView) itemView.findViewById(R.id.name);
            heartCount = (TextView) itemView.findViewById(R.id.heartCount);
            score = (TextView) itemView.findViewById(R.id.score);
            head = (RelativeLayout) itemView.findViewById(R.id.head);
            checkHeart = (CheckBox) itemView.findViewById(R.id.checkHeart);
        }


    }

    @Override
    public void onLoadMore() {
        // The next page is asked for; showRank raises page when it arrives.
        mPresenter.queryRank(UserManager.getInstance().getUserUid(), page + 1, type);
    }
}
