// Stand-in for the SmoothBottomBar library, which no registry here serves: one title per menu
// item; a tap navigates to that item's destination and the current destination is marked.
package me.ibrahimsn.lib

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

class SmoothBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setupWithNavController(menu: Menu, navController: NavController) {
        removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setTextColor(0xFFFFFFFF.toInt())
                setOnClickListener { NavigationUI.onNavDestinationSelected(item, navController) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            children.forEachIndexed { i, view ->
                view.isSelected = menu.getItem(i).itemId == destination.id
                view.alpha = if (view.isSelected) 1f else 0.6f
            }
        }
    }
}
