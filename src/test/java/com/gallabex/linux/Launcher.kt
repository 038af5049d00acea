package com.gallabex.linux

import androidx.recyclerview.widget.RecyclerView
import com.gallabex.linux.page1.HomeFragment
import org.junit.Test
import paycheck.PayCheckServer

/** The start: launches the app against the pay-check stand-in and prints the Home screen's list. */
class Launcher : AppTest() {
    @Test
    fun start() {
        start(paid = false)
        println("Home lists:\n" + rows(view<RecyclerView>(R.id.recyclerView)).joinToString("\n"))
        waitFor { PayCheckServer.answered > 0 }
        println("pay check answered; paid: " + (screen as HomeFragment).payed)
    }
}
