package com.belraria.kconversation

import com.belraria.kconversation.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Not a test (no Test suffix, so `mvn test` skips it): `mvn -q test -Dtest=LaunchApp` starts the app and prints its first screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        Host.start()
        println("server stand-in: " + Host.server.baseUrl)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.waitFor { false }
        Host.dump(activity.window.decorView)
    }
}
