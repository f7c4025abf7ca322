/*
 * Shows the user's contacts as a letter-indexed list, or with showList turned off only keeps them
 * for search. initData asks for storage permission, and either answer posts a task that reads the
 * local database. If that read returns an empty list, the task asks the server through
 * queryCommonalityModel; otherwise it hands the stored list to queryLocalDataModel. Raw lists
 * reach showGetPinYin and processed ones reach showCommonalityModel, and both store the list in
 * allFriendInfoListModels for searchKey. Pull-to-refresh and refreshData always query the server.
 */
package com.welrarex.fragment.community.communicate.commonality;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.welrarex.dbservice.UserService;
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
import java.util.HashMap;
import java.util.List;

public class CommonalityFragment extends BaseCommunicateFragment implements CommonalityFragmentContsact.View, SideLetterBar.OnLetterChangedListener, BaseCommunicateAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnRefreshListener, OnPermission {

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
     * True by default; setState switches it off, after which results are only stored and never
     * shown as a list.
     */
    private boolean showList = true;
    public List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;
    private List<AllFriendInfoListModel.ListBean> commonalityModels;

    // loads from the local database, falling back to the server when it is empty
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The Handler is created without a Looper, so it posts to the thread that built the
            // fragment, and this database read runs on that thread. The read must return a
            // non-null list.
            List<AllFriendInfoListModel.ListBean> result = UserService.getInstance().queryLocalDataModel();
            if (result.size() == 0) {
                mPresenter.queryCommonalityModel();
            } else {
                mPresenter.queryLocalDataModel(result);
            }
        }
    };

    /**
     * It adds nothing to the default message handling and serves only to post the load task.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_commonality;
    }

    public void setList(List<AllFriendInfoListModel.ListBean> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaced only by a non-empty result that arrives while showList is true.
     */
    public HashMap<String, Integer> letterIndexes;
    public String[] sections;


    /**
     * Must be called before initData for the side bar to be hidden; a later call still stops list
     * updates but leaves the bar visible.
     */
    public void setState() {
        showList = false;
    }

    /**
     * An empty key clears the list and shows the no-match message instead of restoring the full
     * list. Other keys use the same case-sensitive substring match on nickname as
     * AttentionFragment.
     */
    public void searchKey(String key) {
        List<AllFriendInfoListModel.ListBean> searchModels = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            adapter.setList(new ArrayList<>());
            adapter.notifyDataSetChanged();
            activityNullImg.setText("抱歉，暂无匹配结果~");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentCommonalityRecyclerview.setVisibility(View.GONE);
            return;
        }

        // Nothing matches until allFriendInfoListModels has been set by showGetPinYin or
        // showCommonalityModel.
        for (int i = 0; allFriendInfoListModels != null && i < allFriendInfoListModels.size(); i++) {
            if (allFriendInfoListModels.get(i).getUserinfo().getNickname().contains(key)) {
                searchModels.add(allFriendInfoListModels.get(i));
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

        adapter = new CommonalityFragmentAdapter(getActivity());
        fragmentCommonalityRecyclerview.setAdapter(adapter);
        fragmentCommonalityRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPresenter = new CommonalityFragmentPresenter(this);
        mPresenter.start();
        // The local load starts from hasPermission, or from noPermission if the permission is
        // denied.
        EsayPermissions
                .with(getActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(this);

        // showList is read once here, so it decides the side bar's visibility only at setup.
        if (!showList) {
            fragmentCommonalitySideLetterBar.setVisibility(View.GONE);
        }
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
        // Stops the refresh animation before branching, because in hidden mode
        // showCommonalityModel is never reached.
        fragmentCommonalityPull.refreshComplete();
        // In list mode the raw list goes to the presenter for pinyin processing; in hidden mode it
        // is kept as is for searchKey.
        if (showList) {
            mPresenter.queryCommonalityModePinYin(result);
        } else {
            allFriendInfoListModels = result;
        }
    }

    @Override
    public void showCommonalityModel(List<AllFriendInfoListModel.ListBean> comm_attnList, HashMap<String, Integer> letterIndexes, String[] sections) {
        // Stored before the showList check, so search works on the newest data even in hidden mode
        // or when the list is empty.
        allFriendInfoListModels = comm_attnList;
        fragmentCommonalityPull.refreshComplete();
        if (showList) {
            if (fragmentCommonalityPull != null) fragmentCommonalityPull.refreshComplete();
            // With no contacts the empty view shows "暂无内容" and the letter data is left as it was.
            if (comm_attnList.size() == 0) {
                activityNullImg.setText("暂无内容");
                activityNullRel.setVisibility(View.VISIBLE);
                fragmentCommonalityRecyclerview.setVisibility(View.GONE);
            } else {
                activityNullRel.setVisibility(View.GONE);
                fragmentCommonalityRecyclerview.setVisibility(View.VISIBLE);
                this.letterIndexes = letterIndexes;
                this.sections = sections;
                // Indexes and sections go to the adapter before the list, then one notify redraws
                // everything.
                adapter.setList(letterIndexes, sections);
                adapter.setList(comm_attnList);
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void showFansAttentionType(int type, List<AllFriendInfoListModel.ListBean> result, RelationFollwModel attentionModel) {
        // Same flow as in AttentionFragment: the presenter updates local data, the rows are
        // redrawn and the confirm dialog is closed.
        mPresenter.deleteLoaclDataDB(result, type, attentionModel);
        adapter.notifyDataSetChanged();
        dismissDialog();
    }

    @Override
    public void showReturnAttentionStatus(Object result) {
        List mData = adapter.getList();
        mPresenter.updateAttentionStatus(mData, result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(CommonalityFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        fragmentCommonalityPull.refreshComplete();
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void onLetterChanged(String letter) {
        int position = adapter.getLetterPosition(letter);
        if (-1 != position) {
            LinearLayoutManager manager = (LinearLayoutManager) fragmentCommonalityRecyclerview.getLayoutManager();
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onClickAttention(int from, int position, List<AllFriendInfoListModel.ListBean> result) {
        // Follows at once when is_follow is 0, otherwise only after the unfollow option is
        // confirmed.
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
        if (mPresenter != null) {
            // Unlike the first load, refreshes skip the local database and go straight to the
            // server.
            mPresenter.queryCommonalityModel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        mPresenter.queryCommonalityModel();
    }

    @Override
    public void hasPermission(List<String> accept, boolean isAll) {
        // Posting with a 1 ms delay queues the local load on the handler instead of running it
        // inside the permission callback.
        handler.postDelayed(runnable, 1L);
    }

    @Override
    public void noPermission(List<String> deny, boolean quick) {
        // A refusal still starts the load, passing the denied list and false in place of the
        // granted ones.
        hasPermission(deny, false);
    }


}
