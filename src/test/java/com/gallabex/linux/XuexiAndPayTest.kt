/*
 * Covers the third tab's download button. Unpaid, it opens PayFragment, where PayTask always
 * answers resultStatus 6001, so the user gets a toast and no payed value is stored. Paid, it shows
 * a share link that a copy button puts on the clipboard.
 */
package com.gallabex.linux

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class XuexiAndPayTest : AppTest() {
    @Test
    fun unpaidDownloadOpensThePayPageWherePayingLeavesTheUserUnpaid() {
        start()
        tab(2)
        view<View>(R.id.button_download).performClick()
        assertTrue(screen is PayFragment)
        view<View>(R.id.payButton).performClick()
        // The payment result arrives asynchronously, so the test waits until a toast appears.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        // Still null, because nothing is written when the payment does not complete.
        assertNull(SharePayed.getString("payed", activity))
    }

    @Test
    fun paidDownloadShowsTheLinkAndCopiesIt() {
        start(paid = true)
        tab(2)
        view<View>(R.id.button_download).performClick()
        // Idles so the views added by the click exist before the decor view is searched.
        idle()
        val decor = activity.window.decorView
        assertTrue(findText(decor, "https://pan.example/s/EXAMPLE_SHARE_ID") != null)
        // Tapping the copy label puts the link on the clipboard and shows a toast, which the lines
        // below check.
        findText(decor, "一键复制")!!.performClick()
        idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("https://pan.example/s/EXAMPLE_SHARE_ID"))
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }
}
