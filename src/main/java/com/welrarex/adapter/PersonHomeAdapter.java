/*
 * Drives a user's home page list: a header of followed users plus one row per post, whether
 * original or repost. Rows show images, counters, VIP styling and a delete control visible only to
 * the post's owner. Every tap is routed through a single inner listener class to the host's
 * OnPersonHomeAdapterListener. Share, comment and praise taps first require a login. The header
 * stays as inflated until setHeadUserInfo supplies data and a rebind occurs. The host listener
 * must be set before any view can be tapped.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PresonHomeUserInfoModel;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LoadImg;
import com.welrarex.utils.UserManager;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.MyGridView;

import java.util.List;

public class PersonHomeAdapter extends RecyclerViewHeaderAdapter<PersonHomeDynamicListModel.ListBean> {

    /**
     * Every click path calls this reference directly, so it must be set before rows or the header
     * can be clicked.
     */
    private  OnPersonHomeAdapterListener onPersonHomeAdapterListener;
    /**
     * This stays null until setHeadUserInfo is called, and onBindHeader then skips all header
     * population.
     */
    private PresonHomeUserInfoModel presonHomeUserInfoModel;
    private Context context;

    public PersonHomeAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected void onBindItem(final int position, ItemViewHolder holder) {
        final PersonHomeDynamicListModel.ListBean personHomeDynamicListModel = getItem(position);
        // This list reference is handed, with the row position, to the share, comment, praise and
        // delete callbacks.
        List<PersonHomeDynamicListModel.ListBean> listBeans = getList();
        CircleImageView cimg= (CircleImageView) holder.findViewById(R.id.item_commintygroupdetails_img_portrait);
        ImageView imgUser = (ImageView) holder.findViewById(R.id.img_canvas_bg);
        TextView tv_nickname = (TextView) holder.findViewById(R.id.item_commintygroupdetails_tv_nickname);
        TextView tv_time = (TextView) holder.findViewById(R.id.item_commintygroupdetails_tv_time);
        TextView tv_content = (TextView) holder.findViewById(R.id.item_commintygroupdetails_tv_content);
        MyGridView img_url = (MyGridView) holder.findViewById(R.id.item_commintygroupdetails_gv);
        final RelativeLayout realAll = (RelativeLayout) holder.findViewById(R.id.item_commintydetails_rel_all);
        GridView trans_img = (GridView) holder.findViewById(R.id.item_commintygroupdetails_trans_gv);
        ImageView one_img_url = (ImageView) holder.findViewById(R.id.item_commintygroupdetails_img_url);
        LinearLayout trans_content = (LinearLayout) holder.findViewById(R.id.item_commintygroupdetails_layout_trans_content);
        TextView nick_conteng = (TextView) holder.findViewById(R.id.item_commintygroupdetails_tv_nickname_or_content);
        ImageView one_trans_url = (ImageView) holder.findViewById(R.id.item_commintygroupdetails_img_trans);
        TextView trans_number = (TextView) holder.findViewById(R.id.item_commintygroupdetails_tv_trans_number);
        TextView tv_praise = (TextView) holder.findViewById(R.id.item_commintygroupdetails_tv_praise);
        TextView tv_message = (TextView) holder.findViewById(R.id.item_commintygroupdetails_tv_message);
        RelativeLayout realTrans = (RelativeLayout) holder.findViewById(R.id.item_commintygroupdetails_rel_trans);
        RelativeLayout realPraise = (RelativeLayout) holder.findViewById(R.id.item_commintygroupdetails_rel_praise);
        RelativeLayout realMessage = (RelativeLayout) holder.findViewById(R.id.item_commintygroupdetails_rel_message);
        ImageView vipImg = (ImageView) holder.findViewById(R.id.item_commintygroupdetails_img_vip);
        TextView delText = (TextView) holder.findViewById(R.id.item_commintygroupdetails_tv_del);


        // For an original post, exactly one thumbnail uses the single image view. Any other count,
        // zero included, uses the grid: 3 thumbnails give a 3-cell ImageAdapter grid. The
        // thumbnail list must be non-null here because size() is called on it.
        if (personHomeDynamicListModel.getRetweeted() == null) {
            trans_content.setVisibility(View.GONE);
            if (1 == personHomeDynamicListModel.getThumb_url().size()) {
                img_url.setVisibility(View.GONE);
                one_img_url.setVisibility(View.VISIBLE);
                // A tap on the single image reaches onClick's img_url case, which opens the viewer
                // at index 0.
                one_img_url.setOnClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel));
                GlideUtils.loadImage(personHomeDynamicListModel.getThumb_url().get(0),context, one_img_url);
            }else {
                img_url.setVisibility(View.VISIBLE);
                one_img_url.setVisibility(View.GONE);
                img_url.setAdapter(new ImageAdapter(context, personHomeDynamicListModel.getThumb_url()));
                // Grid taps go to onItemClick, which receives the tapped cell's index.
                img_url.setOnItemClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel));
            }
        } else {
            // For a repost, both original image views are hidden. The repost block shows
            // "@nickname：content" from the reposted item and opens the full repost when tapped.
            trans_content.setVisibility(View.VISIBLE);
            img_url.setVisibility(View.GONE);
            one_img_url.setVisibility(View.GONE);
            trans_content.setOnClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel));
            nick_conteng.setText("@" + personHomeDynamicListModel.getRetweeted().getUserinfo().getNickname() + "："
                    + personHomeDynamicListModel.getRetweeted().getContent());
            // The repost's images follow three cases: a null thumbnail list hides both image
            // views, one thumbnail uses the single view, and any other count uses the grid.
            if(personHomeDynamicListModel.getRetweeted().getThumb_url()==null){
                trans_img.setVisibility(View.GONE);
                one_trans_url.setVisibility(View.GONE);
            }else if (1 == personHomeDynamicListModel.getRetweeted().getThumb_url().size()) {
                trans_img.setVisibility(View.GONE);
                one_trans_url.setVisibility(View.VISIBLE);
                one_trans_url.setOnClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel));
                GlideUtils.loadImage(personHomeDynamicListModel.getRetweeted().getThumb_url().get(0),context, one_trans_url);
            } else {

                trans_img.setVisibility(View.VISIBLE);
                one_trans_url.setVisibility(View.GONE);
                trans_img.setAdapter(new ImageAdapter(context, personHomeDynamicListModel.getRetweeted().getThumb_url()));
                trans_img.setOnItemClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel));
            }

        }


        // Only is_praise equal to 1 selects the praise view. The explicit false branch clears the
        // state left on a recycled row.
        if (1 == personHomeDynamicListModel.getIs_praise()) {
            tv_praise.setSelected(true);
        } else {
            tv_praise.setSelected(false);
        }


        // There are three styles. User_type 1 with is_vip 1 gets the theme colour and the VIP
        // badge. User_type 1 without VIP gets the color_d2dbd7 border and a color_342e2e name. Any
        // other user_type gets color_0075a9 for both border and name, with no badge.
        if (1 == personHomeDynamicListModel.getUserinfo().getUser_type()) {
            if (1 == personHomeDynamicListModel.getUserinfo().getIs_vip()) {
                cimg.setBorderColor(context.getResources().getColor(R.color.color_theme));
                vipImg.setVisibility(View.VISIBLE);
                tv_nickname.setTextColor(context.getResources().getColor(R.color.color_theme));
            } else {
                cimg.setBorderColor(context.getResources().getColor(R.color.color_d2dbd7));
                vipImg.setVisibility(View.GONE);
                tv_nickname.setTextColor(context.getResources().getColor(R.color.color_342e2e));
            }
        } else {
            vipImg.setVisibility(View.GONE);
            cimg.setBorderColor(context.getResources().getColor(R.color.color_0075a9));
            tv_nickname.setTextColor(context.getResources().getColor(R.color.color_0075a9));
        }

        // Delete shows only when someone is logged in and the post's uid equals the current uid.
        // getUserUid() goes through Integer.parseInt, so it must be a decimal integer string or
        // NumberFormatException is thrown.
        if (UserManager.getInstance().getUser() != null) {
            if (personHomeDynamicListModel.getUserinfo().getUid() == (Integer.parseInt(UserManager.getInstance().getUserUid()))) {
                delText.setVisibility(View.VISIBLE);
            } else {
                delText.setVisibility(View.GONE);
            }
        }else{
            delText.setVisibility(View.GONE);
        }


        new LoadImg(personHomeDynamicListModel.getUserinfo(),cimg,imgUser,context).loadImgFromNetWork();
        tv_nickname.setText(personHomeDynamicListModel.getUserinfo().getNickname());
        tv_time.setText(personHomeDynamicListModel.getTime());
        // Only an exact empty string hides the content. Text made only of spaces is still shown.
        if("".equals(personHomeDynamicListModel.getContent())){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(personHomeDynamicListModel.getContent());
        }


        // A zero count shows a label word ("转发", "评论" or "点赞") instead of "0". For example,
        // trans_count 0 shows "转发" and trans_count 5 shows "5".
        if (personHomeDynamicListModel.getTrans_count() == 0) {
            trans_number.setText("转发");
        } else {
            trans_number.setText(String.valueOf(personHomeDynamicListModel.getTrans_count()));
        }

        if (personHomeDynamicListModel.getComment_count() == 0) {
            tv_message.setText("评论");
        } else {
            tv_message.setText(String.valueOf(personHomeDynamicListModel.getComment_count()));
        }


        if (personHomeDynamicListModel.getPraise_count() == 0) {
            tv_praise.setText("点赞");
        } else {
            tv_praise.setText(String.valueOf(personHomeDynamicListModel.getPraise_count()));
        }

        // Share and comment listeners carry the post, the position and the adapter's list. The
        // whole-row listener carries only the post; its position field stays 0 and its list stays null.
        realTrans.setOnClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel,position,listBeans));
        realMessage.setOnClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel,position,listBeans));
        realPraise.setOnClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel,position,listBeans));
        realAll.setOnClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel));
        delText.setOnClickListener(new PersonHomeAdapterClickListener(personHomeDynamicListModel,position,listBeans));
    }

    @Override
    protected void onBindHeader(ItemViewHolder holder) {

        // Header binding reads only presonHomeUserInfoModel and never the post list.
        RecyclerView recyclerView= (RecyclerView) holder.findViewById(R.id.activity_commintygroupdetails_horizontal_lv);
        TextView moreText = (TextView) holder.findViewById(R.id.activity_commintygroupdetails_tv_more);
        TextView attentionText = (TextView) holder.findViewById(R.id.activity_commintydetails_tv_attention);
        TextView contentText = (TextView) holder.findViewById(R.id.activity_commintydetails_tv_content);

        if(presonHomeUserInfoModel!=null) {

            // Without a logged-in user the two labels keep their layout text. With one, the header
            // user's own uid gives the "my" wording and any other uid gives the "his" wording.
            if (UserManager.getInstance().getUser() != null) {
                if (presonHomeUserInfoModel.getUser().getUserinfo().getUid() == (Integer.parseInt(UserManager.getInstance().getUserUid()))) {
                    attentionText.setText("我关注的");
                    contentText.setText("我的内容");
                } else {
                    attentionText.setText("他关注的");
                    contentText.setText("他的内容");
                }
            }

            // A new horizontal adapter is built on every header bind. The follow list goes in
            // twice: the constructor field is what onBindData reads, and setList hands the same
            // list to the base adapter.
            CommintyGroupDetailsHorizontal commintyGroupDetailsHorizontal=new CommintyGroupDetailsHorizontal(presonHomeUserInfoModel.getFollow());
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(commintyGroupDetailsHorizontal);
            commintyGroupDetailsHorizontal.setList(presonHomeUserInfoModel.getFollow());
            commintyGroupDetailsHorizontal.notifyDataSetChanged();

            // The lambda reads getFollow() at tap time and reports the tapped user's uid as a
            // string.
            commintyGroupDetailsHorizontal.setOnItemClickListener((parent, position) -> onPersonHomeAdapterListener.onAttentionListItemClick(String.valueOf(presonHomeUserInfoModel.getFollow().get(position).getUserinfo().getUid())));

            // This listener uses the header-only constructor, so its onClick case reads
            // presonHomeUserInfoModel and never the post field.
            moreText.setOnClickListener(new PersonHomeAdapterClickListener(presonHomeUserInfoModel));
        }
    }

    /**
     * This only stores the model and does not notify, so the caller must refresh the adapter for
     * the header to redraw.
     */
    public void setHeadUserInfo(PresonHomeUserInfoModel presonHomeUserInfoModel){
        this.presonHomeUserInfoModel=presonHomeUserInfoModel;
    }

    @Override
    public int getLayout() {
        return R.layout.item_commintygroupdetails;
    }


    private class CommintyGroupDetailsHorizontal extends RecycleViewAdapter<PresonHomeUserInfoModel.FollowBean> {
        /**
         * onBindData reads this list by position, so it must hold at least as many items as the
         * base adapter reports.
         */
        private List<PresonHomeUserInfoModel.FollowBean> personHomeUserInfoModel;

        CommintyGroupDetailsHorizontal(List<PresonHomeUserInfoModel.FollowBean> personHomeUserInfoModel) {
            this.personHomeUserInfoModel = personHomeUserInfoModel;
        }

        @Override
        public void onBindData(int position, ItemViewHolder holder) {
            CircleImageView circleImageView = (CircleImageView) holder.findViewById(R.id.item_commintygroupdetails_horizontal);
            ImageView vipImg = (ImageView) holder.findViewById(R.id.item_commintygroupdetails_horizontal_img_vip);
            ImageView imgUser = (ImageView) holder.findViewById(R.id.img_canvas_bg);

            new LoadImg(personHomeUserInfoModel.get(position).getUserinfo(),circleImageView,imgUser,context).loadImgFromNetWork();

            // The styling matches the post rows' avatar rules without the name colour: theme
            // border plus badge for a VIP of user_type 1, color_d2dbd7 for a non-VIP of user_type
            // 1, and color_0075a9 otherwise.
            if (1 == personHomeUserInfoModel.get(position).getUserinfo().getUser_type()) {
                if (1 == personHomeUserInfoModel.get(position).getUserinfo().getIs_vip()) {
                    circleImageView.setBorderColor(context.getResources().getColor(R.color.color_theme));
                    vipImg.setVisibility(View.VISIBLE);

                } else {
                    circleImageView.setBorderColor(context.getResources().getColor(R.color.color_d2dbd7));
                    vipImg.setVisibility(View.GONE);

                }
            } else {
                circleImageView.setBorderColor(context.getResources().getColor(R.color.color_0075a9));
                vipImg.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemLayout(int position) {
            return R.layout.item_horizontal;
        }


    }

    /**
     * One class serves every tap. Each constructor fills different fields: post only, header model
     * only, or post plus position and list. onClick picks its case by view id, so an instance must
     * be attached only to views whose case reads fields that instance actually holds.
     */
    private class PersonHomeAdapterClickListener implements AdapterView.OnItemClickListener ,View.OnClickListener{

        private PersonHomeDynamicListModel.ListBean personHomeDynamicListModel;
        private PresonHomeUserInfoModel presonHomeUserInfoModel;
        private List<PersonHomeDynamicListModel.ListBean> listBeans;
        /**
         * This keeps the default 0 for both single-argument constructors, and the whole-row, image
         * and repost cases never read it.
         */
        private int position;
        PersonHomeAdapterClickListener(PersonHomeDynamicListModel.ListBean personHomeDynamicListModel){
            this.personHomeDynamicListModel=personHomeDynamicListModel;
        }

        PersonHomeAdapterClickListener(PresonHomeUserInfoModel presonHomeUserInfoModel){
            this.presonHomeUserInfoModel=presonHomeUserInfoModel;
        }

        PersonHomeAdapterClickListener(PersonHomeDynamicListModel.ListBean personHomeDynamicListModel,int position,List<PersonHomeDynamicListModel.ListBean>listBeans){
            this.personHomeDynamicListModel=personHomeDynamicListModel;
            this.listBeans=listBeans;
            this.position=position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageModel personHomeImgModel = new ImageModel();
            if (personHomeDynamicListModel.getRetweeted() == null) {
                personHomeImgModel.setImgUrls(personHomeDynamicListModel.getImg_url());
                personHomeImgModel.setImgHolderUrls(personHomeDynamicListModel.getThumb_url());
                onPersonHomeAdapterListener.onImageItemClick(personHomeImgModel, position);
            } else {
                personHomeImgModel.setImgUrls(personHomeDynamicListModel.getRetweeted().getImg_url());
                personHomeImgModel.setImgHolderUrls(personHomeDynamicListModel.getRetweeted().getThumb_url());
                onPersonHomeAdapterListener.onTransImageClick(personHomeImgModel, position);
            }
        }



        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_commintydetails_rel_all:
                    onPersonHomeAdapterListener.onClickStartActivity(personHomeDynamicListModel.getId());
                    break;
                case R.id.item_commintygroupdetails_img_url:
                    // The single image view always opens the viewer at the first image.
                    onPersonHomeAdapterListener.onImageItemClick(new ImageModel(personHomeDynamicListModel.getImg_url(), personHomeDynamicListModel.getThumb_url()), 0);
                    break;
                case R.id.item_commintygroupdetails_rel_trans:
                    // Without a login only the login broadcast is sent; the host is not notified.
                    if(!LoginUtil.isLogin()){
                        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        break;
                    }
                    onPersonHomeAdapterListener.onTranspondClick(personHomeDynamicListModel, position, listBeans);
                    break;
                case R.id.item_commintygroupdetails_rel_message:
                    if(!LoginUtil.isLogin()){
                        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        break;
                    }
                    onPersonHomeAdapterListener.onMessageCommentClick(personHomeDynamicListModel, position, listBeans);
                    break;
                case R.id.item_commintygroupdetails_rel_praise:
                    if(!LoginUtil.isLogin()){
                        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        break;
                    }
                    onPersonHomeAdapterListener.onClickPraise(personHomeDynamicListModel, position, listBeans);
                    break;
                // This listener is attached only in the repost branch, so getRetweeted() is
                // non-null whenever this case runs.
                case R.id.item_commintygroupdetails_img_trans:

                    onPersonHomeAdapterListener.onTransImageClick(new ImageModel(personHomeDynamicListModel.getRetweeted().getImg_url(), personHomeDynamicListModel.getRetweeted().getThumb_url()), 0);
                    break;
                case R.id.item_commintygroupdetails_layout_trans_content:
                    onPersonHomeAdapterListener.onClickTranspondAll(personHomeDynamicListModel);
                    break;
                // Delete has no login check here, because onBindItem shows the control only to the
                // logged-in owner of the post.
                case R.id.item_commintygroupdetails_tv_del:
                    onPersonHomeAdapterListener.onClickDelete(personHomeDynamicListModel, position, listBeans);
                    break;
                case R.id.activity_commintygroupdetails_tv_more:

                    // This reports the header user's uid as a string.
                    onPersonHomeAdapterListener.onAttentionClick(String.valueOf(presonHomeUserInfoModel.getUser().getUserinfo().getUid()));
                    break;
                default:
                    break;

            }
        }
    }




    public void setOnPersonHomeAdapterListener(OnPersonHomeAdapterListener onPersonHomeAdapterListener){
        this.onPersonHomeAdapterListener=onPersonHomeAdapterListener;
    }


    /**
     * The host implements these callbacks. The callbacks that take a list receive the adapter's
     * own list and the tapped row's position. The image callbacks receive the full and placeholder
     * URL lists plus the starting index.
     */
    public interface OnPersonHomeAdapterListener{
        void onImageItemClick(ImageModel imgModel, int position);

        void onTransImageClick(ImageModel imgModel, int position);

        void onTranspondClick(PersonHomeDynamicListModel.ListBean dynamicListModel, int position, List<PersonHomeDynamicListModel.ListBean> List);

        void onMessageCommentClick(PersonHomeDynamicListModel.ListBean dynamicListModel, int position, List<PersonHomeDynamicListModel.ListBean> List);

        void onAttentionClick(String userId);

        void onClickPraise(PersonHomeDynamicListModel.ListBean dynamicListModel, int position, List<PersonHomeDynamicListModel.ListBean> List);

        void onClickDelete(PersonHomeDynamicListModel.ListBean dynamicListModel, int position, List<PersonHomeDynamicListModel.ListBean> List);

        void onClickStartActivity(int activityId);

        void onClickTranspondAll(PersonHomeDynamicListModel.ListBean dynamicListModel);

        void onAttentionListItemClick(String userId);
    }
}
