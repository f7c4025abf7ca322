/*
 * Lets the user pick someone to forward content to, or search people and groups by text. When the
 * launching intent carries a "msg" extra, the screen lists up to nine recent chat conversations,
 * and a tap sends the payload to that chat; otherwise that list stays hidden. Typing a keyword
 * calls the presenter's search, whose reply comes back through showSearchResult to fill a staff
 * list and a group list. Tapping a hit either forwards the same payload or opens that person's
 * profile or that group's chat. The payload fields are read once in initData and shared by all
 * three tap handlers and the two "see more" intents.
 */
package com.welrarex.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.glide.ImageLoader;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.GroupFragmentAdapter;
import com.welrarex.fragment.chat.LuShangChatConversationDetailListAdapter;
import com.welrarex.fragment.community.communicate.SearchStaffAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.ChatGalleryDataBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.NewSearchListBean;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The presenter reports back through showSearchResult, refresh and showErrorMessage.
 */
public class NewSearchActivity extends BaseActivity implements NewSearchActivityContract.View {

    @BindView(R.id.resultStaffRcy)
    RecyclerView resultStaffRcy;
    @BindView(R.id.resultGroupRcy)
    RecyclerView resultGroupRcy;
    @BindView(R.id.none_rl)
    RelativeLayout none_rl;
    @BindView(R.id.delete_input)
    TextView delete_input;
    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;
    @BindView(R.id.least_rcy)
    RecyclerView least_rcy;
    @BindView(R.id.staffRl)
    RelativeLayout staffRl;
    @BindView(R.id.groupRl)
    RelativeLayout groupRl;

    @BindView(R.id.more_staff_rl)
    RelativeLayout more_staff_rl;
    @BindView(R.id.more_group_rl)
    RelativeLayout more_group_rl;

    /**
     * Holds the recent-conversation list, which is visible only in forwarding mode while the
     * search box is empty.
     */
    @BindView(R.id.title_view_l)
    RelativeLayout title_view_l;

