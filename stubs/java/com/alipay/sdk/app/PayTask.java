// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): without the Alipay app the real one blocks
// its caller for many seconds on Alipay's servers and leaves threads behind. A billing stand-in: no payment is made,
// every order answers unpaid (resultStatus "4000", 订单支付失败).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * The result map the app reads: resultStatus ("9000" would be paid), result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单支付失败");
        return result;
    }
}
