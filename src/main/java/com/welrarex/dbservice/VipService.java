/*
 * Does the same conversion as the friend service, but for UserVip rows and their table.
 * queryLocalDataVipModel reads every stored row through BaseService.queryAll and wraps each one in
 * a ListBean with a UserInfo. saveNetworkVipDataModel turns network ListBeans into UserVip
 * entities without writing them. Eight_profit is stored as one joined string and parsed back into
 * integers when read.
 */
package com.welrarex.dbservice;

import com.welrarex.dao.BaseService;
import com.welrarex.dao.DbCore;
import com.welrarex.db.UserVip;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class VipService extends BaseService<UserVip> {

    /**
     * Shared instance. It is volatile so that unlocked reads see a fully constructed object.
     */
    private static volatile VipService instance = null;

    /**
     * Double-checked locking, so at most one shared instance is created even under concurrent
     * first calls.
     */
    public static VipService getInstance() {
        if (instance == null) {
            synchronized (VipService.class) {
                if (instance == null) {
                    instance = new VipService();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, and each instance takes the UserVipDao from DbCore's session.
     */
    public VipService() {
        super(DbCore.getDaoSession().getUserVipDao());
    }

    /**
     * 查询本地好友列表拼装成网络通信格式
     */
    public List<AllFriendInfoListModel.ListBean> queryLocalDataVipModel() {
        // No ordering is applied here, so rows come back in whatever order queryAll gives.
        List<UserVip> users = queryAll();
        List<AllFriendInfoListModel.ListBean> friendBeans = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            AllFriendInfoListModel.ListBean friend = new AllFriendInfoListModel.ListBean();
            // Unlike the friend conversion, no duty name or user code is copied, because UserVip
            // is never given those fields.
            UserInfo userinfo = new UserInfo();
            userinfo.setHeadimg(users.get(i).getHeadimg());
            userinfo.setNickname(users.get(i).getNickname());
            userinfo.setUser_type(users.get(i).getUser_type());
            userinfo.setSex(users.get(i).getSex());
            userinfo.setIs_vip(users.get(i).getIs_vip());
            userinfo.setUid((int) users.get(i).getUid());
            userinfo.setOrganization_code(users.get(i).getOrganization_code());
            userinfo.setPosition_star(users.get(i).getPosition_star());
            userinfo.setPosition_color(users.get(i).getPosition_color());
            userinfo.setIs_nation(users.get(i).getIs_nation());
            userinfo.setCareer_direction(users.get(i).getCareer_direction());
            try {
                // A stored piece that is not numeric throws NumberFormatException. The empty catch
                // swallows it, leaving Eight_profit unset while the rest of the bean is kept.
                List<String> list = ArrayUtils.stringToList(users.get(i).getEight_profit());
                List<Integer> eight_profit = new ArrayList<>(list.size());
                for (String myString : list) {
                    eight_profit.add(Integer.parseInt(myString));
                }
                userinfo.setEight_profit(eight_profit);
            } catch (NumberFormatException e) {

            }
            friend.setUserinfo(userinfo);
            friend.setPiny(users.get(i).getLetter());
            friend.setIs_follow(users.get(i).getIs_follow());
            friendBeans.add(friend);
        }
        return friendBeans;
    }

    /**
     * 将网络请求的数据转换为本地数据库实体
     */
    public List<UserVip> saveNetworkVipDataModel(List<AllFriendInfoListModel.ListBean> vipList) {
        // Only builds entities, so the caller must persist them.
        List<UserVip> inviteVips = new ArrayList<UserVip>();
        for (int i = 0; i < vipList.size(); i++) {
            // Stays empty when the list is null or listToString throws, so the entity never
            // receives null here.
            String profitos = "";
            try {
                if (vipList.get(i).getUserinfo().getEight_profit() != null) {
                    profitos = ArrayUtils.listToString(vipList.get(i).getUserinfo().getEight_profit());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Positional arguments must match UserVip's constructor. Duty name and user code from
            // the network are not passed, so they are dropped.
            inviteVips.add(new UserVip(vipList.get(i).getUserinfo().getUid(),
                    vipList.get(i).getUserinfo().getNickname(),
                    vipList.get(i).getUserinfo().getHeadimg(),
                    vipList.get(i).getUserinfo().getSex(),
                    vipList.get(i).getUserinfo().getIs_vip(),
                    vipList.get(i).getUserinfo().getUser_type(),
                    vipList.get(i).getIs_follow(),
                    vipList.get(i).getPiny(),
                    vipList.get(i).getUserinfo().getOrganization_code(),
                    vipList.get(i).getUserinfo().getPosition_star(),
                    vipList.get(i).getUserinfo().getPosition_color(),
                    vipList.get(i).getUserinfo().getIs_nation(),
                    vipList.get(i).getUserinfo().getCareer_direction(),
                    profitos));
        }
        return inviteVips;
    }


}
