/*
 * Hosts a four-tab contacts screen: a ViewPager of member, fan, following and contacts fragments,
 * with tab headers, a search box and a header button. Tab taps and page swipes both store a
 * 1-based list type in the type field and pass the 0-based index to the presenter. The presenter's
 * showSelectedEvent callback then moves the pager and highlights the matching header. Search text,
 * presenter results and the header popup all route through that type field, so it must stay in
 * step with the visible page. Results arrive through the CommunicateContract.View callbacks and
 * are written straight into each fragment's adapter.
 */
package com.welrarex.activity.comminty.communicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.creachatgroup.CreaChatGroupActivity;
import com.welrarex.activity.comminty.friend.newfriendlist.NewFriendListActivity;
import com.welrarex.activity.comminty.searchfriend.AddFriendsActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.TabAdapter;
import com.welrarex.dbservice.UserService;
import com.welrarex.fragment.community.communicate.commonality.CommonalityFragment;
import com.welrarex.fragment.community.communicate.fans.FansFragment;
import com.welrarex.fragment.community.communicate.notice.NoticeFragment;
import com.welrarex.fragment.community.communicate.vip.VipFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.TouchButton;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能描述 会员、粉丝、关注、联系人列表
 */
public class CommunicateActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CommunicateContract.View, TextWatcher {
    /**
     * Intent extra holding the 0-based starting tab; the PAGE_TYPE values below match the pager
     * positions of the four fragments added in initData.
     */
    public static final String KEY_PAGE_TYPE = "PAGE_TYPE";// 展示内容
    public static final int PAGE_TYPE_VIP = 0;//会员
    public static final int PAGE_TYPE_FANS = 1;//粉丝
    public static final int PAGE_TYPE_FOLLOW = 2;//正在关注
    /**
     * Index 3 is the pager slot of commonalityFragment, the fourth fragment in mList.
     */
    public static final int PAGE_TYPE_ATTENTION = 3;
    @BindView(R.id.act_coupon_viewpager)
    ViewPager actCouponViewpager;
    @BindView(R.id.act_communitycate_tv_vip)
    TextView actCommunitycateTvVip;
    @BindView(R.id.act_communitycate_rel_vip)
    RelativeLayout actCommunitycateRelVip;
    @BindView(R.id.act_communitycate_tv_fans)
    TextView actCommunitycateTvFans;
    @BindView(R.id.act_communitycate_rel_fans)
    RelativeLayout actCommunitycateRelFans;
    @BindView(R.id.act_communitycate_tv_notice)
    TextView actCommunitycateTvNotice;
    @BindView(R.id.act_communitycate_rel_notice)
    RelativeLayout actCommunitycateRelNotice;
    @BindView(R.id.act_communitycate_tv_commonality)
    TextView actCommunitycateTvCommonality;
    @BindView(R.id.act_communitycate_rel_commonality)
    RelativeLayout actCommunitycateRelCommonality;
    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    @BindView(R.id.head_right)
    TouchButton headRight;
    @BindView(R.id.act_communitycate_view_vip)
    View actCommunitycateViewVip;
    @BindView(R.id.act_communitycate_view_fans)
    View actCommunitycateViewFans;
    @BindView(R.id.act_communitycate_view_notice)
    View actCommunitycateViewNotice;
    @BindView(R.id.act_communitycate_view_commonality)
    View actCommunitycateViewCommonality;
    private CommunicateContract.Presenter mPresenter;
    private TabAdapter adapter;
    private List<Fragment> mList = new ArrayList<>();
    private VipFragment vipFragment = new VipFragment();
    private FansFragment fansFragment = new FansFragment();
    private NoticeFragment noticeFragment = new NoticeFragment();
    private CommonalityFragment commonalityFragment = new CommonalityFragment();
    /**
     * Holds the tab index plus one (1 to 4), unlike the 0-based indexes passed to selectedEvent;
     * showSeekAllFriendInfoListModel, showStartActivity and afterTextChanged all switch on this
     * 1-based form.
     */
    private int type;//1==会员 2==粉丝 3==正在关注 4==联系人
    /**
     * Last value from showUnreadMessage, handed to the header popup; it stays null until the first
     * unread query answers.
     */
    private UnreadMessageModel unreadMessageModel;

