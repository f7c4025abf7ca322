/*
 * Shows a paged friend feed in a pull-to-refresh list and hands every request to
 * FriendActivityPresenter, which answers through the FriendActivityContract.View methods below.
 * Refresh, retry and bus-driven refreshes all reset page to 1 and ask for type 1, which replaces
 * the adapter list. Load-more asks for page + 1 with type 2, which appends. Item clicks come in
 * through the adapter's listener and either open other screens or start praise and follow
 * requests. The results of those requests change the adapter's own list in place before
 * notifyDataSetChanged.
 */
package com.welrarex.activity.comminty.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.comment.CommentActivity;
import com.welrarex.activity.comminty.commintydetails.CommintyDetailsActivity;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.comminty.releasedynamic.ReleaseDyanamicActivity;
import com.welrarex.activity.comminty.transpond.TranspondActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.PlazaAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendActivity extends BaseActivity implements PullToRefreshRecyclerView.OnRefreshListener, PullToRefreshRecyclerView.OnLoadMoreListener, FriendActivityContract.View, PlazaAdapter.OnPlazaAdapterItemOnclickListener {

    @BindView(R.id.act_friend_pulltoRefresh)
    PullToRefreshRecyclerView actPlazaPulltoRefresh;
    @BindView(R.id.act_friend_rv)
    RecyclerView actPlazaRv;
    @BindView(R.id.head_ly)
    RelativeLayout headLy;

    private FriendActivityContract.Presenter presenter;
    private PlazaAdapter adapter;
    /**
     * Page number, starting at 1. Refresh and retry reset it to 1 and replace the list (type 1).
     * A load-more page that arrives raises it and is appended (type 2).
     */
    private int page = 1;

    /**
     * The presenter is created and started before the first query, so bus events and results
     * already have this view to land on. The first query may show the cached first page before the
     * network answer arrives.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("朋友圈");
        showRightBtn("发布", this);
        actPlazaRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlazaAdapter(this);
        actPlazaRv.setAdapter(adapter);
        // The presenter constructor also calls setPresenter on this view, so the field is set
        // there and again here with the same object.
        presenter = new FriendActivityPresenter(this, this);
        presenter.start();
        presenter.queryPlazaModel(1, page);
        enableLoading(true);
        setUmengPageName("ls_friends_square_page");
    }

    @Override
    protected void addListener() {
        super.addListener();
        actPlazaPulltoRefresh.setOnRefreshListener(this);
        actPlazaPulltoRefresh.setOnLoadMoreListener(this);
        adapter.setPlacaAdapterOnItemClickListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_friend;
    }

    /**
     * Besides the base class clicks, this handles the retry view of the error layout, which gets
     * this activity as its listener in showErrorMessage, and the right header button set in
     * initData.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // 数据为空并且是网络的问题需要点击重试
            case R.id.activity_null_rel:
                page = 1;
                presenter.queryPlazaModel(1, page);
                break;

            // 朋友圈发布
            case R.id.head_right:
                // Without a login, a broadcast asks for the login screen and the publish screen is
                // not opened.
                if(!LoginUtil.isLogin()){
                    BaseBroadcast.SendBroadcast(LSApplication.getInstance(),BaseBroadcast.JUMPLOGIN);
                    break;
                }
                ReleaseDyanamicActivity.startActivity(this);
                break;
        }
    }

    public static void statrActivity(Context context) {
        Intent intent = new Intent(context, FriendActivity.class);
        context.startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more is switched back on because an earlier short page may have turned it off in
        // showLoadMorePlazaModel.
        page = 1;
        actPlazaPulltoRefresh.setEnableLoadMore(true);
        presenter.queryPlazaModel(1, page);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The next page is asked for; page is raised when it arrives. Type 2 makes the presenter
        // append the result instead of replacing the list.
        presenter.queryPlazaModel(2, page + 1);
    }

    @Override
    public void setPresenter(FriendActivityContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    /**
     * Any failed request ends here, so both pull indicators are closed and the spinner is hidden,
     * whichever one was running. The two known network messages replace the list with a full error
     * layout whose retry comes back to onClick. Any other message is only toasted.
     */
    @Override
    public void showErrorMessage(String displayMessage) {
        actPlazaPulltoRefresh.refreshComplete();
        actPlazaPulltoRefresh.loadMoreComplete();
        enableLoading(false);
        if ("无网络连接，请检查您的网络".equals(displayMessage)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "请检查您的网络", "点击重试", R.drawable.img_none_net, actPlazaPulltoRefresh, this);
        } else if ("服务器连接超时，请稍后连接".equals(displayMessage)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "网络接连超时", "点击重试", R.drawable.img_none_net, actPlazaPulltoRefresh, this);
        } else {
            ToastUtil.showShort(this, displayMessage);
        }
    }

    /**
     * 数据显示
     *
     * @param plazaModels 实体bean
     */
    @Override
    public void showPlazaModel(List<PublicModel.ListBean> plazaModels) {
        // A refresh can reach this twice, once with the cached first page and once with the
        // network answer. The error or empty layout is removed first, so a success after a failure
        // shows the list again. An empty list shows a notice with no retry and leaves the adapter
        // untouched.
        enableLoading(false);
        actPlazaPulltoRefresh.setEnableLoadMore(true);
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, actPlazaPulltoRefresh);
        if (plazaModels.size() == 0) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", 0, actPlazaPulltoRefresh, null);
        } else {
            actPlazaPulltoRefresh.refreshComplete();
            adapter.setList(plazaModels);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A page with fewer than 10 items is taken as the last one: 7 items turn load-more off, 10
     * leave it on. page is raised only here, so a failed load-more asks for the same page number
     * again next time.
     */
    @Override
    public void showLoadMorePlazaModel(List<PublicModel.ListBean> plazaModels) {
        // 不足一页时不再加载更多
        if (10 > plazaModels.size()) {
            actPlazaPulltoRefresh.setEnableLoadMore(false);
        } else {
            actPlazaPulltoRefresh.setEnableLoadMore(true);
        }
        actPlazaPulltoRefresh.loadMoreComplete();
        page++;
        adapter.addAll(plazaModels);
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }

    /**
     * 点赞
     *
     * @param praiseModel
     */
    @Override
    public void showClickPraiseModel(PraiseModel praiseModel, int position, List<PublicModel.ListBean> friendModelList) {
        // The presenter sets is_praise and the count on the item at position in the adapter's
        // list, and then the adapter redraws.
        enableLoading(false);
        presenter.updateFriendModelData(praiseModel, position,friendModelList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelationFollwModel(int position, RelationFollwModel relationFollwModel, List<PublicModel.ListBean> friendModelList) {
        // The follow result is not applied here. It is posted on the "attention" topic as strings,
        // and the presenter's own listener brings it back through showReturnAttentionStatus, which
        // updates every post by that author.
        dismissDialog();
        Map<String,String> map=new HashMap<>();
        map.put("uid",relationFollwModel.getTo_uid());
        map.put("is_follow",String.valueOf(relationFollwModel.getIs_follow()));
        map.put("type",String.valueOf(relationFollwModel.getType()));
        Event event = new Event();
        event.obj= map;
        RxBus.get().post("attention", event);
    }

    /**
     * 刷新操作
     */
    @Override
    public void showRefresh() {
        // Reached from bus events after forwarding or publishing. Scrolling is skipped on an empty
        // list, where position 0 does not exist.
        if (adapter.getItemCount() != 0) {
            actPlazaRv.smoothScrollToPosition(0);
        }
        actPlazaPulltoRefresh.showRefresh();
        page = 1;
        presenter.queryPlazaModel(1, page);
    }

    @Override
    public void showReturnCommentCount(Object obj) {
        // obj is a post id as a String; the matching post gets one more comment.
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updateCommentCount(list, obj);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnAttentionStatus(Object obj) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updateAttentionStatus(list,obj);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnPraiseStatus(Object obj) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updatePraiseStatus(list,obj);
        adapter.notifyDataSetChanged();
    }

    /*-----------------------item 的点击事件和接口回调--------------------------*/
    @Override
    public void onImageItemClick(ImageModel imageModel, int position) {
        // Passes both URL lists and the tapped index, so the viewer opens at that image.
        ExamineBigImageActivity.startActivity(this, imageModel.getImgHolderUrls(), imageModel.getImgUrls(),position);
    }

    /**
     * 点赞
     */
    @Override
    public void onClickPraise(PublicModel.ListBean bean, int position,List<PublicModel.ListBean> friendModelList) {
        // The spinner is hidden again in showClickPraiseModel or in showErrorMessage.
        enableLoading(true);
        presenter.onClickPraise(bean, position, friendModelList);
    }

    @Override
    public void onClickMessage(PublicModel.ListBean bean, int position, List<PublicModel.ListBean> friendModelList) {
        CommentActivity.startActivity(this, bean.getId(),1);
    }

    @Override
    public void onClickTranspond(PublicModel.ListBean bean, int position) {
        TranspondActivity.startActivity(this, bean,position);
    }

    /**
     * 点击头像：跳转到个人中心
     */
    @Override
    public void onClickStartActivity(int position, PublicModel.ListBean bean) {
        PersonHomeActivity.startActivity(this, bean.getUid(),position);
    }

    @Override
    public void onClickAll(PublicModel.ListBean bean, int position) {
        CommintyDetailsActivity.startActivity(this, bean.getId(),position);
    }

    @Override
    public void onclickAttention(PublicModel.ListBean bean, int position, List<PublicModel.ListBean> friendModelList) {
        // The same request is sent to follow and to unfollow. Only unfollowing asks for
        // confirmation first, and the result's is_follow carries the new state.
        if (bean.getIs_follow()==0){
            //未关注
            presenter.queryAttention(position, bean, friendModelList);
        }else{
            //关注
            showOptionDialog("取消关注", v -> {
                presenter.queryAttention(position, bean, friendModelList);
            });
        }
    }

    /*-----------------------item 的点击事件和接口回调--------------------------*/
    @Override
    public void onTransImageItemClick(ImageModel imageModel, int position) {
        ExamineBigImageActivity.startActivity(this, imageModel.getImgHolderUrls(), imageModel.getImgUrls(),position);
    }

    @Override
    public void onClickTranspondAll(PublicModel.ListBean bean, int position,List<PublicModel.ListBean> friendModelList) {
        // Opens the forwarded source post by trans_id, not this post's own id.
        CommintyDetailsActivity.startActivity(this, bean.getTrans_id(),position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter unregister its bus topics, so events no longer reach this finished
        // view.
        presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
