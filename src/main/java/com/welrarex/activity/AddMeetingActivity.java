/*
 * Collects the details of a new meeting on one screen and hands them to the presenter to create
 * it. initData fills the member grid with the current user and two trailing placeholder entries
 * (status -1 and 0), makes the current user the default host, and asks the presenter for the
 * meeting types; these come back through showMeetingStatus and feed the type dialog. The title and
 * introduction editors, the people chooser and the system file picker each return through
 * onActivityResult, which tells them apart by request code. When the header's right button is
 * pressed, onClick builds the attendee id string and the file array from this state and checks
 * every required value before calling addMeetingInfo. addResult or showErrorMessage then ends the
 * loading state.
 */
package com.welrarex.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.querygroupchatmember.QueryGroupChatMemberActivity;
import com.welrarex.activity.meeting.AddMeetingActivityContract;
import com.welrarex.activity.meeting.AddMeetingActivityPresenter;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.AddMeetingAdjAdapter;
import com.welrarex.adapter.MeetingListAdapter;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.MeetingAjdBean;
import com.welrarex.model.MeetingListBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.FullyGridLayoutManager;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.AcnvAlertDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddMeetingActivity extends BaseActivity implements AddMeetingActivityContract.View,View.OnClickListener{

    @BindView(R.id.head_right)
    TextView head_right;

    @BindView(R.id.head_back)
   TextView head_back;

    @BindView(R.id.meetingcavalue)
    TextView meetingcavalue;

    @BindView(R.id.meetingthemevalue)
    TextView meetingthemevalue;

    @BindView(R.id.meetingintroductionvalue)
    TextView meetingintroductionvalue;

    @BindView(R.id.meetingtimevalue)
    TextView meetingtimevalue;

    @BindView(R.id.updatebutton)
    TextView updatebutton;

    @BindView(R.id.updateList)
    RecyclerView updateList;

    private AddMeetingAdjAdapter addMeetingAdjAdapter;

    @BindView(R.id.activity_member)
    RecyclerView activity_member;

    @BindView(R.id.meetingpresentervalue)
    TextView meetingpresentervalue;
    @BindView(R.id.moreMember)
    TextView moreMember;


    /**
     * Read from the "storeId" extra, or 0 when it is absent, and passed to both adapters' owner,
     * the people chooser and addMeetingInfo.
     */
    private int store_id;
     private int brand_id;


    /**
     * Meeting type names, filled by showMeetingStatus; while this is null the type dialog does not
     * open.
     */
    private String[] items;
    private AddMeetingActivityContract.Presenter mPresenter;

    /**
     * Rows shown in the member grid; replaced as a whole when an attendee selection returns under
     * request 1002.
     */
    private List<MeetingListBean> meetingListBeans;
    /**
     * Host uid: the current user at start, replaced by the first entry of a request-1001 result,
     * and copied into compere_uid on submit.
     */
    private int presenterUid;
    private MeetingListAdapter meetingListAdapter;

    /**
     * Kept so a chosen type name can be mapped back to its id.
     */
    private List<AttLeaveStatusBean> meetingStatusBeans;
    /**
     * Id of the chosen meeting type; 0 means none is chosen, and submit is then refused.
     */
    private int selectId;
    private String attendee_uids="";
    private String theme;
    private String intro;
    private String meeting_time;
    /**
     * Full attendee selection from request 1002, null until then; attendee_uids is built from it,
     * so with no selection submit is refused.
     */
    private List<AllFriendInfoListModel.ListBean> listModel;
    private int compere_uid;
    /**
     * Filled in two steps: the date picker writes year-month-day, then the time picker appends "
     * HH:mm" before the text is shown.
     */
    private String date;
    private String attach;

    @Override
    protected int initLayout() {
        return R.layout.activity_addmeeting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both ids default to 0 when the launching intent omits them.
        StatusBarUtil.setTransparent(this);
        showBackBtn();
        store_id = getIntent().getIntExtra("storeId",0);
        brand_id = getIntent().getIntExtra("brand_id",0);
        meetingcavalue.setOnClickListener(this);
        meetingthemevalue.setOnClickListener(this);
        meetingintroductionvalue.setOnClickListener(this);
        meetingtimevalue.setOnClickListener(this);
        head_right.setOnClickListener(this);
        head_back.setOnClickListener(this);
        meetingpresentervalue.setOnClickListener(this);
        updatebutton.setOnClickListener(this);
        meetingListAdapter = new MeetingListAdapter(this,store_id);
        // meetingAjdBeans is initialized when the object is constructed, so the adapter starts
        // with an empty, non-null list.
        addMeetingAdjAdapter=new AddMeetingAdjAdapter(this,meetingAjdBeans);

        // A one-column grid lays the attachments out as a vertical list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        updateList.setLayoutManager(gridLayoutManager);
        updateList.setAdapter(addMeetingAdjAdapter);

        mPresenter = new AddMeetingActivityPresenter(this);


        activity_member.setLayoutManager(new FullyGridLayoutManager(this, 6));
        activity_member.setAdapter(meetingListAdapter);
        meetingListBeans = new ArrayList<>();
        // First grid entry: the signed-in user with status 1.
        MeetingListBean meetingListBean = new MeetingListBean();
        meetingListBean.setStatus(1);
        meetingListBean.setUid(UserManager.getInstance().getUserUid());
        meetingListBean.setTitle(UserManager.getInstance().getNickName());
        meetingListBean.setUrl(UserManager.getInstance().getHeadImg());
        meetingListBeans.add(meetingListBean);
        // Two trailing entries with status -1 and 0 and empty uid and title; the 1002 result
        // appends the same pair, so the grid always ends with them.
        MeetingListBean meetingListBean1 = new MeetingListBean();
        meetingListBean1.setStatus(-1);
        meetingListBean1.setTitle("");
        meetingListBean1.setUid("");
        meetingListBeans.add(meetingListBean1);
        MeetingListBean meetingListBean2 = new MeetingListBean();
        meetingListBean2.setStatus(0);
        meetingListBean2.setTitle("");
        meetingListBean2.setUid("");
        meetingListBeans.add(meetingListBean2);
        meetingListAdapter.setList(meetingListBeans);
        meetingListAdapter.setMeetingList(meetingListBeans);
        meetingListAdapter.notifyDataSetChanged();
        // The answer arrives asynchronously in showMeetingStatus.
        mPresenter.getMeetingStatus();
        // The stored uid must be a numeric string, or parseInt throws here.
        presenterUid = Integer.parseInt(UserManager.getInstance().getUserUid());
        meetingpresentervalue.setText(UserManager.getInstance().getNickName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        List list;
        File[] file;
        switch (v.getId()){
            case R.id.meetingtimevalue:
                showDayDialog();


                break;
            case R.id.meetingthemevalue:
                showTheme();
                break;
            case R.id.meetingintroductionvalue:
                showInt();
                break;
            case R.id.head_right:
                // One File per attachment, in the adapter's order, built from each bean's path.
                file=new File[addMeetingAdjAdapter.getList().size()];
                list=addMeetingAdjAdapter.getList();
               for (int i=0;i<addMeetingAdjAdapter.getList().size();i++){
                    file[i]=new File(((MeetingAjdBean)list.get(i)).getPath());
                }
                // rebuilt on every submit so a retry does not repeat the ids
                attendee_uids="";
                if (listModel!=null){
                    for (int i=0;i<listModel.size();i++){
                        // Joins the uids with commas and no comma after the last, e.g. uids 12 and
                        // 34 give "12,34".
                        attendee_uids+=listModel.get(i).getUserinfo().getUid()+(i==listModel.size()-1?"":",");
                    }
                }
                intro=meetingintroductionvalue.getText().toString();
                compere_uid = presenterUid;
                // The picker text ends in HH:mm, so ":00" adds the seconds. When no time was
                // picked this still gives ":00", but the check below tests the view text, not
                // meeting_time.
                meeting_time = meetingtimevalue.getText().toString()+":00";
                List mlist = addMeetingAdjAdapter.getList();

                 // Title, attendees, at least one attachment, a type id, a host id and a time are
                 // all required; the introduction may be empty.
                 if (TextUtils.isEmpty(meetingthemevalue.getText().toString())||TextUtils.isEmpty(attendee_uids)
                        ||mlist.size()==0||selectId==0||compere_uid==0||TextUtils.isEmpty(meetingtimevalue.getText().toString())){
                     ToastUtil.showShort(this,"请填写完整的会议信息");
                }else {
                     // Loading stays on until the presenter calls addResult or showErrorMessage.
                     enableLoading(true);
                      mPresenter.addMeetingInfo(store_id, brand_id,meetingthemevalue.getText().toString(),attendee_uids,intro,mlist,selectId, compere_uid, meeting_time,file);
                }
                break;
            case R.id.head_back:
                this.finish();
                break;
            case R.id.meetingpresentervalue:
                showChooseMeetingPresentList(false,store_id);
                break;
            case R.id.meetingcavalue:
                showSingSelect();
                break;
            case R.id.updatebutton:
                showChooseList();
                break;
        }

    }



    /**
     * The flag chooses the screen title, the "list" extra and the request code: false picks a host
     * under 1001, true picks members under 1002.
     */
    private void showChooseMeetingPresentList(boolean b, int store_id) {
        Intent intent = new Intent(this, ChoosePeopleActivity.class);
        intent.putExtra("store_id",store_id);
        intent.putExtra("title", b?"选择成员":"选择主持人");
        intent.putExtra("list", b);
        startActivityForResult(intent,b?1002:1001);
    }

    /**
     * Lets the user pick any MIME type, restricted to openable content; the result returns under
     * request 10000.
     */
    private void showChooseList() {
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 10000);
    }

    List<MeetingAjdBean> meetingAjdBeans =new ArrayList<>();
     @Override
    protected void onResume() {
        super.onResume();

     }

    /**
     * Opens with the first item checked. A pick sets the label and looks up the matching type's id
     * by name; if two types share a name, the last match wins.
     */
    private void showSingSelect() {
        if (items==null){
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("请选择会议类型")
                .setSingleChoiceItems(items, 0, (dialog, which) -> {
                    meetingcavalue.setText(items[which]);
                    if (meetingStatusBeans!=null){
                        for (int i=0;i<meetingStatusBeans.size();i++){
                            if (meetingStatusBeans.get(i).getName().equals(items[which])){
                                selectId=meetingStatusBeans.get(i).getId();
                            }
                        }
                    }
                    dialog.dismiss();
                }).create()
                .show();
        return;
    }

    /**
     * 10010 is both the request code and the "reqCode" extra; the edited text returns as the
     * "text" extra.
     */
    private void showTheme(){
        Intent intent=new Intent();
        intent.putExtra("title","会议标题");
        intent.putExtra("reqCode", 10010);
        intent.putExtra("msg", meetingthemevalue.getText().toString());
        intent.setClass(this,UpdateMeetingThemeActivity.class);
        startActivityForResult(intent,10010);
        return;
    }

    /**
     * The picker opens on today's date. Calendar months are zero-based, so the +1 turns month
     * index 2 into "3". Picking a date opens the time picker straight away.
     */
    private void showDayDialog() {
        //获取日期
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {
            date=year1+"-"+(month1+1)+"-"+dayOfMonth;
            showTimeDialog();
        }, year, month, day);
        dpd.setMessage("请选择日期");
        dpd.show();


    }

    /**
     * The 24-hour picker starts at 00:00 and pads both parts to two digits, e.g. hour 9 and minute
     * 5 append " 09:05". If it is dismissed, the label keeps its old text and the next date pick
     * overwrites date.
     */
    private void showTimeDialog() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute1) -> {


            if (hourOfDay<10){
                date+=" 0"+hourOfDay;
            }else {
                date+=" "+hourOfDay;
            }
            if (minute1<10){
                date+=":0"+minute1;
            }else {
                date+=":"+minute1;
            }
            meetingtimevalue.setText(date);

        }, 0, 0, true);
        timePickerDialog.show();
    }

    /**
     * Same flow as showTheme, under code 10011 and with the current text trimmed.
     */
    private void showInt(){
        Intent intent=new Intent();
        intent.putExtra("reqCode", 10011);
        intent.putExtra("title", "会议简介");
        intent.putExtra("msg",meetingintroductionvalue.getText().toString().trim());
        intent.setClass(this,UpdateMeetingThemeActivity.class);
        startActivityForResult(intent,10011);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without an intent, such as a cancelled picker that returns none, change nothing.
        if (data!=null){
            switch (requestCode) {
                case 10011:
                    meetingintroductionvalue.setText(data.getStringExtra("text"));
                    break;
                case 10010:
                    meetingthemevalue.setText(data.getStringExtra("text"));
                    break;
                case 10000:
                    Uri uri=data.getData();
                    // The dialog proposes the part of the path after the last '/' as the media
                    // name.
                    String path=AResultUtil.getPathFromUri(this,uri);
                    new AcnvAlertDialog(this,"取消","确认","修改媒体名称",path.substring(path.lastIndexOf("/")+1),(confirm,bundle)->{
                        hideKeyboard();

                        ToastUtil.showShort(this,AResultUtil.getPathFromUri(this,data.getData()));

                        MeetingAjdBean meetingAjdBean=new MeetingAjdBean();
                        // The extension decides the kind: audio suffixes give ca 1, video suffixes
                        // give ca 0. Anything else, including an upper-case suffix, since endsWith
                        // is case-sensitive, only shows a toast and adds nothing.
                        if (path.endsWith(".mp3")||path.endsWith(".amr")||path.endsWith(".wav")){
                            meetingAjdBean.setCa(1);
                        }else if(path.endsWith(".mp4")||path.endsWith(".avi")||path.endsWith(".amv")||path.endsWith(".flv")||path.endsWith(".rm")||path.endsWith(".rmvb")){
                            meetingAjdBean.setCa(0);
                        }else {
                            ToastUtil.showShort(this,"请选择正确格式的文件！");
                            return;
                        }
                        meetingAjdBean.setPath(path);
                        // A bundle from the dialog carries the edited "name"; without one, the
                        // file name is used.
                        if (bundle!=null){
                            meetingAjdBean.setTitle(bundle.getString("name"));
                        }else {
                            meetingAjdBean.setTitle(path.substring(path.lastIndexOf("/")+1));
                        }
                        if (addMeetingAdjAdapter==null){
                            meetingAjdBeans.add(meetingAjdBean);
                            addMeetingAdjAdapter.setMeetingAjdBeans(meetingAjdBeans);
                        }else {
                            // Adds the new bean to the list the adapter returns and passes that
                            // list back, so the submit loop sees it.
                            List list = addMeetingAdjAdapter.getList();
                            list.add(meetingAjdBean);
                            addMeetingAdjAdapter.setMeetingAjdBeans(list);
                        }

                    }, 6).show();
                    break;
                case 1001:
                    // Only the first chosen person becomes host; the result list is expected to
                    // hold at least one entry.
                    List<AllFriendInfoListModel.ListBean> beanList = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");

                    presenterUid = beanList.get(0).getUserinfo().getUid();
                    meetingpresentervalue.setText(beanList.get(0).getUserinfo().getNickname());
                    break;
                case 1002:
                    // Replaces the whole grid, including the initial current-user entry, with the
                    // chosen members.
                    meetingListBeans = new ArrayList<>();
                    List<AllFriendInfoListModel.ListBean> beanList1 = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
                    listModel = beanList1;
                    // At most 10 members are shown: with 13 chosen, 10 appear and the more-members
                    // control becomes visible.
                    int maxInt = Math.min(beanList1.size(), 10);

                    for (int i=0;i<maxInt;i++){
                        MeetingListBean meetingListBean = new MeetingListBean();
                        meetingListBean.setTitle(beanList1.get(i).getUserinfo().getNickname());
                        meetingListBean.setUrl(beanList1.get(i).getUserinfo().getHeadimg());
                        meetingListBean.setStatus(1);
                        meetingListBean.setUid(beanList1.get(i).getUserinfo().getUid()+"");
                        meetingListBeans.add(meetingListBean);
                    }
                    if (beanList1.size()>10){
                        moreMember.setVisibility(View.VISIBLE);
                    }else {
                        moreMember.setVisibility(View.GONE);
                    }
                    // The control opens the full selection, not just the 10 shown.
                    moreMember.setOnClickListener((v -> {
                        Intent intent=new Intent();
                        intent.setClass(AddMeetingActivity.this, QueryGroupChatMemberActivity.class);
                        intent.putExtra("bFromMeeting",true);
                        intent.putExtra("bean", (Serializable) beanList1);
                        startActivity(intent);


                    }));
                    // The same two trailing placeholders as in initData.
                    MeetingListBean meetingListBean1 = new MeetingListBean();
                    meetingListBean1.setStatus(-1);
                    meetingListBean1.setTitle("");
                    meetingListBean1.setUid("");
                    meetingListBeans.add(meetingListBean1);
                    MeetingListBean meetingListBean2 = new MeetingListBean();
                    meetingListBean2.setStatus(0);
                    meetingListBean2.setTitle("");
                    meetingListBean2.setUid("");
                    meetingListBeans.add(meetingListBean2);
                    meetingListAdapter.setList(meetingListBeans);
                    meetingListAdapter.setMeetingList(meetingListBeans);
                    // The adapter also gets the full list, beyond the 10 rows it displays.
                    meetingListAdapter.setAllList(beanList1);
                    meetingListAdapter.notifyDataSetChanged();
                    break;
            }


        }

    }



    @Override
    public void setPresenter(AddMeetingActivityContract.Presenter presenter) {
    }

    @Override
    public void showErrorMessage(String msg) {
        // Ends the loading state started on submit before showing the presenter's message.
        enableLoading(false);
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void addResult() {
        enableLoading(false);
        ToastUtil.showShort(this,"新增会议成功");
        // The screen closes only after a successful add; on error it stays open so the user can
        // submit again.
        finish();
    }

    @Override
    public void showMeetingStatus(List<AttLeaveStatusBean> meetingStatusBeans) {

        this.meetingStatusBeans = meetingStatusBeans;
        // Built index for index from meetingStatusBeans, so a name's position matches its bean.
        items = new String[meetingStatusBeans.size()];
        for (int i=0;i<meetingStatusBeans.size();i++){
            items[i]=meetingStatusBeans.get(i).getName();
        }
    }

}
