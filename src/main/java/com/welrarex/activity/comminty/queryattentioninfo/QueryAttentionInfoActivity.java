/*
 * Shows the list of users that a given uid follows, with paging and pull-to-refresh, and lets the
 * viewer follow or unfollow each entry. initData builds the adapter and presenter and asks for
 * page 1 with type 1. The presenter routes type 1 to showNoticeModel, which replaces the list, and
 * onLoadMore's type 2 to showLoadDataModel, which appends; the page field is the state both paths
 * share. Follow taps go through the presenter to showFansAttentionType, which updates the row in
 * place and broadcasts the new state on RxBus.
 */
package com.welrarex.activity.comminty.queryattentioninfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.NoticeFragmentAdapter;
import com.welrarex.fragment.community.communicate.BaseOrgAdapter;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des 关注列表
 */
public class QueryAttentionInfoActivity extends BaseActivity implements QueryAttentionInfoContract.View, BaseOrgAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener {
    @BindView(R.id.act_notice_recyclerview)
    RecyclerView actNoticeRecyclerview;
    @BindView(R.id.activity_queryattention_pull)
    PullToRefreshRecyclerView activityQueryattentionPull;
    private QueryAttentionInfoContract.Presenter mPresenter;
    private NoticeFragmentAdapter adapter;
    /**
     * Page number of the last page loaded. Starts at 1, goes back to 1 on refresh and goes up by
     * one on each successful load-more.
     */
    private int page = 1;
    private String uid;

    @Override
    protected int initLayout() {
        return R.layout.activity_queryattentioninfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("关注");
        showBackBtn();
        // Null when the activity is started without the "uid" extra; startActiviy always sets it.
        uid = getIntent().getStringExtra("uid");
        adapter = new NoticeFragmentAdapter(this);
        actNoticeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        actNoticeRecyclerview.setAdapter(adapter);
        // The presenter's constructor calls setPresenter with itself, so mPresenter is already set
        // when this assignment runs, and both refer to the same object.
        mPresenter = new QueryAttentionInfoPresenter(this);
        // Type 1 sends the result to showNoticeModel, which replaces the adapter's list rather
        // than appending to it.
        mPresenter.queryAttiontenList(uid, 1, page);
        enableLoading(true);
    }


    @Override
    protected void addListener() {
        super.addListener();
        activityQueryattentionPull.setOnLoadMoreListener(this);
        activityQueryattentionPull.setOnRefreshListener(this);
        adapter.setOnBaseCommunicateFragmentAdapterClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Only the uid extra is passed; it is sent with every list request this screen makes.
     */
    public static void startActiviy(Context mContext, String uid) {
        Intent intent = new Intent(mContext, QueryAttentionInfoActivity.class);
        intent.putExtra("uid", uid);
        mContext.startActivity(intent);
    }

    @Override
    public void setPresenter(QueryAttentionInfoContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);

    }

    @Override
    public void showErrorMessage(String msg) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        activityQueryattentionPull.refreshComplete();
        activityQueryattentionPull.loadMoreComplete();
        enableLoading(false);
        // The two known network messages get a full placeholder over the recycler view, with this
        // activity as its click listener; any other message is only toasted.
        if ("无网络连接，请检查您的网络".equals(msg)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "请检查您的网络",
                    R.drawable.img_none_net, actNoticeRecyclerview, this);
        }
        else if ("服务器连接超时，请稍后连接".equals(msg)){
            ErrorLayoutUtils.layoutDataNullActivity(this,"网络连接超时，请重试", R.drawable.img_none_net,
                    actNoticeRecyclerview, this);
        }else {
            ToastUtil.showShort(this, msg);
        }

    }

    @Override
    public void showNoticeModel(List<AllFriendInfoListModel.ListBean> model) {
        enableLoading(false);
        activityQueryattentionPull.setEnableLoadMore(true);
        // Any earlier placeholder is removed first, so a successful reload after an error shows
        // the list again.
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, activityQueryattentionPull);
        // An empty first page shows the empty-content placeholder over the pull view and leaves
        // the adapter's current list as it is.
        if (model.size() == 0) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", R.drawable.img_group_content_null, activityQueryattentionPull, null);
        } else {
            activityQueryattentionPull.refreshComplete();
            adapter.setList(model);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showFansAttentionType(int index, List<AllFriendInfoListModel.ListBean> list, RelationFollwModel model) {
        // list is the adapter's list handed back through the presenter, so setting is_follow here
        // changes the shown row before notifyDataSetChanged redraws it.
        list.get(index).setIs_follow(model.getIs_follow());
        adapter.notifyDataSetChanged();
        dismissDialog();
        Event event = new Event();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(list.get(index).getUserinfo().getUid()));
        map.put("is_follow", String.valueOf(model.getIs_follow()));
        event.obj = map;
        // The map carries the user id and the new is_follow value as strings under the "attention"
        // tag, so any RxBus subscriber to that tag can update its own copy.
        RxBus.get().post("attention", event);
    }


    @Override
    public void showLoadDataModel(List<AllFriendInfoListModel.ListBean> model) {
        // fewer than a full page means there is nothing more to load
        if (10 > model.size()) {
            activityQueryattentionPull.setEnableLoadMore(false);
        } else {
            activityQueryattentionPull.setEnableLoadMore(true);
        }
        activityQueryattentionPull.loadMoreComplete();
        // Example: with page 1, a load-more asks for page 2; if 10 items come back, loading stays
        // enabled and page becomes 2, so the next load-more asks for page 3.
        page++;
        adapter.addAll(model);
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the presenter its end call; the presenter keeps every request it starts in its
        // subscriptions collection.
        mPresenter.onDestroy();
    }

    @Override
    public void onClickAttention(int uid, int i, List<AllFriendInfoListModel.ListBean> list) {
        // A follow state of 0 sends the request at once; any other value first asks for
        // confirmation in the unfollow dialog. The id sent comes from the list item's user info,
        // not from the uid argument.
        if (list.get(i).getIs_follow() == 0) {
            mPresenter.queryFansAtentionType(list.get(i).getUserinfo().getUid(), i,list);
        } else {
            showOptionDialog("取消关注", view -> {
                mPresenter.queryFansAtentionType(list.get(i).getUserinfo().getUid(), i,list);
            });
        }
    }

    @Override
    public void onClickStarActivity(int uid, String orgCode, UserInfo userInfo) {
        // Opens the tapped user's home page with the uid supplied by the adapter.
        PersonHomeActivity.startActivity(this, uid);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 and re-enabling load-more is needed because an earlier short page may
        // have turned loading off.
        page = 1;
        activityQueryattentionPull.setEnableLoadMore(true);
        mPresenter.queryAttiontenList(uid, 1, page);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested; the page number goes up only when it arrives. Type 2 sends
        // the result to the append path.
        mPresenter.queryAttiontenList(uid, 2, page + 1);
    }
}
