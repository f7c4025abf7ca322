/*
 * Contract for the work-order detail screen: the presenter loads a detail, submits an evaluation
 * or reopens the order, and reports back through the view's matching methods.
 */
package com.welrarex.activity.work.workdetail;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.work.WorkDetail;

/**
 *
 * <pre>
 *     desc   : 工单详情
 * </pre>
 */
public class WorkDetailConstract {
    interface View extends BaseView<Presenter> {
        void showWorkDetail(WorkDetail workDetail);

        void evaluFormFinish();
        void reOpenFinish();
    }

    interface Presenter extends BasePresenter {
        void getWorkDetail(int id, int type, String mobile);

        /**
         * The three scores arrive as whole numbers from the dialog's rating bars.
         */
        void evaluForm(int id,String mobile,int type,int is_slove,int response_speed,int satisfied,int service);
        void reOpen(int id,int type);

    }
}
