/*
 * Screen that browses nested levels of codes through a NoticeFragment and shows the path taken as
 * a horizontal breadcrumb list. initData configures the fragment from intent extras and seeds the
 * breadcrumbs with the starting name and code. The public showAndAddStep appends a level and
 * reloads the fragment for it. Tapping an earlier breadcrumb reloads that code and cuts the list
 * back to end there. The list field and the adapter's list must stay in step, because taps read
 * codes from the field and positions from the adapter.
 */
package com.welrarex.activity.comminty;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.communicate.CommunicateContract;
import com.welrarex.activity.comminty.communicate.CommunicatePresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.DepAdapter;
import com.welrarex.fragment.community.communicate.notice.NoticeFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.DepItemBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class DepFrameWorkActivity extends BaseActivity implements TextWatcher, CommunicateContract.View {
    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    @BindView(R.id.head_back)
    TextView head_back;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    private CommunicateContract.Presenter mPresenter;
    private NoticeFragment noticeFragment;
    private int step = 0;
    private int baseCode = 0;
    private boolean createGroup;//true 是创建群过来的
    /**
     * Breadcrumb entries, starting with the initial level. The field is replaced by a trimmed copy
     * when an earlier entry is tapped.
     */
    private List<DepItemBean> list;
    DepAdapter depAdapter;
    private int type = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_depframework;
    }

    /**
     * Must run after initData, which creates list, depAdapter and noticeFragment. The new entry
     * becomes the last breadcrumb.
     */
    public void showAndAddStep(String baseCode, String name) {
        DepItemBean itemBean = new DepItemBean();
        itemBean.setName(name);
        itemBean.setCode(baseCode);
        list.add(itemBean);
        depAdapter.setList(list);
        depAdapter.notifyDataSetChanged();

        // The fragment is given the new code before it refreshes, so it loads that level.
        noticeFragment.setCode(baseCode);
        noticeFragment.refreshDataFragment();
    }

    public void setNumber() {
        noticeFragment.setNumber();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        // After recreation the restored fragment is looked up and reused, so the settings below go
        // to the instance the manager already holds.
        if (savedInstanceState != null)
            noticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (noticeFragment == null)
            noticeFragment = new NoticeFragment();
        noticeFragment.setFromMeeting(getIntent().getBooleanExtra("fromMeeting", false));
        noticeFragment.setHideBottomAndItemClick(getIntent().getBooleanExtra("hideBottomAndItemClick", false));
        step++;
        createGroup = getIntent().getBooleanExtra("createGroup", false);
        noticeFragment.setIsCreateGroup(createGroup);
        // type defaults to 1 when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        noticeFragment.setType(type);

        noticeFragment.setCode(getIntent().getStringExtra("code"));

        // All setters run before this commit, so the fragment holds its settings when it is
        // attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, noticeFragment).commit();
        actCommunitycateEdtContent.requestFocus();
        actCommunitycateEdtContent.addTextChangedListener(this);
        mPresenter = new CommunicatePresenter(this);

        head_back.setOnClickListener(view -> {
            finish();
        });
        list = new ArrayList<>();
        DepItemBean itemBean = new DepItemBean();
        itemBean.setName(getIntent().getStringExtra("name"));
        itemBean.setCode(getIntent().getStringExtra("code"));
        list.add(itemBean);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        depAdapter = new DepAdapter(this);
        rcy.setLayoutManager(layoutManager);
        depAdapter.setList(list);
        rcy.setAdapter(depAdapter);
        depAdapter.notifyDataSetChanged();
        depAdapter.setOnItemClickListener((view, position) -> {
            // Tapping the last breadcrumb, which is the current level, does nothing.
            if (position == depAdapter.getList().size() - 1) {

            } else {
                // For breadcrumbs A, B, C, tapping B at position 1 reloads the fragment with B's
                // code and keeps entries 0 and 1, so the list becomes A, B.
                noticeFragment.setCode(list.get(position).getCode());
                noticeFragment.refreshDataFragment();

                // A new list is built instead of trimming in place. The list field is pointed at
                // it, so a later showAndAddStep appends after the tapped entry.
                List<DepItemBean> keptCrumbs = new ArrayList<>();
                for (int i = 0; i < position + 1; i++) {
                    keptCrumbs.add((DepItemBean) depAdapter.getList().get(i));
                    list = keptCrumbs;
                }
                depAdapter.setList(keptCrumbs);
                depAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = actCommunitycateEdtContent.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * This callback and the contract callbacks below are empty, so presenter results do not change
     * this screen.
     */
    @Override
    public void setPresenter(CommunicateContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String error) {

    }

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

    }

    @Override
    public void showStartActivityNewContacts() {
    }
}
