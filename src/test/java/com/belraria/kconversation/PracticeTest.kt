/*
 * Drives the sentence-spelling practice screen under Robolectric: opening it from the lesson
 * screen, filling slots by tapping keys, checking colours and sounds, moving between sentences,
 * and audio that cannot be opened. The helpers read the slot row (sentence_container) and the key
 * row (scrambled) as lists of child views and identify each view by the text of its tvCharacter.
 * Sounds are matched by the data source a MediaPlayer was given: setUp makes Robolectric name each
 * asset file descriptor by its offset, and soundPlaying rebuilds the same name from the asset's
 * startOffset. The fields load the first Basic lesson and its sentences for each test instance,
 * before setUp runs.
 */
package com.belraria.kconversation

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belraria.kconversation.activity.LessonDetailActivity
import com.belraria.kconversation.activity.PracticeActivity
import com.belraria.kconversation.activity.abs.AbsLessonActivity
import com.belraria.kconversation.data.repository.SentenceRepository
import com.belraria.kconversation.layout.SpellingAnswerCharacter
import com.belraria.kconversation.listener.CharacterChoiceListener
import com.belraria.kconversation.loader.LessonLoader
import com.belraria.kconversation.model.LessonLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    private val app = Host.start()
    /**
     * The first Basic lesson; its sentences give the expected keys, slot counts and audio ranges
     * for every test that opens it.
     */
    private val lesson = LessonLoader.loadLessonsByLevel(app, LessonLevel.Basic)[0]
    private val sentences = SentenceRepository.getSentences(app, lesson)

    @Before
    fun setUp() {
        resetAppStatics()
        // names the asset sound a MediaPlayer is given by its place in the resource file
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
    }

    /**
     * Slots in display order, so a list index is a slot position; an empty slot shows a single
     * space.
     */
    private fun slots(a: PracticeActivity) = a.findViewById<ViewGroup>(R.id.sentence_container)!!.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
    private fun keys(a: PracticeActivity) = a.findViewById<ViewGroup>(R.id.scrambled)!!.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
    private fun text(v: View) = v.findViewById<TextView>(R.id.tvCharacter)!!.text.toString()
    /**
     * Null when the background is not a ColorDrawable, so comparing with a colour int then fails
     * instead of throwing.
     */
    private fun colour(v: View) = (v.findViewById<TextView>(R.id.tvCharacter)!!.background as? ColorDrawable)?.color
    /**
     * Clicks the first key showing that text, so with a repeated character the leftmost such key
     * is used; first throws NoSuchElementException when no key shows it.
     */
    private fun tap(a: PracticeActivity, key: String) = keys(a).first { text(it) == key }.findViewById<View>(R.id.cdvCharacter)!!.performClick()
    /**
     * A prompt with spaces is split into words, otherwise into single characters: "가 나다" gives
     * ["가", "나다"] and "가나" gives ["가", "나"].
     */
    private fun words(i: Int) = sentences[i].phoneticPrompt.let { p -> if (' ' in p) p.split(" ") else p.map { it.toString() } }
    /**
     * getDeclaredField does not look at superclasses, so owner picks whose field is read: the
     * tests read PracticeActivity's for the lesson audio and AbsLessonActivity's for the key and
     * result sounds.
     */
    private fun player(a: PracticeActivity, owner: Class<*>) = owner.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(a) as MediaPlayer
    /**
     * True only while that player is playing and its source is the name setUp's transform gives
     * sound/name; if that asset starts at offset 1234, both sides become "asset@1234".
     */
    private fun soundPlaying(a: PracticeActivity, name: String) = player(a, AbsLessonActivity::class.java).let {
        it.isPlaying && shadowOf(it).dataSource == DataSource.toDataSource("asset@" + app.assets.openFd("sound/$name").startOffset)
    }

    /**
     * setup() can return before the slots exist, so this waits until sentence_container has
     * children.
     */
    private fun open(): PracticeActivity {
        val intent = Intent(app, PracticeActivity::class.java).putExtra("lesson", lesson).putExtra("sentences", ArrayList(sentences))
        val a = Robolectric.buildActivity(PracticeActivity::class.java, intent).setup().get()
        Host.waitFor { slots(a).isNotEmpty() }
        return a
    }

    @Test
    fun practiceFromTheLessonScreen() {
        val detail = Robolectric.buildActivity(LessonDetailActivity::class.java, Intent(app, LessonDetailActivity::class.java).putExtra("lesson", lesson)).setup().get()
        // The practice button is clicked only once the lesson list has its adapter.
        Host.waitFor { detail.findViewById<RecyclerView>(R.id.rcv)!!.adapter != null }
        detail.findViewById<View>(R.id.floatingActionButtonPractice)!!.performClick()
        // Built from the intent the lesson screen started, so it carries whatever extras that
        // screen put in.
        val a = Robolectric.buildActivity(PracticeActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        Host.waitFor { slots(a).isNotEmpty() }
        idle(400)
        // the first sentence: empty slots, its characters as shuffled keys, its part of the audio playing
        assertEquals(words(0).map { " " }, slots(a).map { text(it) })
        assertEquals(words(0).sorted(), keys(a).map { text(it) }.sorted())
        val audio = player(a, PracticeActivity::class.java)
        // start and end are scaled by 100 to compare with currentPosition in milliseconds: start
        // 12 and end 35 accept 1200 to 3499.
        assertTrue(audio.isPlaying && audio.currentPosition in sentences[0].start * 100 until sentences[0].end * 100)

        // a wrong order: slots filled in order, marked red, wrong sound; then emptied to try again
        words(0).reversed().forEachIndexed { i, w -> tap(a, w); if (i < words(0).size - 1) assertEquals(w, text(slots(a)[i])) }
        assertTrue(slots(a).all { colour(it) == ContextCompat.getColor(a, R.color.md_red_900) })
        assertTrue(soundPlaying(a, "wrong.mp3"))
        // Slots are emptied only after 2.1 s of idle time.
        idle(2100)
        assertTrue(slots(a).all { text(it) == " " })

        // the right order: green, right sound, then the second sentence with its audio
        words(0).forEach { tap(a, it) }
        assertTrue(slots(a).all { colour(it) == ContextCompat.getColor(a, R.color.md_green_600) })
        assertTrue(soundPlaying(a, "right.mp3"))
        // After 1.2 s the keys belong to the second sentence.
        idle(1200)
        assertEquals(words(1).sorted(), keys(a).map { text(it) }.sorted())
        assertTrue(audio.isPlaying && audio.currentPosition in sentences[1].start * 100 until sentences[1].end * 100)
    }

    @Test
    fun keyFillsTheChosenSlotThenTheNextEmptyOneRoundToTheStart() {
        val a = open()
        val k = keys(a).map { text(it) }
        slots(a)[3].findViewById<View>(R.id.cdvCharacter)!!.performClick()
        k.take(4).forEach { tap(a, it) }
        // Six slots, with slot 3 chosen first: k0 fills slot 3, k1 slot 4, k2 slot 5, and k3 wraps
        // round to slot 0, leaving slots 1 and 2 empty.
        assertEquals(listOf(k[3], " ", " ", k[0], k[1], k[2]), slots(a).map { text(it) })
    }

    @Test
    fun allCorrectOnlyWhenEverySlotHoldsItsCharacter() {
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val noop = CharacterChoiceListener { }
        // Each slot is built with the character it expects, "가" for the first and "나" for the
        // second.
        val slots = listOf("가", "나").map { SpellingAnswerCharacter(context, it, noop, false) }
        slots[1].showCharacter("나")
        assertFalse(SpellingAnswerCharacter.Companion.allCorrect(slots)) // the first slot is empty
        slots[0].showCharacter("나")
        assertFalse(SpellingAnswerCharacter.Companion.allCorrect(slots))
        // Each slot is red or green by whether it shows its own character, here "나" in both.
        assertEquals(listOf(R.color.md_red_900, R.color.md_green_600).map { ContextCompat.getColor(app, it) }, slots.map { colour(it) })
        slots[0].showCharacter("가")
        assertTrue(SpellingAnswerCharacter.Companion.allCorrect(slots))
    }

    @Test
    fun previousAndNextMoveOneSentenceAndTheEndOffersReplay() {
        val a = open()
        val prev = a.findViewById<View>(R.id.btnPrev)!!
        val next = a.findViewById<View>(R.id.btnNext)!!
        // On the first sentence there is no previous one, so prev is hidden.
        assertEquals(View.INVISIBLE, prev.visibility)
        next.performClick(); idle(400)
        assertEquals(words(1).sorted(), keys(a).map { text(it) }.sorted())
        prev.performClick(); idle(400)
        assertEquals(words(0).sorted(), keys(a).map { text(it) }.sorted())
        assertEquals(View.INVISIBLE, prev.visibility)
        // Starting at sentence 0, size − 1 clicks reach the last sentence and one more passes the
        // end: with five sentences the fifth click shows lnReplay.
        repeat(sentences.size) { next.performClick(); idle(400) }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.lnReplay)!!.visibility)
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), listOf(prev.visibility, next.visibility))
        // btn_start hides the replay panel and returns to the first sentence after 0.7 s.
        a.findViewById<View>(R.id.btn_start)!!.performClick(); idle(700)
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.lnReplay)!!.visibility)
        assertEquals(words(0).sorted(), keys(a).map { text(it) }.sorted())
    }

    @Test
    fun progressRunsOnTheMainThreadAndLeavingReleasesTheKeySound() {
        val intent = Intent(app, PracticeActivity::class.java).putExtra("lesson", lesson).putExtra("sentences", ArrayList(sentences))
        val controller = Robolectric.buildActivity(PracticeActivity::class.java, intent).setup()
        val a = controller.get()
        Host.waitFor { slots(a).isNotEmpty() }
        // The activity's handler is swapped for a ThreadsSeen that records each thread it is used
        // on.
        val seen = ThreadsSeen(a.mHandler).also { a.mHandler = it }
        // Looper time and wall time both move, so progress driven by either has run; the emptiness
        // check keeps the thread check from passing with nothing seen.
        repeat(10) { idle(50); Thread.sleep(30) }
        assertTrue(seen.threads.isNotEmpty())
        assertEquals(setOf(Looper.getMainLooper().thread), seen.threads)

        tap(a, words(0)[0])
        assertTrue(soundPlaying(a, "click.mp3"))
        val sound = player(a, AbsLessonActivity::class.java)
        // END is the MediaPlayer state after release(), so leaving the screen has released the
        // key-sound player.
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).state)
    }

    @Test
    fun audioThatCannotBeOpenedIsReportedAndClosesThePractice() {
        val served = LessonLoader.loadLessonsByLevel(app, LessonLevel.Basic).first { it.id == 3 }
        // Opening lesson 3's mp3Url now throws IOException, as it would when offline.
        ShadowMediaPlayer.addException(DataSource.toDataSource(served.mp3Url), IOException("offline"))
        val intent = Intent(app, PracticeActivity::class.java).putExtra("lesson", served).putExtra("sentences", ArrayList(SentenceRepository.getSentences(app, served)))
        val a = Robolectric.buildActivity(PracticeActivity::class.java, intent).setup().get()
        // waitFor returns whether the condition became true, here whether the screen finished.
        assertTrue(Host.waitFor { a.isFinishing })
        assertEquals(app.getString(R.string.alert_cant_download_data), ShadowToast.getTextOfLatestToast())
    }
}
