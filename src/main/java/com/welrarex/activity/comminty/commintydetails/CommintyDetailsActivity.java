/*
 * Shows one community topic with its paginated comments, loading data through a presenter and
 * reacting to taps relayed by the adapter and to app-wide RxBus events that the presenter
 * subscribes to. initData builds the list and creates the presenter, which registers itself back
 * here. It then fetches the details and calls start() so bus events are heard, and onDestroy
 * releases those listeners again. The fetched model is cached and later changed in place by
 * refresh, praise, follow and forward updates before the adapter is told to redraw. Praise and
 * follow results are posted to the bus, so this screen hears its own posts and updates its cache
 * through the same path used for events from other screens.
 */
package com.welrarex.activity.comminty.commintydetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.cimmintydetailreport.CommunityReportActivity;
import com.welrarex.activity.comminty.comment.CommentActivity;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.comminty.transpond.TranspondActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.CommintyDetailsAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区详情页面
 */
public class CommintyDetailsActivity extends BaseActivity implements PullToRefreshRecyclerView.OnRefreshListener, PullToRefreshRecyclerView.OnLoadMoreListener,
        CommintyDetailsContract.View, CommintyDetailsAdapter.OnCommintyDetailsAdapterClickListenr {

    @BindView(R.id.activity_commintydetails_recyclerview)
    RecyclerView activityCommintydetailsRecyclerview;
    /**
     * The pull-to-refresh wrapper drives onRefresh and onLoadMore, and its indicators are ended by
     * refreshComplete or loadMoreComplete, which the success paths and showErrorMessage call.
     */
    @BindView(R.id.activity_commintydetails_pulltorefresh)
    PullToRefreshRecyclerView activityCommintydetailsPulltorefresh;

    /**
     * Last comment page shown, counted from 1; it is reset to 1 on refresh and advanced only after
     * a later page arrives, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    private CommintyDetailsAdapter adapter;
    private CommintyDetailsContract.Presenter mPresenter;
    private int id; //社区id
    /**
     * Set by the first details load; the refresh, praise, follow, forward and comment-count
     * handlers all change this object in place and so assume it is already non-null.
     */
    private CommintyDetailsModel commintyDetailsModel; //缓存数据
    /**
     * List position supplied by the caller; it is not used for lookups here, only forwarded to
     * praise requests and to the forward screen.
     */
    private int position;
    /**
     * Current praise state of the topic: false when is_praise is 0 and true for any other value;
     * it is sent to the presenter on each praise tap.
     */
    private boolean isPraise;

    /**
     * Extras use the keys topic_id and position, which initData reads back; if no extras arrive,
     * id and position both stay 0.
     */
    public static void startActivity(Context context, int id, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("topic_id", id);
        bundle.putInt("position", position);
        Intent intent = new Intent(context, CommintyDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_commintydetails;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("内容详情");
        showRightBtn("举报", this);
        showBackBtn();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("topic_id");
            position = bundle.getInt("position");
        }
        adapter = new CommintyDetailsAdapter(this);
        activityCommintydetailsRecyclerview.setAdapter(adapter);
        adapter.addHeader(R.layout.activity_commintydetails_header);
        activityCommintydetailsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Constructing the presenter also calls setPresenter on this activity. The details fetch
        // runs before start() registers the bus listeners, and the loading indicator stays on
        // until showCommintyDetailsModelUi or showErrorMessage turns it off.
        mPresenter = new CommintyDetailsPresenter(this);
        mPresenter.queryCommintyDetailsModel(id);
        mPresenter.start();
        enableLoading(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityCommintydetailsPulltorefresh.setOnRefreshListener(this);
        activityCommintydetailsPulltorefresh.setOnLoadMoreListener(this);
        adapter.setOnCommintyDetailsAdapterClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // head_right is the report button that showRightBtn wired to this activity; it opens
        // reporting for the current topic id.
        if (v.getId() == R.id.head_right) {
            CommunityReportActivity.startActivity(this, id);
        }
    }


    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, which the presenter routes to
        // showCommentModelListRefresh.
        page = 1;
        mPresenter.queryRefreshCommintydetails(id, page);
    }

    @Override
    public void onLoadMore() {
        LogUtils.d("onLoadMore");
        // The presenter receives the next page value; the page is advanced once that page
        // arrives. Any page other than 1 is appended.
        mPresenter.queryRefreshCommintydetails(id, page + 1);
    }

    @Override
    public void setPresenter(CommintyDetailsContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Every request shares this handler, so it clears the loading state and both pull
        // indicators no matter which request failed.
        enableLoading(false);
        activityCommintydetailsPulltorefresh.refreshComplete();
        activityCommintydetailsPulltorefresh.loadMoreComplete();
        showToast(errorMessage);
    }

    @Override
    public void showCommintyDetailsModelUi(CommintyDetailsModel commintyDetailsModel) {
        // Load-more stays on only when exactly 10 comments came back: 10 enables it, while 7 or 0
        // disables it.
        int size = commintyDetailsModel.getComment().size();
        if (10 != size) {
            activityCommintydetailsPulltorefresh.setEnableLoadMore(false);
        } else {
            activityCommintydetailsPulltorefresh.setEnableLoadMore(true);
        }
        adapter.setList(commintyDetailsModel.getComment());
        adapter.setPlazaModel(commintyDetailsModel);
        this.commintyDetailsModel = commintyDetailsModel;
        enableLoading(false);
        isPraise = commintyDetailsModel.getTopic().getIs_praise() == 0 ? false : true;
    }

    @Override
    public void showOnClickPraise(boolean isPraise, int status, PraiseModel praiseModel) {
        // Posts the new praise state on the praise channel as a map of topic id and is_praise; the
        // presenter's own praise listener hears it and calls showReturnPriaseStatus, which adjusts
        // the cached count.
        Event event = new Event();
        Map<String, String> map = new HashMap<>();
        map.put("personHome_praise", praiseModel.getTopic_id());
        map.put("is_praise", String.valueOf(praiseModel.getIs_praise()));
        this.isPraise = !"0".equals(String.valueOf(praiseModel.getIs_praise()));
        event.obj = map;
        RxBus.get().post("praise", event);
    }

    @Override
    public void showOnClickAttention(RelationFollwModel relationFollwModel, CommintyDetailsModel commintyDetailsModel,
                                     int uid) {
        // Dismisses the dialog, then broadcasts uid, is_follow and type on attention_private;
        // showReturnAttentionStatus receives that map and stores is_follow in the cached model.
        dismissDialog();
        Event event = new Event();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(relationFollwModel.getTo_uid()));
        map.put("is_follow", String.valueOf(relationFollwModel.getIs_follow()));
        map.put("type", String.valueOf(relationFollwModel.getType()));
        event.obj = map;
        RxBus.get().post("attention_private", event);
    }

    @Override
    public void showCommentModelListRefresh(CommintyDetailsModel commintyDetailsModel) {
        // Load-more is switched back on here however many comments arrived.
        activityCommintydetailsPulltorefresh.setEnableLoadMore(true);
        // The cached list is cleared and refilled in place rather than replacing the model, so
        // topic fields such as the comment count raised by showRefreshComment are kept.
        this.commintyDetailsModel.getComment().clear();
        this.commintyDetailsModel.getComment().addAll(commintyDetailsModel.getComment());
        adapter.setPlazaModel(this.commintyDetailsModel);
        adapter.setList(this.commintyDetailsModel.getComment());
        adapter.notifyDataSetChanged();
        activityCommintydetailsPulltorefresh.refreshComplete();
    }

    @Override
    public void showCommentModelListLoad(CommintyDetailsModel commintyDetailsModel) {
        if (10 != commintyDetailsModel.getComment().size()) {
            activityCommintydetailsPulltorefresh.setEnableLoadMore(false);
        } else {
            activityCommintydetailsPulltorefresh.setEnableLoadMore(true);
        }
        // The page counter moves only here, after a page other than 1 has loaded.
        page++;
        adapter.addAll(commintyDetailsModel.getComment());
        adapter.notifyDataSetChanged();
        activityCommintydetailsPulltorefresh.loadMoreComplete();
    }

    @Override
    public void showRefreshComment() {
        //刷新
        page = 1;
        // Runs on the comment bus event: the topic's comment count goes up by one locally, then
        // page 1 is fetched again so the new comment appears.
        commintyDetailsModel.getTopic().setComment_count(commintyDetailsModel.getTopic().getComment_count() + 1);
        activityCommintydetailsPulltorefresh.showRefresh();
        mPresenter.queryRefreshCommintydetails(id, page);
    }

    @Override
    public void showReturnAttentionStatus(Object obj) {
        // The payload is the map posted on attention_private; is_follow must be an integer string,
        // or parseInt throws NumberFormatException.
        Map<String, String> map = (Map<String, String>) obj;
        commintyDetailsModel.setIs_follow(Integer.parseInt(map.get("is_follow")));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnPriaseStatus(Object obj) {
        // The presenter checks the topic id and adjusts is_praise and praise_count on the cached
        // model, which the redraw then shows.
        mPresenter.updatePriaseStatus(obj, commintyDetailsModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnTranspond(Object data) {
        // Only a forward of this same topic raises the cached forward count.
        mPresenter.updateTranspondCount(data, commintyDetailsModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickAtention(int uid, CommintyDetailsModel commintyDetailsModel) {
        // Following (is_follow 0) is requested at once; unfollowing first asks through an option
        // dialog and runs the same toggle request when confirmed.
        if (commintyDetailsModel.getIs_follow() == 0) {
            mPresenter.queryAttention(uid, commintyDetailsModel);
        } else {
            showOptionDialog("取消关注", view -> mPresenter.queryAttention(uid, commintyDetailsModel));
        }
    }

    @Override
    public void onStartActivity(int uid, String name) {
        VitaeActivity.startActivity(this, String.valueOf(uid), name);
    }

    @Override
    public void onImageItemClick(ImageModel imgs, int position) {
        ExamineBigImageActivity.startActivity(this, imgs.getImgHolderUrls(), imgs.getImgUrls(), position);
    }

    /**
     * 点击回复
     *
     * @param commentId
     * @param uid
     * @param name
     */
    @Override
    public void onClickReplyComment(int commentId, int uid, String name) {
        // A user who is not logged in gets the login broadcast instead, and a logged-in user
        // cannot reply to their own comment, which is checked by comparing uid with the stored
        // user uid parsed as an int.
        if (!LoginUtil.isLogin()) {
            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
            return;
        } else if (uid == Integer.parseInt(UserManager.getInstance().getUserUid())) {
            ToastUtil.showShort(this, "亲！不能回复自己的评论！");
            return;
        }
        CommentActivity.startActivity(this, id, commentId, uid, name, 2);
    }

    @Override
    public void onTransImageClick(ImageModel imgs, int position) {
        ExamineBigImageActivity.startActivity(this, imgs.getImgHolderUrls(), imgs.getImgUrls(), position);
    }

    /**
     * 跳转转发页面
     *
     * @param model
     */
    @Override
    public void onClickTrans(CommintyDetailsModel model) {
        if (!LoginUtil.isLogin()) {
            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
            return;
        }
        // Forwarding needs a login; the topic model and the caller's list position are handed to
        // the forward screen.
        TranspondActivity.startActivity(this, model, position);
    }

    /**
     * 跳转评论页面
     *
     * @param model
     */
    @Override
    public void onClickMessage(CommintyDetailsModel model) {
        if (!LoginUtil.isLogin()) {
            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
            return;
        }
        CommentActivity.startActivity(this, id, 1);
    }

    @Override
    public void onClickPraise(CommintyDetailsModel model) {
        // Sends the current praise state; the presenter flips it, and the response arrives in
        // showOnClickPraise.
        mPresenter.addOnClickPraise(id, isPraise, position);
    }

    @Override
    public void onClickTranspondAll(CommintyDetailsModel commintyDetailsModel) {
        // Opens a new instance of this screen for the forwarded original topic, with position 0.
        startActivity(this, commintyDetailsModel.getTopic().getRetweeted().getId(), 0);
    }


    @Override
    protected void onDestroy() {
        // The presenter unregisters its four bus listeners here, so events no longer reach this
        // destroyed screen.
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
