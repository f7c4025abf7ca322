/*
 * Hosts a three-page contact picker: a pager of AddressBookFragment pages that cannot be swiped,
 * switched by a radio group, with a search box, a group-building mode and an add-friend or invite
 * button. Intent extras choose the start page. When "from" equals "addMember", the screen opens
 * straight into member selection for an existing group, whose current members arrive as
 * "memberList". Pages report ticks through onSelect and finished loads through onResult. The
 * activity keeps the shared selectList and pushes it back into whichever page is shown.
 * AddressGroupPresenter builds or extends the group and answers through the IActivityView
 * callbacks.
 */
package com.welrarex.activity.home.address_book.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.addfrend.view.AddFrendActivity;
import com.welrarex.activity.home.address_book.presenter.AddressGroupPresenter;
import com.welrarex.activity.home.chat.view.SingleChatActivity;
import com.welrarex.adapter.ContactAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.FriendListEtity;
import com.welrarex.model.home.GroupDataEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.view.DialogLoging;
import com.welrarex.view.NoScrollViewPager;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.dialog.ShareDialog;
import com.hyphenate.easeui.helper.DemoHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressBookActivity extends BaseActivity implements IActivityView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private NoScrollViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private List<Fragment> mFragmentList;
    private AddressBookFragment mFragmentOne;
    private AddressBookFragment mFragmentTwo;
    private AddressBookFragment mFragmentThree;
    /**
     * Pager position and checked radio button, 0 to 2. It starts from the "item" extra (default 2)
     * and is updated by onCheckedChanged. afterTextChanged uses it to choose which page receives
     * the search.
     */
    private int index = 2;
    private TextView mBtnBecome;
    private EditText mEditSerarch;
    private String _Search;
    private TextView mTvBuildGroup, mTvAddGroupBtn;
    private RelativeLayout mRlytGroup, mRlytSearch;
    private TextView mTvSelectNum;
    /**
     * Copied from the "from" extra and may be null, so comparisons call mFrom.equals(from), which
     * is simply false for null instead of throwing.
     */
    private String from = "";
    /**
     * True while selection mode is on; onCheckedChanged only syncs ticks into the newly shown page
     * when it is set.
     */
    private boolean isGroup = false;
    private String mFrom = "addMember";
    private String mGroupId = "";
    /**
     * Members already in the group, used only in addMember mode, where setAddGroup marks them on
     * every page.
     */
    private List<GroupDataEntity.DataBean.ListBean> mList = null;
    /**
     * Contacts ticked across all three pages. It stays null until setGroup or onResult creates it,
     * and each of those calls replaces it with an empty list, so switching mode drops earlier
     * picks.
     */
    private List<FriendListEtity.DataBean> selectList;
    private AddressGroupPresenter mPresenter;
    private DialogLoging mLoging;

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        dialog.showAtLocation((View) findViewById(R.id.vvv), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected String initActivityName() {
        return "AddressBookActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        mPresenter = new AddressGroupPresenter(this, this, this);
        mLoging = new DialogLoging(this);
        mFragmentList = new ArrayList<>();
        index = getIntent().getIntExtra("item", 2);
        mGroupId = getIntent().getStringExtra("groupId");
        from = getIntent().getStringExtra("from");
        mList = (List<GroupDataEntity.DataBean.ListBean>) getIntent().getSerializableExtra("memberList");
        // findview must run first, because addFragment sets the pager adapter and checks a radio
        // button on views that findview looks up.
        findview();
        addFragment();
    }

    private void addFragment() {
        mFragmentOne = new AddressBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        mFragmentOne.setArguments(bundle);
        mFragmentList.add(mFragmentOne);

        mFragmentTwo = new AddressBookFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("index", 2);
        mFragmentTwo.setArguments(bundle2);
        mFragmentList.add(mFragmentTwo);

        mFragmentThree = new AddressBookFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("index", 3);
        mFragmentThree.setArguments(bundle3);
        mFragmentList.add(mFragmentThree);

        ContactAdapter adapter = new ContactAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setNoScroll(true);
        // A limit of 3 keeps all three pages alive, so selectGroup, setAddGroup and onSearch can
        // be called on any fragment whichever page is visible.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(index);
        // index is used as a child position, so the radio group's children must be the three
        // buttons in page order. When this changes the checked state, onCheckedChanged runs and
        // sets the button label for the start page.
        RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(index);
        radioButton.setChecked(true);
    }

    private void findview() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        mTvAddGroupBtn = findViewById(R.id.contact_create_btn);
        mTvAddGroupBtn.setOnClickListener(this);
        mTvBuildGroup = findViewById(R.id.tv_build_group);
        mTvBuildGroup.setOnClickListener(this);
        mEditSerarch = findViewById(R.id.edit_search);
        mRadioGroup = findViewById(R.id.content_radio_group);
        mRadioGroup.setOnCheckedChangeListener(this);
        mViewPager = findViewById(R.id.content_pager);
        mBtnBecome = findViewById(R.id.contact_become_btn);
        mBtnBecome.setOnClickListener(this);
        mRlytGroup = findViewById(R.id.rlyt_group);
        mTvSelectNum = findViewById(R.id.tv_select_num);
        mRlytSearch = findViewById(R.id.rlyt_search);

        // In addMember mode the build and search controls are hidden, the selection bar is shown,
        // and the confirm button reads 添加, which later routes the click to addEMGroup.
        if (mFrom.equals(from)) {
            mTvBuildGroup.setVisibility(View.GONE);
            mRlytGroup.setVisibility(View.VISIBLE);
            mBtnBecome.setVisibility(View.GONE);
            mRlytSearch.setVisibility(View.GONE);
            mTvAddGroupBtn.setText("添加");
        }

        mEditSerarch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text goes only to the visible page. Pager positions 0, 1 and 2 map
                // to fragments one, two and three.
                _Search = mEditSerarch.getText().toString().trim();
                switch (index) {
                    case 0:
                        mFragmentOne.onSearch(_Search);
                        break;
                    case 1:
                        mFragmentTwo.onSearch(_Search);
                        break;
                    case 2:
                        mFragmentThree.onSearch(_Search);
                        break;
                }
            }
        });
    }

    /**
     * Switches selection mode on or off for the activity and all three pages. Every call starts a
     * new, empty selectList.
     */
    private void setGroup(boolean isClick) {
        isGroup = isClick;
        selectList = new ArrayList<>();
        if (isClick) {
            mTvBuildGroup.setText("取消");
            mRlytGroup.setVisibility(View.VISIBLE);
            mBtnBecome.setVisibility(View.GONE);
            mRlytSearch.setVisibility(View.GONE);
            mFragmentOne.selectGroup(true);
            mFragmentTwo.selectGroup(true);
            mFragmentThree.selectGroup(true);
        } else {
            mTvBuildGroup.setText("建群");
            mRlytGroup.setVisibility(View.GONE);
            mBtnBecome.setVisibility(View.VISIBLE);
            mRlytSearch.setVisibility(View.VISIBLE);
            mFragmentOne.selectGroup(false);
            mFragmentTwo.selectGroup(false);
            mFragmentThree.selectGroup(false);
        }
    }

    /**
     * Keeps selectList in step with one tick. Unticking removes the first entry with the same uid.
     * Ticking appends without checking for duplicates. For example, ticking A and B and then
     * unticking A leaves [B] and shows 已选1人.
     */
    @Override
    public void onSelect(FriendListEtity.DataBean bean, boolean selected) {
        if (!selected) {
            for (int i = 0; i < selectList.size(); i++) {
                if (bean.getUid().equals(selectList.get(i).getUid())) {
                    selectList.remove(i);
                    break;
                }
            }
        } else {
            selectList.add(bean);
        }
        mTvSelectNum.setText("已选" + selectList.size() + "人");
    }


    @Override
    public void onGroupSuccess() {
        mLoging.dismiss();
        // In selection mode the label reads 取消, so this passes false and leaves selection mode.
        setGroup(mTvBuildGroup.getText().equals("建群"));
    }

    @Override
    public void onGroupError(String msg) {
        mLoging.dismiss();
        PublicDialog publicDialog = new PublicDialog(this);
        publicDialog.setDialogView(msg, 1);
        publicDialog.setButtonBlue("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publicDialog.dismiss();
            }
        });
        publicDialog.showAtLocation((View) findViewById(R.id.vvv), Gravity.CENTER, 0, 0);
    }

    /**
     * Runs after any page finishes a load. In addMember mode it reapplies selection mode and the
     * member marks on every page, because each load replaces that page's list. It also resets
     * selectList, so a reload drops picks made so far.
     */
    @Override
    public void onResult() {
        if (mFrom.equals(from)) {
            mFragmentOne.selectGroup(true);
            mFragmentTwo.selectGroup(true);
            mFragmentThree.selectGroup(true);
            mFragmentOne.setAddGroup(mList);
            mFragmentTwo.setAddGroup(mList);
            mFragmentThree.setAddGroup(mList);
            isGroup = true;
            selectList = new ArrayList<>();
        }
    }

    @Override
    public void onAddGroupSuccess() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_build_group) {
            // Membership is read first from is_ck in the stored user info. Only if that gives 0 is
            // the vip value of the login record used. Only vip 1 may build, and only while no
            // group id is stored; each refusal reuses onGroupError to show its message.
            UserInfoEntity.DataBean user = (UserInfoEntity.DataBean) SaveInforUtils.geteUserInfor(this, "user_infor", UserInfoEntity.DataBean.class);
            int vip = 0;
            if (user != null) {
                vip = Integer.parseInt((user).getIs_ck());
            }
            LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class);
            if (dataBean != null && vip == 0) {
                vip = (dataBean).getDetail().getVip();
            }
            if (vip == 1) {
                if (SaveInforUtils.GroupId(this).length() <= 0) {
                    // Toggles the mode: 建群 turns selection on, and 取消 turns it off.
                    setGroup(mTvBuildGroup.getText().equals("建群"));
                } else {
                    onGroupError("目前每个用户只能创建一个群");
                }
            } else {
                onGroupError("非会员不能建群");
            }
        } else if (id == R.id.contact_create_btn) {
            // The loading dialog is shown before validation. The empty-selection branch relies on
            // onGroupError to dismiss it.
            mLoging.show();
            if (selectList.size() == 0) {
                onGroupError("请选择群成员！");
                return;
            }
            // The button text picks the action: 添加, set in addMember mode, adds the selection to
            // mGroupId; any other text creates a chat or a new group.
            if (mTvAddGroupBtn.getText().equals("添加")) {
                mPresenter.addEMGroup(mGroupId, selectList);
            } else {
                if (selectList.size() == 1) {
                    // A single member opens a direct chat instead of creating a group
                    String headId = HttpUrl.HEAD_HXUID + selectList.get(0).getUid();
                    // Passes the prefixed id, nickname and avatar to DemoHelper.addSqLite, then
                    // opens SingleChatActivity with the same prefixed id as ec_chat_id.
                    DemoHelper.getInstence().addSqLite(headId,
                            selectList.get(0).getNickname(),
                            selectList.get(0).getHeadimg(),
                            "",
                            0, 0, 0, 0, "");
                    Intent intent = new Intent(this, SingleChatActivity.class);
                    intent.putExtra("ec_chat_id", HttpUrl.HEAD_HXUID + selectList.get(0).getUid());
                    startActivity(intent);
                    mLoging.dismiss();
                } else {
                    mPresenter.buildEMGroup(selectList);
                }
            }
        } else if (id == R.id.contact_become_btn) {
            // The label comes from onCheckedChanged. Position 2 shows 添加好友 and opens
            // AddFrendActivity; the other pages open the share dialog.
            if (mBtnBecome.getText().equals("添加好友")) {
                startActivity(new Intent(this, AddFrendActivity.class));
            } else {
                shareDialogShowNull();
            }

        }
    }

    /**
     * Uses the first checked child's position as the new index. That position sets the button
     * label and the pager page.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).isChecked()) {
                index = i;
                if (i == 2) {
                    mBtnBecome.setText("添加好友");
                } else {
                    mBtnBecome.setText("推荐好友成为27会员获取佣金");
                }
                mViewPager.setCurrentItem(i);
                // Each page keeps its own tick flags, so the shared selectList is pushed into the
                // page being shown, making picks from other pages visible there.
                if (isGroup) {
                    switch (i) {
                        case 0:
                            mFragmentOne.updateGroup(selectList);
                            break;
                        case 1:
                            mFragmentTwo.updateGroup(selectList);
                            break;
                        case 2:
                            mFragmentThree.updateGroup(selectList);
                            break;
                    }
                }

                break;
            }
        }
    }

    /**
     * Requests an invite link for the logged-in uid through invitePrensenterComp, inherited from
     * BaseActivity. It then shows ShareDialog with "ss" and no file path, whereas shareDialogShow
     * passes null and filePath.
     */
    protected void shareDialogShowNull() {
        LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this, "logon_infor", LoginEntity.DataBean.class);
        invitePrensenterComp.getCodeUrlnull(dataBean.getUid());
        ShareDialog dialog = new ShareDialog("ss", this, invitePrensenterComp, null);
        dialog.showAtLocation((View) findViewById(R.id.vvv), Gravity.BOTTOM, 0, 0);
    }
}
