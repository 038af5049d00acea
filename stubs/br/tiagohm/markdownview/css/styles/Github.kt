// Stand-in for the MarkdownView library's Github style sheet: a small GitHub-like CSS.
package br.tiagohm.markdownview.css.styles

class Github {
    val css = """
        body { font-family: sans-serif; color: #24292e; padding: 8px; line-height: 1.5; }
        h1, h2 { border-bottom: 1px solid #eaecef; }
        code, pre { background: #f6f8fa; font-family: monospace; }
        pre { padding: 12px; overflow: auto; }
        a { color: #0366d6; }
    """.trimIndent()
}
