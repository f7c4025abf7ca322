/*
 * Declares the app's HTTP endpoints as a Retrofit interface, grouped by path prefix: zt/ work
 * forms, topic/ posts and comments, redpacket/, contacts/ and relation/, easemob/ group chat,
 * go/improve/ proposals and rank/. Every method sends a POST to a path relative to the Retrofit
 * base URL and returns an rx.Observable wrapping the shared Result envelope. The Retrofit instance
 * therefore needs an RxJava 1 call adapter and a converter able to build each declared Result
 * type. No request is sent until the Observable is subscribed, and each subscription sends a fresh
 * request. The interface holds no state, so calls are independent and need no particular order.
 */
package com.welrarex.http.home.services;

import com.welrarex.http.home.bean.FileEntity;
import com.welrarex.http.home.bean.Result;
import com.welrarex.model.AppConfigBean;
import com.welrarex.model.AuditInfo;
import com.welrarex.model.CompanyDutyBean;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.ContactsOrg;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.CreateGroupResult;
import com.welrarex.model.GroupBean;
import com.welrarex.model.NewSearchListBean;
import com.welrarex.model.PraiseListBean;
import com.welrarex.model.PrivacyBean;
import com.welrarex.model.RankBean;
import com.welrarex.model.WorkTableBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.BlackListModel;
import com.welrarex.model.community.CommentModel;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.CommitteeModel;
import com.welrarex.model.community.CreateGroupModel;
import com.welrarex.model.community.FriendInfoModel;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.model.community.GroupChatModel;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.MessageNotifyModel;
import com.welrarex.model.community.MineImproveModel;
import com.welrarex.model.community.NewfriendModel;
import com.welrarex.model.community.OssTokenModel;
import com.welrarex.model.community.PersonHomeDeleteModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PosterModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PresonHomeUserInfoModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.QueryReportPermissionModel;
import com.welrarex.model.community.RedPacketRecordModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.SendRedPacketModel;
import com.welrarex.model.community.SettingReportModel;
import com.welrarex.model.community.TranspondModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.model.community.UserBalanceModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.model.community.VersionModel;
import com.welrarex.model.community.VitaeModel;
import com.welrarex.model.home.DynamicFragmentModel;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.model.home.LoactionFragmentModel;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.home.ReleaseCommintyGroupClassifyModel;
import com.welrarex.model.home.ShareEntity;
import com.welrarex.model.improvement.AddImproveModel;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.model.improvement.CommitteeListModel;
import com.welrarex.model.improvement.DepartmentModel;
import com.welrarex.model.improvement.ImproveAppraisalModel;
import com.welrarex.model.improvement.ImproveDetailsModel;
import com.welrarex.model.improvement.ImproveRankModel;
import com.welrarex.model.improvement.MyImprovementList;
import com.welrarex.model.improvement.Quantity;
import com.welrarex.model.improvement.StaffModel;
import com.welrarex.model.work.WorkDetail;
import com.welrarex.model.work.WorkListModel;
import com.welrarex.model.work.WorkProductModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Retrofit.create builds a dynamic proxy for this interface, turning each annotated method into a
 * request description; parameter names in Java never reach the server, only the annotation names
 * do.
 */
public interface CommunityService {
    @POST("public/leaderlist?")
    Observable<Result<List<String>>> queryLeader();

    @POST("index?")
    Observable<Result<HomeEntity>> queryHomeData();

    @FormUrlEncoded
    @POST("meeting/store?")
    Observable<Result<Object>> saveMeetingRecord(@Field("store_id") int storeId, @Field("brand_id") int brandId, @Field("theme") String theme, @Field("attendee_uids") String attendeeUidsStr, @Field("intro") String intro, @Field("attach") String attach, @Field("type") int type, @Field("compere_uid") int compereUid, @Field("meeting_time") String meetingTime);

    @FormUrlEncoded
    @POST("meeting/staffs?")
    Observable<Result<List<UserInfo>>> getStaffs(@Field("store_id") int storeId);

    @POST("workbench")
    Observable<Result<WorkTableBean>> getWorkTableInfo();

    /**
     * type and page are ints and so always sent; a null username drops that key from the form.
     */
    @FormUrlEncoded
    @POST("zt/getList")
    Observable<Result<WorkListModel>> indexGetList(@Field("type") int type, @Field("page") int page, @Field("username") String username);

