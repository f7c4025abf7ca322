/*
 * Shows a group's members, passed in the intent, as a tickable list that a search box can filter,
 * and then either removes the ticked members or, when every member is ticked, offers to dissolve
 * the group. Each member's selection is kept in two places: the ListBean's isSelect flag and the
 * selectedFriends list. The click handler updates both, and typing in the search box resets both.
 * RemoveMemberPresenter does the actual removal and reports back through the RemoveView callbacks,
 * which hide the progress bar mRlytBar.
 */
package com.welrarex.activity.home.remove_member.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.remove_member.presenter.RemoveMemberPresenter;
import com.welrarex.adapter.RemoveMemberAdapter;
import com.welrarex.model.community.GroupChatModel;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.dialog.ShareDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class RemoveMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener,RemoveView{

    RemoveMemberPresenter presenter;
    RemoveMemberAdapter adapter;
    TextView select_tv;
    /**
     * Members from the intent, shared with the adapter and indexed by the clicked list position.
     */
    ArrayList memberList;
    ListView member_lv;
    RelativeLayout mRlytBar;
    /**
     * Copy of the starting members; only its size is read, to tell whether every member is
     * selected.
     */
    ArrayList memberListSize;
    EditText serarch_et;
    private String groupId;

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null,RemoveMemberActivity.this,invitePrensenterComp,filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RemoveMemberPresenter(this,this);
        setContentView(R.layout.activity_remove_member);
        // Group id passed by the caller; the background fetch and both presenter calls use it.
        groupId = getIntent().getStringExtra("groupId");//获取群id

        //本地没有该群时，从服务器拉取群组信息
        new Thread(new Runnable() {

            public void run() {
                try {
                    // Checks the local group manager first and fetches from the server only when
                    // the group is missing; this runs on a worker thread because the server call
                    // is blocking, and failures are only printed.
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
                    if (group == null)
                        EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        initView();

    }

    /**
     * Must run after setContentView; the intent must carry a memberList extra, because addAll
     * reads it directly.
     */
    void initView(){
         select_tv = (TextView) findViewById(R.id.select_friend);
         member_lv = (ListView) findViewById(R.id.member_lv);
         mRlytBar = (RelativeLayout) findViewById(R.id.rlyt_bar);
        serarch_et = (EditText) findViewById(R.id.edit_search);
        serarch_et.addTextChangedListener(textWatcher);

        memberList = (ArrayList) getIntent().getSerializableExtra("memberList");
        memberListSize = new ArrayList<>();
        memberListSize.addAll(memberList);
        adapter = new RemoveMemberAdapter(this,memberList);


        member_lv.setOnItemClickListener(this);
        member_lv.setAdapter(adapter);
        // Created here, so the watcher and click handlers that use it work only after initView has
        // run.
        selectedFriends = new ArrayList<>();
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入的时候去掉之前选择的人
            selectedFriends.clear();
            // Resets the counter label to zero before the list is narrowed.
            select_tv.setText("已选" + selectedFriends.size() + "人");
            for (int i = 0; i < memberList.size(); i++) {
                ((GroupChatModel.ListBean) memberList.get(i)).setIsSelect(false);
            }
            // The adapter's filter narrows the visible rows to match the typed text.
            adapter.getFilter().filter(s.toString());
        }
    };


    //点击事件1.返回2.解散群/移除成员
    public void myClick(View view){
        int id = view.getId();
        if (id == R.id.get_out) {
            finish();
        } else if (id == R.id.remove_member_btn) {

                // Compares counts, e.g. 5 ticked of 5 starting members asks to dissolve the group,
                // 0 shows a toast, and 1–4 removes those members directly.
                if(selectedFriends.size()== memberListSize.size()){

                    //解散群
                    final PublicDialog mDialog = new PublicDialog(this);
                    mDialog.setDialogView("确定解散该群？",-1);
                    //取消
                    mDialog.setButtonBlue("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.setButtonRed("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                            // Shows the progress bar before the call; the RemoveView callbacks
                            // hide it again.
                            mRlytBar.setVisibility(View.VISIBLE);
                            presenter.removerGroup(groupId, RemoveMemberActivity.this);
                        }
                    });
                    mDialog.showAtLocation((View) findViewById(R.id.rlyt_remove), Gravity.CENTER,0,0);


                }else if(selectedFriends.size()==0){

                    //全不选
                    ToastUtil.showShort(this,"请选择成员");
                    return;

                }else{
                    //直接移除成员
                    mRlytBar.setVisibility(View.VISIBLE);
                    presenter.removeEMGroup(this,groupId, selectedFriends,memberList);

                }

        }
    }

    //item点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        GroupChatModel.ListBean sendContactsModel = (GroupChatModel.ListBean) memberList.get(i);
        // Toggles the flag first, so the branch below reads the new state.
        sendContactsModel.setIsSelect(!sendContactsModel.getIsSelect());
        adapter.notifyDataSetChanged();

        if (sendContactsModel.getIsSelect()) {//true
            selectedFriends.add(sendContactsModel);
        } else {//false
            // The bean was added on its earlier tick, so indexOf finds that same object here.
            selectedFriends.remove(selectedFriends.indexOf(sendContactsModel));
        }

        select_tv.setText("已选" + selectedFriends.size() + "人");
    }

    private List<GroupChatModel.ListBean> selectedFriends;

    @Override
    public void hideProgressBar() {


        // Clears the bar, the counter label and the selection list once the presenter reports
        // back.
        mRlytBar.setVisibility(View.GONE);

        adapter.notifyDataSetChanged();
        select_tv.setText("已选" + 0 + "人");
        selectedFriends.clear();


    }

    @Override
    public void onResout() {
        mRlytBar.setVisibility(View.GONE);
        // On success, closes the activity stack through ActivityTaskManager instead of only this
        // screen.
        ActivityTaskManager.getActivityManager().exit(false);
    }

    @Override
    public void onError() {
        // Shows a retry-later toast and hides the progress bar, leaving the selection in place.
        ToastUtil.showShort(this,"操作失败，请稍后再试。");
        mRlytBar.setVisibility(View.GONE);
    }

    @Override
    protected String initActivityName() {
        return "RemoveMemberActivity";
    }
}
