/*
 * Tests the lesson detail screen under Robolectric, plus the adapter, sentence and database code
 * behind it. Each test starts from startFresh and opens LessonDetailActivity through open, which
 * waits until the list has an adapter and the screen's media player is playing. elapse moves media
 * time forward by stepping the main looper's clock in 100 ms slices, with short real sleeps
 * between them for background work. ShadowSpeedMediaPlayer is installed through @Config so that
 * the speed slow mode sets can be read back. The last three tests drive ConversationAdapter,
 * Sentence and the database directly, without a screen.
 */
package com.belraria.kconversation

import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belraria.kconversation.activity.LessonDetailActivity
import com.belraria.kconversation.adapter.ConversationAdapter
import com.belraria.kconversation.audio.PurchaseHelper
import com.belraria.kconversation.data.repository.SentenceRepository
import com.belraria.kconversation.database.DatabaseKt.getDatabase
import com.belraria.kconversation.listener.SentenceEventHandler
import com.belraria.kconversation.loader.LessonLoader
import com.belraria.kconversation.model.LessonLevel
import com.belraria.kconversation.model.Sentence
import com.belraria.kconversation.model.SentenceItem
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

/** A device's MediaPlayer keeps its playback speed; Robolectric's has none (slow mode needs it). */
@Implements(MediaPlayer::class)
class ShadowSpeedMediaPlayer : ShadowMediaPlayer() {
    /**
     * Starts as a default PlaybackParams, and the getter returns whatever instance the setter last
     * stored, so a speed set by the screen reads back unchanged (0.7f in the slow-mode test).
     */
    private var params = PlaybackParams()
    @Implementation fun getPlaybackParams() = params
    @Implementation fun setPlaybackParams(value: PlaybackParams) { params = value }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSpeedMediaPlayer::class])
class LessonDetailTest {
    /**
     * Set anew before every test by startFresh, so marks, preferences and playlist modes from one
     * test do not reach the next.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = startFresh()
    }

    /**
     * Searches every level for the id; first throws NoSuchElementException when no lesson has that
     * id.
     */
    private fun lesson(id: Int) = LessonLoader.loadLessonsByLevel(app, LessonLevel.All).first { it.id == id }

    private fun open(intent: Intent): ActivityController<LessonDetailActivity> {
        val controller = Robolectric.buildActivity(LessonDetailActivity::class.java, intent).setup()
        // setup runs create, start and resume. The wait needs both the adapter and a playing
        // player, and a wait that runs out fails here, not at a later step.
        assertTrue(Host.waitFor { controller.get().findViewById<RecyclerView>(R.id.rcv)!!.adapter != null && player(controller.get()).isPlaying })
        return controller
    }

    /**
     * Reads the private field on every call, so it returns the player the screen holds at that
     * moment.
     */
    private fun player(detail: LessonDetailActivity) =
        LessonDetailActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(detail) as MediaPlayer

