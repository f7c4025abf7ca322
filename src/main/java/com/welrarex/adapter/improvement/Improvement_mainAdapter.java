/*
 * Drives the improvement ranking screen as a RecyclerView with fixed slots: position 0 is the
 * champion header with the month/season/year switch, 1 is the identity badge row, 2 is the current
 * user's own entry, and each later position shows list entry position−3. setBean must supply an
 * ImproveRankModel before layout, and the host Activity must be an ImprovementMainActivity, which
 * receives praise, period and header calls by cast. A heart toggle updates the shown count and
 * sends praise or cancel to the activity. It then mirrors the change between the own entry and the
 * matching list entry and refreshes the whole list.
 */
package com.welrarex.adapter.improvement;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.improvement.card.NewCardActivity;
import com.welrarex.activity.improvement.main.ImprovementMainActivity;
import com.welrarex.activity.improvement.myimprovement.MyImprovementActivity;
import com.welrarex.activity.improvement.pending.PendingActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.improvement.ImproveRankModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.BadgeView;
import com.welrarex.view.CircleImageView;

/******************************************
 * 类描述：改进排行榜列表适配器
 * 类名称：com.welrarex.adapter.improvement.Improvement_mainAdapter
 */
public class Improvement_mainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; position 1 maps to TYPE_ITEM_MINEC (2) and
     * position 2 to TYPE_ITEM_MINE (1), so the values do not follow row order.
     */
    private static final int TYPE_ITEM_HEADER = 0;
    private static final int TYPE_ITEM_MINE = 1;
    private static final int TYPE_ITEM = 3;
    private static final int TYPE_ITEM_MINEC = 2;
    private Activity mActivity;
    /**
     * Ranking period used by the header: 2 checks the season button, 3 the year button, and any
     * other value the month button.
     */
    private int type=1;
    /**
     * Checked with isComputingLayout before each notifyDataSetChanged, because RecyclerView
     * rejects a full refresh while it is computing a layout.
     */
    private RecyclerView recyclerView;

    private ImproveRankModel improveRankModel;
    /**
     * Created once per adapter, one per identity status view, and only retargeted and recounted in
     * setMinecData.
     */
    BadgeView badgeView1,badgeView2,badgeView3;
    public Improvement_mainAdapter(Activity activity,int type,RecyclerView recyclerView) {
        this.mActivity = activity;
        this.type=type;
        this.recyclerView=recyclerView;
        badgeView1=new BadgeView(activity);
        badgeView2=new BadgeView(activity);
        badgeView3=new BadgeView(activity);


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are inflated from the application context rather than the activity; any view type
        // other than the three listed, including TYPE_ITEM_HEADER, gets the champion header
        // layout.
        if (viewType == TYPE_ITEM) {
            return new ContentViewHolderItem(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.improvement_mainitem, parent, false));
        }else if (viewType == TYPE_ITEM_MINE) {
            return new ContentViewHolderMine(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.improvement_mainitemmine, parent, false));
        }else if (viewType == TYPE_ITEM_MINEC) {
            return new ContentViewHolderMinec(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.improvement_mainitemminec, parent, false));
        }
        return new ContentViewHolderTop(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.improvement_maintop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolderItem) {
            setBaseLayoutData((ContentViewHolderItem) holder, position);
        }else if(holder instanceof ContentViewHolderTop){
            setTopLayoutData((ContentViewHolderTop) holder, position);
        }else if(holder instanceof ContentViewHolderMine){
            setMineLayoutData((ContentViewHolderMine) holder, position);
        }else if(holder instanceof ContentViewHolderMinec){
            setMinecData((ContentViewHolderMinec) holder);
        }
    }

    private void setMineLayoutData(ContentViewHolderMine holder, int position) {
        // Reads the own entry from improveRankModel.getMy(); position is not used because this row
        // has a fixed slot.
        ImproveRankModel.MyBean mydata=improveRankModel.getMy();
        holder.name.setText(mydata.getUser().getNickname());
        holder.rankingNum.setText(String.valueOf(mydata.getRank()));
        holder.heartCount.setText(String.valueOf(mydata.getPraise()));
        holder.score.setText(String.valueOf(mydata.getCountScore()));



        // The old listener is removed before setChecked, so restoring the saved praise state on a
        // rebound view does not fire a praise or cancel request.
        holder.checkHeart.setOnCheckedChangeListener(null);
        holder.checkHeart.setChecked(mydata.isIsPraise());
        setMineCheckBoxListener(holder.checkHeart, holder.heartCount);
        GlideUtils.loadAvatarImage(mydata.getUser().getHeadImg(), mActivity, holder.circleImageView);
         holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, MyImprovementActivity.class);
            mActivity.startActivity(intent);
        });

    }

    /**
     * The new count comes from the text currently displayed, not from the model: "5" becomes 6 on
     * check and 4 on uncheck, and unparsable text counts as 0, so it becomes 1 or −1. After the
     * activity call, the own entry is updated and the floating header is refreshed with the model.
     * gotoSearchListPraise then copies the result into the same user's list entry.
     */
    private void setMineCheckBoxListener(CheckBox checkHeart, final TextView tv) {
        checkHeart.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            String countStr = tv.getText().toString();
            int countNum = 0;
            try {
                countNum = Integer.parseInt(countStr);
            } catch (NumberFormatException e) {
                LogUtil.log("NumberFormatException");
            }
            if (isCheck) {
                countNum++;

                ((ImprovementMainActivity)mActivity).goPraise(improveRankModel.getMy().getUser().getUid()+"");
            } else {
                ((ImprovementMainActivity)mActivity). goCancelPraise(improveRankModel.getMy().getUser().getUid()+"");
                countNum--;

            }
            // The model is written after the request call, so the next bind restores this checked
            // state and count.
            improveRankModel.getMy().setIsPraise(isCheck);
            improveRankModel.getMy().setPraise(countNum);
            tv.setText(countNum + "");
            ((ImprovementMainActivity)mActivity).setFloatingHeaderState(improveRankModel,true);
            gotoSearchListPraise(improveRankModel.getMy().getUser().getUid(),countNum,improveRankModel.getMy().isIsPraise());
        });
    }

    /**
     * 当点赞时，改变 for循环整个数据集合中此人的点赞数量等属性，然后刷新列表
     */
    private void gotoSearchListPraise(int uid, int countNum, boolean isPraise) {
        // Every entry with the given uid is updated, and the adapter re-sets the same model and
        // refreshes once per match; with no match nothing is redrawn. While RecyclerView is
        // computing layout the refresh is skipped, so the data changes but the list is not
        // redrawn.
        for(int i=0;i<improveRankModel.getList().size();i++){

            if(improveRankModel.getList().get(i).getUser().getUid()==uid){
                improveRankModel.getList().get(i).setPraise(countNum);

                improveRankModel.getList().get(i).setIsPraise(isPraise);

                if(!recyclerView.isComputingLayout()) {
                    setBean(improveRankModel);
                    notifyDataSetChanged();
                }
            }else continue;

        }

    }
    /**
     * Mirrors a list entry's praise toggle into the own entry. If the toggled user is not the
     * current user it returns at once, so the own row and the floating header change only for the
     * user's own list entry.
     */
    private void setMineData(ImproveRankModel.ListBean bean) {



        int uid = bean.getUser().getUid();
        if(uid!=improveRankModel.getMy().getUser().getUid()){

            return;
        }
        improveRankModel.getMy().setIsPraise(bean.isIsPraise());
        improveRankModel.getMy().setPraise(bean.getPraise());

        if(!recyclerView.isComputingLayout()) {
            setBean(improveRankModel);
            notifyDataSetChanged();
        }

        ((ImprovementMainActivity)mActivity).setFloatingHeaderState(improveRankModel,true);

    }
    /**
     * Handles the committee, head and secretary identities in that order. For each one marked
     * light, it points its badge view at the status, sets the badge count to its number, swaps in
     * the pressed background and stores its identity as the improvement role. Because the role is
     * stored during binding, the last lit identity in this order holds the role afterwards.
     * Tapping a status stores that identity's role again, then opens NewCardActivity for committee
     * and head or PendingActivity for secretary. Unlit identities get no badge, background or
     * listener here.
     */
    private void setMinecData(ContentViewHolderMinec holder) {
        if(improveRankModel.getIdentities().getCommittee().isIsLight()){

          badgeView1.setTargetView(holder.status1);
          badgeView1.setBadgeCount(improveRankModel.getIdentities().getCommittee().getNumber());
            holder.status1.setBackgroundResource(R.drawable.imp_member_pressed);
            UserManager.getInstance().setImpRole(improveRankModel.getIdentities().getCommittee().getIdentity());
            holder.status1.setOnClickListener(v->{
                UserManager.getInstance().setImpRole(improveRankModel.getIdentities().getCommittee().getIdentity());
                Intent intent = new Intent(mActivity, NewCardActivity.class);
                mActivity.startActivity(intent);
            });

        }
        if(improveRankModel.getIdentities().getHead().isIsLight()){
            badgeView2.setTargetView(holder.status2);
            badgeView2.setBadgeCount(improveRankModel.getIdentities().getHead().getNumber());
            holder.status2.setBackgroundResource(R.drawable.imp_director_pressed);

            UserManager.getInstance().setImpRole(improveRankModel.getIdentities().getHead().getIdentity());
            holder.status2.setOnClickListener(v->{
                UserManager.getInstance().setImpRole(improveRankModel.getIdentities().getHead().getIdentity());

                Intent intent = new Intent(mActivity, NewCardActivity.class);
                mActivity.startActivity(intent);
            });

        }
        if(improveRankModel.getIdentities().getSec().isIsLight()){
            badgeView3.setTargetView(holder.status3);
            badgeView3.setBadgeCount(improveRankModel.getIdentities().getSec().getNumber());
            holder.status3.setBackgroundResource(R.drawable.imp_secretary_pressed);
            UserManager.getInstance().setImpRole(improveRankModel.getIdentities().getSec().getIdentity());
            holder.status3.setOnClickListener(v->{

                UserManager.getInstance().setImpRole(improveRankModel.getIdentities().getSec().getIdentity());

                Intent intent = new Intent(mActivity, PendingActivity.class);
                mActivity.startActivity(intent);
            });
        }


    }

    /**
     * Applies the own-row count rule to one list entry: the displayed count is parsed and raised
     * or lowered by one, and the praise or cancel request goes to the activity for that entry's
     * uid. The entry is updated before setMineData copies it to the own entry, which happens only
     * when the entry belongs to the current user.
     */
    private void setItemCheckBoxListener(CheckBox checkHeart, final TextView tv, ImproveRankModel.ListBean bean) {
        checkHeart.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            String countStr = tv.getText().toString();
            int countNum = 0;
            try {
                countNum = Integer.parseInt(countStr);
            } catch (NumberFormatException e) {
                LogUtil.log("NumberFormatException");
            }
            if (isCheck) {
                countNum++;
                ((ImprovementMainActivity)mActivity).goPraise(bean.getUser().getUid()+"");
            } else {
                ((ImprovementMainActivity)mActivity).goCancelPraise(bean.getUser().getUid()+"");
                countNum--;

            }
            bean.setIsPraise(isCheck);
            bean.setPraise(countNum);
            tv.setText(countNum + "");
            setMineData(bean);
        });
    }

    private void setBaseLayoutData(ContentViewHolderItem holder, int position) {
        // The first three positions are the header, badge and own rows, so adapter position 3 maps
        // to list index 0 and position 12 to index 9.
        int pos = position - 3;

        holder.name.setText(improveRankModel.getList().get(pos).getUser().getNickname());

        holder.heartCount.setText(String.valueOf(improveRankModel.getList().get(pos).getPraise()));

        holder.score.setText(String.valueOf(improveRankModel.getList().get(pos).getCountScore()));

        // Same listener reset as the own row, so restoring the saved check state of a reused view
        // sends no request.
        holder.checkHeart.setOnCheckedChangeListener(null);
        holder.checkHeart.setChecked(improveRankModel.getList().get(pos).isIsPraise());
        setItemCheckBoxListener(holder.checkHeart, holder.heartCount, improveRankModel.getList().get(pos));
        GlideUtils.loadAvatarImage(improveRankModel.getList().get(pos).getUser().getHeadImg(), mActivity, holder.circleImageView);

 // Ranks 1 to 3 show a medal background with empty text; any other rank removes the background,
 // shows the rank number and hides img_top.
 if (improveRankModel.getList().get(pos).getRank() == 1) {
            holder.rankingNum.setBackgroundResource(R.drawable.champion);//冠军背景
            holder.rankingNum.setText("");
        } else if(improveRankModel.getList().get(pos).getRank() == 2){
            holder.rankingNum.setBackgroundResource(R.drawable.second);//亚军背景
            holder.rankingNum.setText("");
        }else if(improveRankModel.getList().get(pos).getRank() == 3){
            holder.rankingNum.setBackgroundResource(R.drawable.third);//季军背景
            holder.rankingNum.setText("");
        }else{

            holder.rankingNum.setBackgroundResource(0);
            holder.rankingNum.setText(String.valueOf(improveRankModel.getList().get(pos).getRank()));
            holder.img_top.setVisibility(View.GONE);
        }
    }

    private void setTopLayoutData(ContentViewHolderTop holder, int position) {       //冠军信息
        // The champion is taken as list index 0; an empty list shows an empty name and leaves the
        // avatar unloaded.
        holder.championName.setText(improveRankModel.getList().isEmpty() ? "" : improveRankModel.getList().get(0).getUser().getNickname());

        // The radio button matching the period is checked before this bind attaches its own change
        // listener.
        if(type==2){

            ((RadioButton) holder.radioGroupMain.findViewById(R.id.btseason)).setChecked(true);
            holder.championType.setText("-季度冠军");
        }else if(type==3){

            ((RadioButton) holder.radioGroupMain.findViewById(R.id.btyear)).setChecked(true);
            holder.championType.setText("-年度冠军");
        }else{

            ((RadioButton) holder.radioGroupMain.findViewById(R.id.btmonth)).setChecked(true);
            holder.championType.setText("-月度冠军");
        }



        // Each period button must carry a numeric string tag: the checked button's tag is parsed
        // and passed to queryNewRank, so a tag "3" requests rank type 3.
        holder.radioGroupMain.setOnCheckedChangeListener((radioGroup, radioButtonId) -> {
            RadioButton rb = (RadioButton)radioGroup.findViewById(radioButtonId);

            int type=Integer.parseInt((String) rb.getTag());

            ((ImprovementMainActivity)mActivity).queryNewRank(type);
        });
        if (!improveRankModel.getList().isEmpty()) {
            GlideUtils.loadAvatarImage(improveRankModel.getList().get(0).getUser().getHeadImg(), mActivity, holder.championImg);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header; otherwise three fixed rows are
        // added, so 10 entries give 13 rows and an empty list gives 3. Reading the list
        // dereferences improveRankModel, so setBean must run first.
        if(improveRankModel.getList() == null) return 0;
        return improveRankModel.getList().size()+3;
    }

    /**
     * Neither setBean overload notifies the adapter, so the caller must trigger the refresh; this
     * one keeps the current period type.
     */
    public void setBean(ImproveRankModel improveRankModel) {
        this.improveRankModel = improveRankModel;
    }

    /**
     * Also replaces the period type used by the header's radio buttons and title.
     */
    public void setBean(ImproveRankModel improveRankModel,int type) {
        this.improveRankModel = improveRankModel;
        this.type=type;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = TYPE_ITEM_HEADER;
        }else if (position == 1) {
            type = TYPE_ITEM_MINEC;
        }else if (position == 2) {
            type = TYPE_ITEM_MINE;
        } else {
            type = TYPE_ITEM;
        }
        return type;
    }

    /**
     * Holds the three identity status views that setMinecData lights and badges: committee, head
     * and secretary, in that order.
     */
    static class ContentViewHolderMinec extends RecyclerView.ViewHolder {
        final TextView status1;
        final TextView status2;
        final TextView status3;

        public ContentViewHolderMinec(View view) {
            super(view);
            status1 = (TextView) view.findViewById(R.id.status1);
            status2 = (TextView) view.findViewById(R.id.status2);
            status3 = (TextView) view.findViewById(R.id.status3);
        }
    }

     /**
      * Holder for the current user's own row at position 2.
      */
     static class ContentViewHolderMine extends RecyclerView.ViewHolder {
         final TextView rankingNum;
         final CircleImageView circleImageView;
         final TextView name;
         final TextView heartCount;
         final TextView score;
         final CheckBox checkHeart;
         final RelativeLayout head;

         public ContentViewHolderMine(View view) {
            super(view);
            rankingNum = (TextView) view.findViewById(R.id.rankingNum);
            circleImageView = (CircleImageView) view.findViewById(R.id.itemImg);
            name = (TextView) view.findViewById(R.id.name);
            heartCount = (TextView) view.findViewById(R.id.heartCount);
            score = (TextView) view.findViewById(R.id.score);
            head = (RelativeLayout) view.findViewById(R.id.head);
            checkHeart = (CheckBox) view.findViewById(R.id.checkHeart);
        }
    }

    /**
     * Holder for each ranked list row from position 3 onward; img_top is hidden for ranks above 3.
     */
    static class ContentViewHolderItem extends RecyclerView.ViewHolder {
        final TextView rankingNum;
        final CircleImageView circleImageView;
        final TextView name;
        final TextView heartCount;

        final ImageView img_top;
        final TextView score;
        final CheckBox checkHeart;


        public ContentViewHolderItem(View view) {
            super(view);
            rankingNum = (TextView) view.findViewById(R.id.rankingNum);
            circleImageView = (CircleImageView) view.findViewById(R.id.itemImg);
            name = (TextView) view.findViewById(R.id.name);
            heartCount = (TextView) view.findViewById(R.id.heartCount);
            score = (TextView) view.findViewById(R.id.score);
            img_top = (ImageView) view.findViewById(R.id.img_top);

            checkHeart = (CheckBox) view.findViewById(R.id.checkHeart);
        }
    }
    /**
     * Holder for the champion header at position 0, including the period radio group.
     */
    static class ContentViewHolderTop extends RecyclerView.ViewHolder {
        final TextView championName;
        final TextView championType;
        final CircleImageView championImg;
        final RadioGroup radioGroupMain;
        public ContentViewHolderTop(View view) {
            super(view);
            championName = (TextView) view.findViewById(R.id.championName);
            championImg = (CircleImageView) view.findViewById(R.id.championImg);
            radioGroupMain = (RadioGroup) view.findViewById(R.id.radioGroupMain);
            championType = (TextView) view.findViewById(R.id.championType);
        }
    }
}
