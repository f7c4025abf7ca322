/*
 * Lists meetings of one category chosen by the "key" extra, under the title from the "title"
 * extra. Each onResume shows the loading indicator and asks NewMeetingPresneter for page 1 with up
 * to 10000 items. The presenter answers through showMeetingList, which installs a fresh adapter,
 * or through showErrorMessage. Tapping a row opens NewMeetingDetailActivity with that meeting's
 * viewStatus, title and id. For key "meeting-other", an extra button opens the same detail screen
 * set up for a new meeting. This screen only calls getMeetingList, so the other contract callbacks
 * are empty.
 */
package com.welrarex.activity.newmeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.meeting.MeetingListAdapter;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.FindListPostBean;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.model.meeting.MeetingListResultBean;
import com.welrarex.utils.PopwindowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

public class NewMeetingListActivity extends BaseActivity implements NewMeetingConstract.View {


    @BindView(R.id.head_right)
    ImageView head_right;

    @BindView(R.id.find_list_rcy)
    RecyclerView find_list_rcy;

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    @BindView(R.id.other_sub)
    TextView other_sub;
    /**
     * Created in initData; onResume uses it, so initData must have run first.
     */
    private NewMeetingPresneter newMeetingPresneter;
    /**
     * Sent as both type and code in the list request; it also decides whether other_sub is shown.
     */
    private String key;


    @Override
    protected void addListener() {
        super.addListener();
        // Both clicks go to this activity's onClick, which switches on the view id.
        head_right.setOnClickListener(this);
        other_sub.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        newMeetingPresneter = new NewMeetingPresneter(this);
        String title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        // The launching Intent must supply "key"; if the extra is missing, this call throws
        // NullPointerException.
        if (key.equals("meeting-other")) {
            other_sub.setVisibility(View.VISIBLE);
        }
        activity_personhome_tv_nickname.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Switched off again in showMeetingList or showErrorMessage.
        enableLoading(true);
        FindListPostBean postBean = new FindListPostBean();
        postBean.setType(key);
        postBean.setCode(key);
        postBean.setPage(1);
        // Page 1 with size 10000 fetches the list in one request, and no later pages are
        // requested.
        postBean.setSize(10000);
        // Assumes a logged-in user, since getUser() is dereferenced for the token.
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        newMeetingPresneter.getMeetingList(postBean);
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle its own clicks before the ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_right:
                showPopMenu(this, v);
                break;
            case R.id.other_sub:
                // Logs an analytics event before opening the new-meeting screen.
                MobclickAgent.onEvent(this, "ls_add_meeting");
                Intent intent = new Intent();
                // A new meeting is opened with meetingId 0, viewStatus 0, fromOther true and a
                // fixed title.
                intent.putExtra("viewStatus", 0);
                intent.putExtra("meetingId", 0);
                intent.putExtra("fromOther", true);
                intent.putExtra("title", "其他会议");
                intent.setClass(this, NewMeetingDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showPopMenu(Activity mActivity, View view) {
        View shareView = View.inflate(mActivity, R.layout.pop_meeting_menu_select, null);
        // A full-screen popup anchored to the tapped header view.
        final PopupWindow popupWindow = PopwindowUtils.popWinCustom(shareView, mActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view);
        // The background and all four menu entries only dismiss the popup; none starts another
        // action.
        shareView.findViewById(R.id.mainbg).setOnClickListener(view1 -> {
            popupWindow.dismiss();
        });
        shareView.findViewById(R.id.pop2).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        shareView.findViewById(R.id.pop3).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        shareView.findViewById(R.id.rl02).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        shareView.findViewById(R.id.pop1).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_list;
    }


    /**
     * Ignored because the activity builds its own presenter in initData.
     */
    @Override
    public void setPresenter(NewMeetingConstract.Presenter presenter) {

    }

    @Override
    public void showMeetingList(MeetingListResultBean resultBean) {
        enableLoading(false);
        // Every result builds a new layout manager and adapter, replacing the previous list rather
        // than updating it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        find_list_rcy.setLayoutManager(linearLayoutManager);
        MeetingListAdapter adapter = new MeetingListAdapter(this);
        adapter.setList(resultBean.getList());
        find_list_rcy.setAdapter(adapter);
        // The listener captures this resultBean, so a position indexes the same list the adapter
        // was given.
        adapter.setOnItemClickListener((view, position) -> {
            resultBean.getList().get(position).getStatus();
            // viewStatus, title and meetingId are what NewMeetingDetailActivity receives for an
            // existing meeting.
            int viewStatus = resultBean.getList().get(position).getViewStatus();
            Intent intent = new Intent();
            intent.putExtra("viewStatus", viewStatus);
            intent.putExtra("title", resultBean.getList().get(position).getTitle());
            intent.putExtra("meetingId", resultBean.getList().get(position).getMeetingId());
            intent.setClass(this, NewMeetingDetailActivity.class);
            startActivity(intent);
        });
    }

    /**
     * This screen never requests details, submissions, shares or sign-in, so these callbacks do
     * nothing here.
     */
    @Override
    public void showMeetingDetail(MeetingDetailResultBean resultBean) {

    }

    @Override
    public void showSubmitResult() {

    }

    @Override
    public void submitPPTResult() {

    }

    @Override
    public void shareResult() {

    }

    @Override
    public void showMeetingShareList(DocCommentListResultBean resultBean) {

    }

    /**
     * Ends the loading state started in onResume and shows the failure text as a short toast.
     */
    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void signResult() {

    }
}
