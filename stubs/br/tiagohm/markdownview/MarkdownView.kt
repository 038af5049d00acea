// Stand-in for the MarkdownView library, which no registry here serves: a WebView that renders a
// markdown asset to HTML with flexmark and shows it with the added style sheets.
package br.tiagohm.markdownview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import br.tiagohm.markdownview.css.styles.Github
import com.vladsch.flexmark.html.HtmlRenderer
import com.vladsch.flexmark.parser.Parser

class MarkdownView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private val styleSheets = mutableListOf<Github>()

    fun addStyleSheet(styleSheet: Github) {
        styleSheets.add(styleSheet)
    }

    fun loadMarkdownFromAsset(path: String) {
        val markdown = context.assets.open(path).bufferedReader().use { it.readText() }
        val body = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown))
        val css = styleSheets.joinToString("\n") { it.css }
        loadDataWithBaseURL("file:///android_asset/", "<html><head><meta charset=\"utf-8\"><style>$css</style></head><body>$body</body></html>", "text/html", "UTF-8", null)
    }
}
