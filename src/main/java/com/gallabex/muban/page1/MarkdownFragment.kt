/*
 * Renders one Markdown asset in a GitHub-styled MarkdownView, choosing the path from the
 * "fileName" and "sourcePage" arguments. The layout is inflated in onCreateView, then
 * onViewCreated finds the view, blocks link navigation and loads the file. When started, it hides
 * the host MainActivity's bottom navigation.
 */
package com.gallabex.muban.page1

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import br.tiagohm.markdownview.MarkdownView
import br.tiagohm.markdownview.css.styles.Github
import com.gallabex.linux.MainActivity
import com.gallabex.linux.R

class MarkdownFragment : Fragment() {

    private lateinit var mMarkdownView: MarkdownView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMarkdownView = view.findViewById(R.id.markdown_view)
        mMarkdownView.addStyleSheet(Github())
        mMarkdownView.webViewClient = object : WebViewClient() {
            // Returning true marks every URL request as handled, so tapped links load nothing and
            // the rendered file stays shown.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return true
            }
        }

        // 获取传递过来的参数
        val fileName = arguments?.getString("fileName")
        val sourcePage = arguments?.getString("sourcePage")

        // 根据文件名加载对应的Markdown文件
        if (fileName != null) {
            // Example: "b" with "intro" gives "jiaocheng/intro.md"; "a", null or any other value
            // with "ls" gives "mingling/ls", with no extension added.
            val folderPath = if (sourcePage == "a") {
                "mingling"
            } else {
                if (sourcePage == "b") {
                    "jiaocheng"
                } else {
                    "mingling"
                }
            }
            var fullPath = folderPath + "/" + fileName
            if (sourcePage == "b") {
                fullPath += ".md"
            }
            mMarkdownView.loadMarkdownFromAsset(fullPath)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 填充 Fragment 布局
        return inflater.inflate(R.layout.fragment_markdown, container, false)
    }

    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        (activity as MainActivity).hideBottomNavigationView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
