/*
 * Binds a community topic detail screen into a RecyclerView with a header. onBindHeader fills the
 * header from the CommintyDetailsModel passed to setPlazaModel, and onBindItem fills each comment
 * row from the CommentBean that getItem returns. Taps on header controls and comment rows go
 * through one inner click listener that switches on the tapped view's id. Taps on grid images go
 * through a separate item-click listener. Both forward to the OnCommintyDetailsAdapterClickListenr
 * registered with setOnCommintyDetailsAdapterClickListener, which is called without a null check,
 * so it must be set before the user can tap anything.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.ImageModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

/**
 * 社区详情
 */

public class CommintyDetailsAdapter extends RecyclerViewHeaderAdapter {
    /**
     * Used for Glide image loads, color resource lookups and the toast shown in the click handler.
     */
    private Context context;
    private OnCommintyDetailsAdapterClickListenr onCommintyDetailsAdapterClickListenr;
    /**
     * Model behind the header; while it is null, onBindHeader leaves every header view as the
     * layout or the previous bind left it.
     */
    private CommintyDetailsModel commintyDetailsModel;

    public CommintyDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * getItem(position) is cast to CommentBean, so the base adapter's list must hold comment
     * beans. Both from_user and to_user are dereferenced, so every comment needs both objects even
     * when it is not a reply.
     */
    @Override
    protected void onBindItem(int position, RecycleViewAdapter.ItemViewHolder item) {
        CommintyDetailsModel.CommentBean bean = (CommintyDetailsModel.CommentBean) getItem(position);
        ImageView imgPortriat = (ImageView) item.findViewById(R.id.item_commintydetails_img_portrait);
        TextView tvNickName = (TextView) item.findViewById(R.id.item_commintydetails_tv_nickname);
        TextView tvContent = (TextView) item.findViewById(R.id.item_commintydetails_tv_content);
        TextView tvTime = (TextView) item.findViewById(R.id.item_commintydetails_tv_time);
        RelativeLayout rlContent = (RelativeLayout) item.findViewById(R.id.item_commintydetails_rel_content);
        TextView tvToName = (TextView) item.findViewById(R.id.item_commintydetails_tv_toname);
        LinearLayout rlToContent = (LinearLayout) item.findViewById(R.id.item_commintydetails_layout);
        ImageView imgVip = (ImageView) item.findViewById(R.id.item_commintydetails_img_vip);
        //头像
        GlideUtils.loadAvatarImage(bean.getFrom_user().getHeadimg(), context, imgPortriat);
        //内容
        tvContent.setText(bean.getContent());
        //时间
        tvTime.setText(bean.getCreate_time());
        //昵称
        tvNickName.setText(bean.getFrom_user().getNickname());

        // Both branches hide the badge, so is_vip affects only the name color chosen below.
        if (1 == bean.getFrom_user().getIs_vip()){
            imgVip.setVisibility(View.GONE);
        }else{
            imgVip.setVisibility(View.GONE);
        }
        // Color rule: user_type 1 with is_vip 1 gives color_theme, user_type 1 without VIP gives
        // color_342e2e, and any other user_type gives color_0075a9 whatever is_vip is. For
        // example, user_type 2 with is_vip 1 gets color_0075a9.
        if (1 == bean.getFrom_user().getUser_type()) {
            if (1 == bean.getFrom_user().getIs_vip()) {
                tvNickName.setTextColor(context.getResources().getColor(R.color.color_theme));
            } else {
                tvNickName.setTextColor(context.getResources().getColor(R.color.color_342e2e));
            }
        } else {
            tvNickName.setTextColor(context.getResources().getColor(R.color.color_0075a9));
        }
        // The reply-to line shows only when to_user has a nickname; TextUtils.isEmpty treats both
        // null and "" as empty. The recipient's name then gets the same color rule as the
        // author's.
        if (TextUtils.isEmpty(bean.getTo_user().getNickname())) {
            rlToContent.setVisibility(View.GONE);
        } else {
            rlToContent.setVisibility(View.VISIBLE);
            tvToName.setText(bean.getTo_user().getNickname());
            if (1 == bean.getTo_user().getUser_type()) {
                if (1 == bean.getTo_user().getIs_vip()) {
                    tvToName.setTextColor(context.getResources().getColor(R.color.color_theme));
                } else {
                    tvToName.setTextColor(context.getResources().getColor(R.color.color_342e2e));
                }
            } else {
                tvToName.setTextColor(context.getResources().getColor(R.color.color_0075a9));
            }
        }
        //回复评论
        rlContent.setOnClickListener(new CommintyDetailsAdapterOnClickListener(bean));
        imgPortriat.setOnClickListener(new CommintyDetailsAdapterOnClickListener(bean));
    }

