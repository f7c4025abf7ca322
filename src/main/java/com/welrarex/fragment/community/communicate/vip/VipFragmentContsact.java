/*
 * Declares the view and presenter roles for the paged user list. The presenter loads pages from
 * the network, replays a local list or saves one. The view receives results either as a
 * replacement first page or as a batch to append.
 */
package com.welrarex.fragment.community.communicate.vip;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.AllFriendInfoListModel;

import java.util.List;

public interface VipFragmentContsact {
    interface View extends BaseView<Presenter>{
        void showVipModel(List<AllFriendInfoListModel.ListBean> list);
        void showLoadDataModel(List<AllFriendInfoListModel.ListBean> list);
    }
    interface Presenter extends BasePresenter{
        void queryVipModel(int refreshType, int page);  //refreshType 1下拉刷新 其他上拉刷新
        void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> list);//查询本地数据、
        void addLoaclDataDB(List<AllFriendInfoListModel.ListBean> list);//保存数据到本地
    }
}
