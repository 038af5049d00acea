/*
 * Tests the three Setting cards: each opens YinsiFragment showing its own HTML asset, and the
 * close buttons lead back to Setting and then Home.
 */
package com.gallabex.linux

import android.view.View
import android.webkit.WebView
import com.gallabex.linux.page1.HomeFragment
import com.gallabex.linux.page2.SettingFragment
import com.gallabex.linux.page2.YinsiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingTest : AppTest() {
    @Test
    fun eachCardOpensItsWebPageAndCloseButtonsGoBack() {
        start()
        tab(3)
        for ((card, name) in listOf(R.id.yinsi_card to "yinsi", R.id.xieyi_card to "xieyi", R.id.fankui_card to "fankui")) {
            view<View>(card).performClick()
            assertTrue(screen is YinsiFragment)
            // The loaded URL is built from the card's name; the next line checks that this asset
            // exists and contains an h1 heading.
            assertEquals("file:///android_asset/json/$name.html", shadowOf(view<WebView>(R.id.third_webview)).lastLoadedUrl)
            assertTrue(activity.assets.open("json/$name.html").reader().readText().contains("<h1>"))
            // Returns to SettingFragment on every pass, so the next card's view can be found.
            view<View>(R.id.third_close_button).performClick()
            assertTrue(screen is SettingFragment)
        }
        // The Setting screen's second close button goes to Home rather than back.
        view<View>(R.id.third_close_button2).performClick()
        assertTrue(screen is HomeFragment)
    }
}
