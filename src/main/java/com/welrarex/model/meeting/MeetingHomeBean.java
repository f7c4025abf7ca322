/*
 * Holds the data for one meeting home view: a statistics block with three counts, a schedule list
 * and a task list, each reached through a plain getter and setter. The two lists reuse item types
 * nested in ScheduleItemBean and MeetingDetailBean, so a change to those types changes what this
 * bean carries.
 */
package com.welrarex.model.meeting;

import java.util.List;

/**
 * 会议首页实体
 */
public class MeetingHomeBean {

    /**
     * Null until set. The getter hands back the stored object itself, so edits made through it
     * show up here.
     */
    private StatisticsBean statistics;
    private List<ScheduleItemBean.ListBean> scheduleList;
    private List<MeetingDetailBean.TaskListBean> taskList;

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public List<ScheduleItemBean.ListBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleItemBean.ListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public List<MeetingDetailBean.TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<MeetingDetailBean.TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public static class StatisticsBean {

        /**
         * All three counts default to 0, so a count that was never set reads the same as a real
         * zero.
         */
        private int HisNum;    //历史会议数量
        private int todayNum;  //今日会议数量
        private int weekNum;   //本周会议数量

        public int getHisNum() {
            return HisNum;
        }

        public void setHisNum(int HisNum) {
            this.HisNum = HisNum;
        }

        public int getTodayNum() {
            return todayNum;
        }

        public void setTodayNum(int todayNum) {
            this.todayNum = todayNum;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(int weekNum) {
            this.weekNum = weekNum;
        }
    }

}
