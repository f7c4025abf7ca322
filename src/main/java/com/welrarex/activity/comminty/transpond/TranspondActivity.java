/*
 * Screen for forwarding (转发) a post from one of three sources: a community topic, a public-area
 * item or a personal-home dynamic. The source is picked by the "type" extra that the matching
 * startActivity overload writes. initData reads the extras and hands the item to the presenter,
 * which calls straight back into the matching show method to fill the preview views. The user
 * types optional text and toggles three 1/2 flags, and the confirm click sends them with the
 * item's id through the presenter. On success showTranpondContent posts the new forward id on the
 * RxBus and closes the screen, while the text watcher keeps a live character counter.
 */
package com.welrarex.activity.comminty.transpond;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.TranspondModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.InputMethodUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

//转发
public class TranspondActivity extends BaseActivity implements TranspondContract.View, TextWatcher {

    @BindView(R.id.activity_transpond_edt_content)
    EditText activityCommentEdtContent;     //输入的内容
    @BindView(R.id.activity_transpond_tv_friend)
    TextView activityTranspondTvFriend;     //是否是朋友可见
    @BindView(R.id.activity_transpond_img_cover)
    ImageView activityTranspondImgCover;    //图片
    @BindView(R.id.activity_transpond_tv_nickname)
    TextView activityTranspondTvNickname;   //名字
    @BindView(R.id.activity_transpond_tv_content)
    TextView activityTranspondTvContent;    //内容
    @BindView(R.id.activity_transpond_rel)
    RelativeLayout actTranspondRel;
    @BindView(R.id.activity_transpond_tv_fans)
    TextView actTranspondTvFans;
    @BindView(R.id.activity_transpond_tv_vip)
    TextView actTranspondTvVip;
    @BindView(R.id.activity_transpond_tv_number)
    TextView activityTranspondTvNumber;     //数字

    private TranspondContract.Presenter mPresenter;
    /**
     * Either 1 or 2, sent as the first argument of the forward request; it starts at 1 to match
     * the friend toggle being selected in initData.
     */
    private int transpondType = 1;
    private CommintyDetailsModel.TopicBean topicBean;
    private PublicModel.ListBean listBean;
    private PersonHomeDynamicListModel.ListBean personHomeList;
    private int type = 1; //1社区详情 2公众专区 3个人主页动态
    /**
     * notifyVip and notifyFans follow the same 1/2 toggle rule as transpondType, with 1 meaning
     * the matching view is selected.
     */
    private int notifyVip = 1;
    private int notifyFans = 1;
    /**
     * Holds the text seen by the watcher; onTextChanged replaces whatever beforeTextChanged stored
     * here before it is read.
     */
    private CharSequence inputNum;//监听数字相关
    //快速点击相关
    private long currentClickTime = 0;

