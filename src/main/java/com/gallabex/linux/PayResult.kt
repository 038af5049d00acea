/*
 * Copies the resultStatus, result and memo entries of a payment result map into fields and ignores
 * any other key. A field stays "" when the map is null, the key is absent or its value is null.
 */
package com.gallabex.linux

import android.text.TextUtils

class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String = ""
    var result: String = ""
    private var memo: String = ""

    init {
        if (rawResult == null) {
            memo = ""
        } else {
            for (key in rawResult.keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult[key] ?: ""
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult[key] ?: ""
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult[key] ?: ""
                }
            }
        }
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
