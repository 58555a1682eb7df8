package com.belraria.kconversation

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.SystemClock
import com.belraria.kconversation.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @Before
    fun reset() {
        resetAppStatics()
    }

    /** Starts the app; the alarms it sets live in the screen's AlarmManager. */
    private fun start(): ShadowAlarmManager =
        shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get().getSystemService(AlarmManager::class.java))

    private fun ShadowAlarmManager.daysAhead() =
        Math.round((peekNextScheduledAlarm()!!.triggerAtTime - SystemClock.elapsedRealtime()) / TimeUnit.DAYS.toMillis(1).toDouble())

    private fun ShadowAlarmManager.fire() {
        fireAlarm(peekNextScheduledAlarm()!!)
        ShadowLooper.idleMainLooper()
    }

    /** J13: after start a reminder is due in a day; when it fires, one of the ten reminders is posted and the next alarm set. */
    @Test
    fun reminderIsPostedAndTheNextOneScheduled() {
        val app = Host.start()
        val alarms = start()
        assertEquals(1L, alarms.daysAhead())
        alarms.fire()
        val posted = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single())
        val reminders = (1..10).map { i ->
            listOf("title", "text").map { app.getString(app.resources.getIdentifier("${it}_reminder_$i", "string", app.packageName)) }
        }
        assertTrue(listOf(posted.contentTitle.toString(), posted.contentText.toString()) in reminders)
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals(1L, alarms.daysAhead())
    }

    /** Reminders back off along 1, 1, 2, 3, 5 … days, never beyond 100; a new start resets to one day. */
    @Test
    fun backOffFollowsFibonacciCappedAt100AndStartResetsIt() {
        Host.start()
        val alarms = start()
        val days = mutableListOf(alarms.daysAhead())
        repeat(12) {
            alarms.fire()
            days += alarms.daysAhead()
        }
        assertEquals(listOf<Long>(1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 100, 100), days)
        assertEquals(1L, start().daysAhead())
    }
}
