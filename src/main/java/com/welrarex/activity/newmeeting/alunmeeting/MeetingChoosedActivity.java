/*
 * Shows and edits the meeting participant list as a six-column grid of avatars and returns the
 * final list to the caller. The list passed in under listChoosePeople gets one empty entry
 * appended at its end, which serves as the add tile; the count leaves it out, and tapping it opens
 * a bottom dialog. The dialog starts one of three pickers: the member picker returns people
 * directly, while the group and organisation pickers return ids that go to the presenter, and
 * staff delivered to showGetStaffByGroupIds is merged into the grid. Edit mode turns on dragging
 * and delete controls, and saving strips the empty entry before returning the list.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.report.ShareGroupsActivity;
import com.welrarex.adapter.MeetingSelectPeopleHeadImageAdapter;
import com.welrarex.adapter.SimpleItemTouchHelperCallback;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.MeetingStaffItemBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.model.meeting.CommonMeetingPostBean;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//选择人员
public class MeetingChoosedActivity extends BaseActivity implements Constract.View {

    @BindView(R.id.choosedRcy)
    RecyclerView choosedRcy;

    @BindView(R.id.stateRl)
    LinearLayout stateRl;
    @BindView(R.id.head_right)
    TextView head_right;

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.edit)
    TextView edit;

    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.noticeView)
    RelativeLayout noticeView;

    /**
     * Set from the caller's list, and later re-read from the adapter before the member picker
     * starts.
     */
    private List<AllFriendInfoListModel.ListBean> listBeans;
    private MeetingSelectPeopleHeadImageAdapter headImageAdapter;

    public interface OnItemAddPeopleCallBack {

        void chooseLog(int position);

        void chooseAbsenceReason(int position);

        void removePeople(int position);
    }

    /**
     * Created in initData and released in onDestroy; it takes the group and organisation id
     * requests.
     */
    private Presneter newMeetingPresneter;

    /**
     * The empty entry is appended to the caller's list object itself; the add tile is then found
     * by being the last position of the adapter's list.
     */
    private void initSelectPeopleRcy(List<AllFriendInfoListModel.ListBean> list) {
        listBeans = list;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(),6);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        choosedRcy.setHasFixedSize(true);
        choosedRcy.setLayoutManager(gridLayoutManager);

        headImageAdapter = new MeetingSelectPeopleHeadImageAdapter(this);
        choosedRcy.setAdapter(headImageAdapter);
        listBeans.add(listBeans.size(), new AllFriendInfoListModel.ListBean());

        headImageAdapter.setList(listBeans);
        refreshCount();

        headImageAdapter.setOnItemClickListener((view, position) -> {
            // Only the last tile opens the dialog; taps on people do nothing here.
            if (position == headImageAdapter.getList().size() - 1) {
                //显示选择人员的dialog
                showBottomDialog();

            }
        });
    }

    private void refreshCount() {
        SpannableString msp = null;
        // The count leaves out the empty entry. The colour starts after the 2-character prefix and
        // covers exactly the digits: for 12 people, indices 2 to 4 are coloured.
        msp = new SpannableString("共 "+(headImageAdapter.getList().size() - 1)+ " 人");
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#00B7B5")),2,String.valueOf(headImageAdapter.getList().size() - 1 ).length()+2, 512);
        total.setText(msp);
    }


    /**
     * Request code 10020 sends the returned org_ids to getStaffByOrgIds in onActivityResult.
     */
    private void chooseOrg() {
        Intent startFramework_tree = new Intent(this, OrgActivity.class);
        startFramework_tree.putExtra("title", "选择组织");
        startFramework_tree.putExtra("fromMeeting", true);
        startFramework_tree.putExtra("createGroup", true);
        startFramework_tree.putExtra("showRightBtn", false);
        startActivityForResult(startFramework_tree, 10020);
    }

    /**
     * Request code 1004 matches the group case in onActivityResult, which reads a group list under
     * beanList.
     */
    private void showChooseGroups() {
        Intent startFrom_group = new Intent(this, ShareGroupsActivity.class);
        startFrom_group.putExtra("title", "选择群聊");
        startFrom_group.putExtra("fromFind", true);
        startFrom_group.putExtra("list", true);
        startFrom_group.putExtra("code", 1004);
        startActivityForResult(startFrom_group, 1004);
    }

    /**
     * Passes the uids already in the grid as one comma-joined selectedUids extra; entries without
     * userinfo, such as the empty add entry, add no uid. Request code 1003 matches the member case
     * in onActivityResult.
     */
    private void showChooseMeetingMemberList() {
        Intent intentChose = new Intent(this, ChoosePeopleActivity.class);
        intentChose.putExtra("title", "选择成员");
        intentChose.putExtra("fromFind", false);
        String selectedUids = "";
        listBeans = headImageAdapter.getList();

        for (int i = 0; i < (listBeans == null ? 0 : listBeans.size()); i++) {

            if(listBeans.get(i).getUserinfo()!=null){
                selectedUids += listBeans.get(i).getUserinfo().getUid() + (i == listBeans.size() - 1 ? "" : ",");
            }

        }

        intentChose.putExtra("selectedUids", selectedUids);
        intentChose.putExtra("list", true);
        intentChose.putExtra("code", 1003);
        startActivityForResult(intentChose, 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker that returns no intent leaves the grid unchanged.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case 1003:
                //人员选择界面返回
                List<AllFriendInfoListModel.ListBean> listBeans = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                listBeans.add(listBeans.size(), new AllFriendInfoListModel.ListBean());
                headImageAdapter.setList(listBeans);
                headImageAdapter.notifyDataSetChanged();
                refreshCount();
                break;
            case 1004:
                //选择群聊界面返回，群聊接口查询所有人员
                List<GroupBean.ListBean> listBeans1 = (List<GroupBean.ListBean>) data.getSerializableExtra("beanList");
                LogUtil.log("listBeans = " + listBeans1.size());
                String groupIds = "";
                for (int i = 0; i < listBeans1.size(); i++) {
                    // Group ids are joined with commas, e.g. gids 3 and 7 give 3,7.
                    groupIds += listBeans1.get(i).getGid() + (i == listBeans1.size() - 1 ? "" : ",");
                }
                // Loading stays on until a presenter callback turns it off; showGetStaffByGroupIds
                // does that first thing.
                enableLoading(true);
                CommonMeetingPostBean commonMeetingPostBean1 = new CommonMeetingPostBean();
                commonMeetingPostBean1.setGroupIds(groupIds);
                commonMeetingPostBean1.setToken(UserManager.getInstance().getUser().getToken());
                newMeetingPresneter.getStaffByGroupIds(commonMeetingPostBean1);
                break;
            case 10020:
                //选择框架界面返回所有人员数据
                LogUtil.log(data.getStringExtra("org_ids"));
                enableLoading(true);
                CommonMeetingPostBean commonMeetingPostBean = new CommonMeetingPostBean();
                // The org_ids string from the picker is passed to the presenter unchanged.
                commonMeetingPostBean.setOrgIds(data.getStringExtra("org_ids"));
                commonMeetingPostBean.setToken(UserManager.getInstance().getUser().getToken());
                newMeetingPresneter.getStaffByOrgIds(commonMeetingPostBean);
                break;
            default:
                break;
        }
    }

    //显示bottom_dialog
    private void showBottomDialog() {
        //1.创建dialog
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //2.引入位置布局
        final View inflate = View.inflate(this, R.layout.dialog_choose_people_bottom_dialog, null);
        dialog.setContentView(inflate);
        //3.设置dialog的位置
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //4.设置入场动画
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //5.消除边距
        window.setLayout(-1,-2);
        //6.弹出dialog
        dialog.show();
        //全部成员
        RelativeLayout allPeople = (RelativeLayout) dialog.findViewById(R.id.allPeople);
        // Each option dismisses the dialog before starting its picker, so the dialog does not stay
        // open under the next screen.
        allPeople.setOnClickListener(view -> {
            dialog.dismiss();
            //选择人员的界面
            showChooseMeetingMemberList();
        });
        //框架
        RelativeLayout framework = (RelativeLayout) dialog.findViewById(R.id.framework);
        framework.setOnClickListener(view -> {
            dialog.dismiss();
            chooseOrg();
        });
        //群聊
        RelativeLayout group = (RelativeLayout) dialog.findViewById(R.id.group);
        group.setOnClickListener(view -> {
            dialog.dismiss();
            showChooseGroups();
        });
        //dialog消失
        RelativeLayout bottom_view = (RelativeLayout) dialog.findViewById(R.id.bottom_view);
        // Tapping bottom_view only dismisses the dialog, with nothing chosen.
        bottom_view.setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the superclass teardown.
        newMeetingPresneter.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        newMeetingPresneter = new Presneter(this);
        // This activity handles edit's clicks; onClick toggles between edit mode and save.
        edit.setOnClickListener(this);
        edit.setVisibility(View.VISIBLE);
        activity_personhome_tv_nickname.setText("所有参会人员");
        head_right.setVisibility(View.VISIBLE);
        stateRl.setVisibility(View.GONE);
        // The header button returns the adapter's list as it is, still including the empty add
        // entry, with result code 11100; the save path in onClick removes that entry first.
        head_right.setOnClickListener(v -> {
            Intent intent = new Intent();
            List<AllFriendInfoListModel.ListBean> listBeans = headImageAdapter.getList();
            intent.putExtra("listChoosePeople", (Serializable) listBeans);
            setResult(11100, intent);
            finish();
        });
        // Unchecked cast of the caller's serialized list; it becomes the grid's starting content.
        List<AllFriendInfoListModel.ListBean> listChoosePeople = (List<AllFriendInfoListModel.ListBean>) getIntent().getSerializableExtra("listChoosePeople");
        initSelectPeopleRcy(listChoosePeople);
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_choosed_activity;
    }

    @Override
    public void setPresenter(Constract.Presenter presnter) {

    }

    @Override
    public void showCreateResult() {

    }

    @Override
    public void showMeetingCategory(List<AttLeaveStatusBean> attLeaveStatusBeans) {

    }

    @Override
    public void showMeetingDetail(MeetingDetailBean meetingDetailBean) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showGetStaffByGroupIds(List<MeetingStaffItemBean> staffByGroupIds) {
        // Loading is turned off first, so a null or empty result still clears the indicator before
        // returning.
        enableLoading(false);
        if(staffByGroupIds==null||staffByGroupIds.size()==0){
            return;
        }
        // Each staff item becomes a ListBean whose UserInfo carries the avatar, the uid and the
        // real name as nickname.
        List<AllFriendInfoListModel.ListBean> list = new ArrayList<>();
        for (int i = 0; i <staffByGroupIds.size() ; i++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
            UserInfo userInfo = new UserInfo();
            userInfo.setHeadimg(staffByGroupIds.get(i).getAvatar());
            userInfo.setUid(staffByGroupIds.get(i).getUid());
            userInfo.setNickname(staffByGroupIds.get(i).getRealName());
            listBean.setUserinfo(userInfo);
            list.add(listBean);
        }
        List<AllFriendInfoListModel.ListBean> currentList = headImageAdapter.getList();
        // Drops each fetched person whose uid == that of an entry already in the grid; j steps
        // back after each removal so the item shifted into slot j is checked too.
        if(currentList!=null&&currentList.size()>0){
            for (int i = 0; i <currentList.size() ; i++) {
                for (int j = 0; j <list.size() ; j++) {
                    if(currentList.get(i).getUserinfo()!=null&&currentList.get(i).getUserinfo().getUid()==(list.get(j).getUserinfo().getUid())){
                        list.remove(j);
                        j--;
                    }
                }
            }
        }
        // New people go in front and the existing entries follow, empty add entry included, so the
        // add tile stays last. Example: grid [A, empty] and fetched [A, B] give [B, A, empty],
        // shown as 2 people.
        List<AllFriendInfoListModel.ListBean> totals = new ArrayList<>();
        totals.addAll(currentList);
        totals.addAll(0,list);

        headImageAdapter.setList(totals);
        headImageAdapter.notifyDataSetChanged();
        refreshCount();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The text of edit doubles as the mode flag: while it reads the edit label a tap enters
        // edit mode, and any other text means save.
        if(v.getId()==R.id.edit){
            if(edit.getText().toString().equals("编辑")){
                edit.setText("保存");
                noticeView.setVisibility(View.VISIBLE);
                if(headImageAdapter!=null){
                    // A new ItemTouchHelper is attached each time edit mode is entered, and the
                    // adapter is then told to show delete controls.
                    ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(headImageAdapter);

                    ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                    touchHelper.attachToRecyclerView(choosedRcy);
                    headImageAdapter.notifyDataSetChanged();
                    headImageAdapter.showDelete(true);
                    headImageAdapter.notifyDataSetChanged();
                }
            }else{
                List<AllFriendInfoListModel.ListBean> listBeans1 = headImageAdapter.getList();
                // Removes the empty add entry from the adapter's list before returning it, using
                // the caller's code extra as result code, or 11100 when that extra is absent.
                listBeans1.remove(headImageAdapter.getList().size() - 1);
                Intent intent = new Intent();
                intent.putExtra("listChoosePeople", (Serializable) listBeans1);
                setResult(getIntent().getIntExtra("code",11100), intent);
                finish();
            }

        }
    }
}
