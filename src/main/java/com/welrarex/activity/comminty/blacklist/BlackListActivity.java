/*
 * Shows the user's blacklist in a RecyclerView and lets a tapped row be removed after a confirm
 * dialog. initData builds the adapter and presenter and asks for the list. The presenter answers
 * through showBlackListModel or showErrorMessage. A successful delete comes back through
 * showDeleteBlackUser, which reloads the whole list rather than removing the row locally.
 * onDestroy hands teardown to the presenter so its subscriptions are cleared.
 */
package com.welrarex.activity.comminty.blacklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.BlackListAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.community.BlackListModel;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.ToastUtil;

import java.util.List;

public class BlackListActivity extends BaseActivity implements BlackListConstract.View, RecycleViewAdapter.OnItemClickListener {

    /**
     * Assigned twice in initData, both times to the same object: first by the BlackListPresenter
     * constructor through setPresenter, then by the assignment itself.
     */
    private BlackListConstract.Presenter mPresenter;
    @BindView(R.id.activity_blacklist_rx)
    RecyclerView activityBlacklistRx;
    @BindView(R.id.activity_blacklist_btn)
    Button activityBlacklistBtn;

    private BlackListAdapter adapter;

    public static void startActivity(Context context) {

        Intent intent = new Intent(context, BlackListActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("黑名单列表");
        // The adapter must exist before addListener runs, because that method registers the item
        // click listener on it.
        adapter = new BlackListAdapter(this);
        activityBlacklistRx.setLayoutManager(new LinearLayoutManager(this));
        activityBlacklistRx.setAdapter(adapter);
        mPresenter = new BlackListPresenter(this);
        mPresenter.queryblacklist();
        // The loading indicator is turned off again by showBlackListModel or by showErrorMessage,
        // whichever the query reaches.
        enableLoading(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        adapter.setOnItemClickListener(this);
        activityBlacklistBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_blacklist_btn:
                // The button does not touch the list; it sends the JUMPLOGIN broadcast through the
                // application context.
                BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void setPresenter(BlackListConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showBlackListModel(List<BlackListModel> modelList) {
        enableLoading(false);
        // Any earlier empty-state layout is removed first, so a reload that now has rows shows the
        // list again.
        ErrorLayoutUtils.layoutDismissDataNullActivity(this,activityBlacklistRx);
        // Example: deleting the only blocked user reloads an empty list, and this branch shows the
        // empty-content image in place of the list instead of updating the adapter.
        if (modelList.size() == 0) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", R.drawable.img_group_content_null, activityBlacklistRx, null);
        } else {
            adapter.setList(modelList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDeleteBlackUser() {
        // The confirm dialog closes only after the server reply arrives, and then the list is
        // fetched again.
        dismissDialog();
        mPresenter.queryblacklist();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row's model is read at tap time, and its uid is what the dialog's confirm button
        // sends to the presenter.
        BlackListModel model = (BlackListModel) adapter.getItem(position);
        showDeleteDialog("解除黑名单", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteBlackUser(model.getUid());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter clear the subscriptions of any requests still tied to this screen.
        mPresenter.onDestroy();
    }
}