    @POST("zt/getProduct")
    Observable<Result<List<WorkProductModel>>> getProduct();

    @FormUrlEncoded
    @POST("zt/formInfo")
    Observable<Result<WorkDetail>> getWorkDetail(@Field("id") int id, @Field("type") int type, @Field("username") String userName);

    @FormUrlEncoded
    @POST("zt/addForm")
    Observable<Result<AddImproveModel>> addWorkProduct(@Field("type") String type, @Field("title") String title, @Field("steps") String content, @Field("product") String product, @Field("file") String file, @Field("level") String level, @Field("phone") String phone);

    /**
     * All seven fields are ints, so isSolve and the three scores are always present in the form;
     * this method cannot leave one of them out.
     */
    @FormUrlEncoded
    @POST("zt/evaluForm")
    Observable<Result<Object>> evaluForm(@Field("bid") int bid, @Field("type") int type, @Field("username") String userName, @Field("isSolve") int isSolve, @Field("speedScore") int speedScore, @Field("satisfiScore") int satisfiScore, @Field("serviceScore") int serviceScore);

    @FormUrlEncoded
    @POST("zt/restartForm")
    Observable<Result<Object>> reOpen(@Field("id") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("friend/info?")
    Observable<Result<FriendInfoModel>> queryFriendInfo(@Field("uid") String uid);

    @Multipart
    @POST("upload?")
    Observable<Result<List<FileEntity>>> uploadFile(@Part List<MultipartBody.Part> partList);

    @FormUrlEncoded
    @POST("community/store")
    Observable<Result<String>> communitySubmitContent(@FieldMap Map<String, String> params);

    /**
     * Posts the same path as communitySubmitContent; only the declared Result type differs, so the
     * converter reads the reply as a list of FileEntity instead.
     */
    @FormUrlEncoded
    @POST("community/store")
    Observable<Result<List<FileEntity>>> queryCommintySubmitContent(@FieldMap Map<String, String> params);

    @POST("category")
    Observable<Result<List<ReleaseCommintyGroupClassifyModel>>> queryCommintyGrouop();

    /**
     * uid is an int here but a String in queryFriendInfo; both are form-encoded as text, so the
     * body has the same shape.
     */
    @FormUrlEncoded
    @POST("user?")
    Observable<Result<PresonHomeUserInfoModel>> queryUser(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("user/followlist?")
    Observable<Result<AllFriendInfoListModel>> queryPerosonHomefollowlist(@Field("uid") String uid, @Field("page") int page);

    @FormUrlEncoded
    @POST("relation/follow?")
    Observable<Result<RelationFollwModel>> queryRelationFollow(@Field("to_uid") int to_uid);

    @FormUrlEncoded
    @POST("relation/followlist?")
    Observable<Result<List<AllFriendInfoListModel>>> queryfollowlist(@Field("uid") String uid);

    /**
     * Shares its path with queryMyTopicByuserList; this variant sends uid as an int and parses the
     * reply as PersonHomeDynamicListModel.
     */
    @FormUrlEncoded
    @POST("topic/byuserlist?")
    Observable<Result<PersonHomeDynamicListModel>> queryTopicByuserList(@Field("uid") int id, @Field("page") int page);

    @FormUrlEncoded
    @POST("topic/del?")
    Observable<Result<PersonHomeDeleteModel>> topicDel(@Field("topic_id") int topic_id);

    @FormUrlEncoded
    @POST("topic/store?")
    Observable<Result<Object>> releaseDynamic(@FieldMap Map<String, String> params);

    /**
     * Same path as releaseDynamic, but with fixed fields: the ints type, notify_vip, notify_fans
     * and trans_id are always sent, a null content is omitted, and the reply is parsed as
     * TranspondModel rather than a bare Object.
     */
    @FormUrlEncoded
    @POST("topic/store?")
    Observable<Result<TranspondModel>> topicStore(@Field("type") int type, @Field("notify_vip") int notify_vip, @Field("notify_fans") int notify_fans, @Field("content") String content, @Field("trans_id") int trans_id);

    /**
     * Takes free-form filters through a map and parses a list; queryTopicShow below posts the same
     * path with a single id and parses one detail object.
     */
    @FormUrlEncoded
    @POST("topic/show?")
    Observable<Result<List<DynamicFragmentModel>>> queryDynamicCommunityList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("topic/show?")
    Observable<Result<CommintyDetailsModel>> queryTopicShow(@Field("id") int id);

    /**
     * Top-level comment: only topic_id and content are sent. The overload below posts to the same
     * path with comment_id and to_uid added, and Java picks between them by argument count.
     */
    @FormUrlEncoded
    @POST("topic/comment?")
    Observable<Result<CommentModel>> addCommentContent(@Field("topic_id") int topic_id, @Field("content") String content);

    /**
     * Reply form of addCommentContent. comment_id and to_uid are ints and always sent; use the
     * two-argument overload to send neither.
     */
    @FormUrlEncoded
    @POST("topic/comment?")
    Observable<Result<CommentModel>> addCommentContent(@Field("topic_id") int topic_id, @Field("content") String content, @Field("comment_id") int comment_id, @Field("to_uid") int to_uid);

    @FormUrlEncoded
    @POST("topic/commentlist?")
    Observable<Result<CommintyDetailsModel>> queryTopicCommentList(@Field("topic_id") int topic_id, @Field("page") int page);

    @FormUrlEncoded
    @POST("topic/praise?")
    Observable<Result<PraiseModel>> addTopicPraise(@Field("topic_id") int topic_id);

    /**
     * Same endpoint as queryTopicByuserList with uid as a String, but the reply is parsed as
     * PublicModel.
     */
    @FormUrlEncoded
    @POST("topic/byuserlist?")
    Observable<Result<PublicModel>> queryMyTopicByuserList(@Field("uid") String uid, @Field("page") int page);

    /**
     * The Result holds a raw List, so element types are whatever the converter produces for
     * untyped JSON.
     */
    @FormUrlEncoded
    @POST("topic/inform?")
    Observable<Result<List>> uploadReport(@FieldMap Map<String, String> params);

    @POST("redpacket/account?")
    Observable<Result<UserBalanceModel>> redpacketAccount();

    /**
     * pid is an int here but a String in redpacketRob and redpacketRecord; both encode as text.
     */
    @FormUrlEncoded
    @POST("redpacket/check?")
    Observable<Result<GetRedPacketModel>> redpacketCheck(@Field("pid") int pid);

    @FormUrlEncoded
    @POST("redpacket/rob?")
    Observable<Result<GetRedPacketModel>> redpacketRob(@Field("pid") String pid);

    /**
     * money and num are Strings, so the caller fixes their text form and Retrofit sends them
     * unchanged. A null chat_id is omitted, while type is always sent.
     */
    @FormUrlEncoded
    @POST("redpacket/send?")
    Observable<Result<SendRedPacketModel>> redpacketSend(@Field("desc") String desc, @Field("money") String money, @Field("num") String num, @Field("type") int type, @Field("chat_id") String chat_id);

    /**
     * Same fields as redpacketSend without chat_id, posted to a different path that has no
     * trailing question mark.
     */
    @FormUrlEncoded
    @POST("redpacket/share")
    Observable<Result<SendRedPacketModel>> redpacketCreate(@Field("desc") String desc, @Field("money") String money, @Field("num") String num, @Field("type") int type);

    /**
     * The Java parameter is named chat_id, but its value goes out under the form key pid.
     */
    @FormUrlEncoded
    @POST("redpacket/record?")
    Observable<Result<GetRedPacketModel>> redpacketRecord(@Field("pid") String chat_id);

    @POST("redpacket/roblog?")
    Observable<Result<RedPacketRecordModel>> redpacketRoblog();

    @POST("redpacket/sendlog?")
    Observable<Result<RedPacketRecordModel>> redpacketSendlog();

    @FormUrlEncoded
    @POST("relation/search?")
    Observable<Result<AllFriendInfoListModel>> quertRelationSearch(@Field("type") int type, @Field("keywords") String keywords);

    /**
     * queryCommonalitylist and queryCStaffslist post the same path with no parameters and the same
     * result type, so they issue identical requests.
     */
    @POST("contacts/company?")
    Observable<Result<AllFriendInfoListModel>> queryCommonalitylist();

    @POST("contacts/company?")
    Observable<Result<AllFriendInfoListModel>> queryCStaffslist();

    @POST("contacts/followed?")
    Observable<Result<AllFriendInfoListModel>> queryAttentionList();

    @FormUrlEncoded
    @POST("relation/fanslist?")
    Observable<Result<AllFriendInfoListModel>> queryFanslist(@Field("page") int page);

    @FormUrlEncoded
    @POST("relation/vipslist?")
    Observable<Result<AllFriendInfoListModel>> queryFollowlist(@Field("page") int page);

    /**
     * perm/org and contacts/org below both take a code and parse a ContactsOrg; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("perm/org?")
    Observable<Result<ContactsOrg>> queryOrglist(@Field("code") String code);

    @FormUrlEncoded
    @POST("contacts/org?")
    Observable<Result<ContactsOrg>> queryNoticelist(@Field("code") String code);

    @POST("contacts/friends?")
    Observable<Result<AllFriendInfoListModel>> queryFriendslist();

    @POST("contacts/newfriends?")
    Observable<Result<List<NewfriendModel>>> queryfriendApply();

    /**
     * fa_id, uid and type are all ints and always sent.
     */
    @FormUrlEncoded
    @POST("friend/deal?")
    Observable<Result<Object>> queryfriendDeal(@Field("fa_id") int fa_id, @Field("uid") int uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("contacts/group?")
    Observable<Result<GroupBean>> queryCommonalityGroupList(@Field("type") int type);

    @POST("relation/newfriendnum?")
    Observable<Result<UnreadMessageModel>> relationNewfriendnum();

    @FormUrlEncoded
    @POST("notification?")
    Observable<Result<MessageNotifyModel>> queryNotification(@Field("page") int page);

    /**
     * Same path as joinCommunityGroup; here the reply is parsed as a list of
     * LoactionFragmentModel, while the join call parses a bare Object.
     */
    @FormUrlEncoded
    @POST("community/nearby?")
    Observable<Result<List<LoactionFragmentModel>>> queryPoiCommintyGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("community/nearby?")
    Observable<Result<Object>> joinCommunityGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("relation/groupinfo?")
    Observable<Result<GroupChatModel>> queryRelationGroupinfo(@Field("group_id") String group_id);

    /**
     * The only method that sets a header: the cookie string becomes this request's Cookie header
     * verbatim, and a null cookie leaves the header off. The map follows the usual FieldMap rule
     * that a null key or value fails the request.
     */
    @FormUrlEncoded
    @POST("relation/addgroup?")
    Observable<Result<Object>> queryChatGroup(@FieldMap Map<String, String> params, @Header("Cookie") String cookie);

    @FormUrlEncoded
    @POST("relation/searchuser?")
    Observable<Result<List<UserInfo>>> relationSearchuser(@Field("keywords") String keywords);

    @POST("user/info?")
    Observable<Result<MineModel>> queryUserInfo();

    @POST("blacklist/list?")
    Observable<Result<List<BlackListModel>>> queryBlackList();

    /**
     * addBlackList and deleteBlackList send the same black_uid field to two paths and both parse a
     * raw List.
     */
    @FormUrlEncoded
    @POST("blacklist/add?")
    Observable<Result<List>> addBlackList(@Field("black_uid") int black_uid);

    @FormUrlEncoded
    @POST("blacklist/del?")
    Observable<Result<List>> deleteBlackList(@Field("black_uid") int black_uid);

    /**
     * Whatever keys the map holds are sent; the method adds none of its own.
     */
    @FormUrlEncoded
    @POST("user/store?")
    Observable<Result<List>> updateUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("friend/add?")
    Observable<Result<List>> addFriendByUid(@Field("uid") String uid, @Field("message") String message);

    @FormUrlEncoded
    @POST("public/talks?")
    Observable<Result<List>> uploadLeaderIssue(@Field("mobile") String mobile, @Field("issue") String issue, @Field("leader") String leader);

    /**
     * is_anonymity is an int here and always sent, unlike the String of the same name in
     * addImprove.
     */
    @FormUrlEncoded
    @POST("public/ameliorate?")
    Observable<Result<List>> uploadImprove(@Field("committee_names") String committee_names, @Field("complain") String complain, @Field("suggest") String suggest, @Field("is_anonymity") int is_anonymity);

    @FormUrlEncoded
    @POST("public/myameliorate?")
    Observable<Result<MineImproveModel>> queryImproveList(@Field("page") int page);

    /**
     * The reply is parsed straight into the nested MineImproveModel.ListBean type, not the outer
     * list model that queryImproveList uses.
     */
    @FormUrlEncoded
    @POST("public/ameliorate/detail?")
    Observable<Result<MineImproveModel.ListBean>> queryImproveDetail(@Field("id") String id);

    @POST("public/committee?")
    Observable<Result<CommitteeModel>> queryCommittee();

    @FormUrlEncoded
    @POST("public/share?")
    Observable<Result<ShareEntity>> queryShareEntity(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("staff")
    Observable<Result<VitaeModel>> queryStaff(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("easemob/group/del?")
    Observable<Result<Object>> apiEasemobGroupDel(@Field("gid") String gid);

    /**
     * size is an int and always sent next to gid; apiEasemobGroupMembers below takes gid alone and
     * parses a list of UserInfo.
     */
    @FormUrlEncoded
    @POST("easemob/group/andmember?")
    Observable<Result<GroupMemberInfoModel>> apiEasemobGroupAndMembers(@Field("gid") String gid, @Field("size") int size);

    @FormUrlEncoded
    @POST("easemob/group/members?")
    Observable<Result<List<UserInfo>>> apiEasemobGroupMembers(@Field("gid") String gid);

    /**
     * Two-argument form, posted to easemob/member/add. The three-argument overload below goes to
     * easemob/member/add/audit, so adding inviter_uid changes the endpoint, not just the fields.
     */
    @FormUrlEncoded
    @POST("easemob/member/add?")
    Observable<Result<Object>> apiEasemobMemberAdd(@Field("gid") String gid, @Field("uids") String uids);

    @FormUrlEncoded
    @POST("easemob/member/add/audit?")
    Observable<Result<Object>> apiEasemobMemberAdd(@Field("gid") String gid, @Field("uids") String uids, @Field("inviter_uid") String inviter_uid);

    @FormUrlEncoded
    @POST("easemob/member/del?")
    Observable<Result<Object>> apiEasemobMemberDel(@Field("gid") String gid, @Field("uids") String uids);

    /**
     * A null title or notice is left out of the form rather than sent empty. The overload below
     * posts the same path and also always sends is_audit.
     */
    @FormUrlEncoded
    @POST("easemob/group/update?")
    Observable<Result<GroupChatDetailsModel>> apiEasemobGroupUpdate(@Field("title") String title, @Field("notice") String notice, @Field("gid") String gid);

    @FormUrlEncoded
    @POST("easemob/group/update?")
    Observable<Result<GroupChatDetailsModel>> apiEasemobGroupUpdate(@Field("title") String title, @Field("notice") String notice, @Field("gid") String gid, @Field("is_audit") int is_audit);

    @FormUrlEncoded
    @POST("easemob/group/info?")
    Observable<Result<GroupChatDetailsModel>> easemobGroupInfo(@Field("gid") String gid);

    @POST("easemob/group/dir?")
    Observable<Result<List<GroupFileModel>>> easemobGroupDir();

    /**
     * Group creation fields come wholly from the map; a null key or value fails the request.
     */
    @FormUrlEncoded
    @POST("easemob/group/create?")
    Observable<Result<CreateGroupModel>> easemobGroupCreate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("easemob/info/type?")
    Observable<Result<GroupInfoTypeModel>> easemobInfoType(@Field("uid") String uid, @Field("type") int type);

    @POST("public/url/get")
    Observable<Result<ConfigUrlModel>> getUrl();

    /**
     * Same path as updateAllowTranscript below: this form also sends uids and parses
     * QueryReportPermissionModel, while that one sends only is_view and parses SettingReportModel.
     */
    @FormUrlEncoded
    @POST("setting/report/set?")
    Observable<Result<QueryReportPermissionModel>> apiSettingReportSet(@Field("is_view") int is_view, @Field("uids") String uids);

    @FormUrlEncoded
    @POST("setting/report/set?")
    Observable<Result<SettingReportModel>> updateAllowTranscript(@Field("is_view") int is_view);

    @POST("setting/report/get?")
    Observable<Result<QueryReportPermissionModel>> apiSettingReportGet();

    /**
     * number is an int and always sent; any null String among type, version, model and imei is
     * omitted.
     */
    @FormUrlEncoded
    @POST("public/version")
    Observable<Result<VersionModel>> publicVersion(@Field("type") String type, @Field("number") int number, @Field("version") String version, @Field("model") String model, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("upload/oss/token")
    Observable<Result<OssTokenModel>> uploadOssToken(@Field("action") String action);

    @FormUrlEncoded
    @POST("group/company/level?")
    Observable<Result<ContactsOrg>> queryCompanyLevelList(@Field("code") String code);

    @FormUrlEncoded
    @POST("group/company/duty?")
    Observable<Result<List<CompanyDutyBean>>> queryCompanyDutyList(@Field("org_id") String org_id);

    /**
     * type is a String here, so it can be omitted by passing null, unlike the int type fields
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("group/create/duty?")
    Observable<Result<CreateGroupResult>> createGroupByDuty(@Field("org_id") String org_id, @Field("title") String title, @Field("type") String type, @Field("duty_ids") String duty_ids);

    @FormUrlEncoded
    @POST("group/create/org-ids?")
    Observable<Result<CreateGroupResult>> createGroupByOrg(@Field("org_ids") String org_ids, @Field("title") String title, @Field("type") String type);

    @POST("contacts/reddot")
    Observable<Result<ContactsReddotBean>> queryReddot();

    /**
     * The three index/ feeds take only a page and all parse PublicModel.
     */
    @FormUrlEncoded
    @POST("index/friend?")
    Observable<Result<PublicModel>> queryIndexFriendList(@Field("page") int page);

    @FormUrlEncoded
    @POST("index/public?")
    Observable<Result<PublicModel>> queryIndexPublic(@Field("page") int page);

    @FormUrlEncoded
    @POST("index/follow?")
    Observable<Result<PublicModel>> queryIndexFollow(@Field("page") int page);

    @POST("public/poster?")
    Observable<Result<PosterModel>> queryPosterData();


    /**
     * is_anonymity is a String here. Any null String field, for instance complain_img, is left out
     * of the form, while submit_type is an int and always sent.
     */
    @FormUrlEncoded
    @POST("go/improve/create")
    Observable<Result<AddImproveModel>> addImprove(@Field("uid") String uid, @Field("committee_id") String committee_id, @Field("committee_name") String committee_name, @Field("complain") String complain, @Field("suggest") String suggest, @Field("is_anonymity") String is_anonymity, @Field("complain_img") String complain_img, @Field("suggest_img") String suggest_img, @Field("submit_type") int submit_type);

    @FormUrlEncoded
    @POST("go/improve/committee")
    Observable<Result<List<CommitteeListModel>>> getCommitteeList(@Field("pid") String pid);

    @FormUrlEncoded
    @POST("go/improve/pending/quantity")
    Observable<Result<Quantity>> getPendingNum(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("go/improve/my")
    Observable<Result<MyImprovementList>> improveMy(@Field("uid") String uid, @Field("page") int page);

    @FormUrlEncoded
    @POST("go/improve/department/get")
    Observable<Result<List<DepartmentModel>>> improveDepartmentGet(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("go/improve/get")
    Observable<Result<ImproveDetailsModel>> improveGet(@Field("id") String id);

    @FormUrlEncoded
    @POST("go/improve/index")
    Observable<Result<ImproveRankModel>> improveIndex(@Field("uid") String uid, @Field("type") int type, @Field("page") int page);

    /**
     * Posts to go/improve/praise. Its counterpart improveResolveCancel sends the same two fields
     * to go/praise/cancel.
     */
    @FormUrlEncoded
    @POST("go/improve/praise")
    Observable<Result<Object>> improveResolve(@Field("uid") String uid, @Field("praiseuid") String praiseuid);

    @FormUrlEncoded
    @POST("go/improve/review")
    Observable<Result<ImproveAppraisalModel>> improveReview(@Field("uid") String uid);

    /**
     * pass and improve_id are ints and always sent, so each call states an outcome.
     */
    @FormUrlEncoded
    @POST("go/improve/review/approval")
    Observable<Result<Object>> goImproveReviewApproval(@Field("pass") int pass, @Field("improve_id") int improve_id, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("go/improve/review/assign")
    Observable<Result<AssignModel>> improveDesignate(@Field("uid") String uid, @Field("page") int page);

    @FormUrlEncoded
    @POST("go/improve/review/staypass")
    Observable<Result<ImproveAppraisalModel>> improveReviewStaypass(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("go/improve/staffs/get")
    Observable<Result<List<StaffModel>>> improveStaffsGet(@Field("did") String did, @Field("uid") String uid);

    /**
     * Shares the name improveResolve with the praise call above but posts to
     * go/improve/review/history. Java chooses by argument list, so calling with two Strings
     * reaches the praise endpoint instead.
     */
    @FormUrlEncoded
    @POST("go/improve/review/history")
    Observable<Result<AssignModel>> improveResolve(@Field("uid") String uid, @Field("type") int type, @Field("page") int page, @Field("identity") int identity);

    /**
     * stars, solve_uid and improve_id are always sent; a null review_suggest or review_suggest_img
     * is omitted.
     */
    @FormUrlEncoded
    @POST("go/improve/review/resolve")
    Observable<Result<Object>> resolve(@Field("uid") String uid, @Field("review_suggest") String review_suggest, @Field("review_suggest_img") String review_suggest_img, @Field("stars") int stars, @Field("solve_uid") int solve_uid, @Field("improve_id") int improve_id);

    @FormUrlEncoded
    @POST("go/improve/review/res")
    Observable<Result<Object>> improveReviewRes(@Field("status") int status, @Field("improve_id") int improve_id, @Field("stars") int stars, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("go/praise/cancel")
    Observable<Result<Object>> improveResolveCancel(@Field("uid") String uid, @Field("praiseuid") String praiseuid);

    @FormUrlEncoded
    @POST("easemob/member/transfer")
    Observable<Result<Object>> memberTransfer(@Field("gid") String gid, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("easemob/audit/info?")
    Observable<Result<AuditInfo>> getAuditInfo(@Field("id") String id);

    /**
     * status is an int and always sent; gid and id are Strings and dropped when null.
     */
    @FormUrlEncoded
    @POST("easemob/audit/audit?")
    Observable<Result<Object>> getAuditAudit(@Field("gid") String gid, @Field("id") String id, @Field("status") int status);

    @FormUrlEncoded
    @POST("relation/search/collect")
    Observable<Result<NewSearchListBean>> newSearch(@Field("keywords")  String keywords);

    @FormUrlEncoded
    @POST("relation/search/group")
    Observable<Result<List<GroupBean.ListBean>>> newSearchGroup(@Field("keywords")  String keywords);

    /**
     * Same path as relationSearchuser apart from the trailing question mark, with the same field
     * and result type.
     */
    @FormUrlEncoded
    @POST("relation/searchuser")
    Observable<Result<List<UserInfo>>> newSearchStaff(@Field("keywords")  String keywords);

    @POST("user/get/privacy?")
    Observable<Result<PrivacyBean>> getPrivacySetting();

    /**
     * Each of the three fields is omitted when null, so a call can send any subset of them.
     */
    @FormUrlEncoded
    @POST("user/set/privacy?")
    Observable<Result<Object>> setPrivacySetting(@Field("mobile")  String mobile,@Field("id_card")  String idCard,@Field("current_address")  String current_address);

    @FormUrlEncoded
    @POST("app/config")
    Observable<Result<AppConfigBean>> getAppConfig(@Field("version") String version, @Field("type") int type);
    /**
     * date_type is always sent; rank_type, uid and time are omitted when null.
     */
    @FormUrlEncoded
    @POST("rank/praise")
    Observable<Result<Object>> goPraise(@Field("rank_type") String rank_type, @Field("uid") String uid,
                                        @Field("date_type") int date_type, @Field("time") String time);

    /**
     * Same four fields as goPraise in a different parameter order; the server matches them by key,
     * so only the body order changes.
     */
    @FormUrlEncoded
    @POST("rank/praise/list")
    Observable<Result<List<PraiseListBean>>> getPraiseList(@Field("uid") String uid, @Field("rank_type") String rank_type,
                                                           @Field("date_type") int date_type, @Field("time") String time);
    /**
     * page is an int and always sent with date_type; a null rank_type or time is left out.
     */
    @FormUrlEncoded
    @POST("rank/list")
    Observable<Result<RankBean>> getRankList(@Field("rank_type") String rank_type, @Field("date_type") int date_type,
                                             @Field("page") int page,  @Field("time") String time);



}
