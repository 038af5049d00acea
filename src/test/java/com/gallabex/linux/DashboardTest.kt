/*
 * Covers the second tab's list: its header and entry rows, and whether an entry opens its markdown
 * page or PayFragment, depending on the paid state.
 */
package com.gallabex.linux

import androidx.recyclerview.widget.RecyclerView
import br.tiagohm.markdownview.MarkdownView
import com.gallabex.muban.page1.MarkdownFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DashboardTest : AppTest() {
    private val list get() = view<RecyclerView>(R.id.recyclerView2)

    /**
     * Returns the HTML most recently loaded into the markdown view, as recorded by Robolectric's
     * shadow.
     */
    private fun page() = shadowOf(view<MarkdownView>(R.id.markdown_view)).lastLoadDataWithBaseURL.data

    @Test
    fun threeHeadersWith31EntriesAndABasicEntryOpensItsPage() {
        start()
        tab(1)
        val rows = rows(list)
        // There are 3 headers and 31 entries, 34 rows in all. Headers at 0, 10 and 14 leave 9
        // basic entries (rows 1–9), 3 advanced entries (rows 11–13) and 19 tool entries (rows
        // 15–33).
        assertEquals(34, rows.size)
        assertEquals(listOf("基础", "进阶", "工具"), listOf(rows[0], rows[10], rows[14]))
        row(list, 9).performClick()
        assertTrue(page().contains("系统管理及IPC资源管理"))
    }

    @Test
    fun unpaidAdvancedEntryOpensThePayPage() {
        start()
        tab(1)
        // Row 11 is the first advanced entry.
        row(list, 11).performClick()
        assertTrue(screen is PayFragment)
    }

    @Test
    fun paidAdvancedEntryOpensItsPage() {
        start(paid = true)
        tab(1)
        row(list, 11).performClick()
        assertTrue(screen is MarkdownFragment)
        assertTrue(page().contains("程序构建"))
    }
}
