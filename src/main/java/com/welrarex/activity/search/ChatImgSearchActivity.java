/*
 * Searches staff and groups and, when started with a non-empty "msg" extra, forwards that content
 * to a chosen conversation. In this forward mode initData lists up to nine recent conversations
 * from the Hyphenate chat client, asks the presenter for missing avatars, and on a tap sends msg
 * according to "type" and then closes. Every text change calls the presenter's search.
 * showSearchResult rebuilds both adapters, toggles the empty, staff, group and "more" views, and
 * wires row clicks that either forward msg or open a profile or a group chat. The section rows
 * open NewSearchDetailListActivity, and a result code of 10010 from that screen closes this one
 * too.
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

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.GroupFragmentAdapter;
import com.welrarex.fragment.chat.LuShangChatConversationDetailListAdapter;
import com.welrarex.fragment.community.communicate.SearchStaffAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.GroupBean;
import com.welrarex.model.NewSearchListBean;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatImgSearchActivity extends BaseActivity implements NewSearchActivityContract.View {

    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;

    @BindView(R.id.resultStaffRcy)
    RecyclerView resultStaffRcy;

    @BindView(R.id.resultGroupRcy)
    RecyclerView resultGroupRcy;

    @BindView(R.id.groupRl)
    RelativeLayout groupRl;

    @BindView(R.id.staffRl)
    RelativeLayout staffRl;

    @BindView(R.id.more_staff_rl)
    RelativeLayout more_staff_rl;

    @BindView(R.id.more_group_rl)
    RelativeLayout more_group_rl;

    @BindView(R.id.title_view_l)
    RelativeLayout title_view_l;

    @BindView(R.id.least_rcy)
    RecyclerView least_rcy;

    @BindView(R.id.none_rl)
    RelativeLayout none_rl;

    @BindView(R.id.delete_input)
    TextView delete_input;


    @Override
    protected int initLayout() {
        return R.layout.activity_newsearch;
    }


    /**
     * Exists only in forward mode, because initData creates it just when msg is non-empty.
     */
    private LuShangChatConversationDetailListAdapter luShangChatConversationDetailListAdapter;
    private NewSearchActivityPresenter newSearchActivityPresenter;
    private SearchStaffAdapter searchStaffAdapter;

    /**
     * Replaced by a new instance on every showSearchResult call, together with searchStaffAdapter.
     */
    private GroupFragmentAdapter adapter;
    /**
     * dur, msg, type and thFile are copied from the launching intent. A non-empty msg switches the
     * screen into forward mode, and the other values are passed to the AResultUtil send helpers
     * and to the detail-list intent.
     */
    private int dur;
    private String msg, type,thFile;
    //输入的搜索关键字
    private String key;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // Absent extras leave msg, type and thFile null and dur at 0. type is read only on paths
        // guarded by a non-empty msg.
        msg = getIntent().getStringExtra("msg");
        type = getIntent().getStringExtra("type");
        dur = getIntent().getIntExtra("dur", 0);
        thFile = getIntent().getStringExtra("thFile");

        // The presenter is given this activity and reports back through the
        // NewSearchActivityContract.View methods below.
        newSearchActivityPresenter = new NewSearchActivityPresenter(this);

        // Forward mode shows the recent-conversation list above the search results; otherwise that
        // area is hidden.
        if (!TextUtils.isEmpty(msg)) {
            title_view_l.setVisibility(View.VISIBLE);
            List<EMConversation> conversationList = loadConversationList();
            luShangChatConversationDetailListAdapter = new LuShangChatConversationDetailListAdapter(this);
            least_rcy.setAdapter(luShangChatConversationDetailListAdapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
            least_rcy.setLayoutManager(linearLayoutManager1);


            // For each conversation whose locally known avatar is empty, the presenter is asked
            // for its icon, with 2 passed for a group and 1 for a single chat. refresh() redraws
            // this list.
            if (conversationList.size() > 0) {
                for (int i = 0; i < conversationList.size(); i++) {
                    if (TextUtils.isEmpty(EaseUserUtils.getUserInfo(conversationList.get(i).conversationId()).getAvatar())) {
                        newSearchActivityPresenter.searchItemIcon(conversationList.get(i).conversationId()
                                , conversationList.get(i).isGroup() ? 2 : 1);
                    }
                }
            }
            luShangChatConversationDetailListAdapter.setList(conversationList);
            luShangChatConversationDetailListAdapter.notifyDataSetChanged();
            luShangChatConversationDetailListAdapter.setOnItemClickListener((view, position) -> {
                // The send helper is chosen by type, with 2 marking a group target and 1 a single
                // chat. A type matching none of the five branches sends nothing but still reaches
                // the toast and finish below.
                if (type.equals("text")) {
                    AResultUtil.sendMsg(conversationList.get(position).isGroup() ? 2 : 1, msg,
                            conversationList.get(position).conversationId());
                } else if (type.equals("image")) {
                    AResultUtil.sendImageMessage(msg, conversationList.get(position).conversationId(),
                            conversationList.get(position).isGroup() ? 2 : 1);
                } else if (type.equals("file")) {
                    AResultUtil.sendFileMessage(msg, conversationList.get(position).conversationId(),
                            conversationList.get(position).isGroup() ? 2 : 1);
                } else if (type.equals("video")) {
                    AResultUtil.sendVideoMessage(msg, thFile, conversationList.get(position).conversationId(),
                            conversationList.get(position).isGroup() ? 2 : 1, dur);
                } else if (type.equals("share")) {
                    AResultUtil.sendShareMsg(conversationList.get(position).isGroup() ? 2 : 1, msg
                            , conversationList.get(position).conversationId());
                }
                // Every tap on a recent conversation ends with the toast and finish, whichever
                // branch ran.
                ToastUtil.showShort(ChatImgSearchActivity.this, "转发成功！");
                finish();
            });
        } else {
            title_view_l.setVisibility(View.GONE);
        }
        // Both result lists get vertical linear layouts here, while their adapters are attached
        // later in showSearchResult.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        resultStaffRcy.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        resultGroupRcy.setLayoutManager(linearLayoutManager2);


        // Clearing the field fires afterTextChanged with empty text, which resets the visible
        // sections.
        delete_input.setOnClickListener(v -> {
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
                // key is kept so that showSearchResult can hand it to both adapters and to the
                // detail-list intent.
                key = s.toString();
                // Non-empty text hides the recent list and starts a search, whose outcome arrives
                // through showSearchResult.
                if (!TextUtils.isEmpty(s.toString())) {
                    title_view_l.setVisibility(View.GONE);
                    newSearchActivityPresenter.search(s.toString());
                } else {
                    // Empty text shows the recent list again in forward mode and otherwise hides
                    // the no-result view. The previous staff and group results stay on screen.
                    if (!TextUtils.isEmpty(msg)) {
                        title_view_l.setVisibility(View.VISIBLE);
                    } else {
                        none_rl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds the recent-conversation list. It drops the entry under the fixed key, sorts newest
     * first by sort time, moves the stored top group and then the IM_NUMBER conversation to the
     * front, removes ids listed in AResultUtil.id, and caps the result at nine.
     */
    private List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // The entry under this key is excluded before sorting, so it never appears in the list.
        conversations.remove("onwayknoworth");
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Each conversation is paired with a sort time: its last message time when it has
                // one, otherwise System.currentTimeMillis(). That places conversations without
                // messages ahead of those with real history. Groups test for a null last message,
                // while single chats test for an empty message list.
                if (conversation.isGroup()) {
                    if (conversation.getLastMessage() != null) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    } else {
                        sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(), conversation));
                    }
                } else {
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(),
                                conversation));
                    } else if (conversation.conversationId().equals(EaseConstant.IM_NUMBER)) {
                        sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(),
                                conversation));
                    } else {
                        sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(),
                                conversation));

                    }
                }
            }
        }
        // A failure while sorting is only logged, and the list then keeps its unsorted insertion
        // order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        // A stored "topGroup" id moves the matching group conversation to index 0; for example,
        // [A, B, G] with G stored becomes [G, A, B].
        String topGroup = PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "topGroup");
        if (!TextUtils.isEmpty(topGroup)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isGroup()) {
                    if (topGroup.equals(list.get(i).conversationId())) {
                        list.add(0, list.remove(i));
                    }
                }
            }
        }
        // This step runs after the top-group step, so the IM_NUMBER conversation ends up ahead of
        // the top group.
        for (int i = 0; i < list.size(); i++) {
            if (EaseConstant.IM_NUMBER.equals(list.get(i).conversationId())) {
                list.add(0, list.remove(i));
            }
        }

        // For each id in AResultUtil.id, only the first matching conversation is removed, and the
        // break moves on to the next id.
        for (int i = 0; i < AResultUtil.id.length; i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).conversationId().equals(AResultUtil.id[i])) {
                    list.remove(j);
                    break;
                }
            }
        }

        // subList returns a view of the first nine entries, so 12 conversations yield positions 0
        // to 8.
        if (list.size() > 9) {
            return list.subList(0, 9);
        }

        return list;
    }
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by the Long time in descending order. For times 5 and 9 the comparator returns 1
        // for (5, 9), so 9 comes first. Equal times return 0 and keep their relative order,
        // because Collections.sort is stable.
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



    @Override
    public void showSearchResult(NewSearchListBean result) {
        // New adapters are created on every call, so the previous lists and item listeners are
        // replaced rather than updated.
        adapter = new GroupFragmentAdapter(this);
        searchStaffAdapter = new SearchStaffAdapter(this);
        resultStaffRcy.setAdapter(searchStaffAdapter);
        resultGroupRcy.setAdapter(adapter);
        // The no-result view appears only when both the staff and group lists are empty.
        if (result.getStaff().size() == 0 && result.getGroup().size() == 0) {
            none_rl.setVisibility(View.VISIBLE);

        } else {
            none_rl.setVisibility(View.GONE);
        }
        if (result.getStaff().size() == 0) {
            staffRl.setVisibility(View.GONE);
        } else {
            // The "more staff" row follows the flag carried in the result.
            if (result.isIs_more_staff()) {
                more_staff_rl.setVisibility(View.VISIBLE);
            } else {
                more_staff_rl.setVisibility(View.GONE);
            }

            staffRl.setVisibility(View.VISIBLE);
            // Tapping the staff section opens the full staff list for the same key. Forward-mode
            // extras are copied so the detail screen can forward as well, and the content type
            // travels as "type_ca" because "type" already carries the list kind.
            staffRl.setOnClickListener((v) -> {
                Intent intent = new Intent();
                intent.putExtra("type", "staff");
                intent.putExtra("key", key);
                if (!TextUtils.isEmpty(msg)) {
                    intent.putExtra("msg", msg);
                    intent.putExtra("type_ca", type);
                    intent.putExtra("dur", dur);
                    intent.putExtra("thFile", thFile);
                }

                intent.setClass(ChatImgSearchActivity.this, NewSearchDetailListActivity.class);
                // Request code 10010, but onActivityResult checks only the result code.
                startActivityForResult(intent, 10010);

            });
            searchStaffAdapter.setList(result.getStaff());
            searchStaffAdapter.setKey(key);
            searchStaffAdapter.notifyDataSetChanged();
        }

        if (result.getGroup().size() == 0) {
            groupRl.setVisibility(View.GONE);
        } else {
            // The "more group" row follows the flag carried in the result.
            if (result.isIs_more_group()) {
                more_group_rl.setVisibility(View.VISIBLE);
            } else {
                more_group_rl.setVisibility(View.GONE);
            }
            groupRl.setVisibility(View.VISIBLE);
            // Same behaviour as the staff section, with "group" as the list kind.
            groupRl.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("type", "group");
                intent.putExtra("key", key);
                if (!TextUtils.isEmpty(msg)) {
                    intent.putExtra("msg", msg);
                    intent.putExtra("type_ca", type);
                    intent.putExtra("dur", dur);
                    intent.putExtra("thFile", thFile);
                }
                intent.setClass(ChatImgSearchActivity.this, NewSearchDetailListActivity.class);
                startActivityForResult(intent, 10010);
            });
            adapter.setKey(key);
            adapter.setList(result.getGroup());
            adapter.notifyDataSetChanged();
        }

        // Staff rows in forward mode send to the single chat whose id is HttpUrl.HEAD_HXUID
        // followed by the uid, with 1 as the chat kind, and then close. Outside forward mode they
        // open that person's VitaeActivity.
        searchStaffAdapter.setOnItemClickListener((view, position) -> {
            UserInfo userInfo = (UserInfo) searchStaffAdapter.getList().get(position);
            if (!TextUtils.isEmpty(msg)) {
                if (type.equals("text")) {
                    AResultUtil.sendMsg(1, msg, HttpUrl.HEAD_HXUID + userInfo.getUid() + "");
                } else if (type.equals("image")) {
                    AResultUtil.sendImageMessage(msg, HttpUrl.HEAD_HXUID + userInfo.getUid() + "", 1);
                } else if (type.equals("file")) {
                    AResultUtil.sendFileMessage(msg, HttpUrl.HEAD_HXUID + userInfo.getUid() + "", 1);
                } else if (type.equals("video")) {
                    AResultUtil.sendVideoMessage(msg, thFile, HttpUrl.HEAD_HXUID + userInfo.getUid() + "", 1,dur);
                } else if (type.equals("share")) {
                    AResultUtil.sendShareMsg(1, msg, HttpUrl.HEAD_HXUID + userInfo.getUid() + "");
                }
                ToastUtil.showShort(ChatImgSearchActivity.this, "转发成功！");
                finish();
            } else {
                VitaeActivity.startActivity(this, userInfo.getUid() + "", userInfo.getNickname());
            }
        });

        // Group rows in forward mode send to the group id with kind 2 and then close. Outside
        // forward mode they open ChatActivity for the group, passing 2.
        adapter.setOnItemClickListener((view, position) -> {
            GroupBean.ListBean userInfo = (GroupBean.ListBean) adapter.getList().get(position);
            if (!TextUtils.isEmpty(msg)) {
                if (type.equals("text")) {
                    AResultUtil.sendMsg(2, msg, userInfo.getGid());
                } else if (type.equals("image")) {
                    AResultUtil.sendImageMessage(msg, userInfo.getGid(), 2);
                } else if (type.equals("file")) {
                    AResultUtil.sendFileMessage(msg, userInfo.getGid(), 2);
                } else if (type.equals("video")) {
                    AResultUtil.sendVideoMessage(msg, thFile, userInfo.getGid(), 2, dur);
                } else if (type.equals("share")) {
                    AResultUtil.sendShareMsg(2, msg, userInfo.getGid());
                }
                ToastUtil.showShort(ChatImgSearchActivity.this, "转发成功！");
                finish();
            } else {
                ChatActivity.startActivity(this, userInfo.getGid(), userInfo.getTitle(), 2);
            }
        });
    }

    @Override
    public void showSearchGroupResult(List<GroupBean.ListBean> result) {

    }

    @Override
    public void showSearchStaffResult(List<UserInfo> result) {

    }


    @Override
    public void setPresenter(NewSearchActivityContract.Presenter presenter) {

    }

    /**
     * Redraws the recent-conversation list, for example after avatars requested through
     * searchItemIcon. That adapter is created only in forward mode.
     */
    @Override
    public void refresh() {
        luShangChatConversationDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode, so a detail screen that finishes with
        // result 10010 closes this activity as well.
        switch (resultCode) {
            case 10010:
                finish();
                break;
        }
    }
}
