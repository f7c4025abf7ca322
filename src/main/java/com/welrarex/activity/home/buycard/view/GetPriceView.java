/*
 * Callbacks for price lookup, order and payment results, each a success and failure pair.
 */
package com.welrarex.activity.home.buycard.view;

public interface GetPriceView {
    void getPriceSuccess(Object o);
    void getPriceFailed(Object o);
    void getOrderSuccess();
    void getOrderFailed(String o);
    void paySuccess();
    void payFailed(String o);
}
