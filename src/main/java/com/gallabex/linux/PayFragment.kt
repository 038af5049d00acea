package com.gallabex.linux

import android.widget.ImageView

lateinit var payButton: ImageView
