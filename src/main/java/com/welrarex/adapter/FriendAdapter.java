/*
 * Binds feed posts (FriendModel.ListBean) into item_plaza rows: author, time, counters, content,
 * avatar, praise and follow state, and either the post's own images or a retweet preview. Each
 * tappable view gets a FriendAdapterClickListener holding the row position, the post and the
 * adapter's whole list. On a tap it picks the matching OnPlazaAdapterItemOnclickListener method
 * from the view's id. Taps on the image grid go through PlazaAdapterImageItemClickListener to
 * onImageItemClick with the post's URL list. The click handlers call the listener without a null
 * check, so setPlacaAdapterOnItemClickListener must be called before any row can be tapped.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.FriendModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.TextViewUtils;

import java.util.List;

public class FriendAdapter extends RecycleViewAdapter {
    private Context context;
    private OnPlazaAdapterItemOnclickListener onPlazaAdapterItemOnclickListener;

    public FriendAdapter(Context context) {
        this.context = context;
    }

    /**
     * The full list is fetched once here and shared by every listener this bind creates, so praise
     * and attention handlers can act on the other items too.
     */
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        FriendModel.ListBean plazaModel = (FriendModel.ListBean) getItem(position);
        final List<FriendModel.ListBean> friendModelList = getList();
        ImageView headImg = (ImageView) holder.findViewById(R.id.item_plaza_img_portrait);
        TextView nickNameTV = (TextView) holder.findViewById(R.id.item_plaza_tv_nickname);
        TextView timeTV = (TextView) holder.findViewById(R.id.item_plaza_tv_time);
        TextView contentTV = (TextView) holder.findViewById(R.id.item_plaza_tv_content);
        GridView gridView = (GridView) holder.findViewById(R.id.item_plaza_gv);
        TextView messageTV = (TextView) holder.findViewById(R.id.item_plaza_tv_message);
        TextView praiseTV = (TextView) holder.findViewById(R.id.item_plaza_tv_praise);
        TextView transpondTV = (TextView) holder.findViewById(R.id.item_plaza_tv_trans_number);
        ImageView attentionImg = (ImageView) holder.findViewById(R.id.item_plaza_img_attention);
        RelativeLayout allRel = (RelativeLayout) holder.findViewById(R.id.item_plaza_rel_all);
        ImageView singleIMG = (ImageView) holder.findViewById(R.id.item_plaza_img_url);
        LinearLayout transLayout = (LinearLayout) holder.findViewById(R.id.item_plaza_layout_trans_content);
        TextView transNickName = (TextView) holder.findViewById(R.id.item_plaza_tv_nickname_or_content);
        ImageView transImage = (ImageView) holder.findViewById(R.id.item_plaza_img_trans);
        nickNameTV.setText(plazaModel.getNickname());
        timeTV.setText(plazaModel.getTime());
        praiseTV.setText(String.valueOf(plazaModel.getPraise_count()));
        messageTV.setText(String.valueOf(plazaModel.getComment_count()));
        transpondTV.setText(String.valueOf(plazaModel.getTrans_count()));
        contentTV.setText(plazaModel.getContent());
        GlideUtils.loadAvatarImage(plazaModel.getHeadimg(), this.context, headImg);
        // Any non-zero is_praise or is_follow counts as set. Each flag is written in both
        // branches, so a recycled row never shows the previous post's state.
        if (plazaModel.getIs_praise() == 0) {
            praiseTV.setSelected(false);
        } else {
            praiseTV.setSelected(true);
        }
        if (plazaModel.getIs_follow() == 0) {
            attentionImg.setSelected(false);
        } else {
            attentionImg.setSelected(true);
        }
        // A post without a retweet shows its own images. Exactly one URL uses the single
        // ImageView; any other count, zero included, uses the grid. For example, 1 URL fills
        // singleIMG, while 0 or 3 URLs go to the grid. getImg_url must not be null here.
        if (plazaModel.getRetweeted() == null) {
            transLayout.setVisibility(View.GONE);
            if (1 == plazaModel.getImg_url().size()) {
                gridView.setVisibility(View.GONE);
                singleIMG.setVisibility(View.VISIBLE);

                GlideUtils.loadImage(plazaModel.getImg_url().get(0), this.context, singleIMG);
            } else {
                gridView.setVisibility(View.VISIBLE);
                singleIMG.setVisibility(View.GONE);
                // A new ImageAdapter and a new click listener are set on each bind, so the grid
                // always reflects this post and reports taps on its URL list.
                gridView.setAdapter(new ImageAdapter(this.context, plazaModel.getImg_url()));
                gridView.setOnItemClickListener(new PlazaAdapterImageItemClickListener(position, plazaModel));
            }
        } else {
            // A retweet hides both of the post's own image views. It shows the retweeted nickname
            // and content through TextViewUtils, and at most the retweet's first image.
            transLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            singleIMG.setVisibility(View.GONE);
            TextViewUtils.getInstance().textViewUpdateCommentColor(plazaModel.getRetweeted().getNickname(), plazaModel.getRetweeted().getContent(), transNickName);
            // A retweet without image URLs hides the retweet image view.
            if (plazaModel.getRetweeted().getImg_url().isEmpty()) {
                transImage.setVisibility(View.GONE);
            } else {
                transImage.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(plazaModel.getRetweeted().getImg_url().get(0), this.context, transImage);
            }
        }
        // Each view gets its own listener instance with the same captured values; onClick uses the
        // view id to decide which callback to fire.
        headImg.setOnClickListener(new FriendAdapterClickListener(position, plazaModel, friendModelList));
        praiseTV.setOnClickListener(new FriendAdapterClickListener(position, plazaModel, friendModelList));
        messageTV.setOnClickListener(new FriendAdapterClickListener(position, plazaModel, friendModelList));
        transpondTV.setOnClickListener(new FriendAdapterClickListener(position, plazaModel, friendModelList));
        allRel.setOnClickListener(new FriendAdapterClickListener(position, plazaModel, friendModelList));
        attentionImg.setOnClickListener(new FriendAdapterClickListener(position, plazaModel, friendModelList));
    }

    public void setPlacaAdapterOnItemClickListener(OnPlazaAdapterItemOnclickListener onPlazaAdapterItemOnclickListener) {
        this.onPlazaAdapterItemOnclickListener = onPlazaAdapterItemOnclickListener;
    }

    /**
     * Every row, whatever its position, uses the item_plaza layout.
     */
    public int getItemLayout(int position) {
        return R.layout.item_plaza;
    }

    /**
     * The argument order differs between methods: onClickAll, onClickMessage and onClickTranspond
     * take (post, position), while onClickAttention and onClickStartActivity take (position,
     * post). Only attention and praise also receive the list.
     */
    public interface OnPlazaAdapterItemOnclickListener {
        void onClickAll(FriendModel.ListBean friendModel, int position);

        void onClickAttention(int position, FriendModel.ListBean friendModel, List<FriendModel.ListBean> list);

        void onClickMessage(FriendModel.ListBean friendModel, int position);

        void onClickPraise(FriendModel.ListBean friendModel, int position, List<FriendModel.ListBean> list);

        void onClickStartActivity(int position, FriendModel.ListBean friendModel);

        void onClickTranspond(FriendModel.ListBean friendModel, int position);

        void onImageItemClick(List<String> list, int imagePosition);
    }

    /**
     * Holds values captured when the row was bound; a rebind makes new listeners with fresh
     * values.
     */
    private class FriendAdapterClickListener implements View.OnClickListener {
        private List<FriendModel.ListBean> friendModelList;
        private FriendModel.ListBean plazaModelLst;
        private int position;

        public FriendAdapterClickListener(int position, FriendModel.ListBean friendModel, List<FriendModel.ListBean> friendModelList) {
            this.plazaModelLst = friendModel;
            this.position = position;
            this.friendModelList = friendModelList;
        }

        @Override
        public void onClick(View v) {
            // An id not listed below is ignored, so a new clickable view needs its own case here
            // as well as a setOnClickListener call in onBindData.
            switch (v.getId()) {
                case R.id.item_plaza_img_attention:
                    FriendAdapter.this.onPlazaAdapterItemOnclickListener.onClickAttention(this.position, this.plazaModelLst, this.friendModelList);
                    return;
                case R.id.item_plaza_img_portrait:
                    FriendAdapter.this.onPlazaAdapterItemOnclickListener.onClickStartActivity(this.position, this.plazaModelLst);
                    return;
                case R.id.item_plaza_rel_all:
                    FriendAdapter.this.onPlazaAdapterItemOnclickListener.onClickAll(this.plazaModelLst, this.position);
                    return;
                case R.id.item_plaza_tv_message:
                    FriendAdapter.this.onPlazaAdapterItemOnclickListener.onClickMessage(this.plazaModelLst, this.position);
                    return;
                case R.id.item_plaza_tv_praise:
                    FriendAdapter.this.onPlazaAdapterItemOnclickListener.onClickPraise(this.plazaModelLst, this.position, this.friendModelList);
                    return;
                case R.id.item_plaza_tv_trans_number:
                    FriendAdapter.this.onPlazaAdapterItemOnclickListener.onClickTranspond(this.plazaModelLst, this.position);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Reports the tapped grid index together with the URL list of the post captured at bind time.
     */
    private class PlazaAdapterImageItemClickListener implements AdapterView.OnItemClickListener {
        private FriendModel.ListBean frindBeanList;
        private int position;

        public PlazaAdapterImageItemClickListener(int position, FriendModel.ListBean friendModel) {
            this.position = position;
            this.frindBeanList = friendModel;
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int imagePosition, long id) {
            FriendAdapter.this.onPlazaAdapterItemOnclickListener.onImageItemClick(this.frindBeanList.getImg_url(), imagePosition);
        }
    }
}
