package com.welrarex.activity.machine.activity.updatelabel;

/**
 * Contract for the label screen: the presenter unbinds the label and the view is told when that
 * completes.
 */
public class UpdateLabelConstract {
    public interface UpdateLabelView {
        void unBindComplete();

    }

    public interface UpdateLabelPresenter {

        void unBindLab(String orderNo, String goodsId);
    }
}
