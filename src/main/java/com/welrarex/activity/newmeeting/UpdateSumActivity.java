/*
 * Lets the user write a meeting summary, attach files chosen in the system file picker, and submit
 * both through NewMeetingPresneter. Tapping updatebutton opens the picker with request code 10000.
 * onActivityResult turns the returned Uri into a file path, lets the user rename it in a dialog,
 * and appends a MeetingAjdBean to the adapter's list. Tapping addSummary checks the input, copies
 * every adapter item into a MeetingSumPostBean and hands it to the presenter. The presenter
 * answers through showSubmitResult or showErrorMessage. initData must run before any click,
 * because it creates the presenter and the adapter that onClick reads.
 */
package com.welrarex.activity.newmeeting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.AddMeetingAdjAdapter;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.MeetingAjdBean;
import com.welrarex.model.MeetingSumPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.AcnvAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of NewMeetingConstract for the presenter built in initData. Only
 * showSubmitResult and showErrorMessage act; the other callbacks are empty.
 */
public class UpdateSumActivity extends BaseActivity implements NewMeetingConstract.View{

    @BindView(R.id.edit_share)
    EditText edit_share;

    @BindView(R.id.updatebutton)
    TextView updatebutton;

    @BindView(R.id.updateList)
    RecyclerView updateList;

    @BindView(R.id.addSummary)
    TextView addSummary;

    /**
     * At submit time the attachment list is read from this adapter's getList(), not from
     * meetingAjdBeans.
     */
    private AddMeetingAdjAdapter addMeetingAdjAdapter;

    /**
     * Starts as the empty list handed to the adapter in initData. After each pick it is reassigned
     * to the adapter's own list, so both refer to the same list.
     */
    private List<MeetingAjdBean> meetingAjdBeans=new ArrayList<>();

    private NewMeetingPresneter newMeetingPresneter;

    /**
     * Filled from the "meetingId" intent extra in initData. It stays 0 when the caller passes no
     * extra.
     */
    private  int meetingId=0;

    /**
     * Sent unchanged as the summary type; nothing in this activity changes it.
     */
    private int type=1;
    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_write_sum;
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Both buttons go through this activity's onClick, which switches on the view id.
        updatebutton.setOnClickListener(this);
        addSummary.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.updatebutton:
                showChooseList();
                break;

