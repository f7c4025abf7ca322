/*
 * Shows the result list for one staff or group search. When it is launched with a message to
 * forward, tapping a result sends that message to it instead of opening it. initData reads the
 * intent extras, creates the presenter and starts a staff or group search, and the callbacks
 * showSearchStaffResult, showSearchGroupResult and showErrorMessage each turn the loading state
 * off again. A non-empty "msg" extra switches taps into forwarding: a "sendList" gallery list is
 * sent item by item once allImagesReady passes, otherwise "type_ca" picks a single send call.
 * After forwarding, the activity sets result code 10010 and finishes.
 */
package com.welrarex.activity.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.glide.ImageLoader;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.GroupFragmentAdapter;
import com.welrarex.fragment.community.communicate.SearchStaffAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.ChatGalleryDataBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.NewSearchListBean;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * @Description: 社区全地域搜索结果列表
 */
public class NewSearchDetailListActivity extends BaseActivity implements NewSearchActivityContract.View {
    @BindView(R.id.resultRcy)
    RecyclerView resultRcy;
    private SearchStaffAdapter searchStaffAdapter;
    private GroupFragmentAdapter adapter;
    private NewSearchActivityPresenter newSearchActivityPresenter;
    /**
     * "staff" selects a staff search; any other value selects a group search.
     */
    private String type;

    /**
     * Gallery items to forward; when non-null it takes precedence over type_ca and msg's content.
     */
    private List<ChatGalleryDataBean> sendList;
    /**
     * A non-empty value turns item taps into forwarding; it is also the payload passed to the send
     * call that type_ca chooses.
     */
    private String msg;
    /**
     * Expected to be "text", "image", "file", "video" or "share"; any other value matches no send
     * branch.
     */
    private String type_ca;
    /**
     * Video duration used only for a single video forward; 0 when the extra is absent.
     */
    private int dur;
    /**
     * Thumbnail passed with a single video forward.
     */
    private String thFile;

    @Override
    protected int initLayout() {
        return R.layout.activity_newsearchdetaillist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        newSearchActivityPresenter = new NewSearchActivityPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        resultRcy.setLayoutManager(manager);
        type = getIntent().getStringExtra("type");
        msg = getIntent().getStringExtra("msg");
        type_ca = getIntent().getStringExtra("type_ca");
        dur = getIntent().getIntExtra("dur", 0);
        thFile = getIntent().getStringExtra("thFile");

        // The extra must be a serialized List of ChatGalleryDataBean; it is null when absent,
        // which selects single-message forwarding.
        sendList = (List<ChatGalleryDataBean>) getIntent().getSerializableExtra("sendList");

        // Loading stays on until a result or error callback turns it off; both searches use the
        // same "key" extra as the query.
        enableLoading(true);
        if (type.equals("staff")) {//员工搜索
            newSearchActivityPresenter.searchStaff(getIntent().getStringExtra("key"));
        } else {//群搜索
            newSearchActivityPresenter.searchGroup(getIntent().getStringExtra("key"));
        }

    }

    @Override
    public void refresh() {

    }

    @Override
    public void showSearchResult(NewSearchListBean bean) {

    }

