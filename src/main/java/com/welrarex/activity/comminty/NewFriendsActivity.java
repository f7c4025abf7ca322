/*
 * Hosts a FriendsFragment in the fragment container, under a search box and a new-friends row with
 * a count badge. Each search edit sends the trimmed text to that fragment. Tapping the row opens
 * NewFriendListActivity. On each resume the activity asks CommunicatePresenter for dot counts, and
 * showReddot puts the friend count on the badge; the other view callbacks do nothing.
 */
package com.welrarex.activity.comminty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.communicate.CommunicateContract;
import com.welrarex.activity.comminty.communicate.CommunicatePresenter;
import com.welrarex.activity.comminty.friend.newfriendlist.NewFriendListActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.community.communicate.commonality.FriendsFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.StatusBarUtil;

import java.util.List;

/**
 * 新的好友
 */
public class NewFriendsActivity extends BaseActivity implements CommunicateContract.View, TextWatcher {

    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;

    @BindView(R.id.head_back)
    TextView head_back;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView title;
    @BindView(R.id.head_right)
    ImageView head_right;


    @BindView(R.id.newFriendRl)
    RelativeLayout newFriendRl;

    @BindView(R.id.nf_dot)
    TextView nf_dot;

    /**
     * Restored from saved state or created in initData; afterTextChanged calls it, so it has to be
     * set before any text is typed.
     */
    private FriendsFragment newFriendsFragment;
    private CommunicateContract.Presenter mPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // Needs mPresenter, which initData creates; the count comes back through showReddot.
        mPresenter.queryDot();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_newfriends;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        title.setText("好友");
        if (savedInstanceState != null) {
            // After recreation the fragment is looked up under the key "CommonalityFragment"
            // and is built again only if it is not found there.
            newFriendsFragment = (FriendsFragment) getSupportFragmentManager().getFragment(savedInstanceState, "CommonalityFragment");
        } else {
            newFriendsFragment = new FriendsFragment();
        }
        // Covers a saved state that holds no fragment under that key, so the field is not null
        // after this point.
        if (newFriendsFragment == null) {
            newFriendsFragment = new FriendsFragment();
        }
        // replace removes whatever fragment already sits in R.id.fragment before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, newFriendsFragment).commit();
        actCommunitycateEdtContent.requestFocus();
        actCommunitycateEdtContent.addTextChangedListener(this);
        mPresenter = new CommunicatePresenter(this);
        newFriendRl.setOnClickListener(v -> {
            startActivity(new Intent().setClass(this, NewFriendListActivity.class));
        });
        head_back.setOnClickListener((v) -> {
            finish();
        });

        head_right.setOnClickListener(v -> {
            AResultUtil.showPop(this, v, false);
        });

    }

    /**
     * Ignores its argument; mPresenter is assigned only in initData.
     */
    @Override
    public void setPresenter(CommunicateContract.Presenter presenter) {
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void showUnreadMessage(UnreadMessageModel model) {
    }

    @Override
    public void showStartActivity(int type) {
    }

    @Override
    public void showStartActivityNewContacts() {

    }

    @Override
    public void showStartActivityAddFirend() {

    }

    @Override
    public void showReddot(ContactsReddotBean bean) {
        // Any non-zero count, negatives included, shows the badge with the number as its text (3
        // shows "3"); zero hides it.
        if (bean.getFriend().getNum() != 0){
            nf_dot.setVisibility(View.VISIBLE);
            nf_dot.setText(""+bean.getFriend().getNum());
        } else {
            nf_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSelectedEvent(int type) {

    }

    @Override
    public void showSeekAllFriendInfoListModel(int page, List<AllFriendInfoListModel.ListBean> listBeans) {

    }

    @Override
    public void showGetPiny(int page, List<AllFriendInfoListModel.ListBean> listBeans) {


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to AResultUtil with this activity after the base class has seen
        // them.
        AResultUtil.dealActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the box again and trims it, so surrounding spaces never reach the fragment's
        // search.
        String text = actCommunitycateEdtContent.getText().toString().trim();
        newFriendsFragment.searchKey(text);
    }

}
