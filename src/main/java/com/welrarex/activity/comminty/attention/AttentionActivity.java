/*
 * Shows a paged feed of posts from followed users in a pull-to-refresh list, as the view side of a
 * presenter pair. initData builds the adapter and the presenter, calls start so the presenter
 * registers its bus listeners, then requests page 1. Refresh, retry and bus-triggered reloads
 * repeat that request with type 1, and load-more asks for page + 1 with type 2. The presenter
 * answers through the show methods, which set the pull-to-refresh state, the empty or error layout
 * and the adapter. Row clicks either open other screens or go through the presenter, whose update
 * methods edit the adapter's own list in place before notifyDataSetChanged redraws it.
 */
package com.welrarex.activity.comminty.attention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.comment.CommentActivity;
import com.welrarex.activity.comminty.commintydetails.CommintyDetailsActivity;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.comminty.transpond.TranspondActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.PlazaAdapter;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own pull-to-refresh control and to adapter row clicks; addListener wires all
 * three listeners once the adapter exists.
 */
public class AttentionActivity extends BaseActivity implements AttentionActivityContract.View, PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener,
        PlazaAdapter.OnPlazaAdapterItemOnclickListener {
    @BindView(R.id.fragment_friend_rv)
    RecyclerView fragmentFriendRv;
    @BindView(R.id.fragment_friend_pullto)
    PullToRefreshRecyclerView fragmentFriendPullto;
    /**
     * 1-based number of the last page shown. Refresh, retry and showReturnRefresh reset it to 1,
     * and a load-more page raises it when it arrives.
     */
    private int page = 1;
    /**
     * Its list is the one the presenter edits: the showReturn methods pass getList to the
     * presenter, and click callbacks pass the same rows.
     */
    private PlazaAdapter adapter;
    private AttentionActivityContract.Presenter presenter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("朋友圈");
        fragmentFriendRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlazaAdapter(this);
        fragmentFriendRv.setAdapter(adapter);
        // The presenter constructor already calls setPresenter with itself, so this assignment
        // stores the same object a second time.
        presenter = new AttentionActivityPresenter(this);
        // start registers the bus listeners that later call showReturnRefresh and the other
        // showReturn methods.
        presenter.start();
        // Type 1 makes the result replace the list through showPlazaModel.
        presenter.queryPlazaModel(1, page);
        // The loading state stays on until showPlazaModel or showErrorMessage switches it off.
        enableLoading(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        fragmentFriendPullto.setOnLoadMoreListener(this);
        fragmentFriendPullto.setOnRefreshListener(this);
        adapter.setPlacaAdapterOnItemClickListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_attention;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Retry from the empty/error layout
        if (v.getId() == R.id.activity_null_rel) {
            enableLoading(true);
            page = 1;
            presenter.queryPlazaModel(1, page);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more may have been switched off by a short page in showLoadMorePlazaModel, so a
        // refresh turns it back on.
        fragmentFriendPullto.setEnableLoadMore(true);
        presenter.queryPlazaModel(1, page);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page, e.g. 2 on the first load-more; page is raised when it arrives.
        // Type 2 makes the presenter append the result through showLoadMorePlazaModel.
        presenter.queryPlazaModel(2, page + 1);
    }

    @Override
    public void setPresenter(AttentionActivityContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Both indicators are stopped because the failed request may have been a refresh or a
        // load-more. The two known network messages swap in an error layout whose retry click
        // comes back to onClick; any other message is only shown as a toast.
        fragmentFriendPullto.refreshComplete();
        fragmentFriendPullto.loadMoreComplete();
        if ("无网络连接，请检查您的网络".equals(message)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "请检查您的网络", "点击重试", R.drawable.img_none_net, fragmentFriendPullto, this);
        } else if ("服务器连接超时，请稍后连接".equals(message)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "网络接连超时", "点击重试", R.drawable.img_none_net, fragmentFriendPullto, this);
        } else {
            ToastUtil.showShort(this, message);
        }
        enableLoading(false);

    }

    @Override
    public void showPlazaModel(List<PublicModel.ListBean> list) {
        fragmentFriendPullto.setEnableLoadMore(true);
        // Any earlier empty or error layout is hidden first. An empty result shows the empty
        // layout with no retry listener and leaves the adapter's old rows as they were.
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, fragmentFriendPullto);
        if (ArrayUtils.isEmpty(list)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", R.drawable.img_group_content_null, fragmentFriendPullto, null);
            fragmentFriendPullto.refreshComplete();
        } else {
            fragmentFriendPullto.refreshComplete();
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
        enableLoading(false);
    }

    @Override
    public void showLoadMorePlazaModel(List<PublicModel.ListBean> list) {
        // A page shorter than 10 items means there is nothing more to load
        if (10 > list.size()) {
            fragmentFriendPullto.setEnableLoadMore(false);
        } else {
            fragmentFriendPullto.setEnableLoadMore(true);
        }
        fragmentFriendPullto.loadMoreComplete();
        // page advances only once a page has arrived: after page 2 loads it is 2, so the next
        // load-more asks for 3. On an error it stays put, so the same page is asked for again.
        page++;
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPraiseModel(PraiseModel model, int postion, List<PublicModel.ListBean> list) {
        // The presenter sets is_praise and moves praise_count on the row at postion in the list
        // from the click; the notify call makes the change visible.
        presenter.updatePublicModel(model, postion, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelationFollwModel(RelationFollwModel model, int postion, List<PublicModel.ListBean> list) {
        // The list is not edited here. The new follow state is posted on the "attention" topic,
        // which this screen's presenter also listens to, so showReturnAttentionStatus then updates
        // every row by that user.
        Map<String, String> map = new HashMap<>();
        map.put("uid", model.getTo_uid());
        map.put("is_follow", String.valueOf(model.getIs_follow()));
        map.put("type", String.valueOf(model.getType()));
        Event event = new Event();
        event.obj = map;
        RxBus.get().post("attention", event);
        dismissDialog();
    }

    @Override
    public void showReturnRefresh() {
        // Scrolls only when there are rows, then shows the refresh indicator and reloads page 1;
        // the presenter calls this after a repost or a new-post event.
        if (adapter.getItemCount() != 0){
            fragmentFriendRv.smoothScrollToPosition(0);
        }
        fragmentFriendPullto.showRefresh();
        page = 1;
        presenter.queryPlazaModel(1, page);
    }

    @Override
    public void showReturnCommentCount(Object object) {
        // Each showReturn method hands the adapter's live list to the presenter, which edits it in
        // place; without the following notify call the change would not be drawn.
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updateCommentCount(list, object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnAttentionStatus(Object object) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updateAttentionStatus(list, object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnPraiseStatus(Object object) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updatePraiseStatus(list, object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnDeleteReleaseListData(Object object) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updateDeleteReleaseListData(object, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageItemClick(ImageModel imageModel, int position) {
        // Opens the image viewer at the tapped index with both URL lists; onTransImageItemClick
        // does the same for images inside a repost.
        ExamineBigImageActivity.startActivity(this, imageModel.getImgHolderUrls(), imageModel.getImgUrls(), position);
    }

    @Override
    public void onClickPraise(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList) {
        presenter.onClickPraise(listBean, position, listBeanList);
    }

    @Override
    public void onClickMessage(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList) {
        CommentActivity.startActivity(this, listBean.getId(), 1);
    }

    @Override
    public void onClickTranspond(PublicModel.ListBean listBean, int position) {
        TranspondActivity.startActivity(this, listBean, position);
    }

    @Override
    public void onClickStartActivity(int position,PublicModel.ListBean listBean) {
        PersonHomeActivity.startActivity(this, listBean.getUid(), position);
    }

    @Override
    public void onClickAll(PublicModel.ListBean listBean, int position) {
        CommintyDetailsActivity.startActivity(this, listBean.getId(), position);
    }

    @Override
    public void onclickAttention(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList) {
        // An is_follow of 0 follows at once; any other value first asks for confirmation. Both
        // paths send the same queryAttention request, so the dialog only gates the unfollow case.
        if (listBean.getIs_follow() == 0) {
            presenter.queryAttention(listBean.getUid(), position, listBeanList);
        } else {
            showOptionDialog("取消关注", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.queryAttention(listBean.getUid(), position, listBeanList);
                }
            });
        }
    }

    @Override
    public void onTransImageItemClick(ImageModel imageModel, int position) {
        ExamineBigImageActivity.startActivity(this, imageModel.getImgHolderUrls(), imageModel.getImgUrls(), position);
    }

    @Override
    public void onClickTranspondAll(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList) {
        // Opens the details of the reposted post through trans_id, not the repost's own id.
        CommintyDetailsActivity.startActivity(this, listBean.getTrans_id(), position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter unregister its bus listeners, so later events no longer call back
        // into this screen.
        presenter.onDestroy();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AttentionActivity.class));
    }


}
