/*
 * Shows a group's members, filters them by nickname as the user types, and mutes or unmutes the
 * member tapped. On start the presenter is asked for the members. showGroupAllMemberInfo caches
 * each member locally and drops the group owner. A background thread then fetches the group's mute
 * list, flags muted members and posts message 1 to handler, which fills the adapter. Tapping a row
 * opens a bottom dialog chosen by that row's mute flag; mute and unmute calls run on worker
 * threads and report back through handler codes 2, 3 or 4.
 */
package com.welrarex.activity.comminty.querygroupchatmember;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.fragment.community.communicate.SearchStaffAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查询群成员
 */
public class SearchGroupChatMemberActivity extends BaseActivity implements QueryGroupChatMemberConstract.View, RecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.resultStaffRcy)
    RecyclerView resultStaffRcy;
    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;
    @BindView(R.id.none_rl)
    RelativeLayout none_rl;
    @BindView(R.id.delete_input)
    TextView delete_input;

    /**
     * Holds the list currently shown, which may be filtered; item-click positions and
     * currentPosition refer to this list.
     */
    private SearchStaffAdapter adapter;
    /**
     * Full member list without the group owner; null until showGroupAllMemberInfo runs, which is
     * why rebuildList checks for null.
     */
    private List<UserInfo> groupMemberInfoModelList;
    /**
     * Read from the "group_id" extra that statrActivity sets; used for the member query and for
     * every mute and unmute call.
     */
    String groupId;
    private QueryGroupChatMemberConstract.Presenter mPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_newsearch_shut;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        adapter = new SearchStaffAdapter(this, true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        resultStaffRcy.setLayoutManager(manager);
        resultStaffRcy.setAdapter(adapter);
        groupId = getIntent().getStringExtra("group_id");
        mPresenter = new QueryGroupChatMemberPresenter(this);
        mPresenter.start();
        // Loading stays on until handler message 1 arrives, after both the member list and the
        // mute flags are ready.
        enableLoading(true);
        mPresenter.queryGroupChatMember(groupId, null);
        delete_input.setOnClickListener((v) -> {
            // Setting empty text fires afterTextChanged with an empty key, which restores the full
            // list.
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

                // Runs on every edit, including programmatic setText calls such as the clear
                // button's.
                String key = s.toString();
                rebuildList(key);


            }
        });
    }

    /**
     * Case-sensitive substring match on nickname. An empty key matches every member, because
     * contains("") is true, so clearing the input restores the full list. Before the members have
     * loaded there is nothing to filter, and their arrival shows the whole list.
     */
    private void rebuildList(String key) {
        if (groupMemberInfoModelList == null) {
            return;
        }
        List<UserInfo> temp = new ArrayList<>();
        for (int i = 0; i < groupMemberInfoModelList.size(); i++) {
            if (groupMemberInfoModelList.get(i).getNickname().contains(key)) {
                temp.add(groupMemberInfoModelList.get(i));
            }
        }
        // The empty view appears only for a non-empty key with no hits, so an empty key never
        // shows it, even when the group has no members besides the owner.
        if (!TextUtils.isEmpty(key)) {
            if (temp.size() != 0) {
                none_rl.setVisibility(View.GONE);
            } else {
                none_rl.setVisibility(View.VISIBLE);
            }
        } else {
            none_rl.setVisibility(View.GONE);
        }

        adapter.setList(temp);
        adapter.setKey(key);
        adapter.notifyDataSetChanged();
    }

    /**
     * Entry point; the group id passed here becomes the intent extra that initData reads.
     */
    public static void statrActivity(Context context, String group_id) {
        Intent intent = new Intent(context, SearchGroupChatMemberActivity.class);
        intent.putExtra("group_id", group_id);
        context.startActivity(intent);
    }


    @Override
    public void showGroupAllMemberInfo(List<UserInfo> list, GroupMemberInfoModel entity) {
        // Uses the entity's list rather than the list parameter; this same list object is later
        // read by the fetch thread and handed to the adapter.
        groupMemberInfoModelList = entity.getList();
        for (int i = 0; i < groupMemberInfoModelList.size(); i++) {
            // Every member is cached through DemoHelper before the owner check, so the owner is
            // cached too; the id is HEAD_HXUID plus uid, the same form used for mute-map keys and
            // for the mute calls.
            DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + groupMemberInfoModelList.get(i).getUid(),
                    groupMemberInfoModelList.get(i).getNickname(),
                    groupMemberInfoModelList.get(i).getHeadimg(),
                    groupMemberInfoModelList.get(i).getOrganization_code(),
                    groupMemberInfoModelList.get(i).getPosition_star(),
                    groupMemberInfoModelList.get(i).getPosition_color(),
                    groupMemberInfoModelList.get(i).getIs_nation(),
                    groupMemberInfoModelList.get(i).getCareer_direction(),
                    ArrayUtils.listToString(groupMemberInfoModelList.get(i).getEight_profit())
            );
            // The uid is turned into a string to compare with the group info's uid. After
            // remove(i), i-- keeps the loop from skipping the shifted element: removing index 2 of
            // 5 moves the old index 3 to index 2, and i-- followed by i++ visits index 2 again.
            if (("" + groupMemberInfoModelList.get(i).getUid()).equals(entity.getGroup_info().getUid())) {
                /*群主数据需要过滤掉*/
                groupMemberInfoModelList.remove(i);
                i--;
            }
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // A network call, so it runs off the main thread; it requests page 1 with up
                    // to 1000 entries, so members muted beyond that page are not flagged.
                    map = EMClient.getInstance().groupManager().fetchGroupMuteList(groupId, 1, 1000);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // When the fetch fails on first load, map is still null and the list is shown with
                // no mute flags set.
                if (map == null) {
                    handler.sendEmptyMessage(1);
                    return;
                }
                for (int i = 0; i < groupMemberInfoModelList.size(); i++) {
                    // Mute-map keys are prefixed ids, so the uid is prefixed the same way before
                    // the lookup.
                    if (map.containsKey(HttpUrl.HEAD_HXUID + groupMemberInfoModelList.get(i).getUid())) {
                        groupMemberInfoModelList.get(i).setShutUp(true);
                    }
                }
                handler.sendEmptyMessage(1);
            }
        }.start();

    }

    @Override
    protected void addListener() {
        super.addListener();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        UserInfo userInfo = (UserInfo) adapter.getItem(position);
        // The dialog variant follows the row's current flag: muted rows get the unmute dialog, and
        // the others get the duration picker.
        showBottomDialog(this, userInfo.isShutUp(), HttpUrl.HEAD_HXUID + String.valueOf(userInfo.getUid()), position);
    }

    /**
     * Adapter position of the row whose dialog was opened; handler messages 2 and 3 update that
     * row.
     */
    private int currentPosition;

    private void showBottomDialog(Context mContext, boolean b, String UID, int position) {
        // Ignores taps while a dialog is showing, so only one dialog at a time sets
        // currentPosition and duration.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        currentPosition = position;
        // Reset for each dialog, so if no option is tapped before confirming, 0 is passed to
        // muteGroupMembers.
        duration = 0;
        dialog = new Dialog(mContext, R.style.DialogTheme);
        View view;
        // b is true when the member is already muted.
        if (b) {
            view = View.inflate(mContext, R.layout.dialog_custom_layout, null);
        } else {
            view = View.inflate(mContext, R.layout.dialog_custom_layout2, null);
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        if (b) {
            dialog.findViewById(R.id.removeDisableSendMsg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loading shows until message 2 or message 4 turns it off.
                    enableLoading(true);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            List<String> list = new ArrayList<>();
                            list.add(UID);
                            try {
                                EMClient.getInstance().groupManager().unMuteGroupMembers(groupId, list);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                // The row keeps its flag and the dialog stays open.
                                handler.obtainMessage(4, "解除禁言失败").sendToTarget();
                                return;
                            }
                            // Message 2 clears the flag on the row at currentPosition and closes
                            // the dialog.
                            handler.sendEmptyMessage(2);
                        }
                    }.start();

                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener((v -> {
                dialog.dismiss();
            }));
        } else {
            RelativeLayout id_onehour_rl = dialog.findViewById(R.id.id_onehour_rl);
            RelativeLayout id_12hours_rl = dialog.findViewById(R.id.id_12hours_rl);
            RelativeLayout id_24hours_rl = dialog.findViewById(R.id.id_24hours_rl);
            RelativeLayout id_nhours_rl = dialog.findViewById(R.id.id_nhours_rl);
            TextView id_onehour = dialog.findViewById(R.id.id_onehour);
            TextView id_12hours = dialog.findViewById(R.id.id_12hours);
            TextView id_24hours = dialog.findViewById(R.id.id_24hours);
            TextView id_nhours = dialog.findViewById(R.id.id_nhours);
            id_onehour_rl.setOnClickListener(v -> {
                // Durations are in milliseconds: 1000 * 60 * 60 = 3,600,000 for one hour.
                duration = 1000 * 60 * 60;
                // Each option marks its own indicator checked and the other three unchecked, so
                // exactly one is highlighted.
                id_onehour.setBackgroundResource(R.drawable.img_send_group_check);
                id_12hours.setBackgroundResource(R.drawable.img_send_group_none);
                id_24hours.setBackgroundResource(R.drawable.img_send_group_none);
                id_nhours.setBackgroundResource(R.drawable.img_send_group_none);
            });
            id_12hours_rl.setOnClickListener(v -> {
                // 1000 * 60 * 60 * 12 = 43,200,000, and the 24-hour product of 86,400,000 also
                // fits in int arithmetic without overflow.
                duration = 1000 * 60 * 60 * 12;
                id_onehour.setBackgroundResource(R.drawable.img_send_group_none);
                id_12hours.setBackgroundResource(R.drawable.img_send_group_check);
                id_24hours.setBackgroundResource(R.drawable.img_send_group_none);
                id_nhours.setBackgroundResource(R.drawable.img_send_group_none);
            });
            id_24hours_rl.setOnClickListener(v -> {
                duration = 1000 * 60 * 60 * 24;
                id_onehour.setBackgroundResource(R.drawable.img_send_group_none);
                id_12hours.setBackgroundResource(R.drawable.img_send_group_none);
                id_24hours.setBackgroundResource(R.drawable.img_send_group_check);
                id_nhours.setBackgroundResource(R.drawable.img_send_group_none);
            });
            id_nhours_rl.setOnClickListener(v -> {
                // Unlike the other three options, this one uses a fixed long literal rather than a
                // product of hours.
                duration = 1039228928L;
                id_onehour.setBackgroundResource(R.drawable.img_send_group_none);
                id_12hours.setBackgroundResource(R.drawable.img_send_group_none);
                id_24hours.setBackgroundResource(R.drawable.img_send_group_none);
                id_nhours.setBackgroundResource(R.drawable.img_send_group_check);
            });
            dialog.findViewById(R.id.cancelView).setOnClickListener(v -> {
                dialog.dismiss();
            });
            // Confirm mutes with the last chosen duration, which is read when the worker thread
            // runs.
            dialog.findViewById(R.id.goView).setOnClickListener(v -> {
                List<String> list = new ArrayList<>();
                list.add(UID);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            EMClient.getInstance().groupManager().muteGroupMembers(groupId, list, duration);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            handler.obtainMessage(4, "禁言失败").sendToTarget();
                            return;
                        }
                        // Message 3 sets the flag on the row at currentPosition and closes the
                        // dialog.
                        handler.sendEmptyMessage(3);
                    }
                }.start();

            });
        }

    }

    /**
     * Created on the main thread, so handleMessage runs there. 1 means the list is loaded, 2 means
     * unmute finished, 3 means mute finished, 4 means unmute or mute failed (obj is the message).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                /*刷新UI*/
                adapter.setList(groupMemberInfoModelList);
                adapter.notifyDataSetChanged();
                enableLoading(false);
            } else if (msg.what == 2) {
                enableLoading(false);
                // currentPosition is a position in the adapter's (possibly filtered) list
                ((UserInfo) adapter.getItem(currentPosition)).setShutUp(false);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            } else if (msg.what == 3) {
                enableLoading(false);
                ((UserInfo) adapter.getItem(currentPosition)).setShutUp(true);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            } else if (msg.what == 4) {
                enableLoading(false);
                // obj carries the failure text posted by the worker thread; the dialog stays open.
                showToast((String) msg.obj);
            }
        }
    };
    /**
     * Shared by showBottomDialog and handler. It stays non-null after the first tap, so isShowing
     * decides whether a new dialog opens.
     */
    private Dialog dialog;
    long duration = 0;
    /**
     * Mute list keyed by prefixed member id, written by the fetch thread.
     */
    private Map<String, Long> map;


}
