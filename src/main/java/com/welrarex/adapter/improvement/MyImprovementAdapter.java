/*
 * Lists the current user's improvement submissions, one myimpitembottom row per
 * MyImprovementList.ListBean, filling in time, committee, complaint and suggestion texts. The
 * status code picks the state label's text and colour and whether the score is shown. Tapping a
 * row opens MyImprovementDetailActivity with the item's id under "impid". setData replaces the
 * list and addList appends to it; neither notifies the adapter.
 */
package com.welrarex.adapter.improvement;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.improvement.improvementdetail.MyImprovementDetailActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.improvement.MyImprovementList;

import java.util.List;

/******************************************
 * 类描述：我的改进列表适配器
 * 类名称：com.welrarex.adapter.improvement.MyImprovementAdapter
 */
public class MyImprovementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyImprovementList.ListBean> listBeans;
    private Activity mActivity;

    public MyImprovementAdapter(Activity activity) {
        this.mActivity = activity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // There is a single row type, so every view type gets the bottom holder.
            return new ContentViewHolderBottom(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.myimpitembottom, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            setItemBottomData((ContentViewHolderBottom) holder, position);
    }

    private void setItemBottomData(ContentViewHolderBottom holder, int position) {
        holder.protime.setText(listBeans.get(position).getCreateTimeStr());
        holder.itembottom1.setText(listBeans.get(position).getCommitteeName());
        holder.itembottom2.setText(listBeans.get(position).getComplain());
        holder.itembottom3.setText(listBeans.get(position).getSuggest());


        // Status 0 shows "awaiting review" (待审核), 1 "passed first review" (初审通过), 4 "not passed"
        // (未通过), and 5 or 6 "under review" (审核中), each with the score hidden. Status 2 or 3 hides
        // the label with INVISIBLE, so it still takes its space, and shows the score, e.g. 15 as
        // "15分". A status outside 0–6 matches no case, so a reused holder keeps the label and
        // score visibility of its previous bind.
        switch (listBeans.get(position).getStatus()){
            case 0:
                holder.state.setText("待审核");
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setTextColor(mActivity.getResources().getColor(R.color.workItemTextColor));
                holder.realScore.setVisibility(View.GONE);
                break;
            case 1:
                holder.state.setTextColor(mActivity.getResources().getColor(R.color.main_color));
                holder.state.setText("初审通过");
                holder.state.setVisibility(View.VISIBLE);

                holder.realScore.setVisibility(View.GONE);


                break;

            case 2:
            case 3:
                holder.state.setText("");
                holder.state.setVisibility(View.INVISIBLE);
                holder.state.setTextColor(mActivity.getResources().getColor(R.color.main_color));

                holder.realScore.setVisibility(View.VISIBLE);
                holder.realScore.setText(listBeans.get(position).getScore()+"分");
                holder.realScore.setTextColor(mActivity.getResources().getColor(R.color.main_color));

                break;
            // The second visibility call wins, so status 4 ends with the score hidden.
            case 4:
                holder.state.setText("未通过");
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setTextColor(mActivity.getResources().getColor(R.color.imp_status2_color));
                holder.realScore.setVisibility(View.VISIBLE);

                holder.realScore.setVisibility(View.GONE);
                break;
            case 5:
            case 6:
                holder.state.setText("审核中");
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setTextColor(mActivity.getResources().getColor(R.color.workItemTextColor));
                holder.realScore.setVisibility(View.GONE);
                break;
        }

        // The listener captures the bind-time position and looks the item up again on tap, so the
        // id is read from the current list at that index.
        holder.listitem.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.putExtra("impid",listBeans.get(position).getId());
            intent.setClass(mActivity, MyImprovementDetailActivity.class);
            mActivity.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        // Before setData there is no list, and the adapter reports no rows.
        if(listBeans == null) return 0;
        return listBeans.size();
    }

    public void setData(List<MyImprovementList.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    /**
     * Appends into the same list object passed to setData, so setData must have been called with a
     * non-null, modifiable list; the caller's list grows too.
     */
    public void addList(List<MyImprovementList.ListBean> rows) {
        listBeans.addAll(rows);
    }


     /**
      * Holds one row's views; realScore carries the score for scored statuses, while state carries
      * the status label.
      */
     static class ContentViewHolderBottom extends RecyclerView.ViewHolder {
         final TextView protime;
         final TextView itembottom1;
         final TextView itembottom2;
         final TextView itembottom3;
         final TextView state;
         final RelativeLayout listitem;
         final TextView realScore;

         public ContentViewHolderBottom(View view) {
            super(view);
            protime = (TextView) view.findViewById(R.id.protime);
            itembottom1 = (TextView) view.findViewById(R.id.itembottom1);
            itembottom2= (TextView) view.findViewById(R.id.itembottom2);
            itembottom3 = (TextView) view.findViewById(R.id.itembottom3);
            state = (TextView) view.findViewById(R.id.state);
            listitem = (RelativeLayout) view.findViewById(R.id.listitem);
            realScore = (TextView) view.findViewById(R.id.realScore);
        }
    }

}
