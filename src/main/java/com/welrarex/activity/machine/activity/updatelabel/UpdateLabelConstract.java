package com.welrarex.activity.machine.activity.updatelabel;

/**
 * Contract for the label screen: the presenter unbinds the label and the view is told when that
 * completes or fails.
 */
public class UpdateLabelConstract {
    public interface UpdateLabelView {
        void unBindComplete();
        void onError(String msg);

    }

    public interface UpdateLabelPresenter {

        void unBindLab(String orderNo, String goodsId);
    }
}
