/*
 * Shows one user's community profile page: a collapsing header with their avatar, nickname, counts
 * and follow state, above a paged list of their posts. Work is split with a
 * PersonHomeContract.Presenter: this activity sends requests from initData, from click handlers
 * and from adapter callbacks, and the presenter answers through the show* methods, which update
 * the views and the adapter. The field presonHomeUserInfoModel stays null until showUserInfo runs,
 * so most header buttons do nothing before the first profile response. Follow and praise results
 * are posted on RxBus as string-keyed maps so that other pages can update, and the showReturn*
 * methods take such updates and apply them here.
 */
package com.welrarex.activity.comminty.personhome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.comminty.comment.CommentActivity;
import com.welrarex.activity.comminty.commintydetails.CommintyDetailsActivity;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.queryattentioninfo.QueryAttentionInfoActivity;
import com.welrarex.activity.comminty.releasedynamic.ReleaseDyanamicActivity;
import com.welrarex.activity.comminty.transpond.TranspondActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.PersonHomeAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PersonHomeDeleteModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PresonHomeUserInfoModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.pop.HomeMenuPop;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hyphenate.easeui.helper.DemoHelper;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人主页
 */
public class PersonHomeActivity extends BaseActivity implements PersonHomeContract.View,
        PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener,
        PersonHomeAdapter.OnPersonHomeAdapterListener {
    @BindView(R.id.act_personhome_tv_back)
    TextView actPersonhomeTvBack;
    @BindView(R.id.act_personhome_layout_buttom)
    LinearLayout actPersonhomeLayoutButtom;
    @BindView(R.id.activity_personhome_rel_back)
    RelativeLayout activityPersonhomeImgBack;
    @BindView(R.id.activity_personhome_img_portrait)
    CircleImageView activitypersonhomeImgPortrait;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activitypersonhomeTvNickname;
    @BindView(R.id.activity_personhome_tv_vip)
    TextView activitypersonhomeTvVip;
    @BindView(R.id.activity_personhome_tv_fans)
    TextView activitypersonhomeTvFans;
    @BindView(R.id.activity_personhome_tv_reward)
    TextView activitypersonhomeTvReward;
    @BindView(R.id.activity_personhome_tv_total)
    TextView activitypersonhomeTvTotal;
    @BindView(R.id.act_personhome_tv_attention)
    TextView actPersonhomeTvAttention;
    @BindView(R.id.act_personhome_tv_chat)
    TextView actPersonhomeTvChat;
    @BindView(R.id.activity_personhome_rv)
    RecyclerView activitypersonhomeRv;
    @BindView(R.id.activity_personhome_pull)
    PullToRefreshRecyclerView activitypersonhomePull;
    @BindView(R.id.activity_personhome_rel)
    RelativeLayout activitypersonhomeRel;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawView)
    ImageView drawView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.activity_personhome_layout)
    LinearLayout activityPersonhomeLayout;
    @BindView(R.id.activity_personhome_total_ll)
    LinearLayout totalLl;
    /**
     * Built in initData. setPresenter can also replace it, and checkNotNull rejects a null
     * presenter there.
     */
    private PersonHomeContract.Presenter mPresenter;
    /**
     * The last page number the list holds. Only showPersonHomeDynamicListModelLoad increments it,
     * and onRefresh and showRetunRelease reset it to 1.
     */
    private int page = 1;
    private PersonHomeAdapter adapter;
    /**
     * The profile owner's id, read from the intent with a default of 0. It is compared with the
     * logged-in user's uid to choose between own-profile and other-profile behaviour.
     */
    private int uid;
    private PresonHomeUserInfoModel presonHomeUserInfoModel;
    /**
     * Read from the "position" extra. The two-argument startActivity does not set it, so it is 0
     * then. It is only passed on by onClickTranspondAll.
     */
    private int position;

    /**
     * Use this overload when the caller has a position to pass on. It reaches
     * CommintyDetailsActivity when "view all" is tapped on a forwarded post.
     */
    public static void startActivity(Context context, int uid, int position) {
        Intent intent = new Intent(context, PersonHomeActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int uid) {
        Intent intent = new Intent(context, PersonHomeActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_personhome;
    }

    /**
     * The adapter is created here and addListener registers on it, so this must run before
     * addListener, or the adapter is still null there.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        enableLoading(true);
        Intent intent = getIntent();
        uid = intent.getIntExtra("uid", 0);
        position = intent.getIntExtra("position", 0);
        adapter = new PersonHomeAdapter(this);
        activitypersonhomeRv.setAdapter(adapter);
        // The header row comes before the posts, so the adapter's row positions are shifted by one
        // relative to the post list.
        adapter.addHeader(R.layout.activity_commintygroupdetails_head);
        activitypersonhomeRv.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new PersonHomePresenter(this);
        mPresenter.start();
        // Two independent requests start together. The header (showUserInfo) and the list may
        // arrive in either order.
        mPresenter.queryUserDynamicInfo(uid);
        mPresenter.queryPresonHomeDynamicListModel(uid, page, 1);
        // Pull-to-refresh is turned off even though addListener registers onRefresh. Only
        // load-more gestures reach this activity from the pull view.
        activitypersonhomePull.setEnableRefresh(false);

        // When the viewer is logged in and owns this profile, the follow/chat bar is hidden and
        // the padding that kept the list clear of it is removed. The uid is compared as a string,
        // so "5" matches uid 5.
        if (UserManager.getInstance().getUser() != null
                && UserManager.getInstance().getUserUid().equals(String.valueOf(uid))) {
            actPersonhomeLayoutButtom.setVisibility(View.GONE);
            activitypersonhomePull.setPadding(0, 0, 0, 0);
        }
        setUmengPageName("ls_personal_status_page");
    }

    @Override
    protected void addListener() {
        super.addListener();
        activitypersonhomePull.setOnLoadMoreListener(this);
        activitypersonhomePull.setOnRefreshListener(this);
        activityPersonhomeImgBack.setOnClickListener(this);
        actPersonhomeTvAttention.setOnClickListener(this);
        actPersonhomeTvChat.setOnClickListener(this);
        actPersonhomeTvBack.setOnClickListener(this);
        adapter.setOnPersonHomeAdapterListener(this);
        activitypersonhomeImgPortrait.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens a full-size avatar dialog, but only when a non-empty head image URL has been
            // loaded. The image goes into the bottom image view, and tapping the dialog's outer
            // layout dismisses it.
            case R.id.activity_personhome_img_portrait:
                if (presonHomeUserInfoModel != null &&
                        presonHomeUserInfoModel.getUser() != null && !TextUtils.isEmpty(presonHomeUserInfoModel.getUser().getUserinfo().getHeadimg())) {
                    MobclickAgent.onEvent(this, "ls_personhome_avatar_examinebigimage_click");
                    View view = View.inflate(LSApplication.getInstance(), R.layout.dialog_avatar, null);
                    ImageView imageView = view.findViewById(R.id.dialog_avatar_img);
                    ImageView imageView1 = view.findViewById(R.id.dialog_avatar_img_bottom);
                    GlideUtils.loadAvatarImage(presonHomeUserInfoModel.getUser().getUserinfo().getHeadimg(),
                            this, imageView1);
                    Dialog dialog = new DialogUtils().getDialog(this, view);
                    view.findViewById(R.id.dialog_avatar_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.activity_personhome_rel_back:
                finish();
                break;
            // Before the chat opens, the peer's nickname, avatar and profile attributes are stored
            // with DemoHelper under the plain uid string, while the chat itself is keyed by
            // HttpUrl.HEAD_HXUID plus the uid. If the profile has not loaded but a user is logged
            // in, the tap does nothing.
            case R.id.act_personhome_tv_chat:

                if (presonHomeUserInfoModel != null &&
                        UserManager.getInstance().getUser() != null) {
                    if (presonHomeUserInfoModel.getUser() == null) return;
                    DemoHelper.getInstence().addSqLite(String.
                                    valueOf(uid),
                            presonHomeUserInfoModel.getUser().getUserinfo().getNickname(),
                            presonHomeUserInfoModel.getUser().getUserinfo().getHeadimg(),
                            presonHomeUserInfoModel.getUser().getUserinfo().getOrganization_code(),
                            presonHomeUserInfoModel.getUser().getUserinfo().getPosition_star(),
                            presonHomeUserInfoModel.getUser().getUserinfo().getPosition_color(),
                            presonHomeUserInfoModel.getUser().getUserinfo().getIs_nation(),
                            presonHomeUserInfoModel.getUser().getUserinfo().getCareer_direction(),
                            ArrayUtils.listToString(presonHomeUserInfoModel.getUser().getUserinfo().getEight_profit()));
                    ChatActivity.startActivity(this, HttpUrl.HEAD_HXUID + uid, presonHomeUserInfoModel.getUser().getUserinfo().getNickname(), 1);
                } else if (UserManager.getInstance().getUser() == null) {
                    // This branch runs only when no user is logged in, and sends the login
                    // broadcast.
                    BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                }
                break;
            // Follow and unfollow both call mPresenter.queryAttention with the current model. Only
            // unfollowing (is_follow not 0) is confirmed first, through a dialog.
            case R.id.act_personhome_tv_attention:
                if (this.presonHomeUserInfoModel == null || this.presonHomeUserInfoModel.getUser() == null) return;
                if (this.presonHomeUserInfoModel.getUser().getIs_follow() == 0) {
                    mPresenter.queryAttention(this.presonHomeUserInfoModel);
                } else {
                    showOptionDialog("取消关注", v1 -> PersonHomeActivity.this.mPresenter.queryAttention(PersonHomeActivity.this.presonHomeUserInfoModel));
                }
                break;
            case R.id.act_personhome_tv_back:
                // Gives two menus. The owner gets a popup with "发布", plus "班长通" when monitor_url
                // is non-empty, and other users get a dialog offering return to home, blacklist,
                // or cancel. Nothing happens when logged out or before the profile loads.
                if (presonHomeUserInfoModel != null && presonHomeUserInfoModel.getUser() != null && UserManager.getInstance().getUser() != null) {
                    if (uid == Integer.parseInt(UserManager.getInstance().getUserUid())) {
                        List<String> strings = new ArrayList<>();
                        strings.add("发布");
                        String monitor_url = presonHomeUserInfoModel.getUser().getMonitor_url();
                        if (!TextUtils.isEmpty(monitor_url)) {
                            strings.add("班长通");
                        }
                        HomeMenuPop pop = new HomeMenuPop(this, strings, new PersonHomeMenuAdapter());
                        pop.showPopupWindow(actPersonhomeTvBack);
                        // The selected item is dispatched on its label text, so these case strings
                        // must stay identical to the ones added to the list above.
                        pop.setItemListener((position1, stringTravelModel) -> {
                            switch (stringTravelModel) {
                                case "发布":
                                    ReleaseDyanamicActivity.startActivity(PersonHomeActivity.this);
                                    break;
                                case "班长通":
                                    WebviewActivity.startActivity(PersonHomeActivity.this,
                                            monitor_url);

                                    break;
                            }
                        });
                    } else {
                        showPersonHomeDialog("返回首页", "加入黑名单", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityTaskManager.getActivityManager().goBackToHome();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toast shows when the request is sent. showBlackList later
                                // confirms success separately.
                                ToastUtil.showShort(PersonHomeActivity.this, "加入黑名单");
                                mPresenter.addBlackList(uid);
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void setPresenter(PersonHomeContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        activitypersonhomePull.loadMoreComplete();
        ToastUtil.showShort(this, msg);
        enableLoading(false);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested, and the counter is advanced only when it arrives.
        mPresenter.queryPresonHomeDynamicListModel(uid, page + 1, 2);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.queryPresonHomeDynamicListModel(uid, page, 1);
    }

    @Override
    public void showPresonHomeDynamicListModel(List<PersonHomeDynamicListModel.ListBean> list) {
        activitypersonhomePull.refreshComplete();
        activitypersonhomePull.loadMoreComplete();
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo(PresonHomeUserInfoModel model) {
        // Stored first because the click handlers and showRelationFollwModel read this model.
        // adapter.setHeadUserInfo passes it to the header row.
        presonHomeUserInfoModel = model;
        adapter.setHeadUserInfo(model);
        adapter.notifyDataSetChanged();
        // The toolbar title is set only for a logged-in viewer. It shows "我的社群" on the viewer's
        // own profile and the owner's nickname otherwise.
        if (UserManager.getInstance().getUser() != null) {
            if (uid == Integer.parseInt(
                    UserManager.getInstance().getUserUid())) {
                activitypersonhomeTvNickname.setText("我的社群");
            } else {
                activitypersonhomeTvNickname.setText(model.getUser().getUserinfo().getNickname());
            }
        }
        // A value of 1 shows activityPersonhomeLayout and any other value hides it. Likewise,
        // totalLl is shown only when user_type is 1.
        int report_show = model.getUser().getReport_show();
        if (1 == report_show) {
            activityPersonhomeLayout.setVisibility(View.VISIBLE);
        } else {
            activityPersonhomeLayout.setVisibility(View.GONE);
        }
        totalLl.setVisibility(View.GONE);
        if (1 == model.getUser().getUserinfo().getUser_type()) {
            totalLl.setVisibility(View.VISIBLE);
        }
        activitypersonhomeTvVip.setText(String.valueOf(model.getUser().getTotal_vip()));
        activitypersonhomeTvFans.setText(String.valueOf(model.getUser().getTotal_fans()));
        // The reward arrives as a decimal string and is rounded half-up to a whole number, so
        // "12.5" shows 13 and "12.49" shows 12. A null or non-numeric string makes the BigDecimal
        // constructor throw.
        String total_reward = model.getUser().getTotal_reward();
        BigDecimal d = new BigDecimal(total_reward);
        BigDecimal d1 = d.setScale(0, BigDecimal.ROUND_HALF_UP);
        activitypersonhomeTvReward.setText(String.valueOf(d1.toString()));
        activitypersonhomeTvTotal.setText(String.valueOf(model.getUser().getTotal_scores()));
        GlideUtils.loadAvatarImage(model.getUser().getUserinfo().getHeadimg(), this, activitypersonhomeImgPortrait);
        // A non-zero type always shows "互相关注". Type 0 shows "+关注" or "已关注" by is_follow, with the
        // selected state on when following. showReturnAttentionStatus repeats this mapping, so the
        // two must change together.
        if (model.getUser().getType() == 0) {
            if (model.getUser().getIs_follow() == 0) {
                actPersonhomeTvAttention.setText("+关注");
                actPersonhomeTvAttention.setSelected(false);
            } else {
                actPersonhomeTvAttention.setText("已关注");
                actPersonhomeTvAttention.setSelected(true);
            }
        } else {
            actPersonhomeTvAttention.setText("互相关注");
            actPersonhomeTvAttention.setSelected(true);
        }
        enableLoading(false);
    }

    @Override
    public void showPersonHomeDynamicListModelLoad(List<PersonHomeDynamicListModel.ListBean> list) {
        if (10 > list.size()) {
            activitypersonhomePull.setEnableLoadMore(false);
        } else {
            activitypersonhomePull.setEnableLoadMore(true);
        }
        activitypersonhomePull.refreshComplete();
        activitypersonhomePull.loadMoreComplete();
        page++;
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelationFollwModel(PresonHomeUserInfoModel model, RelationFollwModel relationFollwModel) {
        model.getUser().setIs_follow(relationFollwModel.getIs_follow());
        model.getUser().setType(relationFollwModel.getType());
        presonHomeUserInfoModel = model;
        dismissDialog();

        //发送关注、取消关注请求后的回调，用于通知相关页面更新数据
        Event event = new Event();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(relationFollwModel.getTo_uid()));
        map.put("type", String.valueOf(relationFollwModel.getType()));
        map.put("is_follow", String.valueOf(relationFollwModel.getIs_follow()));
        event.obj = map;
        RxBus.get().post("attention", event);
    }

    @Override
    public void showPraiseModel(PraiseModel model, int position1, List<PersonHomeDynamicListModel.ListBean> list) {
        enableLoading(false);

        //发送点赞请求后的回调，用于通知相关页面更新数据
        Event event = new Event();
        Map<String, Object> map = new HashMap<>();
        map.put("personHome_praise", model.getTopic_id());
        map.put("is_praise", String.valueOf(model.getIs_praise()));
        event.obj = map;
        RxBus.get().post("praise", event);
    }

    @Override
    public void showReturnCommentCount(Object object) {
        // The list the adapter holds is handed to the presenter to update for the new comment
        // count, and then the whole adapter is redrawn. showReturnPraiseStatus,
        // showReturnTranspondCount and showReturnDeleteInfo follow the same pattern.
        List<PersonHomeDynamicListModel.ListBean> list = adapter.getList();
        mPresenter.updateCommentCount(list, object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnAttentionStatus(Object object) {
        //通过动态变量监听更新关注状态
        Map<String, String> map = (Map<String, String>) object;
        int type = Integer.parseInt(map.get("type"));
        int isFollow = Integer.parseInt(map.get("is_follow"));
        int resultUid = Integer.parseInt(map.get("uid"));
        if (uid == resultUid) {
            if (type == 0) {
                if (isFollow == 0) {
                    actPersonhomeTvAttention.setText("+关注");
                    actPersonhomeTvAttention.setSelected(false);
                } else {
                    actPersonhomeTvAttention.setText("已关注");
                    actPersonhomeTvAttention.setSelected(true);
                }
            } else {
                actPersonhomeTvAttention.setText("互相关注");
                actPersonhomeTvAttention.setSelected(true);
            }
        }
    }

    @Override
    public void showReturnPraiseStatus(Object object) {
        List<PersonHomeDynamicListModel.ListBean> list = adapter.getList();
        mPresenter.updatePraiseStatus(list, object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnTranspondCount(Object object) {
        List<PersonHomeDynamicListModel.ListBean> list = adapter.getList();
        mPresenter.updateTranspondCount(object, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeletePersonHomeReleaseInfo(PersonHomeDeleteModel model) {
        mPresenter.queryDeleteSucceeDispose(model);
        dismissDialog();
    }

    @Override
    public void showReturnDeleteInfo(Object object) {
        List<PersonHomeDynamicListModel.ListBean> list = adapter.getList();
        mPresenter.updateDeleteReleaseListData(object, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRetunRelease() {
        // It scrolls to the top so the reloaded first page, which holds the new post, is visible.
        activitypersonhomeRv.smoothScrollToPosition(0);
        // This reloads from page 1 and uses the first-page mode.
        page = 1;
        mPresenter.queryPresonHomeDynamicListModel(uid, page, 1);
    }

    @Override
    public void showBlackList() {
        dismissDialog();
        ToastUtil.showShort(this, "拉黑成功");
    }

    @Override
    public void onImageItemClick(ImageModel model, int position) {
        ExamineBigImageActivity.startActivity(this, model.getImgHolderUrls(), model.getImgUrls(), position);
    }

    @Override
    public void onClickStartActivity(int position) {
        CommintyDetailsActivity.startActivity(this, position, 0);
    }

    @Override
    public void onAttentionListItemClick(String uid) {
        // The uid string from the list is parsed into an int and opens another profile page with
        // no position extra, so that page's position is 0.
        PersonHomeActivity.startActivity(this, Integer.parseInt(uid));
    }

    @Override
    public void onTransImageClick(ImageModel model, int position) {
        ExamineBigImageActivity.startActivity(this, model.getImgHolderUrls(), model.getImgUrls(), position);
    }

    @Override
    public void onClickPraise(PersonHomeDynamicListModel.ListBean bean, int position, List<PersonHomeDynamicListModel.ListBean> data) {
        enableLoading(true);
        mPresenter.onClickPraise(bean, position, data);
    }

    @Override
    public void onMessageCommentClick(PersonHomeDynamicListModel.ListBean bean, int position, List<PersonHomeDynamicListModel.ListBean> data) {
        CommentActivity.startActivity(this, bean.getId(), 1);
    }

    @Override
    public void onTranspondClick(PersonHomeDynamicListModel.ListBean bean, int position, List<PersonHomeDynamicListModel.ListBean> data) {
        TranspondActivity.startActivity(this, bean, position);
    }

    @Override
    public void onAttentionClick(String uid) {
        QueryAttentionInfoActivity.startActiviy(this, uid);
    }

    @Override
    public void onClickDelete(PersonHomeDynamicListModel.ListBean bean, int position, List<PersonHomeDynamicListModel.ListBean> list) {
        // Nothing is deleted until the "删除" option is chosen. The item, its index and the list are
        // then passed unchanged to the presenter.
        showDeleteDialog("删除", "取消", v -> mPresenter.deletePersonHomeReleaseInfo(bean, position, list));
    }

    @Override
    public void onClickTranspondAll(PersonHomeDynamicListModel.ListBean bean) {
        // This passes the activity's own position field, taken from the intent, and not the tapped
        // row's index.
        CommintyDetailsActivity.startActivity(this, bean.getTrans_id(), position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified after the activity's own teardown.
        mPresenter.onDestroy();
    }
}
