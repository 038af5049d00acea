/*
 * Shows a bundled HTML page in a WebView, chosen by the canshu argument, with a close button that
 * goes back.
 */
package com.gallabex.linux.page2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.Fragment
import com.gallabex.linux.R

class YinsiFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_yinsi, container, false)

        if (arguments != null) {
            val pageName = arguments?.getString("canshu")
            val webView: WebView = view.findViewById(R.id.third_webview)
            // Settings are applied before loadUrl so the page loads with file access and
            // JavaScript already enabled.
            webView.settings.allowFileAccess = true
            webView.settings.allowContentAccess = true
            webView.settings.javaScriptEnabled = true
            webView.loadUrl("file:///android_asset/json/$pageName.html")
        }

        // 设置关闭按钮的点击事件
        val closeButton = view.findViewById<Button>(R.id.third_close_button)
        closeButton.setOnClickListener {
            // 关闭当前Fragment
            activity?.onBackPressed()
        }



        return view
    }

}