    /**
     * Created in initData before the text watcher is attached, so every search call finds it set.
     */
    private NewSearchActivityPresenter newSearchActivityPresenter;
    /**
     * Both result adapters are replaced on every search reply and are null until the first reply
     * arrives.
     */
    private SearchStaffAdapter searchStaffAdapter;
    private GroupFragmentAdapter adapter;
    /**
     * Latest text in the search box, updated on every edit including to empty; handed to both
     * adapters and to the detail screen as the "key" extra.
     */
    private String key;
    /**
     * Created only when msg is non-empty, together with the recent-conversation list it feeds.
     */
    private LuShangChatConversationDetailListAdapter luShangChatConversationDetailListAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_newsearch;
    }
    /**
     * Forwarding payload from the launch intent: type picks the message kind for msg, and thFile
     * and dur go to sendVideoMessage as thumbnail and duration, with dur defaulting to 0 when the
     * extra is absent.
     */
    private String msg,type,thFile;
    private int dur;
    /**
     * Gallery selection to forward; when non-null it takes priority over type and each item goes
     * out as its own message.
     */
    private List<ChatGalleryDataBean> sendList;
    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();

        msg=getIntent().getStringExtra("msg");
        type=getIntent().getStringExtra("type");
        dur=getIntent().getIntExtra("dur",0);
        thFile=getIntent().getStringExtra("thFile");
        // Stays null when the intent has no "sendList" extra, which sends taps down the
        // single-message branch.
        sendList= (List<ChatGalleryDataBean>) getIntent().getSerializableExtra("sendList");
        // The constructor calls setPresenter back on this activity before returning.
        newSearchActivityPresenter = new NewSearchActivityPresenter(this);
        /***会话列表*/
        if (!TextUtils.isEmpty(msg)) {
            // A non-empty msg puts the screen in forwarding mode.
            title_view_l.setVisibility(View.VISIBLE);

            List<EMConversation> conversations = loadConversationList();
            luShangChatConversationDetailListAdapter = new LuShangChatConversationDetailListAdapter(this);
            least_rcy.setAdapter(luShangChatConversationDetailListAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            least_rcy.setLayoutManager(manager);

            // For each conversation whose cached user info has no avatar, asks the server for its
            // name and image; code 2 is used for a group and 1 for a single chat, matching the
            // send calls below.
            if (conversations.size()>0){
                for (int j = 0; j< conversations.size();j++){
                    if (TextUtils.isEmpty(EaseUserUtils.getUserInfo(conversations.get(j).conversationId()).getAvatar())) {
                        newSearchActivityPresenter.searchItemIcon(conversations.get(j).conversationId(), conversations.get(j).isGroup()?2:1);
                    }
                }
            }
            // The list is shown at once; avatar replies arrive later and redraw it through
            // refresh.
            luShangChatConversationDetailListAdapter.setList(conversations);
            luShangChatConversationDetailListAdapter.notifyDataSetChanged();
            luShangChatConversationDetailListAdapter.setOnItemClickListener((view, position) -> {
                // A sendList forwards the whole gallery selection; otherwise one message of kind
                // type is sent.
                if(!TextUtils.isEmpty(msg)&&sendList!=null){
                    // Checked before anything is sent, so a missing image stops the whole
                    // selection instead of leaving the recipient with only part of it.
                    if(hasMissingImage()){
                        ToastUtil.showShort(this,"请下载或查看完成原图再分享");
                        return;
                    }
                    // Videos go out by remote URL and thumbnail; images use the local file when it
                    // exists, otherwise the Glide disk-cache copy of their picture URL.
                    for(int i=0;i<sendList.size();i++){
                        ChatGalleryDataBean bean=sendList.get(i);
                        if(bean.isVideo()){
                            AResultUtil.sendVideoMessage(bean.getVideoUrl(),bean.getThumbUrl(),conversations.get(position).conversationId(),conversations.get(position).isGroup()?2:1,bean.getDur());
                        }else {
                            if(!TextUtils.isEmpty(bean.getLocalUrl())&&new File(bean.getLocalUrl()).exists()){
                                AResultUtil.sendImageMessage(bean.getLocalUrl(),conversations.get(position).conversationId(),conversations.get(position).isGroup()?2:1);
                            }else {
                                File file=ImageLoader.getGlideCacheFile(this,bean.getPicUrl());
                                if(file==null||!file.exists()){
                                    // hasMissingImage checked every image before the loop, so
                                    // this is reached only if a file went away since.
                                    ToastUtil.showShort(this,"请下载或查看完成原图再分享");
                                    return;
                                }else {
                                    AResultUtil.sendImageMessage(file.getPath(),conversations.get(position).conversationId(),conversations.get(position).isGroup()?2:1);
                                }
                            }
                        }
                    }
                }else {
                    // A type matching none of the five kinds sends nothing, yet the toast,
                    // broadcast and finish below still run.
                    if (type.equals("text"))
                        AResultUtil.sendMsg(conversations.get(position).isGroup() ? 2 : 1, msg, conversations.get(position).conversationId());
                    else if(type.equals("image"))
                        AResultUtil.sendImageMessage(msg,conversations.get(position).conversationId(),conversations.get(position).isGroup() ? 2 : 1);
                    else if(type.equals("file"))
                        AResultUtil.sendFileMessage(msg,conversations.get(position).conversationId(),conversations.get(position).isGroup() ? 2 : 1);
                    else if(type.equals("video"))
                        AResultUtil.sendVideoMessage(msg,thFile,conversations.get(position).conversationId(),conversations.get(position).isGroup() ? 2 : 1,dur);
                    else if(type.equals("share"))
                        AResultUtil.sendShareMsg(conversations.get(position).isGroup() ? 2 : 1, msg, conversations.get(position).conversationId());
                }
                // Runs after any send path that did not return early; the "refresh_list" broadcast
                // goes through the application context.
                ToastUtil.showShort(this, "转发成功！");
                BaseBroadcast.SendBroadcast(LSApplication.getInstance(), "refresh_list");
                finish();
            });
        } else {
            // Without a payload the screen is a plain search.
            title_view_l.setVisibility(View.GONE);
        }

        // Layout managers are set once here; the adapters are attached later, in showSearchResult.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        resultStaffRcy.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        resultGroupRcy.setLayoutManager(manager1);

        // Clearing the text fires afterTextChanged with an empty string, which restores the recent
        // list in forwarding mode.
        delete_input.setOnClickListener(view -> {
            act_communitycate_edt_content.setText("");
        });
        act_communitycate_edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored before the search starts so the click handlers and adapters set up by the
                // reply use this text.
                key = s.toString();
                if (!TextUtils.isEmpty(s.toString())) {
                    title_view_l.setVisibility(View.GONE);
                    // Each non-empty edit sends its own request; showSearchResult rebuilds both
                    // adapters on every reply, so whichever reply arrives last stays on screen.
                    newSearchActivityPresenter.search(s.toString());
                } else {
                    // With an empty box only the recent list or the empty-result view is toggled;
                    // the staff and group sections keep their last state.
                    if (!TextUtils.isEmpty(msg)){
                        title_view_l.setVisibility(View.VISIBLE);
                    } else {
                        none_rl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds the recent-conversation list: one entry per chat sorted newest first, the pinned
     * group and then the helper conversation moved to the top, each id in AResultUtil.id dropped,
     * and the result capped at nine.
     */
    private List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        conversations.remove("onwayknoworth");//不显示助手
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The lock excludes only other code that also synchronizes on this map while its values
        // are walked.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.isGroup()) {
                    // A conversation without messages is keyed by the current time, so it sorts
                    // ahead of all older chats: a last message at 1000 against a current time of
                    // 5000 puts the empty conversation first.
                    if (conversation.getLastMessage() != null) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    } else {
                        sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(), conversation));
                    }
                } else {
                    // Single chats test emptiness by message count; both branches of the IM_NUMBER
                    // check below give the current time.
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    } else {
                        if (conversation.conversationId().equals(EaseConstant.IM_NUMBER)) {
                            sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(), conversation));
                        } else {
                            sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(), conversation));
                        }
                    }
                }
            }
        }
        // If sorting throws, the error is printed and the list keeps the map's iteration order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }

        // Id of the pinned group, read from shared preferences under "topGroup".
        String groupId = PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "topGroup");

        //置顶群组放在首行
        if (!TextUtils.isEmpty(groupId)) {
            // A matching group is removed at i and reinserted at index 0, shifting earlier entries
            // down by one.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isGroup()) {
                    if (groupId.equals(list.get(i).conversationId())) {
                        list.add(0, list.remove(i));
                    }
                }
            }
        }

        //助手会话放在首行
        for (int i = 0; i < list.size(); i++) {
            // Runs after the pinned-group pass, so the helper conversation ends above the pinned
            // group: [A, G, H] with G pinned and H the helper becomes [G, A, H] and then [H, G,
            // A].
            if (EaseConstant.IM_NUMBER.equals(list.get(i).conversationId())) {
                list.add(0, list.remove(i));
            }
        }

            //  聊天会话去除固定的会话
            for (int m = 0; m < AResultUtil.id.length; m++) {
                // For each fixed id, only the first matching conversation is removed because of
                // the break.
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).conversationId().equals( AResultUtil.id[m])) {
                        list.remove(j);
                        break;
                    }
                }
            }
        // Keeps indices 0 to 8, so 12 entries become 9; subList returns a view backed by list.
        if (list.size()>9){
            return list.subList(0,9);
        }
        return list;
    }

    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by the Long time, larger first: times 300 and 700 put 700 ahead; Collections.sort
        // is stable, so equal times keep their earlier order.
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    /**
     * Called with the combined reply; both adapters and all click listeners are rebuilt on each
     * call.
     */
    @Override
    public void showSearchResult(NewSearchListBean newSearchListBean) {
        adapter = new GroupFragmentAdapter(this);
        searchStaffAdapter = new SearchStaffAdapter(this);

        resultStaffRcy.setAdapter(searchStaffAdapter);
        resultGroupRcy.setAdapter(adapter);

        // The empty-result view shows only when both lists are empty; each section below hides on
        // its own when its list is empty.
        if (newSearchListBean.getStaff().size() == 0 && newSearchListBean.getGroup().size() == 0) {
            none_rl.setVisibility(View.VISIBLE);
        } else {
            none_rl.setVisibility(View.GONE);
        }

        if (newSearchListBean.getStaff().size() == 0) {
            staffRl.setVisibility(View.GONE);
        } else {
            if (newSearchListBean.isIs_more_staff()) {
                more_staff_rl.setVisibility(View.VISIBLE);
            } else {
                more_staff_rl.setVisibility(View.GONE);
            }
            staffRl.setVisibility(View.VISIBLE);
            // Opens the full list of staff hits; in forwarding mode the message kind goes under
            // "type_ca" because "type" already holds "staff", and onActivityResult closes this
            // screen when the detail screen answers with result code 10010.
            staffRl.setOnClickListener(view -> {
                Intent intent=new Intent();
                    intent.putExtra("type","staff");
                    intent.putExtra("key",key);
                if(!TextUtils.isEmpty(msg)){
                    intent.putExtra("msg",msg);
                    intent.putExtra("type_ca",type);
                    intent.putExtra("dur",dur);
                    intent.putExtra("thFile",thFile);
                    intent.putExtra("sendList",(Serializable) sendList);
                }
                    intent.setClass(this,NewSearchDetailListActivity.class);
                startActivityForResult(intent,10010);
            });
            // The adapter gets its list and key before the redraw is requested.
            searchStaffAdapter.setList(newSearchListBean.getStaff());
            searchStaffAdapter.setKey(key);
            searchStaffAdapter.notifyDataSetChanged();
        }

        if (newSearchListBean.getGroup().size() == 0) {
            groupRl.setVisibility(View.GONE);
        } else {
            if (newSearchListBean.isIs_more_group()) {
                more_group_rl.setVisibility(View.VISIBLE);
            } else {
                more_group_rl.setVisibility(View.GONE);
            }
            groupRl.setVisibility(View.VISIBLE);
            // Same as the staff header, with "group" as the type extra.
            groupRl.setOnClickListener(view -> {
                Intent intent=new Intent();
                intent.putExtra("type","group");
                intent.putExtra("key",key);
                if(!TextUtils.isEmpty(msg)){
                    intent.putExtra("msg",msg);
                    intent.putExtra("type_ca",type);
                    intent.putExtra("dur",dur);
                    intent.putExtra("thFile",thFile);
                    intent.putExtra("sendList",(Serializable) sendList);
                }
                intent.setClass(this,NewSearchDetailListActivity.class);
                startActivityForResult(intent,10010);
            });
            adapter.setKey(key);
            adapter.setList(newSearchListBean.getGroup());
            adapter.notifyDataSetChanged();
        }

        // Attached even when the staff list is empty; a staff recipient's chat id is HEAD_HXUID
        // followed by the uid, always as chat type 1.
        searchStaffAdapter.setOnItemClickListener((view, position) -> {
            // The cast holds because this adapter was filled from getStaff above.
            UserInfo userInfo = (UserInfo) searchStaffAdapter.getList().get(position);
            if (!TextUtils.isEmpty(msg)) {
                if(sendList!=null){
                    if(hasMissingImage()){
                        ToastUtil.showShort(this,"请下载或查看完成原图再分享");
                        return;
                    }
                    for(int i=0;i<sendList.size();i++){
                        ChatGalleryDataBean bean=sendList.get(i);
                        if(bean.isVideo()){
                            AResultUtil.sendVideoMessage(bean.getVideoUrl(),bean.getThumbUrl(),HttpUrl.HEAD_HXUID + userInfo.getUid(),1,bean.getDur());
                        }else {
                            if(!TextUtils.isEmpty(bean.getLocalUrl())&&new File(bean.getLocalUrl()).exists()){
                                AResultUtil.sendImageMessage(bean.getLocalUrl(),HttpUrl.HEAD_HXUID + userInfo.getUid(),1);
                            }else {
                                File file=ImageLoader.getGlideCacheFile(this,bean.getPicUrl());
                                if(file==null||!file.exists()){
                                    ToastUtil.showShort(this,"请下载或查看完成原图再分享");
                                    return;
                                }else {
                                    AResultUtil.sendImageMessage(file.getPath(),HttpUrl.HEAD_HXUID + userInfo.getUid(),1);
                                }
                            }
                        }
                    }
                }else {
                    if (type.equals("text"))
                        AResultUtil.sendMsg(1, msg, String.valueOf(HttpUrl.HEAD_HXUID + userInfo.getUid()));
                    else if(type.equals("image"))
                        AResultUtil.sendImageMessage(msg,String.valueOf(HttpUrl.HEAD_HXUID + userInfo.getUid()),1);
                    else if(type.equals("file"))
                        AResultUtil.sendFileMessage(msg,String.valueOf(HttpUrl.HEAD_HXUID + userInfo.getUid()),1);
                    else if(type.equals("video"))
                        AResultUtil.sendVideoMessage(msg,thFile,String.valueOf(HttpUrl.HEAD_HXUID + userInfo.getUid()),1,dur);
                    else if(type.equals("share"))
                        AResultUtil.sendShareMsg(1, msg, String.valueOf(HttpUrl.HEAD_HXUID + userInfo.getUid()));
                }
                BaseBroadcast.SendBroadcast(LSApplication.getInstance(), "refresh_list");
                ToastUtil.showShort(this, "转发成功！");
                finish();
            } else {
                // Outside forwarding mode a tap opens the person's profile by uid and nickname.
                VitaeActivity.startActivity(this, String.valueOf(userInfo.getUid()), userInfo.getNickname());
            }
        });

        // A group recipient is addressed by its gid, always as chat type 2.
        adapter.setOnItemClickListener((view, position) -> {
            GroupBean.ListBean groupInfo = (GroupBean.ListBean) adapter.getList().get(position);
            if (!TextUtils.isEmpty(msg)) {
                if(sendList!=null){
                    if(hasMissingImage()){
                        ToastUtil.showShort(this,"请下载或查看完成原图再分享");
                        return;
                    }
                    for(int i=0;i<sendList.size();i++){
                        ChatGalleryDataBean bean=sendList.get(i);
                        if(bean.isVideo()){
                            AResultUtil.sendVideoMessage(bean.getVideoUrl(),bean.getThumbUrl(),groupInfo.getGid(),2,bean.getDur());
                        }else {
                            if(!TextUtils.isEmpty(bean.getLocalUrl())&&new File(bean.getLocalUrl()).exists()){
                                AResultUtil.sendImageMessage(bean.getLocalUrl(),groupInfo.getGid(),2);
                            }else {
                                File file=ImageLoader.getGlideCacheFile(this,bean.getPicUrl());
                                if(file==null||!file.exists()){
                                    ToastUtil.showShort(this,"请下载或查看完成原图再分享");
                                    return;
                                }else {
                                    AResultUtil.sendImageMessage(file.getPath(),groupInfo.getGid(),2);
                                }
                            }
                        }
                    }
                }else {
                    if (type.equals("text"))
                        AResultUtil.sendMsg(2, msg, groupInfo.getGid());
                    else if(type.equals("image"))
                        AResultUtil.sendImageMessage(msg,groupInfo.getGid(),2);
                    else if(type.equals("file"))
                        AResultUtil.sendFileMessage(msg,groupInfo.getGid(),2);
                    else if(type.equals("video"))
                        AResultUtil.sendVideoMessage(msg,thFile,groupInfo.getGid(),2,dur);
                    else if(type.equals("share"))
                        AResultUtil.sendShareMsg(2, msg, groupInfo.getGid());
                }
                ToastUtil.showShort(this, "转发成功！");
                BaseBroadcast.SendBroadcast(LSApplication.getInstance(), "refresh_list");
                finish();
            } else {
                // Outside forwarding mode a tap opens the group's chat as type 2.
                ChatActivity.startActivity(this, groupInfo.getGid(), groupInfo.getTitle(), 2);
            }
        });

    }

    /**
     * The presenter calls this from its constructor; the activity keeps its own reference from
     * initData, so nothing is stored here.
     */
    @Override
    public void setPresenter(NewSearchActivityContract.Presenter presenter) {

    }

    @Override
    public void showSearchStaffResult(List<UserInfo> userInfos) {

    }

    @Override
    public void showSearchGroupResult(List<GroupBean.ListBean> groupBeans) {

    }

    /**
     * Called by the presenter after a fetched avatar is stored; searchItemIcon is requested only
     * from the forwarding branch of initData, which also creates this adapter.
     */
    @Override
    public void refresh() {
        luShangChatConversationDetailListAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the display message of each ApiException from the presenter's search calls.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtil.showShort(this, errorMessage);
    }

    /**
     * Returns true as soon as one image has neither an existing local file nor an existing Glide
     * cache file; videos are skipped and an empty list gives false, so [video, image whose local
     * file exists] returns false.
     */
    private boolean hasMissingImage() {
        for (ChatGalleryDataBean bean : sendList) {
            if (!bean.isVideo() && !(!TextUtils.isEmpty(bean.getLocalUrl()) && new File(bean.getLocalUrl()).exists())) {
                File file = ImageLoader.getGlideCacheFile(this, bean.getPicUrl());
                if (file == null || !file.exists()) return true;
            }
        }
        return false;
    }

    /**
     * Closes this screen whenever the detail screen returns result code 10010, whatever the
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==10010){
            finish();
        }
    }
}
