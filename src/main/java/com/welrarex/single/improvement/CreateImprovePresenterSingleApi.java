package com.welrarex.single.improvement;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.improvement.AddImproveModel;
import com.welrarex.model.improvement.CommitteeListModel;
import com.welrarex.model.work.WorkProductModel;

import java.util.List;

import rx.Observable;

/**
 * CreateImprovePresenter单例
 */
public class CreateImprovePresenterSingleApi {

    /**
     * volatile so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed; without it the unlocked check could return a half-built object.
     */
    private static volatile CreateImprovePresenterSingleApi instance;

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private CreateImprovePresenterSingleApi() {
    }

    public static CreateImprovePresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (CreateImprovePresenterSingleApi.class) {
                // Checked again under the lock so a thread that waited while another created the
                // instance does not build a second one.
                if (instance == null) {
                    instance = new CreateImprovePresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * App创建改善
     * @param receiveDept    接收部门
     * @param receiveUserUid 接收人
     * @param resolve        改善要求
     * @param title          标题
     * @param endTime        截止时间
     * @param createUserUid  创建人
     * @param submitType     关联类型
     * @param relId          关联id
     * @param sequent        连带单
     */
    public Observable<AddImproveModel> addImprove(String receiveDept, String resolve, String title, String createUserUid, String endTime,
                                                  String receiveUserUid, String relId, String submitType, int sequent) {
        // Arguments go by position and most are Strings, so a reordering still compiles but sends
        // values to the wrong fields; keep this order aligned with the service method.
        return RetrofitManager.getInstance().getCommunityService().addImprove(receiveDept, resolve, title, createUserUid,endTime,receiveUserUid,relId,submitType,sequent)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 经营成果，非材料
     * @param workId    业务ID
     * @param name      项目名称
     * @param creator   创建人
     * @param completeTime  计划完成时间
     * @param quantity  完成数量
     * @param amount    完成金额
     * @param workType  业务类型
     */
    public Observable<AddImproveModel> addWorkProduct(String workId, String name, String creator, String completeTime,
                                                      String quantity, String amount, String workType) {
        // quantity and amount pass through as Strings, with no parsing or range check here.
        return RetrofitManager.getInstance().getCommunityService().addWorkProduct(workId,name,creator,completeTime,quantity,amount,workType)
                .compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 接收人部门 --- 对应关系
     * @param deptId 部门ID
     */
    public Observable<List<CommitteeListModel>> getCommitteeList(String deptId) {
        return RetrofitManager.getInstance().getCommunityService().getCommitteeList(deptId).compose(TransformUtils.defaultSchedulers());
    }


    /**
     * 经营成果
     */
    public Observable<List<WorkProductModel>> getWorkProduct() {
        return RetrofitManager.getInstance().getCommunityService().getProduct().compose(TransformUtils.defaultSchedulers());
    }

}
