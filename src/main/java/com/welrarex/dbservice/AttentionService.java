/*
 * Converts between the UserAttention table and the list-bean model that AttentionService shares
 * with the network layer, in both directions. A single lazily created instance is bound to the
 * UserAttention DAO, and every read goes through the inherited queryAll. The eight_profit list is
 * stored as one string, so reading parses it back into integers and building entities serializes
 * it with ArrayUtils. Letter and is_follow live on the list bean rather than on UserInfo, so both
 * directions map them separately.
 */
package com.welrarex.dbservice;

import com.welrarex.dao.BaseService;
import com.welrarex.dao.DbCore;
import com.welrarex.db.UserAttention;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionService extends BaseService {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance.
     */
    private static volatile AttentionService instance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating a service.
     */
    public static AttentionService getInstance() {
        if (instance == null) {
            synchronized (AttentionService.class) {
                if (instance == null) {
                    instance = new AttentionService();
                }
            }
        }
        return instance;
    }

    public AttentionService() {
        // Binds the inherited BaseService operations, such as queryAll, to the UserAttention
        // table.
        super(DbCore.getDaoSession().getUserAttentionDao());
    }

    /*查询本地的已关注人列表*/
    public List<AllFriendInfoListModel.ListBean> queryLocalDataFansModel(){
        List<UserAttention> list1 = queryAll();
        List<AllFriendInfoListModel.ListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();

            UserInfo userInfo = new UserInfo();
            userInfo.setHeadimg(list1.get(i).getHeadimg());
            userInfo.setNickname(list1.get(i).getNickname());
            userInfo.setUser_type(list1.get(i).getUser_type());
            userInfo.setSex(list1.get(i).getSex());
            userInfo.setIs_vip(list1.get(i).getIs_vip());
            // Narrowing cast: a stored uid outside int range wraps, so a row with uid 4294967297
            // comes out as 1.
            userInfo.setUid((int) list1.get(i).getUid());
            userInfo.setOrganization_code(list1.get(i).getOrganization_code());
            userInfo.setPosition_star(list1.get(i).getPosition_star());
            userInfo.setPosition_color(list1.get(i).getPosition_color());
            userInfo.setIs_nation(list1.get(i).getIs_nation());
            userInfo.setCareer_direction(list1.get(i).getCareer_direction());

            // Eight_profit is set only after every element parses, so one bad entry, as in "3,x",
            // leaves the whole field unset on this UserInfo.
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

            // The stored letter becomes the bean's piny, the reverse of the mapping in
            // saveNetworkFansDataModel.
            listBean.setPiny(list1.get(i).getLetter());
            listBean.setIs_follow(list1.get(i).getIs_follow());
            listBeans.add(listBean);
        }

        return listBeans;
    }

    /*将网络返回的已关注人列表转换为本地实体*/
    public List<UserAttention> saveNetworkFansDataModel(List<AllFriendInfoListModel.ListBean> fans) {
        // Builds entities only and writes nothing to the database.
        List<UserAttention> users = new ArrayList<>();
        for (int i = 0; i < fans.size(); i++) {
            // Stays empty when the user has no eight_profit or when serializing it throws, so
            // every entity gets a non-null string.
            String result = "";
            try {
                if (fans.get(i).getUserinfo().getEight_profit() != null){
                    result = ArrayUtils.listToString(fans.get(i).getUserinfo().getEight_profit());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            UserAttention userPerson = new UserAttention(fans.get(i).getUserinfo().getUid(), fans.get(i).getUserinfo().getNickname(),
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
