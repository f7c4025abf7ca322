/*
 * Defines the search screen's two sides: the View the activity implements to receive results, a
 * refresh signal and errors, and the Presenter it calls to run combined, staff or group searches
 * or fetch a chat's name and avatar.
 */
package com.welrarex.activity.search;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.GroupBean;
import com.welrarex.model.NewSearchListBean;
import com.welrarex.model.community.UserInfo;

import java.util.List;

public interface NewSearchActivityContract {

    interface View extends BaseView<Presenter> {
        void showSearchResult(NewSearchListBean newSearchListBean);

        void showSearchStaffResult(List<UserInfo> userInfos);

        void showSearchGroupResult(List<GroupBean.ListBean> groupBeans);

        void refresh();

    }

    interface Presenter extends BasePresenter {
        void search(String key);

        void searchStaff(String key);

        void searchGroup(String key);

        void searchItemIcon(String easemobId, int type);
    }

}
