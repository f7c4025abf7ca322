/*
 * Shows incoming friend requests in a vertical list and lets the user accept them. initData builds
 * the adapter and the presenter, then asks for the list, and the presenter answers through
 * showFriendApplyList or showErrorMessage. Accepting a row goes from the adapter callback to the
 * presenter to showReceiveResult, which reloads the whole list instead of editing that row in
 * place.
 */
package com.welrarex.activity.comminty.friend.newfriendlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.NewfriendListAdapter;
import com.welrarex.model.community.NewfriendModel;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;

import java.util.List;

public class NewFriendListActivity extends BaseActivity implements NewFirendListContract.View,NewfriendListAdapter.OnNewFriendListAdapterBackCallLisenter {
    @BindView(R.id.new_friend_recycler)
    RecyclerView newFriendRecycler;

    private NewFirendListContract.Presenter mPresenter;
    private NewfriendListAdapter adapter;

    /**
     * Starts the screen with no extras, because everything it shows is fetched after launch.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,NewFriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle instance) {
        StatusBarUtil.setTransparent(this);
        setActionBarTitle("新的好友");
        showBackBtn();
        adapter = new NewfriendListAdapter(this);
        newFriendRecycler.setLayoutManager(new LinearLayoutManager(this));
        newFriendRecycler.setAdapter(adapter);
        // The presenter's constructor calls setPresenter on this view, so mPresenter gets the same
        // object twice.
        mPresenter = new NewFriendListPresenter(this);
        // The query goes out before the loading indicator is switched on, and both result
        // callbacks, showFriendApplyList and showErrorMessage, switch it off again.
        mPresenter.queryfriendApplyList();
        enableLoading(true);
    }

    @Override
    public void setPresenter(NewFirendListContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // The adapter is created in initData, so this needs initData to have run first.
        adapter.setOnNewFriendListAdapterBackCallLisenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_new_friend_list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // Clicks on the view with id activity_null_rel re-send the query. The error layouts below
        // pass this activity as their click listener.
        if (vId == R.id.activity_null_rel) {
            mPresenter.queryfriendApplyList();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        // Only the two exact network messages, for no connection and for a timeout, replace the
        // list with a retry layout. Any other message is only toasted, and the list stays as it
        // was.
        if ("无网络连接，请检查您的网络".equals(message)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "请检查您的网络", "点击重试", R.drawable.img_none_net,newFriendRecycler,this);
        } else if ("服务器连接超时，请稍后连接".equals(message)) {
            ErrorLayoutUtils.layoutDataNullActivity(this,"网络接连超时", "点击重试", R.drawable.img_none_net,newFriendRecycler,this);
        }else {
            ToastUtil.showShort(NewFriendListActivity.this, message);
        }
    }

    @Override
    public void showFriendApplyList(List<NewfriendModel> newfriendModels) {
        enableLoading(false);
        // An empty result shows an empty-state layout with a null listener, so there is no retry,
        // and the adapter is left unchanged.
        if(newfriendModels.size()==0){
            ErrorLayoutUtils.layoutDataNullActivity(this, "暂无内容", 0,newFriendRecycler,null);
        }else {
            adapter.setList(newfriendModels);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReceiveResult() {
        // After an acceptance, the full list is fetched again so the list shows what the server
        // now holds.
        mPresenter.queryfriendApplyList();
    }

    @Override
    public void onClickReceive(int position, NewfriendModel realbean) {
        mPresenter.onClickReceive(position,realbean);
    }
}
