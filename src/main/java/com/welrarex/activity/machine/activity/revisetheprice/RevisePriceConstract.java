/*
 * Pairs the presenter's save call, which takes volumeno and an infos string, with the view's
 * success and error callbacks.
 */
package com.welrarex.activity.machine.activity.revisetheprice;

/**
 * p层接口
 */
public interface RevisePriceConstract {
    interface RevisePricePresenter{
        void revisePriceSave(String volumeno,String infos);
    }

    interface RevisePriceView{
        void revisePriceComplete();
        void revisePriceError();
    }
}
