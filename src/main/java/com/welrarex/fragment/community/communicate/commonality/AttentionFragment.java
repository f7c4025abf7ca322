/*
 * Shows the accounts the user follows as a list sorted by pinyin and indexed by letter, with name
 * search and follow or unfollow buttons on each row. initData builds the adapter and presenter,
 * then calls queryAttentionList. A raw list arriving at showGetPinYin is handed back to the
 * presenter for pinyin processing, and the processed list, letter indexes and sections arrive at
 * showCommonalityModel. That method sorts the list, keeps it in allFriendInfoListModels for
 * searchKey and passes everything to the adapter. Follow changes go out through
 * queryFansAtentionType and come back through showFansAttentionType and showReturnAttentionStatus.
 */
package com.welrarex.fragment.community.communicate.commonality;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.adapter.CommonalityFragmentAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The same layout ids and callback contract are used by CommonalityFragment; this class differs in
 * its layout, in loading followed accounts and in sorting before display.
 */
public class AttentionFragment extends BaseCommunicateFragment implements CommonalityFragmentContsact.View, SideLetterBar.OnLetterChangedListener, BaseCommunicateAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnRefreshListener, OnPermission {

    @BindView(R.id.fragment_commonality_recyclerview)
    RecyclerView fragmentCommonalityRecyclerview;
    @BindView(R.id.fragment_commonality_tv_overlay)
    TextView fragmentCommonalityTvOverlay;
    @BindView(R.id.fragment_commonality_side_letter_bar)
    SideLetterBar fragmentCommonalitySideLetterBar;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.fragment_commonality_pull)
    PullToRefreshRecyclerView fragmentCommonalityPull;

    private CommonalityFragmentContsact.Presenter mPresenter;
    public CommonalityFragmentAdapter adapter;
    /**
     * The full unfiltered list from the last showCommonalityModel call; searchKey filters this
     * list, and an empty search key puts it back in the adapter.
     */
    public List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;

    /**
     * Letter-to-row map and letter list for the side bar; both are replaced together, and only by
     * a non-empty result.
     */
    public HashMap<String, Integer> letterIndexes;
    public String[] sections;


    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_newattention;
    }

    /**
     * Replaces only what the adapter shows; allFriendInfoListModels is untouched, so an empty
     * search key still restores the full list.
     */
    public void setList(List<AllFriendInfoListModel.ListBean> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Matching uses String.contains, so it is a case-sensitive substring test: key "an" matches
     * "Dana" but not "ANNA". The filtered list replaces the adapter contents, and the empty view
     * shows the no-match text when nothing is left.
     */
    public void searchKey(String key) {
        List<AllFriendInfoListModel.ListBean> searchModels = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            adapter.setList(allFriendInfoListModels);
            adapter.notifyDataSetChanged();
            // An empty key over an empty or never-loaded list also shows the no-match message
            // rather than the list.
            if (allFriendInfoListModels == null || allFriendInfoListModels.size() == 0) {
                activityNullImg.setText("抱歉，暂无匹配结果~");
                activityNullRel.setVisibility(View.VISIBLE);
                fragmentCommonalityRecyclerview.setVisibility(View.GONE);
            } else {
                activityNullRel.setVisibility(View.GONE);
                fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
            }
            return;
        }

        // This stays null until a list has been delivered to showCommonalityModel.
        if (allFriendInfoListModels != null) {
            for (int i = 0; i < allFriendInfoListModels.size(); i++) {
                // Each entry must carry a userinfo with a non-null nickname, or this throws
                // NullPointerException.
                if (allFriendInfoListModels.get(i).getUserinfo().getNickname().contains(key)) {
                    searchModels.add(allFriendInfoListModels.get(i));
                }
            }
        }

        adapter.setList(searchModels);
        adapter.notifyDataSetChanged();

        if (searchModels.size() == 0) {
            activityNullImg.setText("抱歉，暂无匹配结果~");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentCommonalityRecyclerview.setVisibility(View.GONE);
        } else {
            activityNullRel.setVisibility(View.GONE);
            fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        fragmentCommonalitySideLetterBar.setOverlay(fragmentCommonalityTvOverlay);

        // setListener registers the click listener on this adapter, so it depends on initData
        // having run first.
        adapter = new CommonalityFragmentAdapter(getActivity());
        fragmentCommonalityRecyclerview.setAdapter(adapter);
        fragmentCommonalityRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The presenter must be started before the first query is sent.
        mPresenter = new CommonalityFragmentPresenter(this);
        mPresenter.start();
        // Both permission callbacks are empty here, so the list loads through the next line
        // whatever the user answers.
        EsayPermissions
                .with(getActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(this);

        mPresenter.queryAttentionList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        fragmentCommonalityPull.setOnRefreshListener(this);
        fragmentCommonalitySideLetterBar.setOnLetterChangedListener(this);
        adapter.setOnBaseCommunicateFragmentAdapterClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void showGroupList(GroupBean groupListBean) {

    }

    @Override
    public void showReddot(ContactsReddotBean contactsReddotBean) {

    }

    @Override
    public void showGetPinYin(List<AllFriendInfoListModel.ListBean> result) {
        // The raw list goes back to the presenter, which delivers the pinyin-tagged result to
        // showCommonalityModel.
        mPresenter.queryCommonalityModePinYin(result);
    }

    @Override
    public void showCommonalityModel(List<AllFriendInfoListModel.ListBean> comm_attnList, HashMap<String, Integer> letterIndexes, String[] sections) {
        // Ends the pull-to-refresh animation whether the result is empty or not.
        if (fragmentCommonalityPull != null) fragmentCommonalityPull.refreshComplete();
        // An empty result is stored as the list and returns early, so the previous indexes and
        // sections are left as they were.
        if (comm_attnList.size() == 0) {
            this.allFriendInfoListModels = comm_attnList;
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentCommonalityRecyclerview.setVisibility(View.GONE);
            return;
        }

        activityNullRel.setVisibility(View.GONE);
        fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);

        // entries whose pinyin is "#" go to the end
        Collections.sort(comm_attnList, (bean1, bean2) -> {
            if (bean2.getPiny().equals("#")) {
                return bean1.getPiny().equals("#") ? 0 : -1;
            } else if (bean1.getPiny().equals("#")) {
                return 1;
            } else {
                return bean1.getPiny().compareTo(bean2.getPiny());
            }
        });
        this.allFriendInfoListModels = comm_attnList;
        this.letterIndexes = letterIndexes;
        this.sections = sections;
        // Indexes and sections go to the adapter before the list so that one notifyDataSetChanged
        // redraws rows and headers together.
        adapter.setList(letterIndexes, sections);
        adapter.setList(comm_attnList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFansAttentionType(int type, List<AllFriendInfoListModel.ListBean> result, RelationFollwModel attentionModel) {
        // The presenter updates the local data for the changed follow state; the rows are then
        // redrawn and the confirm dialog from onClickAttention is closed.
        mPresenter.deleteLoaclDataDB(result, type, attentionModel);
        adapter.notifyDataSetChanged();
        dismissDialog();
    }

    @Override
    public void showReturnAttentionStatus(Object result) {
        // The adapter's current list, which may be a search result, is the one whose follow flags
        // the presenter updates.
        List mData = adapter.getList();
        mPresenter.updateAttentionStatus(mData, result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(CommonalityFragmentContsact.Presenter presenter) {
        // Replaces the presenter created in initData.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Stops the refresh animation so a failed reload does not leave it running.
        fragmentCommonalityPull.refreshComplete();
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void onLetterChanged(String letter) {
        // The adapter returns -1 when no row starts with this letter; otherwise the first such row
        // is scrolled to the top with no offset.
        int position = adapter.getLetterPosition(letter);
        if (-1 != position) {
            LinearLayoutManager manager = (LinearLayoutManager) fragmentCommonalityRecyclerview.getLayoutManager();
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onClickAttention(int from, int position, List<AllFriendInfoListModel.ListBean> result) {
        // Following (is_follow 0) is sent at once; any other value asks for confirmation in an
        // unfollow dialog first, and the same query is sent only if the option is chosen.
        if (result.get(position).getIs_follow() == 0) {
            mPresenter.queryFansAtentionType(result.get(position).getUserinfo().getUid(), position, result);
        } else {
            showOptionDialog("取消关注", view -> mPresenter.queryFansAtentionType(result.get(position).getUserinfo().getUid(), position, result));
        }
    }

    @Override
    public void onClickStarActivity(int pos, String name, UserInfo userInfo) {
        VitaeActivity.startActivity(getActivity(), String.valueOf(pos), name);
    }

    @Override
    public void refreshData() {
        // The guard covers calls that come before initData has created the presenter.
        if (mPresenter != null) {
            mPresenter.queryAttentionList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A pull reloads the whole list; the animation stops in showCommonalityModel or
        // showErrorMessage.
        mPresenter.queryAttentionList();
    }

    @Override
    public void hasPermission(List<String> accept, boolean isAll) {

    }

    @Override
    public void noPermission(List<String> deny, boolean quick) {
    }
}
