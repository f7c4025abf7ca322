/*
 * Shows the logged-in user's own posts in a pull-to-refresh list, with paging and with praise,
 * follow, comment and image actions on each row. The activity builds a MyReleaseContentPresenter,
 * which registers itself through setPresenter and sends results back through the View callbacks.
 * queryPlazaModel with type 1 replaces the adapter list, and any other type appends a page to it.
 * Row taps from PlazaAdapter either go to the presenter or open other screens. Comment, attention
 * and praise events posted on RxBus reach this screen through the presenter, which updates the
 * shared adapter list in place before the activity calls notifyDataSetChanged.
 */
package com.welrarex.activity.comminty.myreleasecontent;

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
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.PlazaAdapter;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.User;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReleaseContentActivity extends BaseActivity implements MyReleaseContentContract.View, PullToRefreshRecyclerView.OnRefreshListener,
        PullToRefreshRecyclerView.OnLoadMoreListener, PlazaAdapter.OnPlazaAdapterItemOnclickListener {
    @BindView(R.id.fragment_myreleasecontent_rv)
    RecyclerView fragmentMyreleasecontentRv;
    @BindView(R.id.fragment_myreleasecontent_pull)
    PullToRefreshRecyclerView fragmentMyreleasecontentPull;
    private User loginEntity;
    private PlazaAdapter adapter;
    private MyReleaseContentContract.Presenter presenter;
    /**
     * 1-based number of the last loaded page. Refresh resets it to 1 and a successful load-more
     * increments it.
     */
    private int page = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("我发布的");
        // Every query reads this user's uid, so a logged-in user must be present before the first
        // request.
        loginEntity = UserManager.getInstance().getUser();
        fragmentMyreleasecontentRv.setLayoutManager(new LinearLayoutManager(MyReleaseContentActivity.this));
        adapter = new PlazaAdapter(MyReleaseContentActivity.this);
        fragmentMyreleasecontentRv.setAdapter(adapter);
        // The presenter constructor calls setPresenter(this), so the field already holds this
        // object before the assignment completes.
        presenter = new MyReleaseContentPresenter(this);
        // Type 1 marks a first-page load, so the result replaces the adapter list rather than
        // appending to it.
        presenter.queryPlazaModel(1, page, loginEntity);
        // start registers the comment, attention and praise bus listeners, and onDestroy later
        // unregisters them.
        presenter.start();
        // The loading indicator is turned off again by showPlazaModel, showLoadMorePlazaModel or
        // showErrorMessage.
        enableLoading(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        fragmentMyreleasecontentPull.setOnRefreshListener(this);
        fragmentMyreleasecontentPull.setOnLoadMoreListener(this);
        // Row taps in the adapter arrive at the OnPlazaAdapterItemOnclickListener methods below.
        adapter.setPlacaAdapterOnItemClickListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_myreleasecontent;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter's RxBus topics, so bus events stop reaching this destroyed
        // view.
        presenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A short earlier page may have disabled load-more, so a refresh turns it back on.
        fragmentMyreleasecontentPull.setEnableLoadMore(true);
        presenter.queryPlazaModel(1, page, loginEntity);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested, and the page number advances once it has loaded.
        presenter.queryPlazaModel(2, page + 1, loginEntity);
    }

    @Override
    public void setPresenter(MyReleaseContentContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        // The error may come from either a refresh or a load-more request, so both spinners are
        // stopped.
        fragmentMyreleasecontentPull.refreshComplete();
        fragmentMyreleasecontentPull.loadMoreComplete();
        // Only the no-connection and timeout messages swap in the full-screen error layout, with
        // this activity as its click listener. Any other message is shown as a short toast.
        if ("无网络连接，请检查您的网络".equals(msg)) {
            ErrorLayoutUtils.layoutDataNullActivity(MyReleaseContentActivity.this, "请检查您的网络", "点击重试", R.drawable.img_none_net, fragmentMyreleasecontentPull, this);
        } else if ("服务器连接超时，请稍后连接".equals(msg)) {
            ErrorLayoutUtils.layoutDataNullActivity(MyReleaseContentActivity.this, "网络接连超时", "点击重试", R.drawable.img_none_net, fragmentMyreleasecontentPull, this);
        } else {
            ToastUtil.showShort(MyReleaseContentActivity.this, msg);
        }
    }

    @Override
    public void showPlazaModel(List<PublicModel.ListBean> result) {
        fragmentMyreleasecontentPull.setEnableLoadMore(true);
        // Clears any earlier empty or error layout before the new result is shown.
        ErrorLayoutUtils.layoutDismissDataNullActivity(MyReleaseContentActivity.this, fragmentMyreleasecontentPull);
        // With an empty result the adapter is left untouched and the empty-content layout, which
        // has no click listener, is shown instead.
        if (result.size() == 0) {
            fragmentMyreleasecontentPull.refreshComplete();
            enableLoading(false);
            ErrorLayoutUtils.layoutDataNullActivity(MyReleaseContentActivity.this, "暂无内容", 0, fragmentMyreleasecontentPull, null);
        } else {
            fragmentMyreleasecontentPull.refreshComplete();
            adapter.setList(result);
            adapter.notifyDataSetChanged();
            enableLoading(false);
        }
    }

    @Override
    public void showLoadMorePlazaModel(List<PublicModel.ListBean> result) {
        // A page with fewer than 10 rows is taken as the last one. For example, 7 rows disables
        // load-more, while exactly 10 leaves it on, so one more request is made and may return
        // nothing.
        if (10 > result.size()) {
            fragmentMyreleasecontentPull.setEnableLoadMore(false);
        } else {
            fragmentMyreleasecontentPull.setEnableLoadMore(true);
        }
        // The page advances only after a page has loaded. For example, with page 3 loaded,
        // load-more asks for 4 and page becomes 4 on success. On error it stays at 3, so the next
        // attempt asks for 4 again.
        page++;
        fragmentMyreleasecontentPull.loadMoreComplete();
        adapter.addAll(result);
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }

    @Override
    public void showPraiseModel(PraiseModel result, int position, List<PublicModel.ListBean> list) {
        // The presenter changes the row's praise flag and count in place, and the notify call then
        // redraws the list.
        presenter.updatePublicModel(result, position, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelationFollwModel(RelationFollwModel result, final int position, final List<PublicModel.ListBean> list) {
        // The follow result is not applied to the list here. It is posted on the "attention" bus
        // as string values, and the presenter's own attention listener passes it to
        // showReturnAttentionStatus, which updates the rows. The "uid" and "is_follow" keys must
        // match what updateAttentionStatus reads.
        Map<String, String> map = new HashMap<>();
        map.put("uid", result.getTo_uid());
        map.put("is_follow", String.valueOf(result.getIs_follow()));
        map.put("type", String.valueOf(result.getType()));
        Event event = new Event();
        event.obj = map;
        RxBus.get().post("attention", event);
        // Closes the unfollow confirmation dialog opened in onclickAttention.
        dismissDialog();
    }

    @Override
    public void showReturnCommentCount(Object obj) {
        List<PublicModel.ListBean> list = adapter.getList();
        // The comment event carries the row index in this adapter's list as an Integer. That row's
        // comment count goes up by one, for example from 4 to 5.
        Integer integer = (Integer) obj;
        list.get(integer).setComment_count(list.get(integer).getComment_count() + 1);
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
    public void onImageItemClick(ImageModel imageModel, int position) {
        ExamineBigImageActivity.startActivity(MyReleaseContentActivity.this, imageModel.getImgHolderUrls(), imageModel.getImgUrls(), position);
    }

    @Override
    public void onClickPraise(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList) {
        presenter.onClickPraise(listBean, position, listBeanList);
    }

    @Override
    public void onClickMessage(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList) {
        CommentActivity.startActivity(MyReleaseContentActivity.this, listBean.getId(), 1);
    }

    @Override
    public void onClickTranspond(PublicModel.ListBean listBean, int position) {
        LogUtils.d("转发");
    }

    @Override
    public void onClickStartActivity(int uid, PublicModel.ListBean bean) {
        // Passes both the post author's uid and the uid supplied by the adapter's click.
        PersonHomeActivity.startActivity(MyReleaseContentActivity.this, bean.getUid(), uid);
    }

    @Override
    public void onClickAll(PublicModel.ListBean listBean, int position) {
        // Opens the details screen for the post itself, whereas onClickTranspondAll opens it for
        // the forwarded post's trans_id.
        CommintyDetailsActivity.startActivity(MyReleaseContentActivity.this, listBean.getId(), position);
    }

    @Override
    public void onclickAttention(final PublicModel.ListBean listBean, final int position, final List<PublicModel.ListBean> listBeanList) {
        // A row with is_follow 0 sends the request at once. Otherwise the user first confirms in a
        // dialog, and the same request is sent from there. In both cases the new state comes from
        // the server's is_follow in showRelationFollwModel.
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
        ExamineBigImageActivity.startActivity(MyReleaseContentActivity.this, imageModel.getImgHolderUrls(), imageModel.getImgUrls(), position);
    }

    @Override
    public void onClickTranspondAll(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> list) {
        CommintyDetailsActivity.startActivity(MyReleaseContentActivity.this, listBean.getTrans_id(), position);
    }

    /**
     * Starts this screen with no extras, since the user is read from UserManager in initData.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyReleaseContentActivity.class));
    }
}
