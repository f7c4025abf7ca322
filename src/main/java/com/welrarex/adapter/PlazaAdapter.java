/*
 * Binds one social feed entry (a ListBean) per row of the item_plaza layout: author avatar and
 * nickname, time, text, share, comment and praise counters, and the follow and praise states. A
 * row shows either its own images, or a quoted block with the reposted original's text and images.
 * Every tappable view gets a listener instance that captures the row's position, item and list at
 * bind time. The listener forwards the tap to one OnPlazaAdapterItemOnclickListener, which must be
 * set through setPlacaAdapterOnItemClickListener before any row is tapped. Follow, praise, comment
 * and share taps first check login; when logged out, a JUMPLOGIN broadcast is sent instead.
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
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PublicModel.ListBean;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;

import java.util.List;

public class PlazaAdapter extends RecycleViewAdapter {
    private Context context;
    /**
     * The single receiver for every row tap and grid tap; it stays null until
     * setPlacaAdapterOnItemClickListener is called.
     */
    private OnPlazaAdapterItemOnclickListener onPlazaAdapterItemOnclickListener;

    public PlazaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Callbacks that take a List receive the list returned by getList() when the row was bound,
     * alongside the tapped item and its adapter position.
     */
    public interface OnPlazaAdapterItemOnclickListener {
        void onImageItemClick(ImageModel imageModel, int position);

        void onClickPraise(ListBean listBean, int position, List<ListBean> listBeanList);

        void onTransImageItemClick(ImageModel imageModel, int position);

        void onClickMessage(ListBean listBean, int position, List<ListBean> listBeanList);

        void onClickTranspond(ListBean listBean, int position);

        void onclickAttention(ListBean listBean, int position, List<ListBean> listBeanList);

        void onClickAll(ListBean listBean, int position);

        void onClickTranspondAll(ListBean listBean, int position, List<ListBean> listBeanList);

        void onClickStartActivity(int position, ListBean listBean);
    }

    @Override
    public void onBindData(int position, final ItemViewHolder holder) {
        // The cast requires every list entry to be a ListBean; getUserinfo() must also be
        // non-null, since the avatar and nickname calls below use it directly.
        final ListBean item = (ListBean) getItem(position);
        final List<ListBean> list = getList();
        ImageView imgPortrait = (ImageView) holder.findViewById(R.id.item_plaza_img_portrait);
        ImageView imgBg = (ImageView) holder.findViewById(R.id.img_canvas_bg);
        TextView tvNickname = (TextView) holder.findViewById(R.id.item_plaza_tv_nickname);
        TextView tvTime = (TextView) holder.findViewById(R.id.item_plaza_tv_time);
        TextView tvPostcontent = (TextView) holder.findViewById(R.id.item_plaza_tv_content);
        GridView gridView = (GridView) holder.findViewById(R.id.item_plaza_gv);

        TextView tvMessage = (TextView) holder.findViewById(R.id.item_plaza_tv_message);
        TextView tvPraise = (TextView) holder.findViewById(R.id.item_plaza_tv_praise);
        ImageView imgAttention = (ImageView) holder.findViewById(R.id.item_plaza_img_attention);
        RelativeLayout relAll = (RelativeLayout) holder.findViewById(R.id.item_plaza_rel_all);
        TextView tvTransNumber = (TextView) holder.findViewById(R.id.item_plaza_tv_trans_number);
        ImageView imgUrl = (ImageView) holder.findViewById(R.id.item_plaza_img_url);
        ImageView imagVip = (ImageView) holder.findViewById(R.id.item_plaza_img_vip);


        LinearLayout relTransContent = (LinearLayout) holder.findViewById(R.id.item_plaza_layout_trans_content);//转发的内容
        TextView tvNicknameContent = (TextView) holder.findViewById(R.id.item_plaza_tv_nickname_or_content);//原文内容或者原文发表者的昵称
        ImageView imgTransUrl = (ImageView) holder.findViewById(R.id.item_plaza_img_trans);
        GridView gvTrans = (GridView) holder.findViewById(R.id.item_plaza_trans_gv);//转发图片的gv；
        RelativeLayout relTrans = (RelativeLayout) holder.findViewById(R.id.item_plaza_rel_trans);//转发文字的relativelayout

        RelativeLayout relMessage = (RelativeLayout) holder.findViewById(R.id.item_plaza_rel_message);
        LinearLayout relPraise = (LinearLayout) holder.findViewById(R.id.item_plaza_rel_praise);
        ImageView imgPraise = (ImageView) holder.findViewById(R.id.item_plaza_img_praise);

        GlideUtils.loadRoundHeadImage(context, item.getUserinfo().getHeadimg(), imgPortrait);
        tvNickname.setText(item.getUserinfo().getNickname());
        tvTime.setText(item.getTime());
        // Only an exact empty string hides the text; a null content is not equal to "", so it
        // takes the visible branch.
        if ("".equals(item.getContent())) {
            tvPostcontent.setVisibility(View.GONE);
        } else {
            tvPostcontent.setVisibility(View.VISIBLE);
            tvPostcontent.setText(item.getContent());
        }
        // Each counter shows its label word when zero and the number otherwise, e.g. a share count
        // of 0 shows 转发 and 12 shows "12"; the same rule holds for comments and praises.
        if (item.getTrans_count() == 0) {
            tvTransNumber.setText("转发");
        } else {
            tvTransNumber.setText(String.valueOf(item.getTrans_count()));
        }
        if (item.getComment_count() == 0) {
            tvMessage.setText("评论");
        } else {
            tvMessage.setText(String.valueOf(item.getComment_count()));
        }
        if (item.getPraise_count() == 0) {
            tvPraise.setText("点赞");
        } else {
            tvPraise.setText(String.valueOf(item.getPraise_count()));
        }
        //自己发的不显示关注按钮
        if (String.valueOf(item.getUserinfo().getUid()).equals(UserManager.getInstance().getUserUid())) {
            // The numeric uid is turned into a string before comparing, so uid 42 matches a
            // logged-in uid of "42" and hides the follow button.
            imgAttention.setVisibility(View.GONE);
        } else {
            imgAttention.setVisibility(View.VISIBLE);
        }
        //点赞
        if (1 == item.getIs_praise()) {
            // Only the value 1 counts as praised; any other value clears the selected state, so a
            // recycled row never keeps the previous item's state.
            imgPraise.setSelected(true);
        } else {
            imgPraise.setSelected(false);
        }

        // Follow state uses the same rule: 1 selects the button, anything else unselects it.
        if (1 == item.getIs_follow()) {
            imgAttention.setSelected(true);
        } else {
            imgAttention.setSelected(false);
        }

        tvNickname.setTextColor(LSApplication.getInstance().getResources().getColor(R.color.color_342e2e));

        if (item.getRetweeted() == null) {
            //普通状态
            relTransContent.setVisibility(View.GONE);
            // getThumb_url() must be non-null here. Exactly one thumbnail uses the single
            // ImageView; any other count, zero included, goes to the grid.
            if (1 == item.getThumb_url().size()) {
                gridView.setVisibility(View.GONE);
                imgUrl.setVisibility(View.VISIBLE);
                imgUrl.setOnClickListener(new PlazaAdapterClickListener(position, item, list));
                GlideUtils.loadImage(item.getThumb_url().get(0), context, imgUrl);

            }
            //多个图片
            else {
                gridView.setVisibility(View.VISIBLE);
                imgUrl.setVisibility(View.GONE);
                // A new ImageAdapter over the thumbnail list is built on every bind, so the grid
                // always shows the current item's images.
                gridView.setAdapter(new ImageAdapter(LSApplication.getInstance(), item.getThumb_url()));
                // Grid taps go to PlazaAdapterImageItemClickListener, which sends this item's own
                // images because retweeted is null.
                gridView.setOnItemClickListener(new PlazaAdapterImageItemClickListener(item));
            }

        }
        //有原文
        else {
            // A repost hides the row's own image views and shows the quoted original instead.
            relTransContent.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            imgUrl.setVisibility(View.GONE);

            //原文才监听
            relTransContent.setOnClickListener(new PlazaAdapterClickListener(position, item, list));
            // The quote is "@" + original author's nickname + "：" + original text, e.g. nickname A
            // and content hi give "@A：hi".
            tvNicknameContent.setText("@" + item.getRetweeted().getUserinfo().getNickname() + "：" + item.getRetweeted().getContent());

            // A null image list on the original hides both the grid and the single image; an empty
            // list reaches the grid branch below.
            if (item.getRetweeted().getThumb_url() == null) {
                gvTrans.setVisibility(View.GONE);
                imgTransUrl.setVisibility(View.GONE);
            }
            //单个图片
            else if (1 == item.getRetweeted().getThumb_url().size()) {
                gvTrans.setVisibility(View.GONE);
                imgTransUrl.setVisibility(View.VISIBLE);
                // The listener holds the reposting item; onClick reads the original's image lists
                // through getRetweeted().
                imgTransUrl.setOnClickListener(new PlazaAdapterClickListener(position, item, list));
                GlideUtils.loadImage(item.getRetweeted().getThumb_url().get(0), context, imgTransUrl);
            }
            //多个图片
            else {
                gvTrans.setVisibility(View.VISIBLE);
                imgTransUrl.setVisibility(View.GONE);
                gvTrans.setAdapter(new ImageAdapter(LSApplication.getInstance(), item.getRetweeted().getThumb_url()));
                gvTrans.setOnItemClickListener(new PlazaAdapterImageItemClickListener(item));
            }

        }
        // These listeners are bound on every row type. A recycled view gets new instances, which
        // replace the ones holding the previous item.
        relPraise.setOnClickListener(new PlazaAdapterClickListener(position, item, list));
        relMessage.setOnClickListener(new PlazaAdapterClickListener(position, item, list));
        relTrans.setOnClickListener(new PlazaAdapterClickListener(position, item, list));
        relAll.setOnClickListener(new PlazaAdapterClickListener(position, item, list));
        imgAttention.setOnClickListener(new PlazaAdapterClickListener(position, item, list));
        imgPortrait.setOnClickListener(new PlazaAdapterClickListener(position, item, list));


    }

    /**
     * Captures one row's data at bind time; onClick picks the callback from the tapped view's id,
     * so one class serves all of the row's tappable views.
     */
    private class PlazaAdapterClickListener implements View.OnClickListener {
        private ListBean listBean;
        private int position;
        private List<ListBean> listBeanList;

        PlazaAdapterClickListener(int position, ListBean listBean, List<ListBean> listBeanList) {
            this.listBean = listBean;
            this.position = position;
            this.listBeanList = listBeanList;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Follow, praise, comment and share each check login first. When logged out they
                // send JUMPLOGIN and break without calling the receiver.
                case R.id.item_plaza_img_attention:
                    //关注
                    if (!LoginUtil.isLogin()) {
                        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        break;
                    }
                    onPlazaAdapterItemOnclickListener.onclickAttention(listBean, position, listBeanList);
                    break;
                //点赞
                case R.id.item_plaza_rel_praise:
                    if (!LoginUtil.isLogin()) {
                        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        break;
                    }
                    onPlazaAdapterItemOnclickListener.onClickPraise(listBean, position, listBeanList);
                    break;
                //评论
                case R.id.item_plaza_rel_message:
                    if (!LoginUtil.isLogin()) {
                        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        break;
                    }
                    onPlazaAdapterItemOnclickListener.onClickMessage(listBean, position, listBeanList);
                    break;
                case R.id.item_plaza_rel_trans:
                    if (!LoginUtil.isLogin()) {
                        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        break;
                    }
                    onPlazaAdapterItemOnclickListener.onClickTranspond(listBean, position);
                    break;

                case R.id.item_plaza_img_url:
                    // The single image pairs the full-size and thumbnail URL lists; index 0 is
                    // passed because only one image is shown.
                    ImageModel model = new ImageModel(listBean.getImg_url(), listBean.getThumb_url());
                    onPlazaAdapterItemOnclickListener.onImageItemClick(model, 0);
                    break;

                case R.id.item_plaza_img_trans:
                    //有原文的图片监听
                    ImageModel imageModel = new ImageModel(listBean.getRetweeted().getImg_url(), listBean.getRetweeted().getThumb_url());
                    onPlazaAdapterItemOnclickListener.onTransImageItemClick(imageModel, 0);
                    break;
                //整个列表的点击事件
                case R.id.item_plaza_rel_all:
                    onPlazaAdapterItemOnclickListener.onClickAll(listBean, position);
                    break;
                //带原文的点击
                case R.id.item_plaza_layout_trans_content:
                    //转发
                    onPlazaAdapterItemOnclickListener.onClickTranspondAll(listBean, position, listBeanList);
                    break;
                // The avatar tap has no login check, unlike follow, praise, comment and share.
                case R.id.item_plaza_img_portrait:
                    onPlazaAdapterItemOnclickListener.onClickStartActivity(position, listBean);
                    break;
            }


        }
    }

    /**
     * Handles taps on either image grid. The position received is the tapped cell's index in the
     * grid, not the row's adapter position, and it is passed on as the image index.
     */
    private class PlazaAdapterImageItemClickListener implements AdapterView.OnItemClickListener {
        private ListBean listBean;

        PlazaAdapterImageItemClickListener(ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageModel model = new ImageModel();
            //无原文
            if (listBean.getRetweeted() == null) {
                //小图
                model.setImgHolderUrls(listBean.getThumb_url());
                //大图
                model.setImgUrls(listBean.getImg_url());
                onPlazaAdapterItemOnclickListener.onImageItemClick(model, position);
            }
            //有原文
            else {
                //小图
                model.setImgHolderUrls(listBean.getRetweeted().getThumb_url());
                //大图
                model.setImgUrls(listBean.getRetweeted().getImg_url());
                onPlazaAdapterItemOnclickListener.onTransImageItemClick(model, position);
            }
        }
    }

    /**
     * Replaces any previously set receiver; only one is held at a time.
     */
    public void setPlacaAdapterOnItemClickListener(OnPlazaAdapterItemOnclickListener onPlazaAdapterItemOnclickListener) {
        this.onPlazaAdapterItemOnclickListener = onPlazaAdapterItemOnclickListener;
    }

    @Override
    public int getItemLayout(int position) {
        // Every row uses the same layout whatever its position; the bind step switches between the
        // plain and repost views.
        return R.layout.item_plaza;
    }

}
