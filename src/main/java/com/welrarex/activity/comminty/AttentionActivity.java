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
import com.welrarex.activity.comminty.plaza.PlazaActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.community.communicate.commonality.AttentionFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.StatusBarUtil;

import java.util.List;

/**
 * The search box filters AttentionFragment, and the red dot shows the count from
 * ContactsReddotBean.getFollowed().
 */
public class AttentionActivity extends BaseActivity implements TextWatcher, CommunicateContract.View {
    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    @BindView(R.id.newFriendRl)
    RelativeLayout newFriendRl;
    @BindView(R.id.head_right)
    ImageView head_right;
    @BindView(R.id.nf_dot)
    TextView nf_dot;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView title;

    private CommunicateContract.Presenter mPresenter;

    private AttentionFragment attentionFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_newattention;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dot is refreshed on every resume; mPresenter is created in initData, which must have
        // run before this.
        mPresenter.queryDot();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        title.setText("关注");
        showBackBtn();
        // On restore, reuses the fragment saved under "AttentionFragment" instead of creating a
        // second one; if none was saved, a new one is created.
        if (savedInstanceState != null)
            attentionFragment = (AttentionFragment) getSupportFragmentManager().getFragment(savedInstanceState, "AttentionFragment");
        if (attentionFragment == null)
            attentionFragment = new AttentionFragment();
        // replace leaves only this fragment in R.id.fragment, even if one was re-added on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, attentionFragment).commit();
        actCommunitycateEdtContent.requestFocus();
        // Attached after the fragment is assigned, because afterTextChanged calls it straight
        // away.
        actCommunitycateEdtContent.addTextChangedListener(this);

        mPresenter = new CommunicatePresenter(this);

        newFriendRl.setOnClickListener(view -> {
            PlazaActivity.startActivity(this);
        });

        head_right.setOnClickListener(view -> {
            AResultUtil.showPop(this, view,false);
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s; leading and trailing spaces are trimmed before searching.
        String key = actCommunitycateEdtContent.getText().toString().trim();
        attentionFragment.searchKey(key);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void setPresenter(CommunicateContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String error) {

    }

    /**
     * The remaining contract callbacks are intentionally empty; only showReddot updates this
     * screen.
     */
    @Override
    public void showSelectedEvent(int Position) {
    }

    @Override
    public void showStartActivity(int Step) {
    }

    @Override
    public void showGetPiny(int step, List<AllFriendInfoListModel.ListBean> data) {
    }

    @Override
    public void showSeekAllFriendInfoListModel(int step, List<AllFriendInfoListModel.ListBean> data) {
    }

    @Override
    public void showUnreadMessage(UnreadMessageModel model) {

    }

    @Override
    public void showStartActivityAddFirend() {

    }

    @Override
    public void showReddot(ContactsReddotBean bean) {
        // getFollowed() must be non-null, and a count of zero hides the dot.
        if (bean.getFollowed().getNum() != 0) {
            nf_dot.setVisibility(View.VISIBLE);
            // Concatenating "" turns the count into text; passing the int alone would be read as a
            // string resource id.
            nf_dot.setText(bean.getFollowed().getNum() + "");
        } else {
            nf_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStartActivityNewContacts() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to AResultUtil after the default handling.
        AResultUtil.dealActivityResult(requestCode, resultCode, data,this);
    }
}
