/*
 * Pairs the forwarding screen with its presenter. The three query methods hand an item to the
 * presenter, which answers through the matching View show method, and addTranpondContent sends the
 * request whose result comes back in showTranpondContent.
 */
package com.welrarex.activity.comminty.transpond;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.TranspondModel;

//转发
interface TranspondContract {

    interface View extends BaseView<TranspondContract.Presenter> {

        void showCommintyDetailsModel(CommintyDetailsModel cdm, CommintyDetailsModel.TopicBean topicBean);

        void showTranpondContent(TranspondModel tm);

        void showPublicModel(PublicModel.ListBean lBean);       ///也能公众专区转发

        void showPersonHomeModel(PersonHomeDynamicListModel.ListBean phdlBean);//动态转发
    }

    interface Presenter extends BasePresenter {

        void queryCommintyDetailsModel(CommintyDetailsModel cdm, CommintyDetailsModel.TopicBean topicBean);

        /**
         * For is_id the activity passes the retweeted item's id when one is present, else the
         * item's own id.
         */
        void addTranpondContent(int transpondType, int notifyVip, int notifyFans, String content, int is_id);

        void queryPublicModel(PublicModel.ListBean lBean);

        void queryPersonHomeModel(PersonHomeDynamicListModel.ListBean phdlBean);

    }

}
