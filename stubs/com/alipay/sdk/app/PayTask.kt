// Stand-in for the Alipay payment SDK, a billing service that is not rebuilt here: every payment
// answers unpaid (resultStatus 6001, cancelled by the user).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "memo" to "支付未完成", "result" to "")
}