    /** Lets media time pass in small steps, so the screen's position timer sees it. */
    private fun elapse(ms: Int) = repeat(ms / 100) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(60) }

    @Test
    fun lessonPlaysHighlightsPlaysATappedSentenceAndSavesMarksTheListShows() {
        val list = openLevel(app, LessonLevel.Basic)
        val listRows = list.get().findViewById<RecyclerView>(R.id.rcv)!!
        // Tapping the first Basic row makes the list start the detail screen. The list is then
        // paused and stopped as it would be when left, so it can be restarted later and show the
        // new marks.
        listRows.row(0).findViewById<View>(R.id.itemLayout)!!.performClick()
        list.pause().stop()
        // nextStartedActivity is the intent the list started, so the detail screen opens with the
        // lesson that row carried.
        val opened = open(shadowOf(list.get()).nextStartedActivity)
        val detail = opened.get()
        val rows = detail.findViewById<RecyclerView>(R.id.rcv)!!
        assertTrue(rows.adapter is ConversationAdapter)
        val highlight = ContextCompat.getColor(app, R.color.colorPrimary)
        // A row shows either card_main or card_alt; it counts as lit only when its visible card
        // has exactly the colorPrimary background.
        fun highlighted(position: Int) = listOf(R.id.card_main, R.id.card_alt).map { rows.row(position).findViewById<CardView>(it)!! }
            .first { it.visibility == View.VISIBLE }.cardBackgroundColor.defaultColor == highlight

        elapse(3000) // 3 s: the second sentence (2.3-4.8 s) is spoken
        assertTrue(Host.waitFor { highlighted(1) })

        // Pausing first means that after the tap, only the tapped sentence plays.
        detail.findViewById<View>(R.id.playButton)!!.performClick() // pause
        rows.row(2).findViewById<View>(R.id.card_main)!!.performClick() // the third sentence, 4.8-6.9 s
        assertEquals(13, detail.currentSentence!!.id)
        // Three more seconds take media time past the tapped sentence's 6.9 s end. The tap plays
        // only that sentence: currentSentence is cleared and the player stops. The 6900..7300
        // range allows up to 400 ms past the end from the 100 ms steps.
        elapse(3000)
        assertNull(detail.currentSentence)
        assertFalse(player(detail).isPlaying)
        assertFalse(highlighted(0)) // the tapped sentence is over: the first one is not lit
        assertTrue(player(detail).currentPosition in 6900..7300)

        detail.findViewById<View>(R.id.btnFavorite)!!.performClick()
        detail.findViewById<View>(R.id.btnComplete)!!.performClick()
        // As in LessonsTest, the third argument 1 is the favourite mark and 2 the completed mark,
        // both for lesson 1.
        assertTrue(Host.waitFor { getDatabase(app).hasMark(1, 1, 1) && getDatabase(app).hasMark(1, 1, 2) })
        opened.pause().stop().destroy()
        list.restart().start().resume()
        // The restarted list must show the favourite badge and the red completed background on
        // lesson 1's row.
        assertTrue(Host.waitFor {
            listRows.row(0).findViewById<View>(R.id.badge)!!.visibility == View.VISIBLE &&
                (listRows.row(0) as CardView).cardBackgroundColor.defaultColor == ContextCompat.getColor(app, R.color.md_red_50)
        })
    }

    @Test
    fun positionUpdatesRunOnTheMainThreadAndEachSentenceTapReplacesTheTimer() {
        val detail = open(Intent(app, LessonDetailActivity::class.java).putExtra("lesson", lesson(1))).get()
        // The wrapper is installed before any tap, so every message the screen's handler gets from
        // then on is recorded with its thread.
        val seen = ThreadsSeen(detail.mHandler).also { detail.mHandler = it }
        val rows = detail.findViewById<RecyclerView>(R.id.rcv)!!
        detail.findViewById<View>(R.id.playButton)!!.performClick() // pause
        // Taken after the pause, so timer threads already alive are not counted as new.
        val before = timerThreads()
        for (i in 0..2) {
            rows.row(i).let { row -> listOf(R.id.card_main, R.id.card_alt).map { row.findViewById<View>(it)!! } }.first { it.visibility == View.VISIBLE }.performClick()
            elapse(500)
        }
        assertEquals(13, detail.currentSentence!!.id)
        assertTrue(player(detail).isPlaying)
        // Three taps leaving exactly one new timer thread alive shows that each tap replaced the
        // earlier timer rather than adding one.
        assertTrue(Host.waitFor { (timerThreads() - before).size == 1 })
        assertEquals(setOf(Looper.getMainLooper().thread), seen.threads)
    }

    @Test
    fun displayTogglesAndSlowModeCarryIntoTheNextLesson() {
        val opened = open(Intent(app, LessonDetailActivity::class.java).putExtra("lesson", lesson(5)))
        val first = opened.get()
        first.findViewById<View>(R.id.btnOptionA)!!.performClick() // text off
        first.findViewById<View>(R.id.btnOptionC)!!.performClick() // translation off
        first.findViewById<View>(R.id.btnSlowMode)!!.performClick()
        assertEquals(0.7f, player(first).playbackParams.speed)
        // Destroying the first screen makes the second one start from the saved settings, not from
        // shared live state.
        opened.pause().stop().destroy()

        val next = open(Intent(app, LessonDetailActivity::class.java).putExtra("lesson", lesson(6))).get()
        // Lesson 6 is shown by SentenceAdapter. Its first row has the text and phonetic views
        // hidden and the player runs at 0.7, so the toggles and slow mode carried over.
        assertEquals("SentenceAdapter", next.findViewById<RecyclerView>(R.id.rcv)!!.adapter!!.javaClass.simpleName)
        assertEquals(0.7f, player(next).playbackParams.speed)
        val row = next.findViewById<RecyclerView>(R.id.rcv)!!.row(0)
        assertEquals(View.GONE, row.findViewById<View>(R.id.text_view)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvPhonetic)!!.visibility)
    }

    @Test
    fun bundledLessonPlaysFromTheMp3ExtractedFromItsZip() {
        val mp3 = File(PurchaseHelper.PurchaseChecker.getSoundDirectory(app), "elementary_01.mp3")
        // Precondition: the bundled lesson's mp3 has not been extracted yet.
        assertFalse(mp3.exists())
        val detail = open(Intent(app, LessonDetailActivity::class.java).putExtra("lesson", lesson(4))).get()
        assertEquals(54230, mp3.length()) // the size of the mp3 inside zip/elementary_01.zip
        // The player plays from the extracted file through a Uri of its path, which Host's media
        // info provider matches to give a duration.
        assertEquals(DataSource.toDataSource(app, Uri.parse(mp3.path)), shadowOf(player(detail)).dataSource)
    }

    @Test
    fun highlightPicksTheSentenceSpokenAtATimeAndScrollsToItsRowPastAnAd() {
        val scrolledTo = ArrayList<Int>()
        lateinit var adapter: ConversationAdapter
        adapter = ConversationAdapter(app, ArrayList(SentenceRepository.getSentences(app, lesson(1))), object : SentenceEventHandler {
            // Records the row position with the ad rows counted (the true argument), so the test
            // sees where the list would scroll.
            override fun scrollToSentence(sentence: Sentence) { scrolledTo += adapter.getSentencePosition(sentence, true) }
            override fun playSentence(sentence: Sentence) {}
        })
        adapter.setAds(SentenceItem.fromNativeAds(listOf(NativeAd("ad", "", "")))) // goes in at row 3
        adapter.highlight(10) // the first row is not scrolled to
        // Expected [1, 4]. The boundary time goes to the second sentence at row 1. The last time
        // falls on a sentence after the ad at row 3, so its row is one past its sentence index.
        adapter.highlight(48) // a shared boundary belongs to the earlier sentence
        adapter.highlight(80)
        assertEquals(listOf(1, 4), scrolledTo)
    }

    @Test
    fun phoneticPromptKeepsTheKoreanOfEachGroupAndSpacesTheRest() {
        // The first part of each {a|b} group is kept and the part after the bar dropped. Letters
        // outside groups become spaced words, while punctuation stays attached.
        assertEquals("a b x.", Sentence(1, "ab{x|y}.", "", "", 0, 0).phoneticPrompt)
        assertEquals("잘 지내요? 네!", Sentence(1, "{잘|jal} {지내요|jinaeyo}? 네!", "", "", 0, 0).phoneticPrompt)
    }

    @Test
    fun markIsInsertedOnceAndThenUpdated() {
        val db = getDatabase(app)
        // Marks are keyed by lesson and mark kind. The fourth save turns off lesson 5's favourite
        // (kind 1) by updating it, and leaves its completed mark (kind 2) and lesson 6's favourite
        // as they were.
        db.saveMark(5, 1, 1, true, 0)
        db.saveMark(6, 1, 1, true, 0)
        db.saveMark(5, 1, 2, true, 0)
        db.saveMark(5, 1, 1, false, 0)
        assertFalse(db.hasMark(5, 1, 1))
        assertTrue(db.hasMark(5, 1, 2))
        // Only lessons whose kind-1 mark is still on are listed, so lesson 5 drops out.
        assertEquals(listOf(6), db.getItemIds(1, 1))
    }
}
