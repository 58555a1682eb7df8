/*
 * Tests playback through the level list and MediaPlayerService, and PlaybackPrefs on its own.
 * openLevel starts LessonActivity, Host starts and binds the service for that activity, and
 * Host.service returns that service instance. The first test follows the lessons the service
 * announces as playing by local broadcast. The second feeds calls and audio focus changes through
 * Robolectric's TelephonyManager and AudioManager shadows. The last two check wrapping, VIP
 * skipping and shuffle in PlaybackPrefs.
 */
package com.belraria.kconversation

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import at.grabner.circleprogress.CircleProgressView
import billing.BillingStore
import com.belraria.kconversation.audio.PurchaseHelper
import com.belraria.kconversation.language.PlaybackPrefs
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.LessonLevel
import com.belraria.kconversation.service.MediaPlayerService
import com.belraria.kconversation.service.MediaPlayerService.ExtraKey
import com.belraria.kconversation.service.MediaPlayerService.PlaybackAction
import com.belraria.kconversation.service.MediaPlayerService.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = startFresh()
    }

    @Test
    fun playlistButtonsAndRowsDriveThePlayerService() {
        val list = openLevel(app, LessonLevel.Basic).get()
        val rcv = list.findViewById<RecyclerView>(R.id.rcv)!!
        val service = Host.service(list)
        val played = ArrayList<Int>() // the lessons the service announces as playing
        // Host.start clears LocalBroadcastManager's instance, so only receivers of this run get
        // the announcements.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getStringExtra(ExtraKey.ACTION.key) == PlaybackAction.PLAY.actionName)
                    played += (intent.getSerializableExtra(ExtraKey.LESSON.key) as LessonEntry).id
            }
        }, IntentFilter("ACTION_FILTER_TO_ACTIVITY"))
        // Counts the announcements before the click and waits for a new one, returning the lesson
        // id it carries; the test fails if none comes within the wait.
        fun press(view: View): Int {
            val before = played.size
            view.performClick()
            assertTrue(Host.waitFor { played.size > before })
            return played.last()
        }
        val play = list.findViewById<View>(R.id.ivPlay)!!

        assertEquals(1, press(play))
        // Three seconds of looper time let lesson 1 progress, so its row's ring becomes visible
        // and reaches at least 25.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        val ring = rcv.row(0).findViewById<CircleProgressView>(R.id.progressRing)!!
        assertTrue(Host.waitFor { ring.visibility == View.VISIBLE && ring.value >= 25 })
        play.performClick()
        assertTrue(Host.waitFor { service.getPlaybackState() == PlaybackState.PAUSED })
        assertEquals(1, press(play))
        // In Basic order 1, 2, 3, forward from 1 gives 3. Forward from 3 gives 1 and backward from
        // 1 gives 3, so these buttons wrap even with repeat off.
        assertEquals(3, press(list.findViewById(R.id.btnForward)!!)) // the VIP lesson 2 is skipped while unpaid
        assertEquals(1, press(list.findViewById(R.id.btnForward)!!))
        assertEquals(3, press(list.findViewById(R.id.btnBackward)!!))

        list.findViewById<View>(R.id.btnSuffle)!!.performClick()
        assertTrue(PlaybackPrefs.isShuffleEnabled(app))
        list.findViewById<View>(R.id.btnSuffle)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Turning shuffle off restores the service's list to 1, 2, 3, including the VIP lesson.
        assertEquals(listOf(1, 2, 3), service.getLessons().map { it.id })

        list.findViewById<View>(R.id.btnRepeat)!!.performClick()
        // Lesson 3, the last one played, ends within these ten seconds of looper time.
        ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS) // lesson 3 ends: repeat starts the list again
        assertTrue(Host.waitFor { played.last() == 1 })
        // A row's play icon plays that row's lesson directly.
        assertEquals(3, press(rcv.row(2).findViewById(R.id.playIcon)!!))
    }

    @Test
    fun progressRunsOnTheMainThreadAndCallsAndFocusLossResumeOnlyWhatTheyStopped() {
        val list = openLevel(app, LessonLevel.Basic).get()
        val service = Host.service(list)
        val field = MediaPlayerService::class.java.getDeclaredField("handler").apply { isAccessible = true }
        // The service's private handler is swapped for the wrapper before play, so its progress
        // messages are recorded with their threads.
        val seen = ThreadsSeen(field.get(service) as Handler).also { field.set(service, it) }
        val play = list.findViewById<View>(R.id.ivPlay)!!
        play.performClick()
        assertTrue(Host.waitFor { service.getPlaybackState() == PlaybackState.PLAYING })
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(40) }
        assertTrue(seen.threads.isNotEmpty())
        assertEquals(setOf(Looper.getMainLooper().thread), seen.threads)

        // a call pauses the lesson and its end plays it on; a lesson the user paused stays paused
        val phone = shadowOf(service.getSystemService(TelephonyManager::class.java))
        // The state changes right away on the call state change, with no looper wait.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        assertEquals(PlaybackState.NOISED, service.getPlaybackState())
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        assertEquals(PlaybackState.PLAYING, service.getPlaybackState())
        play.performClick()
        assertTrue(Host.waitFor { service.getPlaybackState() == PlaybackState.PAUSED })
        // The call starts and ends while the user has the lesson paused; it must stay PAUSED, not
        // resume.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        assertEquals(PlaybackState.PAUSED, service.getPlaybackState())

        // once focus is lost for good, play asks for it again and plays nothing while it is refused
        play.performClick()
        assertTrue(Host.waitFor { service.getPlaybackState() == PlaybackState.PLAYING })
        val audio = shadowOf(service.getSystemService(AudioManager::class.java))
        // Calls the listener of the service's last focus request to simulate a permanent loss; the
        // next focus request is then refused.
        audio.lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        play.performClick()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals(PlaybackState.LOSS, service.getPlaybackState())
    }

    @Test
    fun playlistWrapsOnlyWhenLoopingOrAskedAndSkipsVipUntilPaid() {
        val playlist = PlaybackPrefs(app, LessonLevel.Basic)
        // Lesson 1 is current, and next skips unpaid lesson 2. At the end, next returns null
        // unless it is asked to wrap (next(true)) or loop is on.
        assertEquals(1, playlist.current!!.id)
        assertEquals(3, playlist.next()!!.id)
        assertNull(playlist.next())
        assertEquals(3, playlist.previous()!!.id)
        assertEquals(1, playlist.next(true)!!.id)
        assertEquals(3, playlist.previous()!!.id)
        PlaybackPrefs.toggleLoop(app)
        assertEquals(1, playlist.next()!!.id)

        @Suppress("UNCHECKED_CAST")
        val owned = BillingStore::class.java.getDeclaredField("owned").apply { isAccessible = true }.get(null) as MutableSet<String>
        owned += PurchaseHelper.VIP_PRODUCT_ID
        try {
            assertEquals(2, playlist.next()!!.id)
        } finally {
            owned.clear()
        }
    }

    @Test
    fun shuffleKeepsTheCurrentLessonAndUnshuffleRestoresTheOrder() {
        val playlist = PlaybackPrefs(app, LessonLevel.All)
        // An index-3 lesson is selected, so the check shows that reorder keeps the current lesson
        // rather than resetting to the first.
        val lesson = playlist.getLessons()[3]
        playlist.select(lesson)
        PlaybackPrefs.toggleShuffle(app)
        // toggleShuffle is followed by reorder each time to apply the mode to this instance's
        // list.
        playlist.reorder()
        assertEquals(lesson, playlist.current)
        PlaybackPrefs.toggleShuffle(app)
        playlist.reorder()
        // After shuffle is turned off, reorder puts the lessons back in id order and keeps the
        // selected lesson current.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), playlist.getLessons().map { it.id })
        assertEquals(lesson, playlist.current)
    }
}
