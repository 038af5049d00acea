package com.gallabex.linux

import android.app.Application

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }


}
