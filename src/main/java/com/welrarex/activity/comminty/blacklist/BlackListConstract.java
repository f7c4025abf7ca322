/*
 * Pairs the blacklist screen with its presenter: the presenter loads and deletes entries and
 * reports back through the view's callbacks or an error message.
 */
package com.welrarex.activity.comminty.blacklist;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.BlackListModel;

import java.util.List;

interface BlackListConstract {
    interface Presenter extends BasePresenter {
        void queryblacklist();

        void deleteBlackUser(int uid);
    }

    interface View extends BaseView<Presenter> {


        void showBlackListModel(List<BlackListModel> modelList);

        void showDeleteBlackUser();
    }
}
