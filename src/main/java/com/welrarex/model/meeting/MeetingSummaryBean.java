/*
 * Holds what the meeting-minutes editor works with: the meeting id, the minutes text, a jump path
 * for adding a task and the task list. The list uses the same item type as MeetingHomeBean's task
 * list.
 */
package com.welrarex.model.meeting;

import java.util.List;

/**
 * 会议纪要 编辑页面 实体
 */
public class MeetingSummaryBean {

    private int meetingId;   //会议id
    private String summary;    //会议纪要内容
    private String addTaskUri;  //新增任务跳转路径

    /**
     * Null until set. The getter returns the stored list itself.
     */
    private List<MeetingDetailBean.TaskListBean> taskList;  //任务集合

    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public List<MeetingDetailBean.TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<MeetingDetailBean.TaskListBean> taskList) {
        this.taskList = taskList;
    }


    public String getAddTaskUri() {
        return addTaskUri;
    }

    public void setAddTaskUri(String addTaskUri) {
        this.addTaskUri = addTaskUri;
    }


}
