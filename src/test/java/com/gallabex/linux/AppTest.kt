/*
 * Base class for Robolectric tests that launch MainActivity in a chosen paid state and then read
 * and tap its current screen. start must run before any other helper because activity is lateinit.
 * Every helper that goes through screen first idles the main looper, so navigation that is still
 * queued has run before views are looked up.
 */
package com.gallabex.linux

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.linux.page1.HomeFragment
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paycheck.PayCheckServer

/** Starts the app as the launcher does, with the pay-check stand-in, and reads its screens. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var activity: MainActivity

    fun start(paid: Boolean = false) {
        // Clears SharePayed's private static sps field by reflection before each launch; HomeTest
        // calls start twice in one test, so this also runs between those two calls.
        SharePayed::class.java.getDeclaredField("sps").apply { isAccessible = true }.set(null, null)
        // Nothing is stored for an unpaid start, so XuexiAndPayTest can expect getString("payed")
        // to return null.
        if (paid) SharePayed.putString("payed", "1", RuntimeEnvironment.getApplication())
        // Must be set before the activity is built, so the Home screen created during setup checks
        // against the local PayCheckServer.
        HomeFragment.payCheckUrl = PayCheckServer.url
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Robolectric's main looper runs posted tasks only when it is idled.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    val screen: Fragment
        get() {
            idle()
            // The first lookup finds the main_fragment host; its child manager's
            // primaryNavigationFragment is the current destination, and !! throws if either one is
            // missing.
            return activity.supportFragmentManager.findFragmentById(R.id.main_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        }

    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    /**
     * The bar's children are the titles it built in menu order, so index 1 taps the second menu
     * item.
     */
    fun tab(index: Int) = activity.findViewById<ViewGroup>(R.id.bottomBar).getChildAt(index).performClick()

    fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        // Builds and binds a fresh holder instead of reading laid-out children, so rows that are
        // off screen can still be read and clicked.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /**
     * Expects every row's itemView to be a TextView; any other view throws ClassCastException.
     */
    fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { (row(list, it) as TextView).text.toString() }

    fun waitFor(done: () -> Boolean) {
        // Gives up after 1000 rounds of idling and sleeping 10 ms, about 10 seconds. The sleep
        // lets background work such as the pay-check request make progress.
        repeat(1000) { idle(); if (done()) return; Thread.sleep(10) }
        fail("timed out")
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text contains the
     * string.
     */
    fun findText(view: View, text: String): TextView? = when {
        view is TextView && text in view.text.toString() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
