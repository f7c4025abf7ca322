/*
 * Wraps the red-packet calls of the community service: reading the account, sending, robbing,
 * creating a share packet, checking a packet, and reading claim and send logs. Every method gets
 * the service from RetrofitManager, makes one call and composes
 * TransformUtils.defaultSchedulers(). The lazily created singleton keeps no state, so this class
 * imposes no order between calls.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.model.community.RedPacketRecordModel;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.community.UserBalanceModel;

import rx.Observable;

public class CompileRedPacketSingleApi {

    private static volatile CompileRedPacketSingleApi instance;

    private CompileRedPacketSingleApi() {
    }

    public static CompileRedPacketSingleApi getInstance() {
        if (instance == null) {
            synchronized (CompileRedPacketSingleApi.class) {
                if (instance == null) {
                    instance = new CompileRedPacketSingleApi();
                }
            }
        }
        return instance;
    }

    //查看用户红包信息
    public Observable<UserBalanceModel> queryRedpacketAccount() {
        return RetrofitManager.getInstance().getCommunityService().redpacketAccount().compose(TransformUtils.defaultSchedulers());
    }

    //	发送红包
    public Observable<SendRedPacketModel> redpacketSend(String moneyCount, String sendNum, String message, int type, String friendsId) {
        // moneyCount and sendNum stay Strings and are forwarded without parsing or range checks,
        // so nothing here rejects an empty, zero or negative amount or count.
        return RetrofitManager.getInstance().
                getCommunityService().redpacketSend(moneyCount, sendNum, message, type, friendsId).compose(TransformUtils.defaultSchedulers());
    }


    //	抢红包
    public Observable<GetRedPacketModel> redpacketRob(String packetCode) {
        return RetrofitManager.getInstance().getCommunityService().redpacketRob(packetCode).compose(TransformUtils.defaultSchedulers());
    }

    //	查询红包当前状态
    public Observable<GetRedPacketModel> queryRedpacketStatus(int packetCode) {
        // Unlike redpacketRob and queryRedPacketRecord, this takes the packet code as an int, so a
        // caller holding a String code must convert it first.
        return RetrofitManager.getInstance().getCommunityService().redpacketCheck(packetCode).compose(TransformUtils.defaultSchedulers());
    }

    //	读取红包领取日志
    public Observable<GetRedPacketModel> queryRedPacketRecord(String packetCode) {
        return RetrofitManager.getInstance().getCommunityService().redpacketRecord(packetCode).compose(TransformUtils.defaultSchedulers());
    }

    //查询用户已领取日志
    public Observable<RedPacketRecordModel> queryReceiveRedPacketData() {
        return RetrofitManager.getInstance().getCommunityService().redpacketRoblog().compose(TransformUtils.defaultSchedulers());
    }

    //查询用户已发送日志
    public Observable<RedPacketRecordModel> querySendRedPacketData() {
        return RetrofitManager.getInstance().getCommunityService().redpacketSendlog().compose(TransformUtils.defaultSchedulers());
    }

    //创建分享红包
    public Observable<SendRedPacketModel> shareRedPacket(String moneyCount, String sendNum, String message) {
        // Calls redpacketCreate rather than redpacketSend, with its fourth argument fixed at 1 and
        // no type or friendsId taken from the caller.
        return RetrofitManager.getInstance().getCommunityService().redpacketCreate(moneyCount, sendNum, message, 1).compose(TransformUtils.defaultSchedulers());
    }

}
