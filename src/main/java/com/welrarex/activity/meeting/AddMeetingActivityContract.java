/*
 * Pairs the add-meeting screen with its presenter. The presenter saves a meeting, uploading its
 * attached files first, and loads the meeting status choices. It reports back through addResult,
 * showMeetingStatus or an error message.
 */
package com.welrarex.activity.meeting;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.MeetingAjdBean;

import java.io.File;
import java.util.List;

public interface AddMeetingActivityContract {

    interface View extends BaseView<Presenter> {

        void addResult();

        void showMeetingStatus(List<AttLeaveStatusBean> attLeaveStatusBeanList);

    }

    interface Presenter extends BasePresenter {

        /**
         * files is a varargs array of attachments that are uploaded before the record is saved.
         * urlList supplies the display names, paired in the same order with the uploaded paths.
         */
        void addMeetingInfo(int ownerId, int start,
                            String title,
                            String meetingContent,
                            String remindTime,
                            List<MeetingAjdBean> urlList,
                            int memberId,
                            int departmentId,
                            String remark,
                            File... files);

        void getMeetingStatus();

    }

}
