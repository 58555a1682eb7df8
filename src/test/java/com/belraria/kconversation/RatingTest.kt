/*
 * Covers the rating dialog, both from the rate button and as an automatic prompt, and the Gson
 * converter in app.network.gson. RatingDialog keeps its dialog and two flags in statics, so reset
 * clears them along with the app statics before each test. The helpers reach the dialog only
 * through RatingDialog.getDialog and treat one that is no longer showing as absent. The
 * automatic-prompt test moves both the looper clock and, by reflection, the static lastAdTime of
 * AbsAdsActivity.
 */
package com.belraria.kconversation

import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import com.belraria.kconversation.activity.SplashActivity
import com.belraria.kconversation.activity.abs.AbsAdsActivity
import com.belraria.kconversation.language.LanguageStore
import com.belraria.kconversation.model.Language
import app.network.gson.GsonConverterFactory
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.RatingDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    /**
     * Static, as set(null, …) below shows; wait45s moves it 45 000 ms back.
     */
    private val lastAdTime = AbsAdsActivity::class.java.getDeclaredField("lastAdTime").apply { isAccessible = true }

    @Before
    fun reset() {
        resetAppStatics()
        RatingDialog.setDialog(null)
        RatingDialog.setDialogShown(false)
        RatingDialog.setReminderShown(false)
    }

    /** Starts the app on its level list. */
    private fun start(): ActivityController<SplashActivity> {
        // With a saved language the splash shows the levels, where btnRate is, instead of the
        // language list.
        LanguageStore.companion.saveLanguage(Host.start(), Language.English)
        return Robolectric.buildActivity(SplashActivity::class.java).setup()
    }

    /**
     * Null both when no dialog was made and when the last one was closed.
     */
    private fun dialog() = RatingDialog.getDialog()?.takeIf { it.isShowing }

    private fun rate(stars: Float) {
        dialog()!!.findViewById<MaterialRatingBar>(R.id.ratingBar)!!.rating = stars
    }

    private fun click(id: Int) = dialog()!!.findViewById<View>(id)!!.performClick()

    /** J12: under 5 stars "send" posts rating, text, app and device to the server; 5 stars goes to the store (Play review cannot run here); each closes the dialog. */
    @Test
    fun feedbackReachesTheServerAndFiveStarsOpenTheStore() {
        val splash = start().get()
        splash.findViewById<View>(R.id.btnRate)!!.performClick()
        rate(3f)
        // Under five stars the feedback box opens.
        assertEquals(View.VISIBLE, dialog()!!.findViewById<View>(R.id.expandFeedback)!!.visibility)
        // Hangul, "&" and "=" check that the message is encoded in the form and read back intact.
        dialog()!!.findViewById<EditText>(R.id.edtFeedback)!!.setText("레슨 더 & more=please")
        // Counting first lets waitFor detect a new post rather than an earlier one.
        val sent = Host.server.feedback.size
        click(R.id.tvSubmit)
        assertNull(dialog())
        assertTrue(Host.waitFor { Host.server.feedback.size > sent })
        val form = Host.server.feedback.last()
        assertEquals(listOf(splash.packageName, "android", "3", "레슨 더 & more=please"),
            listOf("app", "platform", "rating", "message").map { form[it] })
        assertTrue(listOf(Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE).all { form["info"]!!.contains(it) })

        splash.findViewById<View>(R.id.btnRate)!!.performClick()
        rate(5f)
        click(R.id.tvSubmit)
        assertNull(dialog())
        assertEquals(Uri.parse("market://details?id=" + splash.packageName), shadowOf(splash).nextStartedActivity.data)
    }

    /** The automatic prompt waits for 45 s of use and 45 s after a full-screen ad and comes once a run; close and "later" close it, "never" stops it but not the rate button. */
    @Test
    fun automaticPromptConditions() {
        val controller = start()
        fun resumeShows(): Boolean {
            controller.pause().resume()
            return dialog() != null
        }
        fun wait45s() { // the ad gap runs on the wall clock, which Robolectric does not move
            ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS)
            lastAdTime.set(null, AbsAdsActivity.Companion.lastAdTime - 45_000)
        }
        // A fresh start has under 45 s of use, so no prompt.
        assertFalse(resumeShows())
        wait45s()
        AbsAdsActivity.Companion.markAdShown()
        // Use is long enough, but an ad was just shown.
        assertFalse(resumeShows())
        wait45s()
        assertTrue(resumeShows())
        click(R.id.ivClose)
        assertNull(dialog())
        wait45s()
        // Already shown in this run, so it does not come back.
        assertFalse(resumeShows())
        RatingDialog.setReminderShown(false) // a new run
        assertTrue(resumeShows())
        rate(2f)
        click(R.id.tvNever)
        assertNull(dialog())
        RatingDialog.setReminderShown(false)
        wait45s()
        // It comes back after this first tvNever, which was pressed with two stars chosen; the
        // tvNever below stops it for later runs.
        assertTrue(resumeShows())
        click(R.id.tvNever)
        assertNull(dialog())
        RatingDialog.setReminderShown(false)
        wait45s()
        assertFalse(resumeShows())
        // The rate button still opens the dialog after "never".
        controller.get().findViewById<View>(R.id.btnRate)!!.performClick()
        assertNotNull(dialog())
    }

    /** The project's Gson converter reads one whole JSON reply; one that is not fully consumed is an error. */
    @Test
    fun converterRejectsAReplyNotFullyConsumed() {
        val whole = GsonConverterFactory.create().responseBodyConverter(JsonObject::class.java, arrayOf(), null)!!
        // A null media type; the whole object is read and "status" comes back.
        assertEquals("ok", (whole.convert(ResponseBody.create(null, "{\"status\":\"ok\"}")) as JsonObject)["status"].asString)
        // Reads only the first element of an array and leaves the rest unread.
        val firstOnly = object : TypeAdapter<String>() {
            override fun write(out: JsonWriter, value: String?) {}
            override fun read(reader: JsonReader): String = reader.run { beginArray(); nextString() }
        }
        val partial = GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(String::class.java, firstOnly).create())
            .responseBodyConverter(String::class.java, arrayOf(), null)!!
        // "b" is left unread, so convert throws JsonIOException instead of returning "a".
        assertThrows(JsonIOException::class.java) { partial.convert(ResponseBody.create(null, "[\"a\", \"b\"]")) }
    }
}