    @Override
    public void showSearchStaffResult(List<UserInfo> userInfoList) {
        // A new adapter is created for each result, replacing whatever the list showed before.
        searchStaffAdapter = new SearchStaffAdapter(this);
        resultRcy.setAdapter(searchStaffAdapter);
        searchStaffAdapter.setList(userInfoList);
        searchStaffAdapter.notifyDataSetChanged();
        enableLoading(false);
        // In forwarding mode the tapped user receives the content; otherwise VitaeActivity opens
        // with the user's uid and nickname.
        searchStaffAdapter.setOnItemClickListener((view, position) -> {
            UserInfo userInfo = (UserInfo) searchStaffAdapter.getList().get(position);
            if (!TextUtils.isEmpty(msg)) {

                if (sendList != null) {
                    // Checking every image first means nothing is sent unless all images can be
                    // sent: with three images where the second has neither a local file nor a
                    // Glide cache file, the toast shows and no message goes out.
                    if (!allImagesReady()) {
                        ToastUtil.showShort(this, "请下载或查看完成原图再分享");
                        return;
                    }
                    // Videos go by video URL and thumbnail URL; images prefer an existing localUrl
                    // file, else the Glide cache file for picUrl.
                    for (int i = 0; i < sendList.size(); i++) {
                        ChatGalleryDataBean bean = sendList.get(i);
                        if (bean.isVideo()) {
                            // Direct chats address the user as HEAD_HXUID followed by the numeric
                            // uid with chat type 1; for uid 42 the recipient is HEAD_HXUID + "42".
                            AResultUtil.sendVideoMessage(bean.getVideoUrl(), bean.getThumbUrl(),
                                    HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid())
                                    , 1, bean.getDur());
                        } else {
                            if (!TextUtils.isEmpty(bean.getLocalUrl()) && new File(bean.getLocalUrl()).exists()) {
                                AResultUtil.sendImageMessage(bean.getLocalUrl(), HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid()), 1);
                            } else {
                                File file = ImageLoader.getGlideCacheFile(this, bean.getPicUrl());
                                // This can only fail if the cache file vanished after
                                // allImagesReady; items earlier in the loop have already been sent
                                // by then.
                                if (file == null || !file.exists()) {
                                    ToastUtil.showShort(this, "请下载或查看完成原图再分享");
                                    return;
                                }
                                AResultUtil.sendImageMessage(file.getPath(), HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid()), 1);
                            }
                        }
                    }
                } else {

                    //发送转发消息
                    if (type_ca.equals("text")) {
                        AResultUtil.sendMsg(1, msg, String.valueOf(HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid())));
                    } else if (type_ca.equals("image")) {
                        AResultUtil.sendImageMessage(msg, String.valueOf(HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid())), 1);
                    } else if (type_ca.equals("file")) {
                        AResultUtil.sendFileMessage(msg, String.valueOf(HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid())), 1);
                    } else if (type_ca.equals("video")) {
                        AResultUtil.sendVideoMessage(msg, thFile, String.valueOf(HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid())), 1, dur);
                    } else if (type_ca.equals("share")) {
                        AResultUtil.sendShareMsg(1, msg, String.valueOf(HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid())));
                    }
                }
                // Reached after any forward path, including a type_ca that matched nothing; 10010
                // is the result code seen by the launching activity.
                ToastUtil.showShort(this, "转发成功！");
                setResult(10010);
                finish();
            } else {
                VitaeActivity.startActivity(this, String.valueOf(userInfo.getUid()), userInfo.getNickname());
            }
        });
    }

    @Override
    public void showSearchGroupResult(List<GroupBean.ListBean> groupBeanList) {
        // Same flow as the staff list, using the group adapter.
        adapter = new GroupFragmentAdapter(this);
        resultRcy.setAdapter(adapter);
        adapter.setList(groupBeanList);
        adapter.notifyDataSetChanged();
        enableLoading(false);
        adapter.setOnItemClickListener((view, position) -> {
            // Group taps mirror staff taps but address the group id with chat type 2, and outside
            // forwarding open ChatActivity for the group.
            GroupBean.ListBean bean = (GroupBean.ListBean) adapter.getList().get(position);
            if (!TextUtils.isEmpty(msg)) {
                if (sendList != null) {
                    if (!allImagesReady()) {
                        ToastUtil.showShort(this, "请下载或查看完成原图再分享");
                        return;
                    }
                    for (int i = 0; i < sendList.size(); i++) {
                        ChatGalleryDataBean bean2 = sendList.get(i);
                        if (bean2.isVideo()) {
                            AResultUtil.sendVideoMessage(bean2.getVideoUrl(), bean2.getThumbUrl(),
                                    bean.getGid()
                                    , 2, bean2.getDur());
                        } else {
                            if (!TextUtils.isEmpty(bean2.getLocalUrl()) && new File(bean2.getLocalUrl()).exists()) {
                                AResultUtil.sendImageMessage(bean2.getLocalUrl(), bean.getGid(), 2);
                            } else {
                                File file = ImageLoader.getGlideCacheFile(this, bean2.getPicUrl());
                                if (file == null || !file.exists()) {
                                    ToastUtil.showShort(this, "请下载或查看完成原图再分享");
                                    return;
                                }
                                AResultUtil.sendImageMessage(file.getPath(), bean.getGid(), 2);
                            }
                        }
                    }

                } else {
                    //发送转发消息
                    if (type_ca.equals("text")) {
                        AResultUtil.sendMsg(2, msg, bean.getGid());
                    } else if (type_ca.equals("image")) {
                        AResultUtil.sendImageMessage(msg, bean.getGid(), 2);
                    } else if (type_ca.equals("file")) {
                        AResultUtil.sendFileMessage(msg, bean.getGid(), 2);
                    } else if (type_ca.equals("video")) {
                        AResultUtil.sendVideoMessage(msg, thFile, bean.getGid(), 2, dur);
                    } else if (type_ca.equals("share")) {
                        AResultUtil.sendShareMsg(2, msg, bean.getGid());
                    }
                }
                ToastUtil.showShort(this, "转发成功！");
                setResult(10010);
                finish();
            } else {
                // The trailing 2 matches the group chat type used in the send calls above.
                ChatActivity.startActivity(this, bean.getGid(), bean.getTitle(),2);
            }

        });
    }

    /**
     * Returns false at the first image with neither an existing localUrl file nor a Glide cache
     * file for picUrl; videos are skipped and an empty list yields true. Callers only invoke it
     * when sendList is non-null, because iterating a null list would throw.
     */
    private boolean allImagesReady() {
        for (ChatGalleryDataBean item : sendList) {
            if (!item.isVideo() && (TextUtils.isEmpty(item.getLocalUrl()) || !new File(item.getLocalUrl()).exists())) {
                File file = ImageLoader.getGlideCacheFile(this, item.getPicUrl());
                if (file == null || !file.exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Left empty; the presenter is created directly in initData.
     */
    @Override
    public void setPresenter(NewSearchActivityContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String error) {
        // The error path must also clear the loading state that initData turned on.
        enableLoading(false);
        ToastUtil.showShort(this, error);
    }

}
