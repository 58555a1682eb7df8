package com.belraria.kconversation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingStore
import com.belraria.kconversation.activity.LessonActivity
import com.belraria.kconversation.activity.LessonDetailActivity
import com.belraria.kconversation.activity.PracticeActivity
import com.belraria.kconversation.activity.abs.AbsAdsActivity
import com.belraria.kconversation.audio.PreferenceHelper
import com.belraria.kconversation.audio.PurchaseHelper
import com.belraria.kconversation.data.repository.SentenceRepository
import com.belraria.kconversation.database.MarkDatabase
import com.belraria.kconversation.language.PlaybackPrefs
import com.belraria.kconversation.loader.LessonLoader
import com.belraria.kconversation.model.LessonLevel
import com.belraria.kconversation.service.MediaPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Robolectric keeps statics of app classes between tests: each test starts from a fresh app state. */
internal fun resetAppStatics() {
    setLastAd(0L)
    PreferenceHelper::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }.set(null, null)
    MarkDatabase.setInstance(null)
    PlaybackPrefs.isLoop = false
    PlaybackPrefs.isShuffle = false
    owned().clear()
}

/** The store stand-in's owned products (only tests change it). */
@Suppress("UNCHECKED_CAST")
internal fun owned() = BillingStore::class.java.getDeclaredField("owned").apply { isAccessible = true }.get(null) as MutableSet<String>

internal fun lastAd() = AbsAdsActivity.Companion.lastAdTime

/** The time of the last full-screen ad (the shared gap counts in real time, so tests move it back). */
internal fun setLastAd(time: Long) = AbsAdsActivity::class.java.getDeclaredField("lastAdTime").apply { isAccessible = true }.set(null, time)

internal fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

/** Lets time pass until [done] (60 s at most): the fake clock for media, real time for the apps' progress timers. */
internal fun idleUntil(done: () -> Boolean) = repeat(600) { if (!done()) { idle(100); Thread.sleep(10) } }

/** Opens a level's lesson list and waits for its rows. */
internal fun lessonList(level: LessonLevel): ActivityController<LessonActivity> =
    Robolectric.buildActivity(LessonActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java).putExtra("level", level)).setup().also { c ->
        val rcv = c.get().findViewById<RecyclerView>(R.id.rcv)!!
        Host.waitFor { rcv.adapter != null }
        idle(0)
        rcv.measure(0, 0)
        rcv.layout(0, 0, 1080, 4000)
    }

internal fun rowTypes(a: Activity) = a.findViewById<RecyclerView>(R.id.rcv)!!.adapter?.let { ad -> (0 until ad.itemCount).map { ad.getItemViewType(it) } }.orEmpty()

/** The user leaves the app and comes back to [c]'s screen. */
internal fun leaveAndReturn(c: ActivityController<*>) {
    c.pause().stop()
    idle(1000)
    c.restart()
}

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = Host.start()

    @Before
    fun setUp() = resetAppStatics()

    @Test
    fun nativeRowsInterstitialAfterThreeCompletionsAndAppOpenOnReturn() {
        var completed = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getSerializableExtra(MediaPlayerService.ExtraKey.PERCENT.key) == 100) completed++
            }
        }, IntentFilter("ACTION_FILTER_TO_ACTIVITY"))
        val list = lessonList(LessonLevel.All)
        val a = list.get()
        // a native ad row after the fifth lesson, no banner
        assertEquals(listOf(1, 1, 1, 1, 1, 2, 1), rowTypes(a))
        assertEquals(0, a.findViewById<FrameLayout>(R.id.ads_container)!!.childCount)

        a.findViewById<View>(R.id.ivPlay)!!.performClick()
        idleUntil { completed == 2 }
        assertEquals(0L, lastAd())
        idleUntil { completed == 3 }
        assertNotEquals(0L, lastAd())
        assertEquals(MediaPlayerService.PlaybackState.PAUSED, Host.service(a).getPlaybackState())

        // the app-open ad on return, once the shared gap has passed
        setLastAd(lastAd() - 31000)
        val before = lastAd()
        leaveAndReturn(list) // the process starts again before the screen resumes: only the app-open ad can show here
        assertNotEquals(before, lastAd())

        // a native ad row in a lesson's sentence list
        val lesson = LessonLoader.loadLessonsByLevel(app, LessonLevel.Basic)[0]
        val detail = Robolectric.buildActivity(LessonDetailActivity::class.java, Intent(app, LessonDetailActivity::class.java).putExtra("lesson", lesson)).setup().get()
        Host.waitFor { rowTypes(detail).contains(2) }
        assertEquals(listOf(1, 1, 1, 2, 1), rowTypes(detail))
    }

    @Test
    fun bannerWhenNoNativeAdLoads() {
        val a = lessonList(LessonLevel.Basic).get()
        a.onAdsLoaded(ArrayList())
        idle(0)
        assertEquals(1, a.findViewById<FrameLayout>(R.id.ads_container)!!.childCount)
    }

    @Test
    fun practiceStepsBringAnInterstitial() {
        val lesson = LessonLoader.loadLessonsByLevel(app, LessonLevel.Elementary)[0]
        val intent = Intent(app, PracticeActivity::class.java).putExtra("lesson", lesson)
            .putExtra("sentences", ArrayList(SentenceRepository.getSentences(app, lesson)))
        val a = Robolectric.buildActivity(PracticeActivity::class.java, intent).setup().get()
        val ring = a.findViewById<View>(R.id.circleProgress)!!
        repeat(5) { step ->
            idleUntil { ring.visibility == View.VISIBLE }
            idleUntil { ring.visibility != View.VISIBLE } // the sentence was heard to its end
            if (step < 3) assertEquals(0L, lastAd())
            a.findViewById<View>(R.id.btnNext)!!.performClick()
        }
        idle(700)
        a.findViewById<View>(R.id.btn_start)!!.performClick()
        idleUntil { lastAd() != 0L }
        assertNotEquals(0L, lastAd())
        assertEquals(1, a.findViewById<FrameLayout>(R.id.bannerContainer)!!.childCount)
    }

    @Test
    fun fullScreenAdsKeepTheSharedGap() {
        val list = lessonList(LessonLevel.Basic)
        val a = list.get()
        assertTrue(a.showInterstitialAd(true))
        val shown = lastAd()
        idle(0)
        // within 30 s: no interstitial, and no app-open ad on return
        assertFalse(a.showInterstitialAd(true))
        leaveAndReturn(list)
        list.resume()
        idle(0)
        assertEquals(shown, lastAd())
        // the rewarded ad restarts the gap as well
        setLastAd(shown - 31000)
        a.showRewardedAd { }
        assertFalse(a.showInterstitialAd(true))
    }

    @Test
    fun noAdsWhenTheStoreSaysPaid() {
        owned().add(PurchaseHelper.VIP_PRODUCT_ID)
        val list = lessonList(LessonLevel.Basic)
        val a = list.get()
        idle(0)
        assertEquals(listOf(1, 1, 1), rowTypes(a))
        assertEquals(0, a.findViewById<FrameLayout>(R.id.ads_container)!!.childCount)
        assertFalse(a.showInterstitialAd(false))
        leaveAndReturn(list)
        list.resume()
        leaveAndReturn(list)
        list.resume()
        assertEquals(0L, lastAd())
    }
}
