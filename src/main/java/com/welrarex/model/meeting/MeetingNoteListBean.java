/*
 * Wraps a list of the reused ReportDetailReviewBean.ListBean type, so changes to that type reach
 * this list too.
 */
package com.welrarex.model.meeting;

import com.welrarex.model.ReportDetailReviewBean;

import java.util.List;

public class MeetingNoteListBean {
    private List<ReportDetailReviewBean.ListBean> list;

    public List<ReportDetailReviewBean.ListBean> getList() {
        return list;
    }
}
