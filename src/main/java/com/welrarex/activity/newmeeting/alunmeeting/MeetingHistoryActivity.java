package com.welrarex.activity.newmeeting.alunmeeting;

import com.welrarex.model.meeting.CommonMeetingPostBean;

/**
 * Meeting history (历史会议): the schedule screen over past meetings, filtered by all, joined,
 * refused or created. The presenter answers each filter on its own schedule callback, all of
 * which show the list of the selected tab.
 */
public class MeetingHistoryActivity extends MeetingScheduleActivity {

    @Override
    protected String getScreenTitle() {
        return "历史会议";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"全部", "我参与的", "我拒绝的", "我发起的"};
    }

    @Override
    protected void loadList() {
        CommonMeetingPostBean postBean = listPostBean();
        switch (currentTab) {
            case 0:
                presneter.getHistoryAll(postBean);
                break;
            case 1:
                presneter.getHistoryIJoined(postBean);
                break;
            case 2:
                presneter.getHistoryIRefused(postBean);
                break;
            default:
                presneter.getHistoryICreated(postBean);
                break;
        }
        enableLoading(true);
    }
}