    /**
     * Type 1 entry: stores the whole details model under "user" and its topic separately under
     * "topic", and initData reads both back.
     */
    public static void startActivity(Context context, CommintyDetailsModel cdm, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", cdm);
        bundle.putSerializable("topic", cdm.getTopic());
        bundle.putInt("type", 1);
        bundle.putInt("position", position); //传值
        Intent intent = new Intent(context, TranspondActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Type 2 entry: only the list item goes in, under "public".
     */
    public static void startActivity(Context context, PublicModel.ListBean cdm, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("public", cdm);
        bundle.putInt("type", 2);
        bundle.putInt("position", position); //传值
        Intent intent = new Intent(context, TranspondActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Type 3 entry: the item goes under "person"; initData also takes this branch for any type
     * other than 1 or 2.
     */
    public static void startActivity(Context context, PersonHomeDynamicListModel.ListBean cdm, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", cdm);
        bundle.putInt("type", 3);
        bundle.putInt("position", position); //传值
        Intent intent = new Intent(context, TranspondActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_transpond;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("转发");
        showRightBtn("确认", this);
        mPresenter = new TranspondPresenter(this);
        // If the intent has no extras, nothing is loaded and type keeps its default of 1.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // getInt returns 0 when the key is missing, which selects the final else branch below.
            type = bundle.getInt("type");
            if (1 == type) {
                CommintyDetailsModel community = (CommintyDetailsModel) bundle.getSerializable("user");
                topicBean = (CommintyDetailsModel.TopicBean) bundle.getSerializable("topic");
                // The presenter calls showCommintyDetailsModel synchronously, so the preview views
                // are filled before initData returns.
                mPresenter.queryCommintyDetailsModel(community, topicBean);
            } else if (2 == type) {
                listBean = (PublicModel.ListBean) bundle.getSerializable("public");
                mPresenter.queryPublicModel(listBean);
            } else {
                personHomeList = (PersonHomeDynamicListModel.ListBean) bundle.getSerializable("person");
                mPresenter.queryPersonHomeModel(personHomeList);
            }
        }
        InputMethodUtils.getInstance().showInputMethod(activityCommentEdtContent);
        // All three toggles start selected, matching the initial value 1 of transpondType,
        // notifyFans and notifyVip.
        activityTranspondTvFriend.setSelected(true);
        actTranspondTvFans.setSelected(true);
        actTranspondTvVip.setSelected(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityTranspondTvFriend.setOnClickListener(this);
        actTranspondTvVip.setOnClickListener(this);
        actTranspondTvFans.setOnClickListener(this);
        activityCommentEdtContent.addTextChangedListener(this);
        actTranspondRel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.head_right:
                // Guards against double sends. The first click records the time and goes on; a
                // later click within 1000 ms of the last accepted one is dropped without updating
                // the time. Example: clicks at 0 ms, 600 ms and 1200 ms send twice, at 0 and 1200,
                // because 600 is ignored and 1200 − 0 > 1000.
                if (currentClickTime == 0) {
                    currentClickTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - currentClickTime <= 1000) {
                        return;
                    } else {
                        currentClickTime = System.currentTimeMillis();
                    }
                }
                // For each source the request targets the retweeted item's id when the shown item
                // is itself a forward, and the item's own id otherwise, so forwarding a forward
                // points at the earlier post. The text is trimmed, so input of only spaces is sent
                // as an empty string.
                if (1 == type) {
                    if (null != topicBean.getRetweeted()) {
                        mPresenter.addTranpondContent(transpondType, notifyVip, notifyFans, activityCommentEdtContent.getText().toString().trim(), topicBean.getRetweeted().getId());
                    } else {
                        mPresenter.addTranpondContent(transpondType, notifyVip, notifyFans, activityCommentEdtContent.getText().toString().trim(), topicBean.getId());
                    }
                } else if (2 == type) {
                    if (null != listBean.getRetweeted()) {
                        mPresenter.addTranpondContent(transpondType, notifyVip, notifyFans, activityCommentEdtContent.getText().toString().trim(), listBean.getRetweeted().getId());
                    } else {
                        mPresenter.addTranpondContent(transpondType, notifyVip, notifyFans, activityCommentEdtContent.getText().toString().trim(), listBean.getId());
                    }
                } else {
                    if (null != personHomeList.getRetweeted()) {
                        mPresenter.addTranpondContent(transpondType, notifyVip, notifyFans, activityCommentEdtContent.getText().toString().trim(), personHomeList.getRetweeted().getId());
                    } else {
                        mPresenter.addTranpondContent(transpondType, notifyVip, notifyFans, activityCommentEdtContent.getText().toString().trim(), personHomeList.getId());
                    }
                }
                break;
            case R.id.activity_transpond_tv_friend:
                // Each tap swaps transpondType between 1 (friends can see it, selected) and 2.
                if (1 == transpondType) {
                    transpondType = 2;
                    activityTranspondTvFriend.setSelected(false);
                } else {
                    transpondType = 1;
                    activityTranspondTvFriend.setSelected(true);
                }
                break;
            // Tapping the area around the input reopens the soft keyboard on the edit text.
            case R.id.activity_transpond_rel:
                InputMethodUtils.getInstance().showInputMethod(activityCommentEdtContent);
                break;
            case R.id.activity_transpond_tv_vip:
                if (1 == notifyVip) {
                    notifyVip = 2;
                    actTranspondTvVip.setSelected(false);
                } else {
                    notifyVip = 1;
                    actTranspondTvVip.setSelected(true);
                }
                break;
            case R.id.activity_transpond_tv_fans:
                if (1 == notifyFans) {
                    notifyFans = 2;
                    actTranspondTvFans.setSelected(false);
                } else {
                    notifyFans = 1;
                    actTranspondTvFans.setSelected(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the teardown on to the presenter, whose subscriptions collection holds any
        // forward request started here.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(TranspondContract.Presenter presenter) {
        // Called from TranspondPresenter's constructor, before initData stores the same object
        // again.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        showToast(errorMessage);
        // Also turns off the loading state after a failed request.
        enableLoading(false);
    }

    @Override
    public void showCommintyDetailsModel(CommintyDetailsModel cdm, CommintyDetailsModel.TopicBean topicBean) {
        // When the topic is itself a forward, the preview shows the retweeted post's text, author
        // and first thumbnail, and hides the image if that post has none. Otherwise it shows the
        // topic's own text with the details model's author, using that author's head image when
        // the topic has no thumbnails. Example: a plain topic with an empty thumb_url list shows
        // the author's headimg.
        if (null != topicBean.getRetweeted()) {
            activityTranspondTvContent.setText(topicBean.getRetweeted().getContent());
            activityTranspondTvNickname.setText("@" + topicBean.getRetweeted().getUserinfo().getNickname());
            if (topicBean.getRetweeted().getThumb_url().size() == 0) {
                activityTranspondImgCover.setVisibility(View.GONE);
            } else {
                GlideUtils.loadAvatarImage(topicBean.getRetweeted().getThumb_url().get(0), this, activityTranspondImgCover);
            }
        } else {
            activityTranspondTvNickname.setText("@" + cdm.getUserinfo().getNickname());
            activityTranspondTvContent.setText(topicBean.getContent());
            if (topicBean.getThumb_url().size() == 0) {
                GlideUtils.loadAvatarImage(cdm.getUserinfo().getHeadimg(), this, activityTranspondImgCover);
            } else {
                GlideUtils.loadAvatarImage(topicBean.getThumb_url().get(0), this, activityTranspondImgCover);
            }
        }
    }

    @Override
    public void showTranpondContent(TranspondModel tm) {
        Event event = new Event();
        // The payload is the new forward's id from the response, and the screen closes right after
        // posting it on the "transpond_activity" tag.
        event.obj = tm.getTrans_id();
        RxBus.get().post("transpond_activity", event);
        finish();
    }

    @Override
    public void showPublicModel(PublicModel.ListBean lBean) {
        // Same choice as the community case, except that a forwarded item with no thumbnails shows
        // the earlier author's head image instead of hiding the cover.
        if (null != lBean.getRetweeted()) {
            activityTranspondTvNickname.setText("@" + lBean.getRetweeted().getUserinfo().getNickname());
            activityTranspondTvContent.setText(lBean.getRetweeted().getContent());
            if (lBean.getRetweeted().getThumb_url().size() == 0) {
                GlideUtils.loadAvatarImage(lBean.getRetweeted().getUserinfo().getHeadimg(), this, activityTranspondImgCover);
            } else {
                GlideUtils.loadAvatarImage(lBean.getRetweeted().getThumb_url().get(0), this, activityTranspondImgCover);
            }
        } else {
            activityTranspondTvNickname.setText("@" + lBean.getUserinfo().getNickname());
            activityTranspondTvContent.setText(lBean.getContent());
            if (lBean.getThumb_url().size() == 0) {
                GlideUtils.loadAvatarImage(lBean.getUserinfo().getHeadimg(), this, activityTranspondImgCover);
            } else {
                GlideUtils.loadAvatarImage(lBean.getThumb_url().get(0), this, activityTranspondImgCover);
            }
        }
    }

    @Override
    public void showPersonHomeModel(PersonHomeDynamicListModel.ListBean phdLBean) {
        // Matches the community case: the cover is hidden for a forwarded item without thumbnails,
        // and a plain item falls back to its author's head image.
        if (null != phdLBean.getRetweeted()) {
            activityTranspondTvNickname.setText("@" + phdLBean.getRetweeted().getUserinfo().getNickname());
            activityTranspondTvContent.setText(phdLBean.getRetweeted().getContent());
            if (phdLBean.getRetweeted().getThumb_url().size() == 0) {
                activityTranspondImgCover.setVisibility(View.GONE);
            } else {
                GlideUtils.loadAvatarImage(phdLBean.getRetweeted().getThumb_url().get(0), this, activityTranspondImgCover);
            }
        } else {
            activityTranspondTvNickname.setText("@" + phdLBean.getUserinfo().getNickname());
            activityTranspondTvContent.setText(phdLBean.getContent());
            if (phdLBean.getThumb_url().size() == 0) {
                GlideUtils.loadAvatarImage(phdLBean.getUserinfo().getHeadimg(), this, activityTranspondImgCover);
            } else {
                GlideUtils.loadAvatarImage(phdLBean.getThumb_url().get(0), this, activityTranspondImgCover);
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        inputNum = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole current text, not just the changed slice, so the counter shows the full
        // length after each edit.
        inputNum = activityCommentEdtContent.getText().toString();
        try {
            if (activityCommentEdtContent.getText().toString() != null && inputNum != null) {
                // The counter color changes only when the length is exactly 255; any other length,
                // including one above 255, uses the second color.
                if (255 == (inputNum.length())) {
                    activityTranspondTvNumber.setTextColor(Color.parseColor("#ee4d4d"));
                } else {
                    activityTranspondTvNumber.setTextColor(Color.parseColor("#999999"));
                }
                // The +1 and -1 cancel, so inputInt equals the length; for "hello" the counter
                // shows "5字".
                int inputInt = (inputNum.length() + 1) - 1;
                activityTranspondTvNumber.setText(inputInt + "字");
            }
        } catch (Exception e) {
            // Any exception while updating the counter resets it to "0字".
            activityTranspondTvNumber.setText(0 + "字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
