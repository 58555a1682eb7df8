/*
 * Holds helpers shared by the test classes and tests the level list. startFresh clears the app
 * statics and then starts Host. openLevel opens LessonActivity for a level and waits for either
 * its list or a dialog. RecyclerView.row scrolls a position into view and returns its laid-out
 * view. The tests save marks before opening a level, then check titles, the VIP icon, the
 * favourite badge, the completed colour and the Favorite level's empty dialog.
 */
package com.belraria.kconversation

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belraria.kconversation.activity.LessonActivity
import com.belraria.kconversation.database.DatabaseKt.getDatabase
import com.belraria.kconversation.model.LessonLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Starts the host with the app statics that outlive a test (prefs, database, playlist modes) cleared. */
fun startFresh(): Application {
    // The statics are cleared before Host.start, so the new run's app and player service begin
    // without them.
    resetAppStatics()
    return Host.start()
}

/** Opens a level the way the level list does and waits for its lessons. */
fun openLevel(app: Application, level: LessonLevel): ActivityController<LessonActivity> {
    val controller = Robolectric.buildActivity(LessonActivity::class.java,
        Intent(app, LessonActivity::class.java).putExtra("level", level)).setup()
    // The wait also ends on a dialog because an empty Favorite level shows one instead of a list.
    // Its result is ignored, so callers check what they need.
    Host.waitFor { controller.get().findViewById<RecyclerView>(R.id.rcv)!!.adapter != null || ShadowDialog.getLatestDialog() != null }
    return controller
}

/** The row's view, scrolled into sight and laid out. */
fun RecyclerView.row(position: Int): View {
    // scrollToPosition only requests a layout. The looper passes in the wait do the layout, and
    // the !! throws if the row is not bound within the 5 s.
    scrollToPosition(position)
    Host.waitFor { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

@RunWith(RobolectricTestRunner::class)
class LessonsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = startFresh()
    }

    /**
     * The level list's rows are CardViews; any other row view makes the cast throw.
     */
    private fun cardColor(row: View) = (row as CardView).cardBackgroundColor.defaultColor

    @Test
    fun levelListsItsLessonsWithVipFavouriteAndCompletedMarks() {
        // Lesson 1 gets the favourite mark (kind 1) and lesson 3 the completed mark (kind 2).
        getDatabase(app).saveMark(1, 1, 1, true, 0)
        getDatabase(app).saveMark(3, 1, 2, true, 0)
        val rcv = openLevel(app, LessonLevel.Basic).get().findViewById<RecyclerView>(R.id.rcv)!!
        val red = ContextCompat.getColor(app, R.color.md_red_50)
        // Marks load in the background, so the wait lasts until lesson 1's badge shows and lesson
        // 3's row is red.
        assertTrue(Host.waitFor { rcv.childCount >= 3 && rcv.row(0).findViewById<View>(R.id.badge)!!.visibility == View.VISIBLE && cardColor(rcv.row(2)) == red })

        assertEquals(listOf("Greetings", "At the café", "Asking the way"), (0..2).map { rcv.row(it).findViewById<TextView>(R.id.titleView)!!.text.toString() })
        assertEquals("인사", rcv.row(0).findViewById<TextView>(R.id.detailView)!!.text.toString())
        // Lesson 2 is the VIP lesson and shows the VIP icon while it is unpaid.
        assertEquals(R.drawable.ic_vip, shadowOf(rcv.row(1).findViewById<ImageView>(R.id.playIcon)!!.drawable).createdFromResId)
        // Completed only: the row is red but shows no favourite badge.
        assertEquals(View.INVISIBLE, rcv.row(2).findViewById<View>(R.id.badge)!!.visibility)
        assertEquals(ContextCompat.getColor(app, R.color.md_white_1000), cardColor(rcv.row(0)))
    }

    @Test
    fun favouriteLevelListsTheMarkedLessonsOrSaysItIsEmpty() {
        // With no marks saved, the Favorite level shows a dialog; its positive button finishes the
        // screen once the looper runs.
        val empty = openLevel(app, LessonLevel.Favorite).get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.text_favorite_lesson_empty), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(empty.isFinishing)

        getDatabase(app).saveMark(4, 1, 1, true, 0)
        getDatabase(app).saveMark(1, 1, 1, true, 0)
        getDatabase(app).saveMark(3, 1, 2, true, 0) // completed only
        // Lessons 4 and 1 are favourites; lesson 3 has only the completed mark and must not be
        // listed.
        val rcv = openLevel(app, LessonLevel.Favorite).get().findViewById<RecyclerView>(R.id.rcv)!!
        assertTrue(Host.waitFor { rcv.childCount >= 2 })
        // Rows without a titleView are skipped. Lesson 1 comes first even though lesson 4 was
        // marked first.
        assertEquals(listOf("Greetings", "Introducing yourself"),
            (0 until rcv.adapter!!.itemCount).mapNotNull { rcv.row(it).findViewById<TextView>(R.id.titleView)?.text?.toString() })
    }
}
