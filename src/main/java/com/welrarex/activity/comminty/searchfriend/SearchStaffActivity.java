/*
 * Hosts a CommonalityFragment in the R.id.fragment container and filters it live: every text
 * change in the search box sends the trimmed text to the fragment's searchKey. It also acts as a
 * CommunicateContract.View so that it can own a CommunicatePresenter, whose queryDot runs on each
 * onResume. All the view callbacks have empty bodies, so nothing the presenter delivers is shown
 * here. The clear button empties the box, which also triggers a search with an empty key.
 */
package com.welrarex.activity.comminty.searchfriend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.communicate.CommunicateContract;
import com.welrarex.activity.comminty.communicate.CommunicatePresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.community.communicate.commonality.CommonalityFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.utils.StatusBarUtil;

import java.util.List;

public class SearchStaffActivity extends BaseActivity implements TextWatcher, CommunicateContract.View {

    @Override
    protected int initLayout() {
        return R.layout.activity_searchstaff;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.queryDot();
    }

    /**
     * Either restored from saved state in initData or newly created; afterTextChanged uses it on
     * every text change.
     */
    private CommonalityFragment commonalityFragment;
    private CommunicateContract.Presenter mPresenter;


    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;

    @BindView(R.id.delete_input)
    TextView delete_input;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(SearchStaffActivity.this);
        showBackBtn();
        delete_input.setOnClickListener(v -> actCommunitycateEdtContent.setText(""));
        // After recreation, the fragment is fetched from saved state under "CommonalityFragment".
        // If none is returned, a new one is created.
        if (savedInstanceState != null) {
            commonalityFragment = (CommonalityFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    "CommonalityFragment");
        }
        if (commonalityFragment == null) {
            commonalityFragment = new CommonalityFragment();
        }
        if (commonalityFragment != null) {
            commonalityFragment.setState();
            // replace runs on every initData, including after a restore, so afterwards the
            // container holds this instance.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, commonalityFragment).commit();
            actCommunitycateEdtContent.requestFocus();
            // The watcher is added only after commonalityFragment is set, because afterTextChanged
            // dereferences it.
            actCommunitycateEdtContent.addTextChangedListener(SearchStaffActivity.this);

            // Created last, after the fragment and the watcher are in place; onResume needs it.
            mPresenter = new CommunicatePresenter(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = actCommunitycateEdtContent.getText().toString().trim();
        commonalityFragment.searchKey(text);
    }

    @Override
    public void setPresenter(CommunicateContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String errMsg) {

    }

    @Override
    public void showGetPiny(int type, List<AllFriendInfoListModel.ListBean> list) {

    }

    @Override
    public void showReddot(ContactsReddotBean contactsReddotBean) {

    }

    @Override
    public void showSeekAllFriendInfoListModel(int type, List<AllFriendInfoListModel.ListBean> list) {

    }

    @Override
    public void showSelectedEvent(int type) {

    }

    @Override
    public void showStartActivity(int type) {

    }

    @Override
    public void showStartActivityAddFirend() {

    }

    @Override
    public void showStartActivityNewContacts() {

    }

    @Override
    public void showUnreadMessage(UnreadMessageModel unreadMessageModel) {

    }
}
