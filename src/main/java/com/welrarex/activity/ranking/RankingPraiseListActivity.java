/*
 * Lists the users who praised one ranking entry. initData reads the date_type, uid, rank_type and
 * time extras set by RankingActivity's header click, requests the list from the presenter and
 * attaches the adapter. The presenter answers in showPraiseList or showErrorMessage, and both end
 * the loading indicator.
 */
package com.welrarex.activity.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.ranking.RankingPraiseListAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.PraiseListBean;
import com.welrarex.utils.ToastUtil;

import java.util.List;

public class RankingPraiseListActivity extends BaseActivity implements RankingConstract.ViewPraiseList {


    @BindView(R.id.praiselist)
    RecyclerView praiselist;
    @BindView(R.id.nodata)
    RelativeLayout relativeLayout;
    LinearLayoutManager mManager;


    RankingConstract.Presenter mPresenter;
    RankingPraiseListAdapter rankingPraiseListAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("点赞的朋友");
        showBackBtn();
        // The presenter's constructor calls setPresenter, and this instance is also stored
        // directly; it routes replies to this view.
        mPresenter = new RankingPresenter(this);
        // A missing date_type falls back to 0, the same starting value RankingActivity uses.
        int type = getIntent().getIntExtra("date_type", 0);
        String uid = getIntent().getStringExtra("uid");
        String rankType = getIntent().getStringExtra("rank_type");
        String time = getIntent().getStringExtra("time");
        mPresenter.getPraiseList(type, uid, rankType, time);
        rankingPraiseListAdapter = new RankingPraiseListAdapter(this, type, uid, rankType, praiselist);
        praiselist.setAdapter(rankingPraiseListAdapter);
        mManager = new LinearLayoutManager(LSApplication.getInstance());
        praiselist.setLayoutManager(mManager);
        praiselist.setHasFixedSize(true);
        praiselist.setNestedScrollingEnabled(false);
        enableLoading(true);
    }


    @Override
    public void setPresenter(RankingConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }


    @Override
    public void showErrorMessage(String err) {
        // On error only a toast is shown; the no-data view keeps its layout state.
        enableLoading(false);
        ToastUtil.showShort(this, err);
    }

    @Override
    protected int initLayout() {
        return R.layout.ranking_praiselistlayout;
    }

    @Override
    public void showPraiseList(final List<PraiseListBean> list) {
        enableLoading(false);
        // An empty reply shows the no-data layout, and any other size hides it. A null list would
        // throw here.
        if (list.size()==0){
            relativeLayout.setVisibility(View.VISIBLE);
        }else {
            relativeLayout.setVisibility(View.GONE);
        }
        rankingPraiseListAdapter.setBean(list);
        rankingPraiseListAdapter.notifyDataSetChanged();
    }
}
