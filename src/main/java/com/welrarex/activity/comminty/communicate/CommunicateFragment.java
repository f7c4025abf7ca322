/*
 * Hosts a two-page contacts screen: a ViewPager with a CommonalityFragment at position 0 and a
 * NoticeFragment at position 1, plus a checkbox that follows the current page and can also change
 * it. User actions and lifecycle events go to a CommunicateContract.Presenter. The presenter calls
 * back into the show* methods here to move the pager, fill a page's adapter, show toasts, update
 * red-dot badges or open other screens. initData has to run before any listener or callback fires,
 * because it creates the presenter and both child pages they use. The int field type records which
 * list the last selection referred to.
 */
package com.welrarex.activity.comminty.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.AttentionActivity;
import com.welrarex.activity.comminty.GroupActivity;
import com.welrarex.activity.comminty.NewFriendsActivity;
import com.welrarex.activity.comminty.creachatgroup.CreaChatGroupActivity;
import com.welrarex.activity.comminty.friend.newfriendlist.NewFriendListActivity;
import com.welrarex.activity.comminty.searchfriend.AddFriendsActivity;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.adapter.TabAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.fragment.community.communicate.commonality.CommonalityFragment;
import com.welrarex.fragment.community.communicate.notice.NoticeFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the View half of the contract and as the page-change listener of its own pager; its
 * TextWatcher callbacks have empty bodies.
 */
