/*
 * Initialises the DialogX library once, when the application process starts.
 */
package com.gallabex.linux

import android.app.Application
import com.kongzue.dialogx.DialogX

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        DialogX.init(this)
    }


}
