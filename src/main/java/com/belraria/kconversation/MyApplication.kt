/*
 * Records the start time when the process creates the app so usageTime can give elapsed
 * milliseconds, then starts the app-open ad controller with the application.
 */
package com.belraria.kconversation

import android.app.Application
import android.os.SystemClock
import com.belraria.kconversation.controller.ads.AppOpenAds

class MyApplication : Application() {

    companion object {
        /**
         * Stays 0 until onCreate runs, so reading usageTime before then gives the whole time since
         * boot.
         */
        private var startTime = 0L

        /** Milliseconds the app has been in use in this run. */
        val usageTime: Long
            get() = SystemClock.elapsedRealtime() - startTime
    }

    override fun onCreate() {
        super.onCreate()
        startTime = SystemClock.elapsedRealtime()
        AppOpenAds(this)
    }
}
