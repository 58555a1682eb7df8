package com.belraria.kconversation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belraria.kconversation.activity.LessonActivity
import com.belraria.kconversation.audio.PurchaseHelper
import com.belraria.kconversation.controller.ads.AppOpenAds
import com.belraria.kconversation.loader.LessonLoader
import com.belraria.kconversation.model.LessonLevel
import com.belraria.kconversation.service.MediaPlayerService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.StandInServer
import java.io.File

/**
 * What Android and the device do for the app under Robolectric (not app code): the stand-in server,
 * the process lifecycle provider, starting and binding MediaPlayerService, and media that plays.
 */
object Host {
    val server: StandInServer by lazy { StandInServer(File("stubs/server/files")).apply { start() } }
    private var services = HashMap<Activity, ServiceController<MediaPlayerService>>()

    fun start(): Application {
        // a new run: no player service or receivers of an earlier test
        // (its receivers went with the earlier test's app, so unregistering them fails after the player is released)
        services.values.forEach { runCatching { it.destroy() } }
        services.clear()
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        System.setProperty("kconversation.server", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // the process lifecycle is one static owner: forget the activities and app-open ads of earlier tests
        val process = ProcessLifecycleOwner.get()
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        val registry = process.lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("mObserverMap").apply { isAccessible = true }.get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>
        ShadowLooper.idleMainLooper()
        for (ads in observers.map { it.key }.filterIsInstance<AppOpenAds>()) {
            if (AppOpenAds::class.java.getDeclaredField("application").apply { isAccessible = true }.get(ads) !== app) registry.removeObserver(ads)
            // this app's joined the owner while it was still started, so it loaded an ad that a cold start has not
            else AppOpenAds::class.java.getDeclaredField("appOpenAd").apply { isAccessible = true }.set(ads, null)
        }
        ShadowMediaPlayer.setMediaInfoProvider { source -> mediaInfo(app, source) }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // LessonActivity starts and binds the player service with its level
            override fun onActivityPreCreated(activity: Activity, state: Bundle?) {
                if (activity !is LessonActivity) return
                val intent = Intent(activity, MediaPlayerService::class.java)
                    .setAction(MediaPlayerService.ServiceCommand.START_SERVICE.command)
                    .putExtra(MediaPlayerService.ExtraKey.LEVEL.key, activity.intent.getSerializableExtra("level"))
                val controller = Robolectric.buildService(MediaPlayerService::class.java, intent).create().startCommand(0, 1)
                services[activity] = controller
                shadowOf(app).setComponentNameAndServiceForBindService(
                    intent.component, controller.get().onBind(intent))
            }

            override fun onActivityDestroyed(activity: Activity) {
                services.remove(activity)?.destroy()
            }

            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        return app
    }

    fun service(activity: Activity): MediaPlayerService = services[activity]!!.get()

    /** A lesson's audio plays from the local file when it is there, else from the server. */
    private fun mediaInfo(app: Application, source: DataSource): ShadowMediaPlayer.MediaInfo? {
        for (lesson in LessonLoader.loadLessonsByLevel(app, LessonLevel.All)) {
            val local = File(PurchaseHelper.PurchaseChecker.getSoundDirectory(app), lesson.mp3 + ".mp3")
            val served = File("stubs/server/files", lesson.mp3 + ".mp3")
            val candidates = listOf(local.path to local, lesson.mp3Url to served)
            for ((path, file) in candidates) {
                if (source == DataSource.toDataSource(path) || source == DataSource.toDataSource(app, Uri.parse(path))) {
                    // the mp3s are 32 kbps: bytes * 8 / 32 = milliseconds
                    return if (file.exists()) ShadowMediaPlayer.MediaInfo((file.length() / 4).toInt(), 0) else null
                }
            }
        }
        return ShadowMediaPlayer.MediaInfo(300, 0) // the short sound effects
    }

    /** Runs the main looper until [done] holds, giving background work time (5 s at most). */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun dump(v: View, depth: Int = 0) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val id = if (v.id > 0) try { " #" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}

/** Wraps a screen's or the player service's handler and notes the threads that handle its messages. */
class ThreadsSeen(private val inner: Handler) : Handler(Looper.getMainLooper()) {
    val threads = HashSet<Thread>()
    override fun dispatchMessage(msg: Message) {
        synchronized(threads) { threads += Thread.currentThread() }
        inner.dispatchMessage(msg)
    }
}

/** The timer threads alive now (java.util.Timer names its thread Timer-N). */
fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.isAlive && it.name.startsWith("Timer-") }.toSet()
