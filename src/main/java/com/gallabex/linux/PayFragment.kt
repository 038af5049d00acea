/*
 * Shows the pay page and starts the Alipay payment when payButton is tapped. payV2 blocks until
 * the payment flow ends, so it runs on a new thread. Its result map is parsed by PayResult and
 * handed back to the UI thread. Only the status "9000" stores payed="1" through SharePayed, which
 * is the key HomeFragment reads to unlock files.
 */
package com.gallabex.linux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alipay.sdk.app.PayTask

/**
 * This is top-level, so each new PayFragment view replaces the button held here.
 */
lateinit var payButton: ImageView

// The pay page: tapping payButton pays through the Alipay SDK; "9000" marks the user as paid.
class PayFragment : Fragment() {
    private val orderInfo = "subject=Linux 命令大全 全部内容&total_amount=6.00"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pay, container, false)
        payButton = view.findViewById(R.id.payButton)
        payButton.setOnClickListener {
            val activity = requireActivity()
            Thread {
                val payResult = PayResult(PayTask(activity).payV2(orderInfo, true))
                activity.runOnUiThread {
                    val paid = payResult.resultStatus == "9000"
                    if (paid) SharePayed.putString("payed", "1", activity)
                    Toast.makeText(activity, if (paid) R.string.pay_ok else R.string.pay_failed, Toast.LENGTH_SHORT).show()
                }
            }.start()
        }
        return view
    }
}
