/*
 * Shows the plaza feed as a pull-to-refresh list and sends each user action on a post either to
 * another screen or to the presenter. initData creates the presenter, which registers itself back
 * through setPresenter, starts its event-bus listeners and loads page one. Results come back
 * through the show callbacks, which change the adapter's own list in place and then redraw it.
 * Refresh, retry and returns from posting or forwarding reset page to 1. Load-more asks for page +
 * 1 and advances page only when that page arrives. onDestroy hands teardown to the presenter.
 */
package com.welrarex.activity.comminty.plaza;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.comment.CommentActivity;
import com.welrarex.activity.comminty.commintydetails.CommintyDetailsActivity;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.comminty.releasedynamic.ReleaseDyanamicActivity;
import com.welrarex.activity.comminty.transpond.TranspondActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.PlazaAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlazaActivity extends BaseActivity implements PlazaFragmentContract.View,
        PullToRefreshRecyclerView.OnLoadMoreListener
        , PullToRefreshRecyclerView.OnRefreshListener
        , PlazaAdapter.OnPlazaAdapterItemOnclickListener {

    @BindView(R.id.fragment_plaza_rv)
    RecyclerView fragmentPlazaRv;
    @BindView(R.id.fragment_plaza_pullto)
    PullToRefreshRecyclerView fragmentPlazaPullto;
    private PlazaAdapter adapter;
    private PlazaFragmentContract.Presenter presenter;
    /**
     * Page number of the last page loaded. Reset to 1 on refresh or retry, incremented when a
     * load-more page arrives.
     */
    private int page = 1;

    @Override
    protected void initData(Bundle bundle) {
        showBackBtn();
        setActionBarTitle("广场圈");
        showRightBtn("发布", this);
        fragmentPlazaRv.setLayoutManager(new LinearLayoutManager(LSApplication.getInstance()));
        // Change animations are switched off so that rows redrawn by the frequent
        // notifyDataSetChanged calls below (praise, follow, comment updates) appear without a
        // change animation.
        fragmentPlazaRv.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) fragmentPlazaRv.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new PlazaAdapter(this);
        fragmentPlazaRv.setAdapter(adapter);
        // The presenter's constructor already calls setPresenter with this same object; start then
        // registers the bus listeners that keep this list in step with other screens.
        presenter = new PlazaFragmentPresenter(this, this);
        presenter.start();
        // 没有缓存的第一页数据时显示加载框
        if (TextUtils.isEmpty(PreferencesUtils.getSharePreStr(this, "plaza?page=1"))) {
            enableLoading(true);
        }
        // Type 0 is the initial load: if a cached first page exists, the presenter shows it at
        // once and then replaces it with the network result.
        presenter.queryPlazaModel(0, page);
        setUmengPageName("ls_plaza_square_page");
    }

    @Override
    protected void addListener() {
        super.addListener();
        fragmentPlazaPullto.setOnLoadMoreListener(this);
        fragmentPlazaPullto.setOnRefreshListener(this);
        adapter.setPlacaAdapterOnItemClickListener(this);
    }

    /**
     * @param v 获取的当前点击的view
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // This is the retry view of the error layout, which showErrorMessage wires to this
            // listener. Type 1 skips the cache, so the list changes only when the network answers.
            case R.id.activity_null_rel:
                enableLoading(true);
                page = 1;
                presenter.queryPlazaModel(1, page);
                break;
            case R.id.head_right:
                // Without a login, a broadcast asks for the login screen and the posting screen is
                // not opened.
                if (!LoginUtil.isLogin()) {
                    BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                    break;
                }
                MobclickAgent.onEvent(this, "ls_square_compose_status");
                ReleaseDyanamicActivity.startActivity(this);
                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PlazaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_plaza;
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is switched back on because a short page may have switched it off.
        fragmentPlazaPullto.setEnableLoadMore(true);
        presenter.queryPlazaModel(1, page);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested; page is advanced only when it arrives. Type 2 appends the
        // result instead of replacing the list.
        presenter.queryPlazaModel(2, page + 1);
    }

    @Override
    public void setPresenter(PlazaFragmentContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Both the refresh and the load-more indicators are stopped, since the failed request
        // could have been either.
        enableLoading(false);
        fragmentPlazaPullto.refreshComplete();
        fragmentPlazaPullto.loadMoreComplete();
        // The no-network and timeout messages replace the list with a retry layout whose click
        // comes back to onClick. Any other message is only shown as a toast, and the current list
        // stays as it was.
        if ("无网络连接，请检查您的网络".equals(msg)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "请检查您的网络", "点击重试", R.drawable.img_none_net,
                    fragmentPlazaPullto, this);
        } else if ("服务器连接超时，请稍后连接".equals(msg)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "网络接连超时", "点击重试", R.drawable.img_none_net,
                    fragmentPlazaPullto, this);
        } else {
            ToastUtil.showShort(this, msg);
        }
    }

    @Override
    public void showPlazaModel(List<PublicModel.ListBean> list) {
        enableLoading(false);
        fragmentPlazaPullto.setEnableLoadMore(true);
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, fragmentPlazaPullto);
        fragmentPlazaPullto.refreshComplete();
        // This replaces the whole list. The adapter's list is also the object the presenter later
        // edits for praise, follow, comment and delete updates.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        // An empty page also shows the empty-state layout.
        if (list.size() == 0) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", R.drawable.img_group_content_null
                    , fragmentPlazaPullto, null);
            return;
        }

    }

    @Override
    public void showLoadMorePlazaModel(List<PublicModel.ListBean> list) {
        // 返回不足一页时关闭加载更多
        if (10 > list.size()) {
            // For example, 7 items switch load-more off. Exactly 10 items keep it on, so one more
            // request may return an empty page.
            fragmentPlazaPullto.setEnableLoadMore(false);
        } else {
            fragmentPlazaPullto.setEnableLoadMore(true);
        }
        fragmentPlazaPullto.loadMoreComplete();
        // page advances only here. After page 1, a load-more asks for 2, and page becomes 2 when
        // it arrives. A failed request leaves page at 1, so the next load-more asks for 2 again.
        page++;
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }

    @Override
    public void showPraiseModel(PraiseModel model, int position, List<PublicModel.ListBean> list) {
        // The presenter sets the tapped row's praise state and count from the server's is_praise,
        // and notify then redraws it.
        presenter.updatePublicModel(model, position, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelationFollwModel(RelationFollwModel model, int position, List<PublicModel.ListBean> list) {
        dismissDialog();
        // The follow result is not applied here. It is posted on the attention_private bus tag,
        // which this screen's presenter also listens to. showReturnAttentionStatus then updates
        // every row by that user, exactly as it does for a change made on another screen.
        Map<String, String> map = new HashMap<>();
        map.put("uid", model.getTo_uid());
        map.put("is_follow", String.valueOf(model.getIs_follow()));
        map.put("type", String.valueOf(model.getType()));
        Event event = new Event();
        event.obj = map;
        RxBus.get().post("attention_private", event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application-level title is set again each time this screen comes to the front.
        LSApplication.getInstance().setTitle("广场圈");
    }

    /**
     * 返回刷新界面
     */
    @Override
    public void showReturnRefresh() {
        // Scrolling is skipped when the list is empty. page resets to 1, and type 1 replaces both
        // the list and the cached first page.
        if (adapter.getItemCount() != 0) {
            fragmentPlazaRv.smoothScrollToPosition(0);
        }
        fragmentPlazaPullto.showRefresh();
        page = 1;
        presenter.queryPlazaModel(1, page);
    }

    @Override
    public void showReturnCommentCount(Object uid) {
        // This handler and the three below apply bus payloads from other screens to the adapter's
        // list in place through the presenter, then redraw the list.
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updateCommentCount(list, uid);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnAttentionStatus(Object obj) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updateAttentionStatus(list, obj);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnPraiseStatus(Object obj) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updatePraiseStatus(list, obj);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnDeleteReleaseListData(Object uid) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updateDeleteReleaseListData(uid, list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击动态图片item
     */
    @Override
    public void onImageItemClick(ImageModel model, int position) {
        // Images of a post's own content open in GoodsBigImageActivity. Images of a forwarded post
        // open in ExamineBigImageActivity instead.
        GoodsBigImageActivity.startActivity(this, model.getImgHolderUrls(), model.getImgUrls()
                , position);
    }

    /**
     * 点击点赞
     */
    @Override
    public void onClickPraise(PublicModel.ListBean bean, int position, List<PublicModel.ListBean> list) {
        presenter.onClickPraise(bean, position, list);
        MobclickAgent.onEvent(this, "ls_like_status");
    }

    /**
     * 点击评论
     */
    @Override
    public void onClickMessage(PublicModel.ListBean bean, int position, List<PublicModel.ListBean> list) {
        MobclickAgent.onEvent(this, "ls_commnet_status");
        CommentActivity.startActivity(this, bean.getId(), 1);
    }

    /**
     * 点击转发
     */
    @Override
    public void onClickTranspond(PublicModel.ListBean bean, int position) {
        MobclickAgent.onEvent(this, "ls_retwet_status");
        TranspondActivity.startActivity(this, bean, position);
    }

    /**
     * 点击头像
     */
    @Override
    public void onClickStartActivity(int position, PublicModel.ListBean bean) {
        VitaeActivity.startActivity(this, String.valueOf(bean.getUid()), bean.getNickname());
    }

    /**
     * 点击全文
     */
    @Override
    public void onClickAll(PublicModel.ListBean bean, int position) {
        CommintyDetailsActivity.startActivity(this, bean.getId(), position);
    }

    /**
     * 点击关注
     */
    @Override
    public void onclickAttention(final PublicModel.ListBean bean, final int position, List<PublicModel.ListBean> list) {
        MobclickAgent.onEvent(this, "ls_square_follow_page");
        // is_follow 0 sends the request at once. Any other value first asks for confirmation
        // through the unfollow option dialog. The same request is sent in both cases, and the
        // response carries the new state.
        if (bean.getIs_follow() == 0) {
            presenter.queryAttention(bean.getUid(), position, list);
        } else {
            showOptionDialog("取消关注", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.queryAttention(bean.getUid(), position, list);
                }
            });
        }
    }

    /**
     * 点击转发item的动态图片item
     */
    @Override
    public void onTransImageItemClick(ImageModel model, int position) {
        ExamineBigImageActivity.startActivity(this, model.getImgHolderUrls(), model.getImgUrls()
                , position);
    }

    /**
     * 点击转发item的全文
     */
    @Override
    public void onClickTranspondAll(PublicModel.ListBean bean, int position, List<PublicModel.ListBean> list) {
        // getTrans_id opens the details of the forwarded post, not of the post that forwarded it.
        CommintyDetailsActivity.startActivity(this, bean.getTrans_id(), position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter unregisters its bus listeners, so events posted later no longer reach this
        // destroyed screen.
        presenter.onDestroy();
        dismissDialog();
    }
}
