/*
 * Shows one contact-list page for AddressBookActivity, chosen by the "index" argument, which the
 * activity sets to 1, 2 or 3. Only page 3 shows the new-friends row with its unread count.
 * AddressBookPresenter loads the list on creation, on every resume and after a delete. onResult
 * sorts the list, hands it to AddressBookAdapter and notifies the activity, which may then reapply
 * group state. The activity drives selection mode, ticks, member marks and search through the
 * public methods, which set flags on mList's beans or pick the list shown, then refresh the
 * adapter. showCard opens a full-screen card popup whose two share buttons go through
 * InvitePrensenterComp, and mPlatformActionListener reports the outcome.
 */
package com.welrarex.activity.home.address_book.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.welrarex.R;
import com.welrarex.activity.home.address_book.presenter.AddressBookPresenter;
import com.welrarex.activity.home.invite.presenter.InvitePrensenterComp;
import com.welrarex.activity.home.newfriends.view.NewFriendActivity;
import com.welrarex.adapter.AddressBookAdapter;
import com.welrarex.fragment.base.BaseFragment;
import com.welrarex.model.home.CardEtity;
import com.welrarex.model.home.FriendListEtity;
import com.welrarex.model.home.GroupDataEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddressBookFragment extends BaseFragment implements View.OnClickListener, IFragmentView, AddressBookAdapter.onDeleteClickListener {
    private View mView;
    private AddressBookAdapter mAdapter;
    private RelativeLayout mRlytNewFriends;
    private ListView mDeleteListView;
    private TextView mTvNum;
    private SideBar mSideBar;
    private TextView mTvSidebarHint;
    private AddressBookPresenter mPresenter;
    private IActivityView mIActivityView;
    /**
     * Sorted contacts from the latest load. Tick and membership flags live on these beans, so a
     * reload replaces them with fresh ones.
     */
    private List<FriendListEtity.DataBean> mList;
    /**
     * Scratch list that collects the matches of a single search.
     */
    private List<FriendListEtity.DataBean> mLists;
    /**
     * Page number from the arguments (1 to 3, default 0). It is also passed to the presenter and
     * the adapter.
     */
    private int index = 0;
    private PopupWindow popupWindow;
    private InvitePrensenterComp invitePrensenterComp;
    private String mUid;

    @Override
    protected String initFragmentName() {
        return "AddressBookFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_address_book, null);
        index = getArguments().getInt("index", 0);
        // The cast requires the host to be AddressBookActivity; any other host throws
        // ClassCastException here.
        mIActivityView = (AddressBookActivity) getActivity();
        mList = new ArrayList<FriendListEtity.DataBean>();
        mLists = new ArrayList<FriendListEtity.DataBean>();
        // Uid of the logged-in user, used when requesting the card invite link in showCard.
        mUid = ((LoginEntity.DataBean) SaveInforUtils.geteUserInfor(getActivity(), "logon_infor", LoginEntity.DataBean.class)).getUid();
        invitePrensenterComp = new InvitePrensenterComp(getActivity(), null);
        mPresenter = new AddressBookPresenter(getActivity(), this);
        mPresenter.getAddressBook(index);
        findview();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getAddressBook(index);
    }

    private void findview() {
        mRlytNewFriends = mView.findViewById(R.id.rlyt_new_friends);
        mRlytNewFriends.setOnClickListener(this);
        mTvNum = mView.findViewById(R.id.tv_num);
        mDeleteListView = mView.findViewById(R.id.lv_delete);
        mSideBar = mView.findViewById(R.id.sidebar);
        mTvSidebarHint = mView.findViewById(R.id.tv_sidebar_hint);
        if (index == 3) {
            mRlytNewFriends.setVisibility(View.VISIBLE);
        } else {
            mRlytNewFriends.setVisibility(View.GONE);
        }
        // The adapter starts with the empty mList; each later load or filter reaches it through
        // upData.
        mAdapter = new AddressBookAdapter(getActivity(), mList, mIActivityView, mPresenter, index, this);
        mDeleteListView.setAdapter(mAdapter);
        // 设置右侧触摸监听
        mTvSidebarHint.setVisibility(View.INVISIBLE);
        mTvSidebarHint.setTextSize(30);
        mSideBar.setTextView(mTvSidebarHint);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no entry starts with that letter, so the list keeps its position.
                if (position != -1) {
                    mDeleteListView.setSelection(position);
                }
            }
        });
    }

    /**
     * Sets ismember on each loaded contact whose uid appears in the group's member list. It only
     * sets flags and never clears them. It compares every contact with every member.
     */
    public void setAddGroup(List<GroupDataEntity.DataBean.ListBean> mListss) {
        for (int i = 0; i < mList.size(); i++) {
            for (GroupDataEntity.DataBean.ListBean bean : mListss) {
                if (mList.get(i).getUid().equals(bean.getUid())) {
                    mList.get(i).setIsmember(true);
                }
            }
        }
        mAdapter.upData(mList);
    }

    /**
     * Rebuilds tick flags from the shared selection: each contact is cleared, then set if any
     * selected bean has the same uid. For example, selection {u2} over the list [u1, u2, u3] gives
     * false, true, false.
     */
    public void updateGroup(List<FriendListEtity.DataBean> selectList) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIsselect(false);
            for (FriendListEtity.DataBean bean : selectList) {
                if (bean.getUid().equals(mList.get(i).getUid())) {
                    mList.get(i).setIsselect(true);
                }
            }
        }
        mAdapter.upData(mList);
    }

    /**
     * The new-friends row is hidden during selection. Leaving selection shows it again only on
     * page 3.
     */
    public void selectGroup(boolean b) {
        mAdapter.selectGroup(b);
        if (b) {
            mRlytNewFriends.setVisibility(View.GONE);
        } else {
            if (index == 3) {
                mRlytNewFriends.setVisibility(View.VISIBLE);
            } else {
                mRlytNewFriends.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Case-insensitive substring match on nickname. For example, "an" matches "Anna" and "Dan". An
     * empty query shows the full list again.
     */
    public void onSearch(String search) {
        if (search.length() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getNickname().toLowerCase().contains(search.toLowerCase())) {
                    mLists.add(mList.get(i));
                }
            }
            mAdapter.upData(mLists);
        } else {
            mAdapter.upData(mList);
        }
        // Replaced after every call, so the next search starts from an empty list instead of
        // adding to earlier matches.
        mLists = new ArrayList<FriendListEtity.DataBean>();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlyt_new_friends) {
            Intent intent = new Intent(getActivity(), NewFriendActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onResult(List<FriendListEtity.DataBean> data) {
        // Collections.sort needs DataBean to be Comparable; the loaded list is reordered in place
        // before it is stored.
        Collections.sort(data);
        mList = data;
        mAdapter.upData(data);
        // Lets the activity reapply addMember marks and selection mode to this newly loaded list.
        mIActivityView.onResult();
    }

    @Override
    public void onErrors(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    public void onNewNum(int newNum) {
        // A positive count shows the badge with the number; zero or a negative count hides it.
        if (newNum > 0) {
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText(newNum + "");
        } else {
            mTvNum.setVisibility(View.GONE);;
        }
    }

    /**
     * When isOne is true, it requests an invite link for the card code and enables the two share
     * buttons. Otherwise it shows the physical-card text without sharing.
     */
    @Override
    public void showCard(CardEtity data, boolean isOne) {
            // A new full-screen popup with a translucent dark background is built on each call.
            // Closing it sets the adapter's isShowCard back to true.
            popupWindow = new PopupWindow(getActivity());
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            final View view = View.inflate(getActivity(), R.layout.an_e_card_pop, null);
            view.findViewById(R.id.card_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapter.isShowCard = true;
                    popupWindow.dismiss();
                }
            });
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_card = (TextView) view.findViewById(R.id.tv_card);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            RelativeLayout rlyt_two = (RelativeLayout) view.findViewById(R.id.rlyt_two);
            RelativeLayout rlyt_one = (RelativeLayout) view.findViewById(R.id.rlyt_one);
            // Joins card_money and moneys into a single summary line.
            tv_content.setText("会员卡" + data.getData().getCard_money() + "元＋储蓄金额" + data.getData().getMoneys() + "元");
            if (isOne) {
                // Requests a link of type 6 for this card code. The share buttons below then call
                // shareCard with platform 0 or 1.
                invitePrensenterComp.getCodeUrl(mUid, 6, data.getData().getCardcode());
                tv_title.setVisibility(View.VISIBLE);
                rlyt_two.setVisibility(View.VISIBLE);
                rlyt_one.setBackgroundResource(R.drawable.img_group_default_cover);
                tv_card.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
                tv_card.setText(data.getData().getActive());

                view.findViewById(R.id.iv_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invitePrensenterComp.shareCard(0, mPlatformActionListener);
                    }
                });
                view.findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invitePrensenterComp.shareCard(1, mPlatformActionListener);
                    }
                });
            } else {
                tv_title.setVisibility(View.INVISIBLE);
                rlyt_two.setVisibility(View.INVISIBLE);
                rlyt_one.setBackgroundResource(R.drawable.img_group_default_cover);
                tv_card.setTextColor(getActivity().getResources().getColor(R.color.color_ffe0b7));
                tv_card.setText("请将实体卡赠送好友使用");
            }

            popupWindow.setContentView(view);
            // Shown centred over the rlyt_vip view from this fragment's layout.
            popupWindow.showAtLocation((View) mView.findViewById(R.id.rlyt_vip), Gravity.CENTER, 0, 0);
    }

    /**
     * On success it resets isShowCard and closes the card popup. It then shows a full-screen
     * confirmation that closes on tap or after 2000 ms. Error and cancel only show a short toast.
     */
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            mAdapter.isShowCard = true;
            popupWindow.dismiss();
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.send_success, null);
            final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
            dialog.setContentView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                    // Cancelling after the single run stops the Timer's thread.
                    timer.cancel();
                }
            }, 2000);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

            ToastUtil.showShort(getActivity(), "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {

            ToastUtil.showShort(getActivity(), "分享取消");

        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the adapter's isShowCard to true, as closing the card popup does.
        mAdapter.isShowCard = true;
    }

    @Override
    public void onDelete() {
        // Reloads this page's list, which again runs onResult.
        mPresenter.getAddressBook(index);
    }

    @Override
    public void onDeleteClick(String uid) {
        // Passes the uid to the presenter; onDelete reloads the list.
        mPresenter.deleteFriend(uid);
    }
}
