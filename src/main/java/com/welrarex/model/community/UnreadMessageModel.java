/*
 * Holds two independent int counters, both 0 until set. Nothing here ties new_friend_num to
 * red_dot or keeps them consistent.
 */
package com.welrarex.model.community;

public class UnreadMessageModel {

    private int red_dot;//是否有未读消息
    private int new_friend_num;
    //新的朋友数量

    public int getNew_friend_num() {
        return new_friend_num;
    }

    public void setNew_friend_num(int new_friend_num) {
        this.new_friend_num = new_friend_num;
    }

    public int getRed_dot() {
        return red_dot;
    }

    public void setRed_dot(int red_dot) {
        this.red_dot = red_dot;
    }
}
