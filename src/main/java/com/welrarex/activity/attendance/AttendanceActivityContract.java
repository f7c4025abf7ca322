/*
 * Defines three view/presenter pairs for attendance screens: clock-in records, leave requests and
 * leave detail. Views receive results, and presenters take request beans and start the calls. In
 * the shown presenter, one class implements all three presenter interfaces. LeaveView and
 * LeaveDetailView are declared as BaseView<Presenter>, so the object they receive through
 * setPresenter has the clock-in Presenter type.
 */
package com.welrarex.activity.attendance;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.AttBean;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.AttGetDaysPostBean;
import com.welrarex.model.AttHistoryListItemBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.AttLeavePostBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.AttListBean;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.StaffScheduleInfoPostBean;
import com.welrarex.model.StaffScheduleInfoResultBean;
import com.welrarex.model.outmodule.SearchOutDate;

import java.io.File;
import java.util.List;

/**
 * 考勤页面 MVP 接口
 */
public interface AttendanceActivityContract {

    /**
     * Callbacks for the clock-in screen. In AttendanceActivityPresenter, the four show methods get
     * null when their request fails.
     */
    interface View extends BaseView<Presenter> {

        //获取当前时间的考勤列表
        void showAttendanceList(AttListBean data);
        //获取之前有没有进行补卡操作
        void showOutDate(List<SearchOutDate> data);
        //获取之前有没有进行请假操作
        void showLeaveDate(List<SearchOutDate> data);
        //获取当前用户的部门信息
        void showStaffScheduleInfo(StaffScheduleInfoResultBean data);

        //显示考勤提交结果，成功为true，失败为false
        void attSubmitResult(boolean success);

    }

    /**
     * In AttendanceActivityPresenter, attSubmit sends the bean directly when the file array is
     * null and uploads the files first otherwise.
     */
    interface Presenter extends BasePresenter {
        //获取当前时间的考勤列表
        void queryAttList(AttListPostBean postBean);

        //获取之前有没有进行补卡操作
        void getOutDate(AttListPostBean postBean);
        //获取之前有没有进行请假操作
        void getLeaveDate(AttListPostBean postBean);
        //获取当前用户的部门信息
        void getStaffScheduleInfo(StaffScheduleInfoPostBean postBean);

        //上传考勤信息
        void attSubmit(AttBean bean, File... file);


    }

    /**
     * In the shown presenter, attLeaveSubmitResult carries the error text on failure and an empty
     * string on success.
     */
    interface LeaveView extends BaseView<Presenter> {
        //请假的记录
        void showLeaveList(List<AttHistoryListItemBean> data);

        //显示提交综合情况
        void attLeaveSubmitResult(boolean flag,String error);

        //显示获取请假状态信息
        void showLeaveStatus(List<AttLeaveStatusBean> data);

        //显示获取天数
        void showGetDays(float floatValue);


    }

    interface LeavePresenter extends BasePresenter {
        //请假记录和状态查询
        void queryAttLeaveList(AttLeavePostBean postBean);
        //请假提交
        void attLeaveSubmit(AttLeaveBean bean, File... file);
        //获取请假状态信息
        void getLeaveStatus(AttCodeBean bean);
        //获取天数
        void getDays(AttGetDaysPostBean attLeaveBean);


    }

    /**
     * Implemented by the same class as the other presenters, with results going to a
     * LeaveDetailView.
     */
    interface LeaveDetailPresenter extends BasePresenter {
        //显示请假记录详情
        void getDetail(AttDetailPostBean bean);

    }

    interface LeaveDetailView extends BaseView<Presenter> {
        //请假记录详情信息
        void showDetail(AttDetailBean data);


    }
}
