/*
 * Searches for a user by the text in the search box and opens the first match's profile, and also
 * sends follow requests through the presenter. The presenter is created in initData, registers
 * itself back through setPresenter, and its start() subscribes to the "attention" bus tag.
 * showRelationFollwModel posts each follow result on that tag. The result returns through the
 * presenter's subscriber to showReturnAttentionStatus, which updates the adapter's list in place
 * and refreshes it. onDestroy releases the presenter.
 */
package com.welrarex.activity.comminty.searchfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.SearchFriendAdapter;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.SearchUserInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFriendActivity extends BaseActivity implements SearchFriendConstract.View, SearchFriendAdapter
        .OnSearchFriendAdapterBackCallListener, RecycleViewAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.act_communitycate_edt_content)
    EditText  actCommunitycateEdtContent;
    @BindView(R.id.delete_input)
    TextView  delete_input;
    /**
     * Created in initData; addListener dereferences it, so addListener relies on initData having
     * run first.
     */
    private   SearchFriendAdapter              adapter;
    private   SearchFriendConstract.Presenter  mPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_searchfriend;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        delete_input.setOnClickListener(v -> actCommunitycateEdtContent.setText(""));
        // The presenter's constructor already passes itself to setPresenter, so this assignment
        // stores the same object a second time.
        mPresenter = new SearchFriendPresenter(this);
        adapter = new SearchFriendAdapter(this);
        // start() must run before any follow request; otherwise the "attention" event posted later
        // has no subscriber here and the list never updates.
        mPresenter.start();
    }

    @Override
    protected void addListener() {
        super.addListener();
        adapter.setOnSearchFriendAdapterBackCallListener(this);
        adapter.setOnItemClickListener(this);
        actCommunitycateEdtContent.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
    }

    @Override
    public void setPresenter(SearchFriendConstract.Presenter p) {
        mPresenter = checkNotNull(p);
    }

    @Override
    public void showErrorMessage(String errMsg) {
        enableLoading(false);
        ToastUtil.showShort(SearchFriendActivity.this, errMsg);
    }

    @Override
    public void showSearchUserInfoList(List<UserInfo> obj) {
        enableLoading(false);
        if (obj.size() == 0) {
            ToastUtil.showShort(SearchFriendActivity.this, "无结果");
        } else {
            VitaeActivity.startActivity(SearchFriendActivity.this, obj.get(0).getUid() + "", obj.get(0).getNickname());
        }

    }

    @Override
    public void showRelationFollwModel(RelationFollwModel obj, int position) {
        dismissDialog();
        Map<String, String> params = new HashMap<>();
        params.put("uid", obj.getTo_uid());
        params.put("is_follow", String.valueOf(obj.getIs_follow()));
        params.put("type", String.valueOf(obj.getType()));
        Event event = new Event();
        event.obj = params;
        RxBus.get().post("attention", event);
    }

    @Override
    public void showReturnAttentionStatus(Object obj) {
        List<SearchUserInfoModel> list = adapter.getList();
        mPresenter.updateAttentionStatus(list, obj);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickAttention(int position, final SearchUserInfoModel model) {
        if (model.getIs_follow() == 0)
            mPresenter.queryAttention(String.valueOf(model.getUserinfo().getUid()), position);
        else
            showOptionDialog("取消关注", v -> mPresenter.queryAttention(String.valueOf(model.getUserinfo().getUid()),
                    position));
    }

    @Override
    public void onItemClick(View v, int position) {

        SearchUserInfoModel model = (SearchUserInfoModel) adapter.getItem(position);
        VitaeActivity.startActivity(SearchFriendActivity.this, String.valueOf(model.getUserinfo().getUid()), model
                .getUserinfo().getNickname());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!"".equals(actCommunitycateEdtContent.getText().toString().trim())) {
                enableLoading(true);
                mPresenter.querySeekListData(actCommunitycateEdtContent.getText().toString().trim());
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