            case R.id.addSummary:
                // TextUtils.isEmpty only tests for null or zero length, so text made only of
                // spaces passes. Submitting also needs at least one attachment in the adapter.
                if (TextUtils.isEmpty(edit_share.getText().toString())||addMeetingAdjAdapter.getList().size()==0){
                    ToastUtil.showShort(UpdateSumActivity.this,"请输入完整的会议信息");
                }else {
                    // The spinner stays up until the presenter calls showSubmitResult or
                    // showErrorMessage; both turn it off.
                    enableLoading(true);
                    MeetingSumPostBean meetingSumPostBean=new MeetingSumPostBean();
                    meetingSumPostBean.setType(type);
                    meetingSumPostBean.setMeetingId(meetingId);
                    meetingSumPostBean.setSummary(edit_share.getText().toString());
                    // Each request carries the current user's token from UserManager.
                    meetingSumPostBean.setToken(UserManager.getInstance().getUser().getToken());
                    List<MeetingSumPostBean.AttachListBean> attachListBeans=new ArrayList<>();
                    // Copies each adapter item into an AttachListBean in list order, mapping title
                    // to name, url to url and path to path. For example, two picked files give two
                    // attach entries. Items added in onActivityResult set only ca, path and title.
                    for (int i = 0; i <addMeetingAdjAdapter.getList() .size() ; i++) {
                        MeetingAjdBean meetingAjdBeanitem=(MeetingAjdBean) addMeetingAdjAdapter.getList() .get(i);
                        MeetingSumPostBean.AttachListBean attachListBeanitem=new MeetingSumPostBean.AttachListBean();
                        attachListBeanitem.setName(meetingAjdBeanitem.getTitle());
                        attachListBeanitem.setUrl(meetingAjdBeanitem.getUrl());
                        attachListBeanitem.setPath(meetingAjdBeanitem.getPath());
                        attachListBeans.add(attachListBeanitem);
                    }
                    meetingSumPostBean.setAttachList(attachListBeans);
                    newMeetingPresneter.submitSum(meetingSumPostBean);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an Intent are handled; resultCode is not examined.
        if (data!=null){
            switch (requestCode){
                // Must match the request code passed to startActivityForResult in showChooseList.
                case 10000:
                    Uri uri=data.getData();
                    // AResultUtil resolves the content Uri to a file path, and both the default
                    // name and the stored path come from it.
                    String path= AResultUtil.getPathFromUri(UpdateSumActivity.this,uri);
                    // Takes the text after the last '/'. For example, "/sdcard/docs/plan.pdf"
                    // gives "plan.pdf". With no '/', lastIndexOf returns -1, so the whole path is
                    // used.
                    String name=path.substring(path.lastIndexOf("/")+1);
                    // The dialog is pre-filled with the derived name. In its callback, a non-null
                    // Bundle supplies the user's name under the key "name".
                    new AcnvAlertDialog(UpdateSumActivity.this, "取消", "确认", "修改媒体名称", name, (confirm, bundle) -> {
                        hideKeyboard();
                        edit_share.requestFocus();
                        ToastUtil.showShort(this,AResultUtil.getPathFromUri(UpdateSumActivity.this, uri));
                        MeetingAjdBean meetingAjdBean=new MeetingAjdBean();
                        meetingAjdBean.setCa(3);
                        meetingAjdBean.setPath(path);
                        // Without a Bundle, the title falls back to the same last-path-segment
                        // name shown in the dialog.
                        if (bundle != null){
                            String name1=bundle.getString("name");
                            meetingAjdBean.setTitle(name1);
                        }else {
                            meetingAjdBean.setTitle(path.substring(path.lastIndexOf("/")+1));
                        }
                            if (addMeetingAdjAdapter==null){
                                meetingAjdBeans.add(meetingAjdBean);
                                addMeetingAdjAdapter.setMeetingAjdBeans(meetingAjdBeans);
                            }else {
                                // Appends to the adapter's existing list and points
                                // meetingAjdBeans at it, then hands the list back to the adapter
                                // so it can refresh.
                                List list=addMeetingAdjAdapter.getList();
                                list.add(meetingAjdBean);
                                meetingAjdBeans=list;
                                addMeetingAdjAdapter.setMeetingAjdBeans(list);
                            }


                    },6).show();
                    break;
            }
        }
    }

    private void showChooseList() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 10000);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        newMeetingPresneter=new NewMeetingPresneter(this);
        // The adapter starts with the empty meetingAjdBeans list, so the submit check fails until
        // a file has been added.
        addMeetingAdjAdapter=new AddMeetingAdjAdapter(this,meetingAjdBeans);
        // A GridLayoutManager with span count 1 lays the attachments out in a single column.
        updateList.setLayoutManager(new GridLayoutManager(UpdateSumActivity.this,1));
        updateList.setAdapter(addMeetingAdjAdapter);
        meetingId=getIntent().getIntExtra("meetingId",0);
    }

    @Override
    public void setPresenter(NewMeetingConstract.Presenter presenter) {

    }

    @Override
    public void showSubmitResult() {
        // On success, clears the spinner, shows a confirmation toast and closes the screen.
        enableLoading(false);
        ToastUtil.showShort(UpdateSumActivity.this,"会议纪要提交成功");
        UpdateSumActivity.this.finish();
    }

    @Override
    public void showErrorMessage(String message) {
        // On failure, clears the spinner and shows the presenter's message; the screen stays open
        // so the user can retry.
        enableLoading(false);
        ToastUtil.showShort(this,message);
    }

    @Override
    public void showMeetingDetail(MeetingDetailResultBean meetingDetailResultBean) {

    }

    @Override
    public void showMeetingList(MeetingListResultBean meetingListResultBean) {

    }

    @Override
    public void showMeetingShareList(DocCommentListResultBean meetingList) {

    }

    @Override
    public void shareResult() {

    }

    @Override
    public void signResult() {

    }

    @Override
    public void submitPPTResult() {

    }
}
