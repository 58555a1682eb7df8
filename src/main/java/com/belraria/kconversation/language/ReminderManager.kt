/*
 * Schedules a single reminder notification through AlarmManager, with a delay that grows along the
 * Fibonacci sequence. A counter stored through PreferenceHelper sets that delay. schedule can
 * reset the counter first, then cancels any pending alarm and sets a new wakeup alarm. That alarm
 * broadcasts to MyNotificationPublisher, carrying a prebuilt Notification and id 10 as extras.
 * cancel and schedule both build their PendingIntent with request code 10 and the
 * MyNotificationPublisher component. PendingIntent matching ignores extras, so cancel reaches the
 * alarm that schedule set.
 */
package com.belraria.kconversation.language

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.belraria.kconversation.MyNotificationPublisher
import com.belraria.kconversation.R
import com.belraria.kconversation.activity.SplashActivity
import com.belraria.kconversation.audio.PreferenceHelper
import kotlin.random.Random

@Suppress("SpellCheckingInspection")
internal class ReminderManager {

    companion object {
        /**
         * Returns 1 for any n up to 2, so the sequence runs 1, 1, 2, 3, 5, 8 and so on. It
         * recomputes both branches recursively on every call.
         */
        private fun fibonacci(n: Int): Int {
            if (n <= 2) {
                return 1
            }

            return fibonacci(n - 1) + fibonacci(n - 2)
        }

        /**
         * Reads, increments and stores the counter before using it. After a reset, successive
         * calls therefore give 1, 1, 2, 3, 5 days. From counter 12 onward (fib(12) = 144) the
         * delay is clamped to 100 days, which is 8,640,000,000 ms.
         */
        private fun nextDelay(context: Context): Long {
            val counter: Int =
                PreferenceHelper.INSTANCE.getInt(context, "_E_CONVERSATION__PREF_NAME_REMINDER") + 1
            PreferenceHelper.INSTANCE.putInt(context, "_E_CONVERSATION__PREF_NAME_REMINDER", counter)
            val days: Int = fibonacci(counter)
            // Delay in days, capped at 100
            return ((if (days > 100) 100 else days) * 24 * 60 * 60) * 1000L
        }

        /**
         * Indexes 1 to 9 pick their own string; 0 and any other value fall to text_reminder_10.
         */
        private fun getReminderText(context: Context, index: Int): String {
            val identifier: Int = when (index) {
                1 -> R.string.text_reminder_1
                2 -> R.string.text_reminder_2
                3 -> R.string.text_reminder_3
                4 -> R.string.text_reminder_4
                5 -> R.string.text_reminder_5
                6 -> R.string.text_reminder_6
                7 -> R.string.text_reminder_7
                8 -> R.string.text_reminder_8
                9 -> R.string.text_reminder_9
                else -> R.string.text_reminder_10
            }

            return context.getString(identifier)
        }

        /**
         * Uses the same index-to-resource rule as getReminderText, so a title and its text always
         * share a number.
         */
        private fun getReminderTitle(context: Context, index: Int): String {
            val identifier: Int = when (index) {
                1 -> R.string.title_reminder_1
                2 -> R.string.title_reminder_2
                3 -> R.string.title_reminder_3
                4 -> R.string.title_reminder_4
                5 -> R.string.title_reminder_5
                6 -> R.string.title_reminder_6
                7 -> R.string.title_reminder_7
                8 -> R.string.title_reminder_8
                9 -> R.string.title_reminder_9
                else -> R.string.title_reminder_10
            }
            return context.getString(identifier)
        }

        private fun buildIntent(context: Context): Intent {
            // Produces 0 to 9. The value 0 reaches the _10 resources through the else branches.
            val reminderIndex = Random.Default.nextInt(0, Integer.MAX_VALUE) % 10
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context)
                .setContentTitle(getReminderTitle(context, reminderIndex))
                .setContentText(getReminderText(context, reminderIndex))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_rating)
                .setLargeIcon(
                    (ContextCompat.getDrawable(
                        context, R.drawable.ic_rating
                    ) as BitmapDrawable).bitmap
                )
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            // Android O and later require a channel. Here the id and the user-visible name are the
            // same string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel: NotificationChannel = NotificationChannel(
                    "remind_channel_id",
                    "remind_channel_id", NotificationManager.IMPORTANCE_HIGH
                )
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(notificationChannel)
                builder.setChannelId("remind_channel_id")
            }

            // Tapping the notification opens SplashActivity.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0,
                    Intent(
                        context,
                        SplashActivity::class.java
                    ), PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Built now, at scheduling time, so the chosen title and text are fixed until the
            // alarm fires.
            val notification: Notification = builder.build()
            val addNotificationIntent: Intent = Intent(
                context, MyNotificationPublisher::class.java
            )
            addNotificationIntent.putExtra(
                MyNotificationPublisher.getNotificationIdExtra(),
                10
            )
            addNotificationIntent.putExtra(
                MyNotificationPublisher.getNotificationExtra(),
                notification
            )
            return addNotificationIntent
        }

        fun cancel(context: Context) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .cancel(
                    PendingIntent.getBroadcast(
                        context, 10,
                        Intent(context, MyNotificationPublisher::class.java),
                        PendingIntent.FLAG_CANCEL_CURRENT
                    )
                )
        }

        /**
         * The reset must come before nextDelay reads the counter, so the next delay starts again
         * at one day. Cancelling first leaves at most this one reminder pending.
         */
        fun schedule(context: Context, resetCounter: Boolean = false) {
            if (resetCounter) {
                PreferenceHelper.INSTANCE.putInt(context, "_E_CONVERSATION__PREF_NAME_REMINDER", 0)
            }
            cancel(context)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + nextDelay(context),
                PendingIntent.getBroadcast(
                    context, 10,
                    buildIntent(context),
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            )
        }
    }
}
