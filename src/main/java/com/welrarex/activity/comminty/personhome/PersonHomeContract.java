/*
 * Pairs a Presenter with a View for the person home page in an MVP split. The View calls the
 * Presenter to load the profile, load feed pages, follow, praise, delete posts and block users,
 * and each result comes back through a matching show method. Event-bus payloads reach the View as
 * raw Object values. The View hands them back, together with its own item list, to the Presenter's
 * update methods, which change that list in place.
 */
package com.welrarex.activity.comminty.personhome;

import android.content.Context;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.PersonHomeDeleteModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PresonHomeUserInfoModel;
import com.welrarex.model.community.RelationFollwModel;

import java.util.List;

/**
 * 个人主页 MVP模式
 */

public interface PersonHomeContract {
    /**
     * Request methods return nothing and report results only through the View's callbacks. The
     * update methods take the caller's list and mutate it directly, so the caller must refresh its
     * display afterwards.
     */
    interface Presenter extends BasePresenter {

        //根据uid查询用户动态信息
        void queryUserDynamicInfo(int uid);

        //根据用户id查询信息 上啦下拉
        void queryPresonHomeDynamicListModel(int userId, int pageSize, int state);

        //查询是否关注作者或者关注作者
        void queryAttention(PresonHomeUserInfoModel personHomeDynamicModel);


        //点赞
        void onClickPraise(PersonHomeDynamicListModel.ListBean itemList, int position, List<PersonHomeDynamicListModel.ListBean> itemListRelease);

        //更新当前item 点赞状态信息
        void updatePraiseStatus(List<PersonHomeDynamicListModel.ListBean> itemListRelease, Object position);

        //更新当前item 评论数
        void updateCommentCount(List<PersonHomeDynamicListModel.ListBean> itemListRelease, Object itemPosition);

        //更新当前评论转发数
        void updateTranspondCount(Object itemPosition, List<PersonHomeDynamicListModel.ListBean> itemListRelease);

        //个人主页 删除发布的东西
        void deletePersonHomeReleaseInfo(PersonHomeDynamicListModel.ListBean itemList, int position, List<PersonHomeDynamicListModel.ListBean> itemListRelease);

        //删除帖子成功处理
        void queryDeleteSucceeDispose(PersonHomeDeleteModel personHomeDeleteModel);

        //删除帖子数据处理
        void updateDeleteReleaseListData(Object s, List<PersonHomeDynamicListModel.ListBean> itemListRelease);

        //查询头像大图
        void queryAvatarImage(Context context, String portrait, int sex);


        //加入黑名单
        void addBlackList(int uId);
    }

    /**
     * The Object parameters carry event-bus payloads unchanged, and their real type depends on the
     * topic. The presenter casts the praise payload to a Map of strings, and the comment, repost
     * and delete payloads to strings or compares them as strings.
     */
    interface View extends BaseView<Presenter> {
        //个人主页加载数据
        void showUserInfo(PresonHomeUserInfoModel personHomeDynamicModel);

        //请求评论返回数据处理
        void showReturnCommentCount(Object data);

        //请求关注状态返回参数处理
        void showReturnAttentionStatus(Object data);

        //请求点赞状态返回参数处理
        void showReturnPraiseStatus(Object data);

        //请求转发状态返回参数处理
        void showReturnTranspondCount(Object data);


        //个人主页动态数据放哪
        void showPresonHomeDynamicListModel(List<PersonHomeDynamicListModel.ListBean> listBean);

        //加载更多动态数据
        void showPersonHomeDynamicListModelLoad(List<PersonHomeDynamicListModel.ListBean> listBeanslist1);

        //是否关注成功
        void showRelationFollwModel(PresonHomeUserInfoModel presonHomeUserInfoModel, RelationFollwModel relationFollwModel);

        //当前是否点赞成功
        void showPraiseModel(PraiseModel praise, int itemPosition, List<PersonHomeDynamicListModel.ListBean> itemListRelease);


        //删除成功返回当前情况
        void showDeletePersonHomeReleaseInfo(PersonHomeDeleteModel personHomeDynamicModel);

        //发布之后返回数据
        void showRetunRelease();

        //删除发布数据
        void showReturnDeleteInfo(Object data);

        //加入黑名单成功
        void showBlackList();
    }
}
