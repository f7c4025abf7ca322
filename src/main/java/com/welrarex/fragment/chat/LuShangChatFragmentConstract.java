/*
 * Declares the paired view and presenter interfaces for a chat fragment. Presenter methods take
 * request beans, a Context or received EMMessage lists. View methods take result beans and lists
 * to display.
 */
package com.welrarex.fragment.chat;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitPostBean;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.home.HomeEntity;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Package-private, so this View and Presenter pair can be implemented and referenced only from
 * classes in com.welrarex.fragment.chat.
 */
interface LuShangChatFragmentConstract {

    /**
     * View is tied to this contract's Presenter through the BaseView type parameter, so each view
     * implementation is typed to this presenter interface.
     */
    interface View extends BaseView<Presenter> {
        void showBannerResult(BannerResultBean resultBean);
        void showProfit(ProfitResultBean data);

        /**
         * Receives the conversations, three separate counts, three group id lists and the group
         * file models in a single call, so an implementation gets all of them together.
         */
        void showConversationList(List<EMConversation> emConversationList, int firstCount, int secondCount, int thirdCount, List<String> gidOneList, List<String> gidTwoList, List<String> gidThreeList, List<GroupFileModel> groupFileModels);

        void showAdapterNotifyDataSetChanged();

        void showHomeData(HomeEntity homeEntity);

        void showMineData(List<NewMineModel> list);

        void showGroupInfoTypeModel(GroupInfoTypeModel groupInfoTypeModel);

        void setUrl(ConfigUrlModel urlModel);

    }

    interface Presenter extends BasePresenter {

        void getBannerList(BannerPostBean bannerPostBean);

        void getMyProfit(ProfitPostBean profitPostBean);

        /**
         * queryUserInfo is overloaded with a Context form and an AttDetailPostBean form, so a bare
         * null argument is ambiguous and needs a cast to choose one.
         */
        void queryUserInfo(Context context);

        void onMessageReceived(Context context, List<EMMessage> message);

        void onCmdMessageReceived(final List<EMMessage> list);

        void showPopupWindow(ImageView view);

        /**
         * Unlike listsort, which returns void, this returns a list, so callers must use the
         * returned value.
         */
        List<GroupInfoTypeModel> listSortUnreadCount(List<GroupInfoTypeModel> newlist);

        void initPopWindow(FragmentActivity context, List<String> list, HomeEntity data);

        void listsort(List<GroupInfoTypeModel> unReadGroupModels);

        void indexHomeData();

        void setEasemobGroupDir(Context activity, List<EMMessage> messages);

        void queryGroupType(List<String> easemobGroupIdList);

        void getUrl();

        void queryUserInfo(AttDetailPostBean userBean);

        /**
         * Answers with a boolean for a single conversation id and needs a Context to do so.
         */
        boolean notDisturb(Context context, String conversationId);
    }
}