    /**
     * Fills the single header from commintyDetailsModel. Because every control is rebound on each
     * call, setPlazaModel followed by notifyDataSetChanged is enough to refresh the whole header.
     */
    @Override
    protected void onBindHeader(RecycleViewAdapter.ItemViewHolder item) {
        ImageView portriat = (ImageView) item.findViewById(R.id.activity_commintydetails_img_portrait);
        ImageView imgVip = (ImageView) item.findViewById(R.id.img_canvas_bg);
        TextView nickName = (TextView) item.findViewById(R.id.activity_commintydetails_tv_nickname);
        TextView time = (TextView) item.findViewById(R.id.activity_commintydetails_tv_time);
        ImageView attention = (ImageView) item.findViewById(R.id.activity_commintydetails_img_attention);
        GridView imageGv = (GridView) item.findViewById(R.id.activity_commintydetails_gv);
        TextView tvContent = (TextView) item.findViewById(R.id.activity_commintydetails_tv_content);
        TextView transpond = (TextView) item.findViewById(R.id.activity_commintydetails_tv_transpond);
        TextView message = (TextView) item.findViewById(R.id.activity_commintydetails_tv_message);
        TextView praise = (TextView) item.findViewById(R.id.item_commintydetails_tv_praise);
        ImageView img = (ImageView) item.findViewById(R.id.activity_commintydetails_img_url);
        LinearLayout layout = (LinearLayout) item.findViewById(R.id.activity_commintydetails_layout_trans_content);
        TextView transContent = (TextView) item.findViewById(R.id.activity_commintydetails_tv_nickname_or_content);
        ImageView transImg = (ImageView) item.findViewById(R.id.activity_commintydetails_img_trans);
        GridView transGv = (GridView) item.findViewById(R.id.act_commintydetails_trans_gv);
        RelativeLayout llTrans = (RelativeLayout) item.findViewById(R.id.act_commintydetails_rel_transpond);
        RelativeLayout llMessage = (RelativeLayout) item.findViewById(R.id.act_commintydetails_rel_message);
        RelativeLayout llPraise = (RelativeLayout) item.findViewById(R.id.act_commintydetails_rel_praise);
        RelativeLayout llItemContent = (RelativeLayout) item.findViewById(R.id.activity_commintydetails_rel_null);
        ImageView imgVip2 = (ImageView) item.findViewById(R.id.activity_commintydetails_img_vip);
        if (null != commintyDetailsModel) {
            // getComment() must be non-null here. An empty list shows the placeholder view in
            // place of the comments.
            if (commintyDetailsModel.getComment().size() == 0) {
                llItemContent.setVisibility(View.VISIBLE);
            } else {
                llItemContent.setVisibility(View.GONE);
            }
            //转发
            llTrans.setOnClickListener(new CommintyDetailsAdapterOnClickListener(commintyDetailsModel));
            llMessage.setOnClickListener(new CommintyDetailsAdapterOnClickListener(commintyDetailsModel));
            llPraise.setOnClickListener(new CommintyDetailsAdapterOnClickListener(commintyDetailsModel));
            attention.setOnClickListener(new CommintyDetailsAdapterOnClickListener(commintyDetailsModel));
            portriat.setOnClickListener(new CommintyDetailsAdapterOnClickListener(commintyDetailsModel));
            //头像
            GlideUtils.loadAvatarImage(commintyDetailsModel.getUserinfo().getHeadimg(), context, portriat);
            //昵称
            nickName.setText(commintyDetailsModel.getUserinfo().getNickname());
            //时间
            time.setText(commintyDetailsModel.getTopic().getTime());
            //文字
            tvContent.setText(commintyDetailsModel.getTopic().getContent());
            //转发
            if (commintyDetailsModel.getTopic().getTrans_count() == 0) {
                transpond.setText("转发");
            } else {
                transpond.setText(String.valueOf(commintyDetailsModel.getTopic().getTrans_count()));
            }
            //留言
            if (commintyDetailsModel.getTopic().getComment_count() == 0) {
                message.setText("评论");
            } else {
                message.setText(String.valueOf(commintyDetailsModel.getTopic().getComment_count()));
            }
            //点赞
            if (commintyDetailsModel.getTopic().getPraise_count() == 0) {
                praise.setText("点赞");
            } else {
                praise.setText(String.valueOf(commintyDetailsModel.getTopic().getPraise_count()));
            }
            // Compares the topic author's uid, as a string, with the logged-in uid and hides the
            // follow button on one's own topic. When no user is logged in, the visibility is not
            // touched.
            if (UserManager.getInstance().getUser() != null) {
                if (String.valueOf(commintyDetailsModel.getTopic().getUserinfo().getUid()).equals(UserManager.getInstance().getUserUid())) {
                    attention.setVisibility(View.GONE);
                } else {
                    attention.setVisibility(View.VISIBLE);
                }
            }
            // The praise selected state mirrors is_praise: 0 gives unselected, and any other value
            // gives selected.
            if (commintyDetailsModel.getTopic().getIs_praise() == 0) {
                praise.setSelected(false);
            } else {
                praise.setSelected(true);
            }

            // The follow button's selected state follows is_follow in the same way: 0 or not.
            if (commintyDetailsModel.getIs_follow() == 0) {
                attention.setSelected(false);
            } else {
                attention.setSelected(true);
            }

            // Uses the same three-way color rule as the comment rows; the VIP badge ends up hidden
            // in every branch.
            if (1 == commintyDetailsModel.getUserinfo().getUser_type()) {
                if (1 == commintyDetailsModel.getUserinfo().getIs_vip()) {
                    nickName.setTextColor(context.getResources().getColor(R.color.color_theme));
                    imgVip2.setVisibility(View.GONE);
                } else {
                    nickName.setTextColor(context.getResources().getColor(R.color.color_342e2e));
                    imgVip2.setVisibility(View.GONE);
                }
            } else {
                nickName.setTextColor(context.getResources().getColor(R.color.color_0075a9));
                imgVip2.setVisibility(View.GONE);
            }

            // Own topic: exactly one thumbnail uses the single ImageView, and any other count,
            // including zero, uses the grid. getThumb_url() must be non-null because size() is
            // called on it.
            if (commintyDetailsModel.getTopic().getRetweeted() == null) { //非转发
                layout.setVisibility(View.GONE);
                if (1 == commintyDetailsModel.getTopic().getThumb_url().size()) {
                    imageGv.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    img.setOnClickListener(new CommintyDetailsAdapterOnClickListener(commintyDetailsModel));
                    GlideUtils.loadImage(commintyDetailsModel.getTopic().getThumb_url().get(0), context, img);
                } else {
                    imageGv.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    imageGv.setAdapter(new ImageAdapter(context, commintyDetailsModel.getTopic().getThumb_url()));
                    imageGv.setOnItemClickListener(new PlazaAdapterImageItemClickListener(commintyDetailsModel));

                }
            } else { //转发
                // Forwarded topic: the topic's own images are hidden and the quoted block reads
                // "@nickname：content". A null retweet thumbnail list hides both image views, one
                // thumbnail uses transImg, and any other count uses transGv.
                layout.setVisibility(View.VISIBLE);
                layout.setOnClickListener(new CommintyDetailsAdapterOnClickListener(commintyDetailsModel));
                imageGv.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                transContent.setText("@" + commintyDetailsModel.getTopic().getRetweeted().getUserinfo().getNickname() + "：" + commintyDetailsModel.getTopic().getRetweeted().getContent());
                if (commintyDetailsModel.getTopic().getRetweeted().getThumb_url() == null) {
                    transGv.setVisibility(View.GONE);
                    transImg.setVisibility(View.GONE);
                } else {
                    if (1 == commintyDetailsModel.getTopic().getRetweeted().getThumb_url().size()) {
                        transGv.setVisibility(View.GONE);
                        transImg.setVisibility(View.VISIBLE);
                        transImg.setOnClickListener(new CommintyDetailsAdapterOnClickListener(commintyDetailsModel));
                        GlideUtils.loadImage(commintyDetailsModel.getTopic().getRetweeted().getThumb_url().get(0), context, transImg);
                    } else {
                        transGv.setVisibility(View.VISIBLE);
                        transImg.setVisibility(View.GONE);
                        transGv.setAdapter(new ImageAdapter(context, commintyDetailsModel.getTopic().getRetweeted().getThumb_url()));
                        transGv.setOnItemClickListener(new PlazaAdapterImageItemClickListener(commintyDetailsModel));
                    }
                }
            }
        }
    }

