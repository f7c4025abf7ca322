/*
 * Shows a paged ranking list, with a floating header for the signed-in user's own entry where they
 * can give or take back a praise. initData reads the rank type, time and group rank extras, then
 * builds the presenter and adapter before asking for the first page through queryNewRank. The
 * presenter answers in showRank, which formats scores and either appends a later page to the held
 * rankBean or replaces it and binds it through setData. Scrolling past the first row reveals the
 * header, whose heart checkbox changes the shown count, sends a praise request and copies the new
 * state into the matching list row.
 */
package com.welrarex.activity.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.ranking.RankingAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.RankBean;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.utils.LoadImg;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.text.DecimalFormat;

/**
 * Activity: 排行榜
 */

public class RankingActivity extends BaseActivity implements RankingConstract.View,
        PullToRefreshRecyclerView.OnLoadMoreListener {

    @BindView(R.id.rcl_imp)
    RecyclerView rlv_recView;

    @BindView(R.id.improve_floating_header)
    RelativeLayout improve_floating_header;

    @BindView(R.id.pullrefresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;


    RankingConstract.Presenter mPresenter;
    LinearLayoutManager mManager;

    /**
     * Date type sent with every request and given to the adapter; it starts at 0 and only
     * queryNewRank changes it.
     */
    private int type = 0;
    /**
     * Last page that has been displayed: onLoadMore asks for page + 1, and showRank increments
     * this only when a later page is appended.
     */
    private int page = 1;
    /**
     * Merged list across all loaded pages; null makes showRank treat the next reply as a first
     * page.
     */
    private RankBean rankBean;
    GroupFileModel.RankBean rank;
    RankingAdapter rankingAdapter;
    /**
     * Default rank type, replaced by a rankType extra and then again by the group rank's default
     * entry, so the group default wins when both are present.
     */
    private String currentRankType = "PIECEWORK_RANK_PICK_UP";
    private String nickname;
    private String name;
    /**
     * Sent with every rank and praise request and passed on to the praise-list screen.
     */
    private String time = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        enableLoading(true);
        showBackBtn();
        // An absent time extra comes back as null and replaces the field default.
        try {
            String rankType = getIntent().getStringExtra("rankType");
            if (rankType != null) currentRankType = rankType;
            time = getIntent().getStringExtra("time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rank = (GroupFileModel.RankBean) getIntent().getSerializableExtra("group_file_list_rank");
            nickname = getIntent().getStringExtra("group_name");
            name = getIntent().getStringExtra("name");
            // With no group rank extra, rank is null and this call throws, which the catch
            // swallows, leaving the earlier rank type in place. There is no break, so the last
            // entry with is_default 1 wins.
            for (int i = 0; i < rank.getTypeArr().size(); i++) {
                if (rank.getTypeArr().get(i).getIs_default() == 1) {
                    currentRankType = rank.getTypeArr().get(i).getRank_type();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Title prefers group_name, then name, then the fixed "排行榜".
        setActionBarTitle(TextUtils.isEmpty(nickname) ? (TextUtils.isEmpty(name)
                ? "排行榜" : name) : nickname);
        // The presenter's constructor calls setPresenter back, so mPresenter must be set here
        // before queryNewRank sends anything.
        mPresenter = new RankingPresenter(this);
        mPresenter.start();
        // Pull-to-refresh is off; only load-more is used.
        pullToRefreshRecyclerView.setEnableRefresh(false);
        rankingAdapter = new RankingAdapter(this, type, currentRankType, rlv_recView, time);
        mManager = new LinearLayoutManager(LSApplication.getInstance());
        rlv_recView.setLayoutManager(mManager);
        rlv_recView.setHasFixedSize(true);
        rlv_recView.setNestedScrollingEnabled(false);
        // type still equals its field value, so page stays 1 and the first page is requested.
        queryNewRank(type);
    }

    /**
     * A different date type restarts at page 1 and drops the held list, so showRank treats the
     * reply as a fresh first page. The same type keeps page, the last page shown.
     */
    public void queryNewRank(int dateTypedateType) {
        if (dateTypedateType != type) {
            page = 1;
            enableLoading(true);
            rankBean = null;
        }
        type = dateTypedateType;
        mPresenter.queryRank(currentRankType, page, type, time);
    }

    /**
     * Sends the presenter's praise request for the given uid with the current rank type, date type
     * and time.
     */
    public void goPraise(String uid) {
        mPresenter.goPraise(currentRankType, uid, type, time);
    }

    /**
     * Issues the same presenter call as goPraise, with the same arguments.
     */
    public void goCancelPraise(String uid) {
        mPresenter.goPraise(currentRankType, uid, type, time);
    }


    @Override
    protected void addListener() {
        super.addListener();
        // Load-more gestures arrive in onLoadMore.
        pullToRefreshRecyclerView.setOnLoadMoreListener(this);
    }

    /**
     * Description:适配数据
     */
    private void setData(RankBean rankBean) {
        // The adapter gets the new bean and date type, and then the header is filled with its
        // listener cleared (remove false).
        rankingAdapter.setBean(rankBean, type);
        rlv_recView.setAdapter(rankingAdapter);
        setFloatingHeaderState(rankBean, false);
        rlv_recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header shows once the first visible item index is 1 or more and the reply
                // has an own user with a non-zero uid. Each showing reinstalls the checkbox
                // listener bound to this rankBean.
                if (mManager.findFirstVisibleItemPosition() >= 1
                        && rankBean.getMy() != null && rankBean.getMy().getUser() != null && rankBean.getMy().getUser().getUid() != 0) {
                    improve_floating_header.setVisibility(View.VISIBLE);
                    setFloatingListener(true, rankBean);
                } else {
                    improve_floating_header.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * A remove value of false detaches the checkbox listener and true attaches it.
     * setFloatingHeaderState uses this so that restoring the checked state does not send a praise.
     */
    private void setFloatingListener(boolean remove, RankBean bean) {
        FloatingHeader header = new FloatingHeader(improve_floating_header);
        if (!remove) {
            header.checkHeart.setOnCheckedChangeListener(null);
        } else {
            header.checkHeart.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int i;

                try {
                    // The count is read back from the header text. Text that does not parse logs
                    // and returns, so no request is sent and the model is unchanged.
                    i = Integer.parseInt(header.heartCount.getText().toString());
                } catch (NumberFormatException e) {
                    LogUtil.log("NumberFormatException");
                    return;
                }

                if (isChecked) {
                    // Changes apply only while the header is visible: text "5" becomes 6 on
                    // checking and 4 on unchecking, and the matching request is sent.
                    if (improve_floating_header.getVisibility() == View.VISIBLE) {
                        i++;
                        header.heartCount.setText(i + "");
                        goPraise(bean.getMy().getUser().getUid() + "");
                    }
                } else {
                    if (improve_floating_header.getVisibility() == View.VISIBLE) {
                        i--;
                        header.heartCount.setText(i + "");
                        goCancelPraise(bean.getMy().getUser().getUid() + "");
                    }
                }
                // The own entry gets the new flag and count even when the header was hidden, in
                // which case the count is the unchanged parsed value.
                bean.getMy().setIsPraise(isChecked);
                bean.getMy().setPraise(i);

                // Copies the count and flag into the first list row whose uid equals the user's,
                // so the list and header stay in step.
                for (int k = 0; k < bean.getList().size(); k++) {
                    if (bean.getList().get(k).getUser().getUid() == bean.getMy().getUser().getUid()) {
                        bean.getList().get(k).setPraise(i);
                        bean.getList().get(k).setIsPraise(isChecked);
                        break;
                    }
                }
                rankingAdapter.setBean(bean);
                rankingAdapter.notifyDataSetChanged();
            });
        }
    }


    /**
     * Fills the header from the own entry and returns without touching it when the entry or its
     * user is missing.
     */
    public void setFloatingHeaderState(RankBean bean, boolean remove) {
        RankBean.MyBean my = bean.getMy();
        if (my == null || my.getUser() == null) {
            return;
        }
        FloatingHeader header = new FloatingHeader(improve_floating_header);
        header.name.setText(my.getUser().getNickname());
        header.rankingNum.setText(String.valueOf(my.getRank()));
        header.score.setText(my.getCountScoreString());
        header.heartCount.setText(String.valueOf(my.getPraise()));
        setFloatingListener(false, bean);
        header.checkHeart.setChecked(my.isIsPraise());
        // Ranks 1 to 3 show a medal drawable with empty text; any other rank clears the background
        // and shows the number.
        if (my.getRank() == 1) {
            header.rankingNum.setBackgroundResource(R.drawable.champion);
            header.rankingNum.setText("");
        } else if (my.getRank() == 2) {
            header.rankingNum.setBackgroundResource(R.drawable.second);
            header.rankingNum.setText("");
        } else if (my.getRank() == 3) {
            header.rankingNum.setBackgroundResource(R.drawable.third);
            header.rankingNum.setText("");
        } else {
            header.rankingNum.setBackgroundResource(0);
            header.rankingNum.setText(String.valueOf(my.getRank()));
        }
        setFloatingListener(remove, bean);
        new LoadImg(my.getUser(), header.circleImageView, header.circleImageView, this).loadImgFromNetWork();
        // Opens the praise list with date_type, uid, rank_type and time, the keys
        // RankingPraiseListActivity reads.
        header.itemView.setOnClickListener(v -> startActivity(new Intent(RankingActivity.this, RankingPraiseListActivity.class)
                .putExtra("date_type", type).putExtra("uid", bean.getMy().getUser().getUid() + "")
                .putExtra("rank_type", currentRankType).putExtra("time", time)));
    }

    @Override
    public void setPresenter(RankingConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String err) {
        // Ends any pending load-more so the user can try again after the error toast.
        pullToRefreshRecyclerView.loadMoreComplete();
        ToastUtil.showShort(this, err);
        enableLoading(false);
    }

    @Override
    protected int initLayout() {
        return R.layout.rankingmain;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets UserManager's imp role to -1 when the screen goes away.
        UserManager.getInstance().setImpRole(-1);
    }

    @Override
    public void showRank(RankBean rankBean) {
        enableLoading(false);
        if (rankBean.getList() == null || rankBean.getList().size() == 0)
            Toast.makeText(this, "当前无排行数据", Toast.LENGTH_LONG).show();
        try {
            // Scores above 99999 are shown in 万 with two decimals, e.g. 123456 → 12.3456 →
            // "12.35万", while 99999 stays "99999".
            DecimalFormat df = new DecimalFormat("0.00");
            if (rankBean.getMy() != null) {
                int score = rankBean.getMy().getCountScore();
                if (score > 99999) {
                    rankBean.getMy().setCountScoreString(df.format(score / 10000.0) + "万");
                } else {
                    rankBean.getMy().setCountScoreString(score + "");
                }
            }
            for (int i = 0; i < rankBean.getList().size(); i++) {
                int score = rankBean.getList().get(i).getCountScore();
                if (score > 99999) {
                    rankBean.getList().get(i).setCountScoreString(df.format(score / 10000.0) + "万");
                } else {
                    rankBean.getList().get(i).setCountScoreString(score + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A later page with a held list is appended: page is incremented, and the page info,
        // manage data and merged list are handed to the adapter.
        if (rankBean.getPage().getCurrentPage() > 1 && this.rankBean != null) {
            pullToRefreshRecyclerView.loadMoreComplete(rankBean.getPage());
            page++;
            this.rankBean.getList().addAll(rankBean.getList());
            this.rankBean.setManage(rankBean.getManage());
            this.rankBean.setPage(rankBean.getPage());
            rankingAdapter.setBean(this.rankBean);
            rankingAdapter.notifyDataSetChanged();
        } else {
            // First-page path: load-more is enabled only when the current page differs from the
            // last page. For example, page 1 of 1 turns it off.
            if (rankBean.getPage().getCurrentPage() == rankBean.getPage().getLastPage()) {
                pullToRefreshRecyclerView.setEnableLoadMore(false);
            } else {
                pullToRefreshRecyclerView.setEnableLoadMore(true);
            }
            this.rankBean = rankBean;
            setData(rankBean);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean checkState(RankBean rankBean) {
        return (rankBean != null && rankBean.getMy() != null && rankBean.getPage() != null
                && rankBean.getList() != null && rankBean.getList().size() > 0);
    }

    @Override
    public void onLoadMore() {
        // The next page is asked for; showRank raises page when it arrives.
        mPresenter.queryRank(currentRankType, page + 1, type, time);
    }

    /**
     * Starts the screen for a group rank and group name only; no rankType or time extras are set.
     */
    public static void startActivity(Context context, GroupFileModel.RankBean rank, String group_name) {
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putExtra("group_file_list_rank", rank);
        intent.putExtra("group_name", group_name);
        context.startActivity(intent);
    }

    /**
     * Wraps the floating header's child views. A fresh holder is built on each use, which only
     * repeats the lookups.
     */
    protected static class FloatingHeader extends RecyclerView.ViewHolder {
        final TextView rankingNum;
        final CircleImageView circleImageView;
        final TextView name;
        final TextView heartCount;
        final TextView score;
        final RelativeLayout head;
        final CheckBox checkHeart;

        public FloatingHeader(View itemView) {
            super(itemView);
            rankingNum = itemView.findViewById(R.id.rankingNum);
            circleImageView = itemView.findViewById(R.id.itemImg);
            name = itemView.findViewById(R.id.name);
            heartCount = itemView.findViewById(R.id.heartCount);
            score = itemView.findViewById(R.id.score);
            head = itemView.findViewById(R.id.head);
            checkHeart = itemView.findViewById(R.id.checkHeart);
        }
    }
}
