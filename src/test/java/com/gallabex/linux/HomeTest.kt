/*
 * Tests the Home command list against the mingling asset folder, its search filter, and the pay
 * gate. Unpaid users can open rows 0 to 19 of the unfiltered list; any other row, or any row while
 * search text is set, opens PayFragment. A stored payed value counts as paid even though the
 * server never answers "payed".
 */
package com.gallabex.linux

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import br.tiagohm.markdownview.MarkdownView
import com.gallabex.linux.page1.HomeFragment
import com.gallabex.muban.page1.MarkdownFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    private val list get() = view<RecyclerView>(R.id.recyclerView)
    private val search get() = view<EditText>(R.id.searchEditText)
    /**
     * Asset names without .md, in listing order; the list must show them in that same order.
     */
    private val names get() = activity.assets.list("mingling")!!.map { it.removeSuffix(".md") }

    private fun page() = shadowOf(view<MarkdownView>(R.id.markdown_view)).lastLoadDataWithBaseURL.data

    @Test
    fun listsEveryCommandPageWithoutMd() {
        start()
        assertTrue(names.size > 20 && "ls" in names)
        assertEquals(names, rows(list))
    }

    @Test
    fun searchFiltersCaseInsensitively() {
        start()
        // "CH" matches "echo" and "touch", so matching is by substring and ignores case.
        search.setText("CH")
        assertEquals(listOf("chmod", "chown", "echo", "touch"), rows(list))
    }

    @Test
    fun unpaidTapBelow20OpensThePageWithTheBarHidden() {
        start()
        // Index 19 is the last row an unpaid user can open.
        val name = names[19]
        row(list, 19).performClick()
        assertTrue(screen is MarkdownFragment)
        assertTrue(page().contains("<h1>$name</h1>"))
        // isShowing is false while the page is open, which means the bar is hidden.
        assertFalse(activity.isShowing)
    }

    @Test
    fun unpaidTapAt20OrWithSearchTextOpensThePayPage() {
        start()
        row(list, 20).performClick()
        assertTrue(screen is PayFragment)
        // Relaunches a fresh activity, so the second case starts with an empty search.
        start()
        search.setText("l")
        // Row 0 is under 20, yet it still leads to PayFragment once search text is set.
        row(list, 0).performClick()
        assertTrue(screen is PayFragment)
    }

    @Test
    fun paidFromTheStoredValueWhenTheCheckRefuses() {
        start(paid = true)
        val home = screen as HomeFragment
        // payed changes only after the asynchronous check has answered. Waiting for it means the
        // stored value has been applied before a filtered tap, which normally needs payment.
        waitFor { home.payed }
        search.setText("t")
        row(list, 0).performClick()
        assertTrue(screen is MarkdownFragment)
    }
}
