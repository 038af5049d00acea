package com.gallabex.linux.databinding

import android.view.LayoutInflater
import android.view.View
import com.gallabex.linux.R
import me.ibrahimsn.lib.SmoothBottomBar

// View binding for activity_main, written by hand as there is no Android Gradle plugin.
class ActivityMainBinding(val root: View) {
    val bottomBar: SmoothBottomBar = root.findViewById(R.id.bottomBar)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