    /**
     * An instance holds either the whole model or one comment bean, never both; the unused field
     * stays null. Header view ids must therefore come only from the model constructor and
     * comment-row ids only from the bean constructor.
     */
    private class CommintyDetailsAdapterOnClickListener implements View.OnClickListener {

        private CommintyDetailsModel.CommentBean commentBean;
        private CommintyDetailsModel commintyDetailsModel;

        CommintyDetailsAdapterOnClickListener(CommintyDetailsModel commintyDetailsModel) {
            this.commintyDetailsModel = commintyDetailsModel;
        }

        CommintyDetailsAdapterOnClickListener(CommintyDetailsModel.CommentBean commentBean) {
            this.commentBean = commentBean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.act_commintydetails_rel_transpond: {
                    //转发
                    onCommintyDetailsAdapterClickListenr.onClickTrans(commintyDetailsModel);
                }
                break;
                case R.id.act_commintydetails_rel_praise: {
                    //点赞
                    onCommintyDetailsAdapterClickListenr.onClickPraise(commintyDetailsModel);
                }
                break;
                case R.id.act_commintydetails_rel_message: {
                    //留言
                    onCommintyDetailsAdapterClickListenr.onClickMessage(commintyDetailsModel);
                }
                break;
                //-------------------------------------------//
                case R.id.activity_commintydetails_img_portrait: {
                    //头像
                    onCommintyDetailsAdapterClickListenr.onStartActivity(commintyDetailsModel.getTopic().getUserinfo().getUid(), commintyDetailsModel.getTopic().getUserinfo().getNickname());
                }
                break;
                case R.id.activity_commintydetails_img_attention: {
                    //关注点击事件
                    onCommintyDetailsAdapterClickListenr.onClickAtention(commintyDetailsModel.getTopic().getUserinfo().getUid(), commintyDetailsModel);
                }
                break;
                // Opens the image viewer on the topic's full and thumbnail URL lists, starting at
                // index 0.
                case R.id.activity_commintydetails_img_url: {
                    //单图
                    onCommintyDetailsAdapterClickListenr.onImageItemClick(new ImageModel(commintyDetailsModel.getTopic().getImg_url(), commintyDetailsModel.getTopic().getThumb_url()), 0);
                }
                break;
                // Tapping the quoted forwarded block hands the whole model to onClickTranspondAll.
                case R.id.activity_commintydetails_layout_trans_content: {


                    onCommintyDetailsAdapterClickListenr.onClickTranspondAll(commintyDetailsModel);

                }
                break;
                // Same as the single image case, but built from the retweet's URL lists.
                case R.id.activity_commintydetails_img_trans: {
                    //转发一张
                    onCommintyDetailsAdapterClickListenr.onTransImageClick(new ImageModel(commintyDetailsModel.getTopic().getRetweeted().getImg_url(), commintyDetailsModel.getTopic().getRetweeted().getThumb_url()), 0);
                }
                break;
                case R.id.item_commintydetails_img_portrait: {
                    //评论点击头像
                    onCommintyDetailsAdapterClickListenr.onStartActivity(commentBean.getFrom_user().getUid(), commentBean.getFrom_user().getNickname());
                }
                break;
                case R.id.item_commintydetails_rel_content: {
                    //评论
                    if (commentBean.getFrom_user().getUid() == Integer.parseInt(UserManager.getInstance().getUserUid())) {
                        ToastUtil.showShort(context, "亲！不能回复自己的评论！");
                    } else {
                        onCommintyDetailsAdapterClickListenr.onClickReplyComment(commentBean.getTopic_id(), commentBean.getFrom_user().getUid(), commentBean.getFrom_user().getNickname());
                    }

                }
                break;
                default:
                    break;

            }
        }
    }

    /**
     * Layout inflated for each comment row below the header.
     */
    @Override
    public int getLayout() {
        return R.layout.item_commintydetails;
    }

    /**
     * Handles taps in both image grids and forwards the tapped position as the viewer's starting
     * index. Whether the topic is forwarded is read from the adapter's model, while the URLs come
     * from plazaModel; onBindHeader passes the same instance to both.
     */
    private class PlazaAdapterImageItemClickListener implements AdapterView.OnItemClickListener {

        private CommintyDetailsModel plazaModel;

        PlazaAdapterImageItemClickListener(CommintyDetailsModel plazaModel) {
            this.plazaModel = plazaModel;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageModel imageModel = new ImageModel();
            if (commintyDetailsModel.getTopic().getRetweeted() == null) {
                //自身图片
                CommintyDetailsModel.TopicBean topicBean = plazaModel.getTopic();
                imageModel.setImgUrls(topicBean.getImg_url());
                imageModel.setImgHolderUrls(topicBean.getThumb_url());
                onCommintyDetailsAdapterClickListenr.onImageItemClick(imageModel, position);
            } else {
                //转发图片
                CommintyDetailsModel.TopicBean.RetweetedBean retweetedBean = plazaModel.getTopic().getRetweeted();
                imageModel.setImgUrls(retweetedBean.getImg_url());
                imageModel.setImgHolderUrls(retweetedBean.getThumb_url());
                onCommintyDetailsAdapterClickListenr.onTransImageClick(imageModel, position);
            }

        }
    }

    /**
     * Replaces the model and calls notifyDataSetChanged so the header and rows are rebound from
     * it.
     */
    public void setPlazaModel(CommintyDetailsModel plazaModel) {
        this.commintyDetailsModel = plazaModel;
        notifyDataSetChanged();
    }

    /**
     * Changes the praise flag in place without notifying. The header shows the new state only at
     * its next bind, and the call requires a model set through setPlazaModel.
     */
    public void setIsPraise(int isPraise) {
        commintyDetailsModel.getTopic().setIs_praise(isPraise);
    }

    public void setOnCommintyDetailsAdapterClickListener(OnCommintyDetailsAdapterClickListenr onCommintyDetailsAdapterClickListenr) {
        this.onCommintyDetailsAdapterClickListenr = onCommintyDetailsAdapterClickListenr;
    }

    /**
     * Actions the screen must implement. Each is called directly from the click handlers above.
     */
    public interface OnCommintyDetailsAdapterClickListenr {

        /**
         * 转发全部
         *
         * @param plazaModel
         */
        void onClickTranspondAll(CommintyDetailsModel plazaModel);

        /**
         * 点赞
         *
         * @param plazaModel
         */
        void onClickPraise(CommintyDetailsModel plazaModel);

        /**
         * 转发
         *
         * @param plazaModel
         */
        void onClickTrans(CommintyDetailsModel plazaModel);

        /**
         * 留言
         *
         * @param plazaModel
         */
        void onClickMessage(CommintyDetailsModel plazaModel);

        /**
         * 关注点击事件
         */
        void onClickAtention(int uid, CommintyDetailsModel plazaModel);

        /**
         * 点击回复评论
         *
         * @param topicId
         */
        void onClickReplyComment(int topicId, int userId, String userName);

        /**
         * 跳转用户详情
         *
         * @param uid
         * @param nickname
         */
        void onStartActivity(int uid, String nickname);

        /**
         * 图片点击事件
         * 自身图片
         *
         * @param imageModel
         * @param position
         */
        void onImageItemClick(ImageModel imageModel, int position);

        /**
         * 图片点击事件
         * 被转发的图片
         *
         * @param imageModel
         * @param position
         */
        void onTransImageClick(ImageModel imageModel, int position);
    }
}