public class CommunicateFragment extends NewBaseFragment implements ViewPager.OnPageChangeListener,
        CommunicateContract.View, TextWatcher {

    /**
     * Argument key under which newInstance stores the requested page type.
     */
    public static final String KEY_PAGE_TYPE = "PAGE_TYPE";

    /**
     * Pager positions matched by onPageSelected and showSelectedEvent; initData adds two
     * fragments, so only positions 0 and 1 exist as pages.
     */
    public static final int PAGE_TYPE_VIP = 0;
    public static final int PAGE_TYPE_FANS = 1;
    public static final int PAGE_TYPE_FOLLOW = 2;

    @BindView(R.id.act_coupon_viewpager)
    ViewPager actCouponViewpager;
    private TabAdapter adapter;

    @BindView(R.id.act_communitycate_edt_content)
    TextView actCommunitycateEdtContent;
    @BindView(R.id.head_right)
    ImageView headRight;
    @BindView(R.id.groupIcon2)
    TextView groupIcon2;
    @BindView(R.id.groupIcon3)
    TextView groupIcon3;
    @BindView(R.id.groupIcon4)
    TextView groupIcon4;
    @BindView(R.id.groupIcon1)
    TextView groupIcon1;
    @BindView(R.id.friends_dot)
    TextView friends_dot;
    @BindView(R.id.attention_dot)
    TextView attention_dot;
    @BindView(R.id.activity_new_cb_group_top)
    CheckBox activity_new_cb_group_top;
    @BindView(R.id.head_back)
    TextView head_back;

    /**
     * List code set on each selection: 1 and 2 for the two pager pages, 3 and 4 for the other
     * clickable rows in onClick. initData starts it at 1.
     */
    private int type;

    /**
     * Page opened first; initData sets it to 0, so type starts as 0 + 1 = 1.
     */
    private int currentIndex;

    /**
     * Created here and again in initData. showSeekAllFriendInfoListModel and showStartActivity
     * read these exact instances' adapter and data, so they must be the same objects handed to the
     * pager.
     */
    private NoticeFragment noticeFragment = new NoticeFragment();
    private CommonalityFragment commonalityFragment = new CommonalityFragment();

    /**
     * Assigned twice in initData, both times to the same object: once through setPresenter from
     * the presenter's constructor, and once by the assignment itself.
     */
    private CommunicateContract.Presenter mPresenter;
    private UnreadMessageModel unreadMessageModel;

    /**
     * Builds the fragment and stores the page type in its arguments bundle under KEY_PAGE_TYPE.
     */
    public static CommunicateFragment newInstance(int pageType) {
        CommunicateFragment communitycateFragment = new CommunicateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_TYPE, pageType);
        communitycateFragment.setArguments(bundle);
        return communitycateFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        currentIndex = 0;
        type = currentIndex + 1;
        headRight.setVisibility(View.VISIBLE);
        // The add order fixes pager positions: commonalityFragment becomes page 0 (type 1) and
        // noticeFragment page 1 (type 2).
        List<Fragment> fragmentList = new ArrayList<>();
        noticeFragment = new NoticeFragment();
        commonalityFragment = new CommonalityFragment();
        fragmentList.add(commonalityFragment);
        fragmentList.add(noticeFragment);
        // Must come before selectedEvent and before the listeners below, since all of them call
        // mPresenter.
        mPresenter = new CommunicatePresenter(this);
        adapter = new TabAdapter(getChildFragmentManager(), fragmentList, getActivity());
        actCouponViewpager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both pages attached, so the page not on screen
        // keeps its view while the other is shown.
        actCouponViewpager.setOffscreenPageLimit(fragmentList.size());
        // Goes through the presenter back to showSelectedEvent(0), which shows page 0.
        mPresenter.selectedEvent(currentIndex);

        mPresenter.queryDot();

        groupIcon2.setOnClickListener(this);
        groupIcon3.setOnClickListener(this);
        groupIcon4.setOnClickListener(this);
        head_back.setOnClickListener(this);
        // Checked means page 0 and type 1; unchecked means page 1 and type 2. onPageSelected sets
        // the checkbox the same way, and setChecked fires this listener only when the state
        // actually changes.
        activity_new_cb_group_top.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = 1;
                mPresenter.selectedEvent(0);
            } else {
                type = 2;
                mPresenter.selectedEvent(1);
            }
        });
        actCommunitycateEdtContent.setOnClickListener(v -> {
            startActivity(new Intent().setClass(getActivity(), NewSearchActivity.class));
        });
    }

    /**
     * Updated by onHiddenChanged and false until the fragment is first hidden, so onResume also
     * posts a refresh on a fresh start.
     */
    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            // Posts the refresh event on RxBus each time the fragment becomes visible again.
            RxBus.get().post("RX_COMMUNICATE_REFRESH");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are fetched again on every resume, so counts that changed on other screens show
        // up on return.
        mPresenter.queryDot();
        if (!hidden) {
            RxBus.get().post("RX_COMMUNICATE_REFRESH");
        }
    }

    @Override
    protected void setListener() {
        headRight.setOnClickListener(this);
        actCouponViewpager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The list rows set type and ask the presenter to select index type - 1, but
        // showSelectedEvent only moves the pager for 0 and 1. head_back finishes the hosting
        // activity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_communitycate_rel_vip:
                type = 1;
                mPresenter.selectedEvent(0);
                break;
            case R.id.act_communitycate_rel_fans:
                type = 2;
                mPresenter.selectedEvent(1);
                break;
            case R.id.act_communitycate_rel_notice:
                type = 3;
                mPresenter.selectedEvent(2);
                break;
            case R.id.act_communitycate_rel_commonality:
                type = 4;
                mPresenter.selectedEvent(3);
                break;
            case R.id.groupIcon2://新的朋友
                startActivity(new Intent().setClass(getActivity(), NewFriendsActivity.class));
                break;
            case R.id.groupIcon3://关注
                startActivity(new Intent().setClass(getActivity(), AttentionActivity.class));
                break;
            case R.id.groupIcon4://群聊
                startActivity(new Intent().setClass(getActivity(), GroupActivity.class));
                break;
            case R.id.head_back://返回
                getActivity().finish();
                break;
            case R.id.head_right:
                AResultUtil.showPop(getActivity(), v, false);
                break;

        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Keeps type and the checkbox in step with swipes; any position other than 0 and 1 changes
     * nothing.
     */
    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case PAGE_TYPE_VIP:
                type = 1;
                mPresenter.selectedEvent(i);
                activity_new_cb_group_top.setChecked(true);
                break;
            case PAGE_TYPE_FANS:
                type = 2;
                mPresenter.selectedEvent(i);
                activity_new_cb_group_top.setChecked(false);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }


    @Override
    public void setPresenter(CommunicateContract.Presenter presenter) {
        // Called from the presenter's constructor while initData runs.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(getActivity(), message);
    }

    /**
     * Only indices 0 and 1 move the pager; any other index leaves the current page as it is.
     */
    @Override
    public void showSelectedEvent(int index) {
        switch (index) {
            case PAGE_TYPE_VIP:
                actCouponViewpager.setCurrentItem(index);
                break;
            case PAGE_TYPE_FANS:
                actCouponViewpager.setCurrentItem(index);
                break;
        }
    }

    /**
     * Type 1 fills page 0's list and type 2 fills page 1's list; any other type is only logged.
     */
    @Override
    public void showSeekAllFriendInfoListModel(int type, List<AllFriendInfoListModel.ListBean> bean) {
        LogUtil.log("type = " + type);
        switch (type) {
            case 1://会员
                commonalityFragment.adapter.setList(bean);
                commonalityFragment.adapter.notifyDataSetChanged();

                break;
            case 2://粉丝
                noticeFragment.adapter.setList(bean);
                noticeFragment.adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Types 1 to 3 only show a toast saying that list cannot start a group chat. Type 4 opens
     * group-chat creation with page 0's friend data, letter index map and sections.
     */
    @Override
    public void showStartActivity(int type) {
        switch (type) {
            case 1:
                ToastUtil.showShort(getActivity(), "会员列表列表无法发起群聊！");
                break;
            case 2:
                ToastUtil.showShort(getActivity(), "粉丝列表无法发起群聊！");
                break;
            case 3:
                ToastUtil.showShort(getActivity(), "关注列表无法发起群聊！");
                break;
            case 4:
                CreaChatGroupActivity.startActivity(getActivity(), commonalityFragment.allFriendInfoListModels,
                        commonalityFragment.letterIndexes, commonalityFragment.sections, type, 1);

                break;
        }
    }

    @Override
    public void showGetPiny(int type, List<AllFriendInfoListModel.ListBean> bean) {
        // Empty results are dropped here, so the letter indexing and list refresh run only when
        // the search found at least one entry. In that case the page keeps its previous contents.
        if (bean.size() != 0) {
            mPresenter.querySeekPinyList(type, bean);
        }
    }

    @Override
    public void showUnreadMessage(UnreadMessageModel bean) {
        // Cached so the unread count can be passed on later; stays null until the first
        // queryUnreadMessage result arrives.
        this.unreadMessageModel = bean;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public void showStartActivityNewContacts() {
        NewFriendListActivity.startActivity(getActivity());
    }

    @Override
    public void showStartActivityAddFirend() {
        AddFriendsActivity.startActivity(getActivity());
    }

    /**
     * Puts the company name on groupIcon1 and shows each badge only for a non-zero count. For
     * example, 3 new friends shows "3", while 0 hides the badge.
     */
    @Override
    public void showReddot(ContactsReddotBean bean) {
        groupIcon1.setText(bean.getCompany().getCompany_name());
        if (bean.getFriend().getNum() != 0) {
            friends_dot.setVisibility(View.VISIBLE);
            friends_dot.setText(bean.getFriend().getNum() + "");
        } else {
            friends_dot.setVisibility(View.GONE);
        }
        if (bean.getFollowed().getNum() != 0) {
            attention_dot.setVisibility(View.VISIBLE);
            attention_dot.setText(bean.getFollowed().getNum() + "");
        } else {
            attention_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes teardown on to the presenter, which holds the subscriptions started by queryDot
        // and the other queries.
        mPresenter.onDestroy();
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_communitycate_coor;
    }
}
