/*
 * Declares the contract between the organization list screen and its presenter. View receives
 * results: the organization tree, duty list, group creation, follow state, attention bus events
 * and local data. Presenter issues the matching queries and database writes. NoticeFragment
 * implements View, NoticeFragmentPresenter implements Presenter, and setPresenter links the two.
 */
package com.welrarex.fragment.community.communicate.notice;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.CompanyDutyBean;
import com.welrarex.model.ContactsOrg;
import com.welrarex.model.CreateGroupResult;
import com.welrarex.model.QueryStaffListByIdPostBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

public interface NoticeFragmentContsact {
    interface View extends BaseView<Presenter> {

        void showNoticeModel(ContactsOrg noticeModel);//公司组织架构

        void showCompanyDutyList(List<CompanyDutyBean> companyDutyList);

        void showCreatResult(CreateGroupResult createGroupResult);

        void showFansAttentionType(int position, List<AllFriendInfoListModel.ListBean> list, RelationFollwModel relationFollwModel);

        void showReturnAttentionStatus(Object obj);//接受投递关注的消息

        void showLoadDataModel(List<AllFriendInfoListModel.ListBean> list);//加载本地数据
    }

    interface Presenter extends BasePresenter {
        /**
         * type chooses the endpoint: 1, 2, or any other value for the company level list.
         */
        void queryNoticeModel(int type, String code);// 请求通告列表

        void queryCompanyDutyList(String code);// 公司职务列表

        void createGroupByDuty(String orgId, String dutyNames, String type, String dutyIds);

        void createGroupByOrg(String org_Ids, String org_Names, String orgType);

        void queryOrgListById(QueryStaffListByIdPostBean queryStaffListBean);

        /**
         * position and listBeans are passed back unchanged to showFansAttentionType so the view
         * can update that row.
         */
        void queryFansAtentionType(int uId, int position, List<AllFriendInfoListModel.ListBean> listBeans);

        void updateAttentionStatus(List<AllFriendInfoListModel> list, Object o);

        void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> lists);//查询本地数据

        void addLoaclDataDB(List<AllFriendInfoListModel.ListBean> list);//添加到本地数据库
    }
}
