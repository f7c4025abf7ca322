/*
 * Defines the contract between the report-permission screen and its presenter: the presenter loads
 * or saves the settings and reports results through the View callbacks.
 */
package com.welrarex.activity.comminty.reportpermissionsetting;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.QueryReportPermissionModel;
import com.welrarex.model.community.ReportPermissionSettingModel;

import java.util.List;

/**
 * 成绩单权限设置契约层
 */

interface ReportPermissionSettingConstract {

    interface View extends BaseView<Presenter> {

        /**
         * Receives the option rows together with the settings they reflect; the view reads the
         * current type from the model.
         */
        void showReportPermissionSettingModel(List<ReportPermissionSettingModel> list, QueryReportPermissionModel queryReportPermissionModel);
        void showClickSettingReportPermission(QueryReportPermissionModel queryReportPermissionModel);

        /**
         * id is the permission type chosen in the picker, and uids is the comma-joined uid string
         * built from list.
         */
        void showSelectorMember(String id, String uids, List<AllFriendInfoListModel.ListBean> list);

    }

    interface Presenter extends BasePresenter {

        void queryLocalReportPermissionModel(QueryReportPermissionModel queryReportPermissionModel);
        void queryReportPermissionModel();
        /**
         * uid is sent as an empty string for types 0 to 2.
         */
        void clickSettingReportPermission(int type, String uid);
        //设置成绩单权限时,更新展示对象数据
        void updateQueryReportPermissionModel(List<AllFriendInfoListModel.ListBean> list, QueryReportPermissionModel queryReportPermissionModel);
    }
}
