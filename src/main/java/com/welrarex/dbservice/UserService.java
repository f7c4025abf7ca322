/*
 * Converts friend records between the local UserPerson table and the network-side
 * AllFriendInfoListModel.ListBean format. queryLocalDataModel and seekLoaclDataModel read rows
 * through the DAO and wrap each one in a ListBean holding a UserInfo. saveNetworkDataModel goes
 * the other way and builds UserPerson entities from ListBeans. The integer list Eight_profit is
 * kept as one string: ArrayUtils.listToString joins it on the way in, and ArrayUtils.stringToList
 * splits it on the way out before each piece is parsed. The DAO comes from DbCore's session when
 * an instance is built, so DbCore must be ready before the first getInstance call.
 */
package com.welrarex.dbservice;

import com.welrarex.dao.BaseService;
import com.welrarex.dao.DbCore;
import com.welrarex.dao.UserPersonDao;
import com.welrarex.db.UserPerson;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友Service
 */
public class UserService extends BaseService<UserPerson> {

    /**
     * Shared instance. It is volatile so that a thread reading it outside the lock sees a fully
     * built object.
     */
    private static volatile UserService instance = null;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing one.
     */
    public static UserService getInstance() {
        if (instance == null) {
            synchronized (UserService.class) {
                if (instance == null) {
                    instance = new UserService();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so callers can create extra instances besides the shared one.
     * Each instance takes the UserPersonDao from DbCore's session.
     */
    public UserService() {
        super(DbCore.getDaoSession().getUserPersonDao());
    }

    /**
     * 查询本地好友列表拼装成网络通信格式
     */
    public List<AllFriendInfoListModel.ListBean> queryLocalDataModel() {
        // Reads through the shared instance, not this. Rows come back sorted ascending by Letter,
        // so friends stay grouped by their index letter.
        List<UserPerson> users = getInstance().queryBuilder().orderAsc(UserPersonDao.Properties.Letter).list();
        List<AllFriendInfoListModel.ListBean> friendBeans = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            AllFriendInfoListModel.ListBean friend = new AllFriendInfoListModel.ListBean();
            UserInfo userinfo = new UserInfo();
            userinfo.setHeadimg(users.get(i).getHeadimg());
            userinfo.setNickname(users.get(i).getNickname());
            userinfo.setUser_type(users.get(i).getUser_type());
            userinfo.setSex(users.get(i).getSex());
            userinfo.setDutyName(users.get(i).getDutyName());
            userinfo.setUserCode(users.get(i).getUserCode());
            userinfo.setIs_vip(users.get(i).getIs_vip());
            // The narrowing cast means only ids within int range come back unchanged.
            userinfo.setUid((int) users.get(i).getUid());
            userinfo.setOrganization_code(users.get(i).getOrganization_code());
            userinfo.setPosition_star(users.get(i).getPosition_star());
            userinfo.setPosition_color(users.get(i).getPosition_color());
            userinfo.setIs_nation(users.get(i).getIs_nation());
            userinfo.setCareer_direction(users.get(i).getCareer_direction());
            try {
                // Splits the stored string and parses each piece, so pieces "3" and "5" become [3,
                // 5]. If any piece is not a number, the NumberFormatException is swallowed:
                // Eight_profit stays unset for this user, but the bean is still added.
                List<String> list = ArrayUtils.stringToList(users.get(i).getEight_profit());
                List<Integer> eight_profit = new ArrayList<>(list.size());
                for (String myString : list) {
                    eight_profit.add( Integer.parseInt(myString));
                }
                userinfo.setEight_profit(eight_profit);
            } catch (NumberFormatException e){

            }
            friend.setUserinfo(userinfo);
            // Letter is returned as piny, mirroring saveNetworkDataModel, which stores piny into
            // this column.
            friend.setPiny(users.get(i).getLetter());
            friend.setIs_follow(users.get(i).getIs_follow());
            friendBeans.add(friend);
        }
        return friendBeans;
    }

    /**
     * 将网络请求的数据转换为本地数据库实体
     */
    public List<UserPerson> saveNetworkDataModel(List<AllFriendInfoListModel.ListBean> friendList) {
        // Only builds entities and writes nothing to the database, so the caller must persist the
        // returned list.
        List<UserPerson> userPersonList = new ArrayList<UserPerson>();
        for (int i = 0; i < friendList.size(); i++) {
            // Defaults to an empty string when the list is null or conversion throws, so every
            // entity gets a non-null Eight_profit value.
            String profito = "";
            try {
                if (friendList.get(i).getUserinfo().getEight_profit() != null) {
                    profito = ArrayUtils.listToString(friendList.get(i).getUserinfo().getEight_profit());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Arguments are positional and must follow UserPerson's constructor order. Piny lands
            // in the Letter column that the two query methods sort by and read back.
            userPersonList.add(new UserPerson(friendList.get(i).getUserinfo().getUid(),
                    friendList.get(i).getUserinfo().getNickname(),
                    friendList.get(i).getUserinfo().getHeadimg(),
                    friendList.get(i).getUserinfo().getSex(),
                    friendList.get(i).getUserinfo().getIs_vip(),
                    friendList.get(i).getUserinfo().getUser_type(),
                    friendList.get(i).getIs_follow(),
                    friendList.get(i).getPiny(),
                    friendList.get(i).getUserinfo().getDutyName(),
                    friendList.get(i).getUserinfo().getUserCode(),
                    friendList.get(i).getUserinfo().getOrganization_code(),
                    friendList.get(i).getUserinfo().getPosition_star(),
                    friendList.get(i).getUserinfo().getPosition_color(),
                    friendList.get(i).getUserinfo().getIs_nation(),
                    friendList.get(i).getUserinfo().getCareer_direction(),
                    profito
            ));
        }

        return userPersonList;
    }

    /**
     * 按昵称搜索本地好友列表拼装成网络通信格式
     */
    public List<AllFriendInfoListModel.ListBean> seekLoaclDataModel(String key) {
        List<AllFriendInfoListModel.ListBean> friendBeans = new ArrayList<>();
        // Matches with SQL LIKE and % on both sides, so an empty key returns every row. Any % or _
        // typed into the key acts as a wildcard.
        List<UserPerson> users = getInstance().queryBuilder().where(UserPersonDao.Properties.Nickname.like("%" + key + "%")).orderAsc(UserPersonDao.Properties.Letter).list();
        for (int i = 0; i < users.size(); i++) {
            AllFriendInfoListModel.ListBean friend = new AllFriendInfoListModel.ListBean();
            // Only the basic profile fields are copied. Duty, code, organization, position,
            // nation, career and profit stay unset, unlike in queryLocalDataModel.
            UserInfo userinfo = new UserInfo();
            userinfo.setHeadimg(users.get(i).getHeadimg());
            userinfo.setNickname(users.get(i).getNickname());
            userinfo.setUser_type(users.get(i).getUser_type());
            userinfo.setSex(users.get(i).getSex());
            userinfo.setIs_vip(users.get(i).getIs_vip());
            userinfo.setUid((int) users.get(i).getUid());
            friend.setUserinfo(userinfo);
            friend.setPiny(users.get(i).getLetter());
            friend.setIs_follow(users.get(i).getIs_follow());
            friendBeans.add(friend);
        }
        return friendBeans;
    }

}
