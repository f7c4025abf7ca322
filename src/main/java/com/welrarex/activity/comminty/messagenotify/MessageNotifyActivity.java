/*
 * Shows a paged list of notifications, with pull-to-refresh and load-more, and opens a profile or
 * topic screen when a row is tapped. initData builds the adapter and a MessageNotifyPresenter,
 * which registers itself through setPresenter, and then asks for page 1. Refresh and the first
 * load pass loadType 1, so the result comes back through showMessageNotify and replaces the list.
 * Load-more passes loadType 2, so it comes back through showLoadMessageNotify and appends. The
 * page field is shared by these paths: load-more advances it, refresh resets it, and a failed
 * request rolls it back.
 */
package com.welrarex.activity.comminty.messagenotify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.commintydetails.CommintyDetailsActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.MessageNotifyAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.community.MessageNotifyModel;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class MessageNotifyActivity extends BaseActivity implements MessageNotifyContract.View, PullToRefreshRecyclerView.OnLoadMoreListener,
        PullToRefreshRecyclerView.OnRefreshListener, RecycleViewAdapter.OnItemClickListener {
    @BindView(R.id.act_messagenotify_recycler)
    RecyclerView actMessagenotifyRecycler;
    @BindView(R.id.act_messagenotify_pull)
    PullToRefreshRecyclerView actMessagenotifyPull;
    private MessageNotifyContract.Presenter presenter;
    private MessageNotifyAdapter adapter;
    /**
     * The last page requested, starting at 1. onLoadMore raises it before sending the request, and
     * showErrorMessage lowers it again if that request fails.
     */
    private int page = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("通知");
        showBackBtn();
        setUmengPageName("ls_notification_page");
        adapter = new MessageNotifyAdapter(this);
        actMessagenotifyRecycler.setLayoutManager(new LinearLayoutManager(this));
        actMessagenotifyRecycler.setAdapter(adapter);
        // The presenter's constructor calls setPresenter(this), so this field already holds the
        // same instance before the assignment finishes.
        presenter = new MessageNotifyPresenter(this);
        // loadType 1 makes the presenter deliver to showMessageNotify, which replaces the
        // adapter's items.
        presenter.queryMessageNotifyModel(page, 1);
        // Turned off again in showMessageNotify or showErrorMessage, whichever callback arrives.
        enableLoading(true);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MessageNotifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void addListener() {
        super.addListener();
        actMessagenotifyPull.setOnLoadMoreListener(this);
        actMessagenotifyPull.setOnRefreshListener(this);
        // The row tap listener is set on the adapter, not the RecyclerView. That is why
        // onItemClick receives an adapter position.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_messagenotify;
    }

    @Override
    public void setPresenter(MessageNotifyContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String str) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        actMessagenotifyPull.loadMoreComplete();
        actMessagenotifyPull.refreshComplete();
        enableLoading(false);
        // Refresh and first load use page 1, so a higher page means a load-more request failed.
        if (page > 1) {
            page--;
        }
        // The exact display-message text is compared. Two known messages replace the list with a
        // full-page layout that has a retry label and uses this activity as its click listener.
        // Any other message shows only a short toast and leaves the current list in place.
        if ("无网络连接，请检查您的网络".equals(str)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "请检查您的网络", "点击重试", R.drawable.img_none_net, actMessagenotifyPull, this);
        } else if ("服务器连接超时，请稍后连接".equals(str)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "网络接连超时", "点击重试", R.drawable.img_none_net, actMessagenotifyPull, this);
        } else {
            ToastUtil.showShort(this, str);
        }
    }

    @Override
    public void showMessageNotify(List<MessageNotifyModel.ListBean> list) {
        enableLoading(false);
        // Re-enables load-more after a refresh, because showLoadMessageNotify may have switched it
        // off at the end of an earlier list.
        actMessagenotifyPull.setEnableLoadMore(true);
        // Hides any error or empty layout left by an earlier failure before the new page is shown.
        ErrorLayoutUtils.layoutDismissDataNullActivity(this, actMessagenotifyPull);
        // An empty first page shows the empty-content layout and clears the adapter's current
        // items.
        actMessagenotifyPull.refreshComplete();
        if (list.size() == 0) {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", R.drawable.img_group_content_null, actMessagenotifyPull, null);
        } else {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadMessageNotify(List<MessageNotifyModel.ListBean> list) {
        // A page with fewer than 10 items is treated as the last one. For example, 7 items switch
        // load-more off, while exactly 10 leave it on, so the next load-more is sent anyway.
        if (10 > list.size()) {
            actMessagenotifyPull.setEnableLoadMore(false);
        } else {
            actMessagenotifyPull.setEnableLoadMore(true);
        }
        actMessagenotifyPull.loadMoreComplete();
        // Appends to the rows already shown instead of replacing them.
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so a failure must undo it. showErrorMessage
        // does that.
        page++;
        presenter.queryMessageNotifyModel(page, 2);
    }

    @Override
    public void onRefresh() {
        // Starts over from the first page; loadType 1 replaces everything the adapter holds.
        page = 1;
        presenter.queryMessageNotifyModel(page, 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(View view, int position) {
        MessageNotifyModel.ListBean model = (MessageNotifyModel.ListBean) adapter.getItem(position);
        // operate 1 opens the sender's profile using the uid, turned into a String, and the
        // nickname. Values 2 to 6 open the topic details for topic_id, together with this row's
        // position. Any other value does nothing.
        switch (model.getOperate()) {
            case 1:
                VitaeActivity.startActivity(MessageNotifyActivity.this, model.getUserinfo().getUid() + "", model.getUserinfo().getNickname());
                break;
            case 2:
                CommintyDetailsActivity.startActivity(MessageNotifyActivity.this, model.getTopic_id(), position);
                break;
            case 3:
                CommintyDetailsActivity.startActivity(MessageNotifyActivity.this, model.getTopic_id(), position);
                break;
            case 4:
                CommintyDetailsActivity.startActivity(MessageNotifyActivity.this, model.getTopic_id(), position);
                break;
            case 5:
                CommintyDetailsActivity.startActivity(MessageNotifyActivity.this, model.getTopic_id(), position);
                break;
            case 6:
                CommintyDetailsActivity.startActivity(MessageNotifyActivity.this, model.getTopic_id(), position);
                break;
        }

    }
}
