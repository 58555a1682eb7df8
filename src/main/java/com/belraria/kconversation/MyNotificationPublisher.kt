/*
 * Receives a broadcast that carries a ready-built Notification and an int id under the two
 * companion keys. It posts the notification through the system NotificationManager and then calls
 * ReminderManager.schedule with the same context. Senders should build the intent with
 * getNotificationExtra and getNotificationIdExtra so the keys match what onReceive reads.
 */
package com.belraria.kconversation

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.belraria.kconversation.language.ReminderManager

class MyNotificationPublisher : BroadcastReceiver() {

    companion object {
        private var notificationExtra = "reminder_notification"
        private var notificationIdExtra = "reminder_notification_id"
        fun getNotificationExtra() = notificationExtra
        fun getNotificationIdExtra() = notificationIdExtra
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("tester", "xxxxxxxxxxxxx")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = intent.getParcelableExtra<Notification>(notificationExtra)
        // An intent without an id posts under 0, so such notifications replace one another.
        val id = intent.getIntExtra(notificationIdExtra, 0)
        notificationManager.notify(id, notification)
        ReminderManager.schedule(context)
    }
}
