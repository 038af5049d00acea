/*
 * Checks the launch state: the full-screen window flag, Home as the first destination, the four
 * bar titles in order, the screen each tab opens, and the bar being hidden on Setting and shown
 * again on Home.
 */
package com.gallabex.linux

import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.gallabex.linux.page1.HomeFragment
import com.gallabex.linux.page2.DashboardFragment
import com.gallabex.linux.page2.SettingFragment
import com.gallabex.muban.page3.XuexiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {
    @Test
    fun startsFullScreenOnHomeWithFourBarItems() {
        start()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(screen is HomeFragment)
        val bar = activity.findViewById<ViewGroup>(R.id.bottomBar)
        // The titles come from the TextViews the bar built from the menu, so this also fixes the
        // menu order.
        assertEquals(listOf("命令", "教程", "学习资料", "设置"), (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text })
    }

    @Test
    fun barItemsOpenTheirScreens() {
        start()
        tab(1); assertTrue(screen is DashboardFragment)
        tab(2); assertTrue(screen is XuexiFragment)
        tab(3); assertTrue(screen is SettingFragment)
        // Ends on tab 0 to check that Home can be reached again from another tab.
        tab(0); assertTrue(screen is HomeFragment)
    }

    @Test
    fun settingHidesTheBarAndHomeShowsItAgain() {
        start()
        // No screen lookup happens here, so an explicit idle is needed for the destination change
        // to run before isShowing is read.
        tab(3); idle()
        assertFalse(activity.isShowing)
        tab(0); idle()
        assertTrue(activity.isShowing)
    }
}
