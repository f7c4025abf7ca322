/*
 * Shows the users who praised a ranked user, one row per PraiseListBean with nickname, praise time
 * and an avatar loaded over the network. The list arrives through setBean, and until then a null
 * list is shown as empty. Only one row type exists, so every holder the adapter binds is one it
 * created.
 */
package com.welrarex.adapter.ranking;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.PraiseListBean;
import com.welrarex.utils.LoadImg;

import java.util.List;

public class RankingPraiseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    private List<PraiseListBean> praiseListBean;
    private int type = 1;
    private String uid = "";
    private RecyclerView recyclerView;
    private String rank_type;

    public RankingPraiseListAdapter(Activity act, int type, String uid, String rank_type, RecyclerView recyclerView) {
        mActivity = act;
        this.type = type;
        this.uid = uid;
        this.rank_type = rank_type;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the application context with attachToRoot false, leaving attachment to
        // the RecyclerView.
        return new ContentViewHolderItem(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.rankingpraiselistitemlayout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ContentViewHolderItem.
        setBaseLayoutData((ContentViewHolderItem) holder, position);
    }

    /**
     * Reads the entry at position directly; its user must be non-null for the name and the avatar
     * load.
     */
    private void setBaseLayoutData(final ContentViewHolderItem baseItemHolder, final int position) {
        baseItemHolder.p_item_name.setText(praiseListBean.get(position).getUser().getNickname());
        baseItemHolder.p_item_time.setText(praiseListBean.get(position).getTime());
        LoadImg loadImg = new LoadImg(praiseListBean.get(position).getUser(), baseItemHolder.p_item_img, baseItemHolder.p_item_img, mActivity);
        loadImg.loadImgFromNetWork();
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the adapter can be attached before data arrives.
        return praiseListBean == null ? 0 : praiseListBean.size();
    }

    static class ContentViewHolderItem extends RecyclerView.ViewHolder {
        final TextView p_item_time;
        final ImageView p_item_img;
        final TextView p_item_name;

        public ContentViewHolderItem(View itemView) {
            super(itemView);
            p_item_time = (TextView) itemView.findViewById(R.id.p_item_time);
            p_item_img = (ImageView) itemView.findViewById(R.id.p_item_img);
            p_item_name = (TextView) itemView.findViewById(R.id.p_item_name);
        }
    }

    /**
     * Replaces the list reference without notifying; the caller refreshes the view afterwards.
     */
    public void setBean(List<PraiseListBean> praiseListBean) {
        this.praiseListBean = praiseListBean;
    }

}
