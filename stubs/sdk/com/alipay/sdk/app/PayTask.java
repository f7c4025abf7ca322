/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which Maven Central does not serve. No payment can be
 * made here: payV2 answers that the user cancelled (resultStatus 6001) and nothing is paid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_STATUS = "resultStatus";
    public static final String RESULT = "result";
    public static final String MEMO = "memo";
    /** resultStatus of a payment the user cancelled. */
    public static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays the signed order string; blocks (call it off the main thread). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put(RESULT_STATUS, STATUS_CANCELLED);
        result.put(RESULT, "");
        result.put(MEMO, "用户取消");
        return result;
    }

    /** The same answer in the older "key={value};" string form. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = payV2(orderInfo, isShowPayLoading);
        return RESULT_STATUS + "={" + r.get(RESULT_STATUS) + "};" + MEMO + "={" + r.get(MEMO) + "};" + RESULT + "={"
                + r.get(RESULT) + "}";
    }

    public String getVersion() {
        return "stand-in";
    }
}
