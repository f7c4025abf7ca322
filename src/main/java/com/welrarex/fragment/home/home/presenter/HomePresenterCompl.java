package com.welrarex.fragment.home.home.presenter;

import android.app.Activity;
import android.content.Context;

import com.welrarex.fragment.home.home.view.IHomeView;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.model.home.MineModel;
import com.welrarex.single.UserInfoApi;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 旧版首页：会话的用户/群信息、群文件夹、首页数据、个人基础信息和好友申请数
 */
public class HomePresenterCompl {

    private Context context;
    private Activity activity;
    private IHomeView homeView;
    private UserInfoApi userInfoApi;

    public HomePresenterCompl(Context context, Activity activity, IHomeView homeView) {
        this.context = context;
        this.activity = activity;
        this.homeView = homeView;
        userInfoApi = new UserInfoApi();
    }

    /**
     * 查询每个会话的用户或群信息。客服会话不查；群为类型 2，以 HEAD_HXUID + "_" 开头的系统账号为类型 3，其余用户为类型 1
     */
    public void loadGroupListInfor(List<EMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        for (EMConversation conversation : conversations) {
            String id = conversation.conversationId();
            if (EaseConstant.IM_NUMBER.equals(id)) {
                continue;
            }
            int type;
            if (conversation.isGroup()) {
                type = 2;
            } else if (id.startsWith(HttpUrl.HEAD_HXUID + "_")) {
                id = id.replace(HttpUrl.HEAD_HXUID + "_", "");
                type = 3;
            } else {
                type = 1;
            }
            userInfoApi.easemobInfoType(id, type).subscribe(new ExceptionObserver<GroupInfoTypeModel>() {
                @Override
                protected void onError(ApiException e) {
                    homeView.showErrorMessage(e.getDisplayMessage());
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(GroupInfoTypeModel model) {
                    homeView.showGroupInfoTypeModel(model);
                }
            });
        }
    }

    /**
     * 群文件夹：rang 1 为第一个文件夹，rang 3 为第二个；各自的数字是其中群的未读消息数
     */
    public void setEasemobGroupDir() {
        userInfoApi.easemobGroupDir().subscribe(new ExceptionObserver<List<GroupFileModel>>() {
            @Override
            protected void onError(ApiException e) {
                homeView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<GroupFileModel> groupFileModels) {
                List<String> groupIdOne = new ArrayList<>();
                List<String> groupIdTwo = new ArrayList<>();
                List<GroupFileModel> folders = new ArrayList<>();
                for (GroupFileModel model : groupFileModels) {
                    if (model.getRang() == 1 && model.getGid() != null) {
                        groupIdOne.addAll(model.getGid());
                        folders.add(0, model);
                    } else if (model.getRang() == 3 && model.getGid() != null) {
                        groupIdTwo.addAll(model.getGid());
                        folders.add(model);
                    }
                }
                homeView.showGroupFileModel(unreadCount(groupIdOne), unreadCount(groupIdTwo), groupIdOne, groupIdTwo, folders);
            }
        });
    }

    private int unreadCount(List<String> groupIds) {
        int count = 0;
        for (String gid : groupIds) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(gid);
            if (conversation != null) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    /**
     * 个人基础信息：保存到 SaveInforUtils.HOME_INFOR 后刷新列表
     */
    public void myBaseInfo() {
        OkHttpUtils.get()
                .url(HttpUrl.BASEINFO)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("code") == 0) {
                            return object.getString("data");
                        }
                        return new Gson().fromJson(result, ErrEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (response instanceof String) {
                            SaveInforUtils.saveUserInfor(context, SaveInforUtils.HOME_INFOR, (String) response, true);
                            homeView.onUpdate();
                        } else {
                            homeView.showErrorMessage(((ErrEntity) response).getMsg());
                        }
                    }
                });
    }

    /**
     * 首页的收益、粉丝、会员、积分
     */
    public void loadHomeData() {
        userInfoApi.queryHomeData().subscribe(new ExceptionObserver<HomeEntity>() {
            @Override
            protected void onError(ApiException e) {
                homeView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(HomeEntity homeEntity) {
                homeView.setBaseData(homeEntity);
            }
        });
    }

    public void getUrl() {
        ImproveMainPresenterSingleApi.getInstance().getUrl().subscribe(new ExceptionObserver<ConfigUrlModel>() {
            @Override
            protected void onError(ApiException e) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(ConfigUrlModel configUrlModel) {
                homeView.setUrl(configUrlModel);
            }
        });
    }

    /**
     * 好友申请数：以 FRIENDREQUESTNUMBER 广播出去，数字放在同名 extra 里
     */
    public void setQuestCount() {
        OkHttpUtils.get()
                .url(HttpUrl.REQUEST_NUM)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("code") == 0) {
                            return object.getInt("data");
                        }
                        return new Gson().fromJson(result, ErrEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (response instanceof Integer) {
                            BaseBroadcast.SendBroadcast(context, BaseBroadcast.FRIENDREQUESTNUMBER, String.valueOf(response));
                        }
                    }
                });
    }

    /**
     * 刷新本地保存的个人信息
     */
    public void getUserInfo() {
        userInfoApi.queryUserInfo().subscribe(new ExceptionObserver<MineModel>() {
            @Override
            protected void onError(ApiException e) {
                homeView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(MineModel mineModel) {
            }
        });
    }
}
