/*
 * Contract between the fans list screen and its presenter: the View side receives full pages,
 * appended pages, one item's new follow state and a reload signal, while the Presenter side runs
 * the network requests and the local fans store.
 */
package com.welrarex.fragment.community.communicate.fans;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

public interface FansFragmentContsact {


    interface View extends BaseView<Presenter> {
        //显示粉丝数据
        void showFansModel(List<AllFriendInfoListModel.ListBean> fansModel);

        //关注请求返回的状态
        void showFansAttentionType(int position, List<AllFriendInfoListModel.ListBean> model, RelationFollwModel list);

        //关注状态变化后
        void showReturnAttentionStatus(Object obj);

        //加载下一页
        void showLoadFansModel(List<AllFriendInfoListModel.ListBean> fansModel);
    }

    interface Presenter extends BasePresenter {
        //请求粉丝数据
        void queryFansModel(int type, int page);

        //关注
        void queryFansAtentionType(int uid, int position, List<AllFriendInfoListModel.ListBean> model);

        //更新关注状态
        void updateAttentionStatus(List<AllFriendInfoListModel> model, Object obj);

        /**
         * Shows an already loaded list as if it were a fresh page 1, with no network request.
         */
        void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> userFans);

        /**
         * Writes the given fans to the local store.
         */
        void addLoaclDataDB(List<AllFriendInfoListModel.ListBean> list);
    }
}
