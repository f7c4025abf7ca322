/*
 * Carries a UserInfo plus three ints, fans_count, num_vip and is_friend, through getters and
 * setters with no checks. An int that is never set reads as 0, which can't be told apart from a
 * real 0. The class does not implement Serializable, so Java serialization rejects it.
 */
package com.welrarex.model.community;

public class FriendInfoModel  {

    private UserInfo userinfo;
    private int fans_count;
    private int num_vip;
    private int is_friend;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getNum_vip() {
        return num_vip;
    }

    public void setNum_vip(int num_vip) {
        this.num_vip = num_vip;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }
}