    public static void startActivity(Context context, int pageType) {
        Intent intent = new Intent(context, CommunicateActivity.class);
        intent.putExtra(CommunicateActivity.KEY_PAGE_TYPE, pageType);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, plus a flag that makes initData focus the search box and open
     * the keyboard.
     */
    public static void startActivity(Context context, int pageType, boolean showKeyboard) {
        Intent intent = new Intent(context, CommunicateActivity.class);
        intent.putExtra(CommunicateActivity.KEY_PAGE_TYPE, pageType);
        intent.putExtra("showKeyboard", showKeyboard);
        context.startActivity(intent);
    }

    /**
     * Omits the page type, so initData falls back to PAGE_TYPE_VIP and opens the first tab.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CommunicateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_communitycate;
    }

    @Override
    protected void initData(Bundle bundle) {
        setActionBarTitle("通讯录");
        showBackBtn();
        showRightBtn("", this);
        // The local type stays 0-based for selectedEvent while the field gets the 1-based form;
        // for example PAGE_TYPE_FANS (1) stores 2 in the field and selects pager index 1.
        int type = getIntent().getIntExtra(KEY_PAGE_TYPE, PAGE_TYPE_VIP);
        boolean showKeyboard = getIntent().getBooleanExtra("showKeyboard", false);
        this.type = type + 1;
        // The add order fixes the pager positions 0 to 3 that every switch in this class relies
        // on.
        mList.add(vipFragment);
        mList.add(fansFragment);
        mList.add(noticeFragment);
        mList.add(commonalityFragment);
        // The presenter must exist before selectedEvent below and before any listener wired in
        // addListener can fire.
        mPresenter = new CommunicatePresenter(this);
        adapter = new TabAdapter(getSupportFragmentManager(), mList, this);
        actCouponViewpager.setAdapter(adapter);
        // With four pages, a limit of 3 lets the pager keep every other page attached from any
        // position, so search results can be pushed into a fragment that is not on screen.
        actCouponViewpager.setOffscreenPageLimit(3);

        // Highlights the first header up front; showSelectedEvent later changes the highlight if
        // another tab was requested.
        actCommunitycateTvVip.setSelected(true);
        mPresenter.selectedEvent(type);
        if (showKeyboard) {
            // The search box is made focusable only inside this delayed task, 800 ms after
            // initData, and the keyboard is shown after it takes focus.
            HanlderUtils.getInstance().delayExecute(new Runnable() {
                @Override
                public void run() {
                    actCommunitycateEdtContent.setFocusable(true);
                    actCommunitycateEdtContent.setFocusableInTouchMode(true);
                    actCommunitycateEdtContent.requestFocus();
                    showKeyboard();
                }
            }, 800);
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        actCommunitycateRelVip.setOnClickListener(this);
        actCommunitycateRelFans.setOnClickListener(this);
        actCommunitycateRelNotice.setOnClickListener(this);
        actCommunitycateRelCommonality.setOnClickListener(this);
        // Swipes reach onPageSelected and search edits reach afterTextChanged, and both read the
        // type field.
        actCouponViewpager.setOnPageChangeListener(this);
        actCommunitycateEdtContent.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_right:
                // Passes the current 1-based type and the latest unread model, which may still be
                // null, to the popup.
                mPresenter.popupWindowShow(this, headRight, type, unreadMessageModel);
                break;

            case R.id.act_communitycate_rel_vip:
                // Each tab tap sets the 1-based type before asking the presenter for the 0-based
                // index; for the fans tab these are 2 and 1.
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
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onClick so swipes keep type in step; if selectedEvent leads to setCurrentItem on
        // the page already shown, ViewPager ignores it because the item is unchanged.
        switch (position) {
            case 0:
                type = 1;
                mPresenter.selectedEvent(position);
                break;
            case 1:
                type = 2;
                mPresenter.selectedEvent(position);
                break;
            case 2:
                type = 3;
                mPresenter.selectedEvent(position);
                break;
            case 3:
                type = 4;
                mPresenter.selectedEvent(position);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setPresenter(CommunicateContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }

    /**
     * 选项
     *
     * @param selected
     */
    @Override
    public void showSelectedEvent(int selected) {
        // Sets the pager page, marks only the chosen header as selected and shows only its
        // indicator view; values outside 0 to 3 change nothing.
        switch (selected) {
            case 0:
                actCouponViewpager.setCurrentItem(selected);
                actCommunitycateTvVip.setSelected(true);
                actCommunitycateTvFans.setSelected(false);
                actCommunitycateTvNotice.setSelected(false);
                actCommunitycateTvCommonality.setSelected(false);
                actCommunitycateViewVip.setVisibility(View.VISIBLE);
                actCommunitycateViewNotice.setVisibility(View.GONE);
                actCommunitycateViewFans.setVisibility(View.GONE);
                actCommunitycateViewCommonality.setVisibility(View.GONE);
                break;
            case 1:
                actCouponViewpager.setCurrentItem(selected);
                actCommunitycateTvVip.setSelected(false);
                actCommunitycateTvFans.setSelected(true);
                actCommunitycateTvNotice.setSelected(false);
                actCommunitycateTvCommonality.setSelected(false);
                actCommunitycateViewVip.setVisibility(View.GONE);
                actCommunitycateViewNotice.setVisibility(View.GONE);
                actCommunitycateViewFans.setVisibility(View.VISIBLE);
                actCommunitycateViewCommonality.setVisibility(View.GONE);
                break;
            case 2:
                actCouponViewpager.setCurrentItem(selected);
                actCommunitycateTvVip.setSelected(false);
                actCommunitycateTvFans.setSelected(false);
                actCommunitycateTvNotice.setSelected(true);
                actCommunitycateTvCommonality.setSelected(false);
                actCommunitycateViewVip.setVisibility(View.GONE);
                actCommunitycateViewNotice.setVisibility(View.VISIBLE);
                actCommunitycateViewFans.setVisibility(View.GONE);
                actCommunitycateViewCommonality.setVisibility(View.GONE);
                break;
            case 3:
                actCouponViewpager.setCurrentItem(selected);
                actCommunitycateTvVip.setSelected(false);
                actCommunitycateTvFans.setSelected(false);
                actCommunitycateTvNotice.setSelected(false);
                actCommunitycateTvCommonality.setSelected(true);
                actCommunitycateViewVip.setVisibility(View.GONE);
                actCommunitycateViewNotice.setVisibility(View.GONE);
                actCommunitycateViewFans.setVisibility(View.GONE);
                actCommunitycateViewCommonality.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void showSeekAllFriendInfoListModel(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        // Writes the results into the adapter of the fragment for the 1-based type and redraws it;
        // any other type drops the list.
        switch (type) {
            case 1:
                vipFragment.adapter.setList(allFriendInfoListModels);
                vipFragment.adapter.notifyDataSetChanged();
                break;
            case 2:
                fansFragment.adapter.setList(allFriendInfoListModels);
                fansFragment.adapter.notifyDataSetChanged();
                break;
            case 3:
                noticeFragment.adapter.setList(allFriendInfoListModels);
                noticeFragment.adapter.notifyDataSetChanged();
                break;
            case 4:
                commonalityFragment.adapter.setList(allFriendInfoListModels);
                commonalityFragment.adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showReddot(ContactsReddotBean contactsReddotBean) {
    }

    /**
     * 发起群聊
     *
     * @param type
     */
    @Override
    public void showStartActivity(int type) {
        // Only the contacts list (type 4) opens group-chat creation, passing that fragment's list,
        // letter indexes and sections; the other three types only show a toast.
        switch (type) {
            case 1:
                ToastUtil.showShort(this, "会员列表列表无法发起群聊！");
                break;
            case 2:
                ToastUtil.showShort(this, "粉丝列表无法发起群聊！");
                break;
            case 3:
                ToastUtil.showShort(this, "关注列表无法发起群聊！");
                break;
            case 4:
                CreaChatGroupActivity.startActivity(this, commonalityFragment.allFriendInfoListModels, commonalityFragment.letterIndexes, commonalityFragment.sections, 4, 1);
                break;
        }
    }

    @Override
    public void showGetPiny(int type, List<AllFriendInfoListModel.ListBean> allFriendInfoListModels) {
        // An empty list skips the pinyin split; a null list would throw here.
        if (allFriendInfoListModels.size() != 0) {
            //拿到用户列表 拆分用户名，得到全拼，首字母等
            mPresenter.querySeekPinyList(type, allFriendInfoListModels);
        }
    }

    @Override
    public void showUnreadMessage(UnreadMessageModel unreadMessageModel) {
        // Saved so that the next header tap hands it to the popup.
        this.unreadMessageModel = unreadMessageModel;
        headRight.setWidth(24);
        headRight.setHeight(24);
        // A red_dot of 0 picks the icon without a dot; any other value picks the icon with the
        // dot.
        if (unreadMessageModel.getRed_dot() == 0) {//没有红点
            headRight.setBackground(getResources().getDrawable(R.drawable.img_group_starchat_yes));
        } else {
            headRight.setBackground(getResources().getDrawable(R.drawable.img_group_starchat_on));
        }

    }

    @Override
    public void showStartActivityNewContacts() {
        NewFriendListActivity.startActivity(this);
    }

    @Override
    public void showStartActivityAddFirend() {
        AddFriendsActivity.startActivity(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit of the search box, so types 1 to 3 send the trimmed text to
        // querySeekListData once per keystroke; type 4 searches local data instead, and any other
        // type does nothing.
        switch (type) {
            case 1:
                mPresenter.querySeekListData(type, actCommunitycateEdtContent.getText().toString().trim());
                break;
            case 2:
                mPresenter.querySeekListData(type, actCommunitycateEdtContent.getText().toString().trim());
                break;
            case 3:
                mPresenter.querySeekListData(type, actCommunitycateEdtContent.getText().toString().trim());
                break;
            case 4:
                //输入为空时重新加载本地联系人，否则在本地联系人中查询
                if ("".equals(actCommunitycateEdtContent.getText().toString().trim())) {
                    // The reload goes through queryPinYin with the current type, so the full local
                    // list passes through the same pinyin step as any other result.
                    List<AllFriendInfoListModel.ListBean> localList = UserService.getInstance().queryLocalDataModel();
                    mPresenter.queryPinYin(type, localList);
                } else {
                    mPresenter.querySeekLocdListData(type, actCommunitycateEdtContent.getText().toString().trim());
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown; mPresenter is set in initData, so
        // this relies on initData having run.
        mPresenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to the screen, so the header icon and the stored unread model
        // refresh after the user comes back from other screens.
        mPresenter.queryUnreadMessage(this);//查询 红点
    }
}
