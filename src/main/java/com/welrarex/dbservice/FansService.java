/*
 * Converts between the UserFans table and the list bean used by the network layer, in both
 * directions. A lazily created singleton binds the UserFans DAO to BaseService, and reads go
 * through the inherited queryAll. The eight_profit integer list is stored as one string: reading
 * parses it back, and building entities serializes it with ArrayUtils. Piny and is_follow sit on
 * the list bean rather than on UserInfo and are copied separately each way.
 */
package com.welrarex.dbservice;

import com.welrarex.dao.BaseService;
import com.welrarex.dao.DbCore;
import com.welrarex.db.UserFans;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class FansService extends BaseService {

    /**
     * Volatile so that threads reading the field outside the lock see a fully built instance.
     */
    private static volatile FansService instance;

    /**
     * The second null check inside the lock keeps racing threads from creating two services.
     */
    public static FansService getInstance() {
        if (instance == null) {
            synchronized (FansService.class) {
                if (instance == null) {
                    instance = new FansService();
                }
            }
        }
        return instance;
    }

    public FansService() {
        // Points the inherited BaseService queries at the UserFans table.
        super(DbCore.getDaoSession().getUserFansDao());
    }

    /*查询本地的粉丝列表*/
    public List<AllFriendInfoListModel.ListBean> queryLocalDataFansModel(){
        List<UserFans> list1 = queryAll();
        List<AllFriendInfoListModel.ListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();

            UserInfo userInfo = new UserInfo();
            userInfo.setHeadimg(list1.get(i).getHeadimg());
            userInfo.setNickname(list1.get(i).getNickname());
            userInfo.setUser_type(list1.get(i).getUser_type());
            userInfo.setSex(list1.get(i).getSex());
            userInfo.setIs_vip(list1.get(i).getIs_vip());
            // The long uid is cast to int, so values beyond int range wrap instead of failing.
            userInfo.setUid((int) list1.get(i).getUid());
            userInfo.setOrganization_code(list1.get(i).getOrganization_code());
            userInfo.setPosition_star(list1.get(i).getPosition_star());
            userInfo.setPosition_color(list1.get(i).getPosition_color());
            userInfo.setIs_nation(list1.get(i).getIs_nation());
            userInfo.setCareer_direction(list1.get(i).getCareer_direction());

            // The parsed list is assigned only after the loop, so any entry that fails to parse
            // leaves eight_profit unset for this fan and drops the entries already parsed.
            try {
                List<String> eightProfit = ArrayUtils.stringToList(list1.get(i).getEight_profit());
                List<Integer> eightProfitList = new ArrayList<Integer>(
                        eightProfit.size());
                for (String s : eightProfit) {
                    eightProfitList.add(Integer.parseInt(s));
                }
                userInfo.setEight_profit(eightProfitList);
            } catch (NumberFormatException e) {

            }
            listBean.setUserinfo(userInfo);

            // The letter column feeds piny, mirroring how saveNetworkFansDataModel stores piny.
            listBean.setPiny(list1.get(i).getLetter());
            listBean.setIs_follow(list1.get(i).getIs_follow());
            listBeans.add(listBean);
        }

        return listBeans;
    }

    /*将网络返回的粉丝列表转换为本地实体*/
    public List<UserFans> saveNetworkFansDataModel(List<AllFriendInfoListModel.ListBean> fans) {
        // Returns new entities without persisting them, so the caller must write them.
        List<UserFans> users = new ArrayList<>();
        for (int i = 0; i < fans.size(); i++) {
            // Falls back to the empty string when eight_profit is null or serializing it throws.
            String result = "";
            try {
                if (fans.get(i).getUserinfo().getEight_profit() != null){
                    result = ArrayUtils.listToString(fans.get(i).getUserinfo().getEight_profit());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            UserFans userPerson = new UserFans(fans.get(i).getUserinfo().getUid(), fans.get(i).getUserinfo().getNickname(),
                    fans.get(i).getUserinfo().getHeadimg(), fans.get(i).getUserinfo().getSex(),
                    fans.get(i).getUserinfo().getIs_vip(), fans.get(i).getUserinfo().getUser_type(),
                    fans.get(i).getIs_follow(), fans.get(i).getPiny(), fans.get(i).getUserinfo().getOrganization_code(),
                    fans.get(i).getUserinfo().getPosition_star(), fans.get(i).getUserinfo().getPosition_color(),
                    fans.get(i).getUserinfo().getIs_nation(), fans.get(i).getUserinfo().getCareer_direction(), result);

            users.add(userPerson);
        }

        return users;
    }
}
