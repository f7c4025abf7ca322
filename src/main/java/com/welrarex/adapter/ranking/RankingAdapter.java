/*
 * Builds a ranking list in a RecyclerView from one RankBean. Row 0 is a header with the first list
 * entry and a season/year/month selector, row 1 is the current user's own row when the bean
 * carries one, and the remaining rows map to the bean's list. Binding picks the row kind from the
 * holder's class, and list indices are shifted by one or two to skip those leading rows. When type
 * is 0 the heart checkboxes toggle praise: the hosting RankingActivity sends the request, the
 * adapter adjusts the shown count, and the own row and the matching list entry are kept in step
 * before the list is redrawn. setBean must supply the bean before the RecyclerView asks for a
 * count, since rankBean is read without a null check.
 */
package com.welrarex.adapter.ranking;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.ranking.RankingActivity;
import com.welrarex.activity.ranking.RankingPraiseListActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.RankBean;
import com.welrarex.utils.LoadImg;
import com.welrarex.utils.LogUtil;
import com.welrarex.view.BadgeView;
import com.welrarex.view.CircleImageView;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a RankingActivity whenever praising or the header selector is used, since those
     * paths cast it; it also resolves colors and starts the praise-list screen.
     */
    private Activity mActivity;
    // Define a constant for each type of view.
    private static final int TYPE_ITEM_HEADER = 0; //Layout Header
    private static final int TYPE_ITEM_MINE = 1; //My rank
    private static final int TYPE_ITEM = 3; //Rank list

    /**
     * Used only to ask whether a layout pass is running, so a praise change never calls
     * notifyDataSetChanged in the middle of layout.
     */
    private RecyclerView recyclerView;

    /**
     * Shared data for every row; set through setBean and changed in place by the praise listeners.
     */
    private RankBean rankBean;
    private int type = 1; //1 selects season, 2 year, otherwise month; praising is only enabled for 0

    /**
     * Passed on unchanged as the rank_type extra when a row opens the praise list.
     */
    private String rankType = "";
    /**
     * A non-empty value hides the period selector in the header; it is also forwarded as the time
     * extra.
     */
    private String time = "";

    public RankingAdapter(Activity act, int type, String rankType, RecyclerView recyclerView, String time) {
        mActivity = act;
        this.type = type;
        this.rankType = rankType;
        this.recyclerView = recyclerView;
        this.time = time;
        badgeView1 = new BadgeView(act);
        badgeView2 = new BadgeView(act);
        badgeView3 = new BadgeView(act);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;


            // Anything that is not a list or own row, in practice TYPE_ITEM_HEADER, falls to the
            // header layout; each layout is inflated with attachToRoot false because the
            // RecyclerView attaches the view itself.
            if (viewType == TYPE_ITEM) {
                holder = new ContentViewHolderItem(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.improvement_mainitem, parent, false));
            } else if (viewType == TYPE_ITEM_MINE) {
                holder = new ContentViewHolderMine(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.improvement_mainitemmine, parent, false));
            } else {
                holder = new ContentViewHolderTop(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.ranking_maintop, parent, false));
            }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //Based viewType distinction. holder by setBaseLayoutData To set the data to the view. viewType 0 for setting TopLayoutData viewType 1 for setMineLayoutData setBaseLayoutData Is the view to set data.
        if (holder instanceof ContentViewHolderItem) {
            setBaseLayoutData((ContentViewHolderItem) holder, position);
        } else if (holder instanceof ContentViewHolderTop) {
            setTopLayoutData((ContentViewHolderTop) holder, position);
        } else if (holder instanceof ContentViewHolderMine) {
            setMineLayoutData((ContentViewHolderMine) holder, position);
        }
    }

    /**
     * Binds the current user's row from rankBean.getMy(); when hasMyInfo fails the row is hidden
     * instead of filled.
     */
    private void setMineLayoutData(ContentViewHolderMine holder, int position) {
        if (hasMyInfo()) {
            holder.itemView.setVisibility(View.VISIBLE);
            RankBean.MyBean myInfo = rankBean.getMy();

            holder.name.setText(myInfo.getUser().getNickname());
            holder.heartCount.setText(String.valueOf(myInfo.getPraise()));
            holder.score.setText(myInfo.getCountScoreString());
            holder.score.setTextColor(mActivity.getResources().getColor(R.color.new_main_color));
            //Set the initialization Check order. Then reverse check in processing
            holder.checkHeart.setOnCheckedChangeListener(null);
            // Clearing the listener first stops this programmatic setChecked on a recycled view
            // from firing the previous row's listener and sending a praise or cancel request.
            holder.checkHeart.setChecked(myInfo.isIsPraise());

            if (type == 0) {
                //praising allowed
                holder.checkHeart.setFocusable(true);
                holder.checkHeart.setClickable(true);
                // The listener is attached only after the checked state is set, so it reacts to
                // user taps alone.
                setMineCheckBoxListener(holder.checkHeart, holder.heartCount);
            } else {
                holder.checkHeart.setFocusable(false);
                holder.checkHeart.setClickable(false);
            }

            // LoadImg gets the user and the avatar view and starts a network load on each bind.
            LoadImg loadImg = new LoadImg(myInfo.getUser(), holder.circleImageView, holder.circleImageView, mActivity);
            loadImg.loadImgFromNetWork();

            // Ranks 1 to 3 show a medal drawable with no text; any other rank clears the
            // background with 0, so a recycled row does not keep a medal, and shows the number,
            // for example rank 7 as "7".
            if (myInfo.getRank() == 1) {
                holder.rankingNum.setBackgroundResource(R.drawable.champion);
                holder.rankingNum.setText("");
            } else if (myInfo.getRank() == 2) {
                holder.rankingNum.setBackgroundResource(R.drawable.second);
                holder.rankingNum.setText("");
            } else if (myInfo.getRank() == 3) {
                holder.rankingNum.setBackgroundResource(R.drawable.third);
                holder.rankingNum.setText("");
            } else {
                holder.rankingNum.setBackgroundResource(0);
                holder.rankingNum.setText(String.valueOf(myInfo.getRank()));
            }

            // Tapping the row opens the praise list for this user, passing the period type, the
            // uid as a string, the rank type and time; a failure to start the screen is only
            // printed.
            holder.itemView.setOnClickListener(view -> {
                try {
                    mActivity.startActivity(new Intent(mActivity, RankingPraiseListActivity.class)
                            .putExtra("date_type", type)
                            .putExtra("uid", "" + rankBean.getMy().getUser().getUid())
                            .putExtra("rank_type", rankType)
                            .putExtra("time", time)
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    //Praise toggle on my own row
    private void setMineCheckBoxListener(final CheckBox checkHeart, final TextView heartCount) {
        // The new count comes from the number currently displayed, not from the bean: with "7"
        // shown, checking gives 8 and unchecking gives 6. Text that does not parse is logged and
        // treated as 0.
        checkHeart.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int count = 0;
            try {
                count = Integer.parseInt(heartCount.getText().toString());
            } catch (NumberFormatException e) {
                LogUtil.log("NumberFormatException");
            }
            // The request goes through RankingActivity with the uid as a string; the local count
            // is changed here without waiting for any result.
            if (isChecked) {
                count++;
                ((RankingActivity) mActivity).goPraise("" + rankBean.getMy().getUser().getUid());
            } else {
                ((RankingActivity) mActivity).goCancelPraise("" + rankBean.getMy().getUser().getUid());
                count--;
            }
            //Change your data.
            rankBean.getMy().setIsPraise(isChecked);
            rankBean.getMy().setPraise(count);
            heartCount.setText("" + count);
            ((RankingActivity) mActivity).setFloatingHeaderState(rankBean, true);

            // Mirrors the new count and flag into the list entry that is also the current user, if
            // any, so both rows agree.
            gotoSearchListPraise(rankBean.getMy().getUser().getUid(), count, rankBean.getMy().isIsPraise());
        });
    }

    /**
     * Scans the whole list for entries with the given uid and copies count and praise flag into
     * each; the adapter is redrawn for each match, but only when RecyclerView is not computing
     * layout, because notifying during a layout pass throws IllegalStateException.
     */
    private void gotoSearchListPraise(int uid, int count, boolean isIsPraise) {
        for (int i = 0; i < rankBean.getList().size(); i++) {
            if (rankBean.getList().get(i).getUser().getUid() == uid) {
                rankBean.getList().get(i).setPraise(count);
                rankBean.getList().get(i).setIsPraise(isIsPraise);
                if (!recyclerView.isComputingLayout()) {
                    setBean(rankBean);
                    notifyDataSetChanged();
                }
            }
        }
    }

    //Syncs my row with a praised list entry
    private void setMineData(RankBean.ListBean listBean) {
        // Only a praise on the current user's own entry affects the own row; any other uid leaves
        // it untouched.
        if (listBean.getUser().getUid() != rankBean.getMy().getUser().getUid()) {
            return;
        }
        rankBean.getMy().setIsPraise(listBean.isIsPraise());
        rankBean.getMy().setPraise(listBean.getPraise());
        // Skipped during a layout pass for the same reason as in gotoSearchListPraise; the
        // floating header is updated either way.
        if (!recyclerView.isComputingLayout()) {
            setBean(rankBean);
            notifyDataSetChanged();
        }
        ((RankingActivity) mActivity).setFloatingHeaderState(rankBean, true);
    }

    //Praise toggle on a list row
    private void setItemCheckBoxListener(final CheckBox checkHeart, final TextView heartCount, RankBean.ListBean listBean) {
        // Same count arithmetic as the own-row listener, but it changes the captured ListBean,
        // which is the entry bound when this listener was set.
        checkHeart.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int count = 0;
            try {
                count = Integer.parseInt(heartCount.getText().toString());
            } catch (NumberFormatException e) {
                LogUtil.log("NumberFormatException");
            }
            if (isChecked) {
                count++;
                ((RankingActivity) mActivity).goPraise("" + listBean.getUser().getUid());
            } else {
                ((RankingActivity) mActivity).goCancelPraise("" + listBean.getUser().getUid());
                count--;
            }
            //Change your data.
            listBean.setIsPraise(isChecked);
            listBean.setPraise(count);
            heartCount.setText("" + count);

            // When the praised entry is the current user, setMineData copies the change into the
            // own row.
            if (hasMyInfo()) {
                setMineData(listBean);
            }
        });
    }

    /**
     * Own info counts as present only when my, its user and a non-zero uid all exist; this single
     * test decides the row count, the row type at position 1 and the list offset, so the three
     * always agree.
     */
    private boolean hasMyInfo() {
        return rankBean.getMy() != null && rankBean.getMy().getUser() != null && rankBean.getMy().getUser().getUid() != 0;
    }

    private void setBaseLayoutData(final ContentViewHolderItem baseItemHolder, final int position) {
        // List rows start after the header and, when present, the own row: with own info, position
        // 5 reads list index 3; without it, index 4.
        final int index = position - ((hasMyInfo()) ? 2 : 1);
        baseItemHolder.name.setText(rankBean.getList().get(index).getUser().getNickname());
        baseItemHolder.heartCount.setText(String.valueOf(rankBean.getList().get(index).getPraise()));
        baseItemHolder.score.setText(rankBean.getList().get(index).getCountScoreString());
        baseItemHolder.score.setTextColor(mActivity.getResources().getColor(R.color.new_main_color));
        //Set the initialization Check order. Then reverse check in processing
        baseItemHolder.checkHeart.setOnCheckedChangeListener(null);
        baseItemHolder.checkHeart.setChecked(rankBean.getList().get(index).isIsPraise());

        baseItemHolder.itemView.setOnClickListener(view -> {
            try {
                mActivity.startActivity(new Intent(mActivity, RankingPraiseListActivity.class)
                        .putExtra("date_type", type)
                        .putExtra("uid", "" + rankBean.getList().get(index).getUser().getUid())
                        .putExtra("rank_type", rankType)
                        .putExtra("time", time)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //initialization
        if (type == 0) {
            //praising allowed
            baseItemHolder.checkHeart.setFocusable(true);
            baseItemHolder.checkHeart.setClickable(true);
            setItemCheckBoxListener(baseItemHolder.checkHeart, baseItemHolder.heartCount, rankBean.getList().get(index));
        } else {
            // For other types the box is not clickable and no listener is attached, so it only
            // shows the stored state.
            baseItemHolder.checkHeart.setFocusable(false);
            baseItemHolder.checkHeart.setClickable(false);
        }


        LoadImg loadImg = new LoadImg(rankBean.getList().get(index).getUser(), baseItemHolder.circleImageView, baseItemHolder.circleImageView, mActivity);
        loadImg.loadImgFromNetWork();

        if (rankBean.getList().get(index).getRank() == 1) {
            baseItemHolder.rankingNum.setBackgroundResource(R.drawable.champion);
            baseItemHolder.rankingNum.setText("");
        } else if (rankBean.getList().get(index).getRank() == 2) {
            baseItemHolder.rankingNum.setBackgroundResource(R.drawable.second);
            baseItemHolder.rankingNum.setText("");
        } else if (rankBean.getList().get(index).getRank() == 3) {
            baseItemHolder.rankingNum.setBackgroundResource(R.drawable.third);
            baseItemHolder.rankingNum.setText("");
        } else {
            baseItemHolder.rankingNum.setBackgroundResource(0);
            baseItemHolder.rankingNum.setText(String.valueOf(rankBean.getList().get(index).getRank()));
            baseItemHolder.img_top.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from the list's first entry; the header is only bound at position 0, so
     * get(position) reads the same entry as the name. With a null or empty list the name and
     * avatar are left as they were.
     */
    private void setTopLayoutData(final ContentViewHolderTop headerItemHolder, int position) {
        if (rankBean.getList() != null && rankBean.getList().size() > 0) {
            headerItemHolder.championName.setText(rankBean.getList().get(0).getUser().getNickname());
            LoadImg loadImg = new LoadImg(rankBean.getList().get(position).getUser(), headerItemHolder.championImg, headerItemHolder.championImg, mActivity);
            loadImg.loadImgFromNetWork();
        }
        //Initialization of rankings type is selected.
        if (type == 1) {
            ((RadioButton) headerItemHolder.radioGroupMain.findViewById(R.id.btseason)).setChecked(true);
        } else if (type == 2) {
            ((RadioButton) headerItemHolder.radioGroupMain.findViewById(R.id.btyear)).setChecked(true);
        } else {
            ((RadioButton) headerItemHolder.radioGroupMain.findViewById(R.id.btmonth)).setChecked(true);
        }
        if (!TextUtils.isEmpty(time)) { //Set to hide at a specific time.
            headerItemHolder.radioGroupMain.setVisibility(View.GONE);
        } else {
            headerItemHolder.radioGroupMain.setVisibility(View.VISIBLE);
        }
        // Each radio button's tag must be a numeric string; the checked button's tag is parsed and
        // handed to RankingActivity.queryNewRank.
        headerItemHolder.radioGroupMain.setOnCheckedChangeListener((group, checkedId) -> {
            int tag = Integer.parseInt((String) ((RadioButton) group.findViewById(checkedId)).getTag());
            ((RankingActivity) mActivity).queryNewRank(tag);
        });
    }

    /**
     * Position 0 is always the header and position 1 is the own row only when hasMyInfo holds;
     * every other position, including 1 without own info, is a list row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ITEM_HEADER;
        } else if (position == 1) {
            if (hasMyInfo()) {
                return TYPE_ITEM_MINE;
            }
        }
        return TYPE_ITEM;
    }

    /**
     * One extra row for the header, plus one for the own row: a 10-entry list gives 12 rows with
     * own info and 11 without.
     */
    @Override
    public int getItemCount() {
        if (hasMyInfo()) {
            //+TYPE_ITEM_MINE
            return rankBean.getList().size() + 2;
        } else {
            return rankBean.getList().size() + 1;
        }
    }

    static class ContentViewHolderItem extends RecyclerView.ViewHolder {
        final TextView rankingNum;
        final CircleImageView circleImageView;
        final TextView name;
        final TextView heartCount;
        final TextView score;
        final ImageView img_top;
        final CheckBox checkHeart;

        public ContentViewHolderItem(View itemView) {
            super(itemView);
            rankingNum = (TextView) itemView.findViewById(R.id.rankingNum);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.itemImg);
            name = (TextView) itemView.findViewById(R.id.name);
            heartCount = (TextView) itemView.findViewById(R.id.heartCount);
            score = (TextView) itemView.findViewById(R.id.score);
            img_top = (ImageView) itemView.findViewById(R.id.img_top);
            checkHeart = (CheckBox) itemView.findViewById(R.id.checkHeart);
        }
    }

    static class ContentViewHolderTop extends RecyclerView.ViewHolder {
        final TextView championName;
        final CircleImageView championImg;
        final RadioGroup radioGroupMain;
        final TextView championType;

        public ContentViewHolderTop(View itemView) {
            super(itemView);
            championName = (TextView) itemView.findViewById(R.id.championName);
            championImg = (CircleImageView) itemView.findViewById(R.id.championImg);
            radioGroupMain = (RadioGroup) itemView.findViewById(R.id.radioGroupMain);
            championType = (TextView) itemView.findViewById(R.id.championType);
        }
    }

    static class ContentViewHolderMine extends RecyclerView.ViewHolder {
        final TextView rankingNum;
        final CircleImageView circleImageView;
        final TextView name;
        final TextView heartCount;
        final TextView score;
        final RelativeLayout head;
        final CheckBox checkHeart;

        public ContentViewHolderMine(View itemView) {
            super(itemView);
            rankingNum = (TextView) itemView.findViewById(R.id.rankingNum);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.itemImg);
            name = (TextView) itemView.findViewById(R.id.name);
            heartCount = (TextView) itemView.findViewById(R.id.heartCount);
            score = (TextView) itemView.findViewById(R.id.score);
            head = (RelativeLayout) itemView.findViewById(R.id.head);
            checkHeart = (CheckBox) itemView.findViewById(R.id.checkHeart);
        }
    }

    BadgeView badgeView1;
    BadgeView badgeView2;
    BadgeView badgeView3;

    /**
     * Replaces the data without notifying, so callers must trigger a refresh; the praise paths
     * also pass the same bean back through here.
     */
    public void setBean(RankBean praiseListBean) {
        this.rankBean = praiseListBean;
    }

    /**
     * Also changes the period type, which picks the checked radio button and whether praising is
     * enabled on the next bind.
     */
    public void setBean(RankBean praiseListBean, int type) {
        this.rankBean = praiseListBean;
        this.type = type;
    }

}
