/*
 * Robolectric tests that drive the splash screen's level rows through download, skip, cancel and
 * failure cases, then check the sound folder, the row's views and playback. Before each test, app
 * statics are reset and the sound folder path is resolved. start() saves English so the splash
 * builds level rows, and row() waits for a row to finish counting before its bar is read. The
 * expected names and counts come from the test data: Basic has three lessons with one already
 * counted as present, and Elementary needs no download.
 */
package com.belraria.kconversation

import android.media.MediaPlayer
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belraria.kconversation.activity.LessonActivity
import com.belraria.kconversation.activity.SplashActivity
import com.belraria.kconversation.audio.PurchaseHelper
import com.belraria.kconversation.language.LanguageStore
import com.belraria.kconversation.layout.LevelDownloadView
import com.belraria.kconversation.model.Language
import com.belraria.kconversation.model.LessonLevel
import com.belraria.kconversation.service.MediaPlayerService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.util.DataSource
import server.StandInServer
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private lateinit var sound: File

    @Before
    fun reset() {
        // Clears prefs, the database instance, owned products and lastAdTime, which Robolectric
        // would otherwise carry over from earlier tests.
        resetAppStatics()
        // The same folder PurchaseHelper gives the app, so the assertions see exactly what the app
        // wrote.
        sound = File(PurchaseHelper.PurchaseChecker.getSoundDirectory(RuntimeEnvironment.getApplication()))
    }

    /** Starts the app on its level list. */
    private fun start(): SplashActivity {
        val app = Host.start()
        // The language is saved before the activity is built, so onCreate finds it and fills
        // lnLevels instead of the language list.
        LanguageStore.companion.saveLanguage(app, Language.English)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /** The row of [level], once it has counted its lessons and its bar has moved there. */
    private fun row(splash: SplashActivity, level: LessonLevel): LevelDownloadView {
        // Rows are added in LessonLevel order, so the ordinal picks the level's row; the cast
        // fails if lnLevels holds any other child first.
        val row = splash.findViewById<LinearLayout>(R.id.lnLevels)!!.getChildAt(level.ordinal) as LevelDownloadView
        // The row's pb hides once counting is done, so the bar's value can be trusted after this.
        Host.waitFor { row.findViewById<View>(R.id.pb)!!.visibility == View.GONE }
        // One more second of main-looper time lets the bar move to its value.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return row
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    private fun View.shows(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    /** J10: the download button fetches each missing mp3 into the sound folder, the bar moves to full, the check shows, and a lesson then plays from the file. */
    @Test
    fun downloadFetchesTheMissingMp3sAndTheLessonPlaysFromTheFile() {
        val splash = start()
        val basic = row(splash, LessonLevel.Basic)
        val bar = basic.findViewById<ProgressBar>(R.id.progressBar)!!
        // Progress 1 of max 3: one Basic lesson counts as present before anything is fetched.
        assertEquals(listOf(1, 3), listOf(bar.progress, bar.max))
        basic.findViewById<View>(R.id.btnDownload)!!.performClick()
        // Checked right after the click, so the cancel view must appear before any file arrives.
        assertTrue(basic.shows(R.id.btnCancelContainer))
        // waitFor returns false if the check never turns true, which fails the assertion instead
        // of hanging.
        assertTrue(Host.waitFor { basic.shows(R.id.ivDownloaded) })
        // Lets the bar move to its final value before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(3, bar.progress)
        // Only the two missing files are written here; the one counted as present is not copied
        // in. Sorting makes the check independent of the order File.list returns.
        assertEquals(listOf("basic_02.mp3", "basic_03.mp3"), sound.list()!!.sorted())
        val downloaded = File(sound, "basic_03.mp3")
        // A byte-for-byte match with the server's source file shows the whole file arrived
        // unchanged; the path is relative to the test's working directory.
        assertArrayEquals(File("stubs/server/files/basic_03.mp3").readBytes(), downloaded.readBytes())

        basic.performClick()
        // nextStartedActivity is the Intent the row click started, so LessonActivity gets the same
        // level extra the app sent.
        val lessons = Robolectric.buildActivity(LessonActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val list = lessons.findViewById<RecyclerView>(R.id.rcv)!!
        // childCount counts only attached rows, so the test waits until at least three are laid
        // out.
        Host.waitFor { list.childCount >= 3 }
        val lesson = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.titleView)?.text.toString() == "Asking the way" }
        lesson.findViewById<View>(R.id.playIcon)!!.performClick()
        // The player field is private, so the test reads it through reflection.
        val field = MediaPlayerService::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        // The service creates the player after the click, so the test waits for it to appear.
        assertTrue(Host.waitFor { field.get(Host.service(lessons)) != null })
        // The data source must be the downloaded file's path, which shows the lesson plays from
        // the file.
        assertEquals(DataSource.toDataSource(downloaded.path), shadowOf(field.get(Host.service(lessons)) as MediaPlayer).dataSource)
    }

    /** Bundled zips and files already in the sound folder count as present and are not fetched; a bundled-only level shows its check at once. */
    @Test
    fun bundledAndPresentFilesAreNotFetched() {
        // Written before start() so the row counts it as present; mkdirs is needed because the
        // folder may not exist yet.
        File(sound.apply { mkdirs() }, "basic_02.mp3").writeText("already here")
        val splash = start()
        // Elementary needs no fetch, so its check shows without any click.
        assertTrue(row(splash, LessonLevel.Elementary).shows(R.id.ivDownloaded))
        val basic = row(splash, LessonLevel.Basic)
        // 2 = the file already counted before plus the one written above.
        assertEquals(2, basic.findViewById<ProgressBar>(R.id.progressBar)!!.progress)
        basic.findViewById<View>(R.id.btnDownload)!!.performClick()
        assertTrue(Host.waitFor { basic.shows(R.id.ivDownloaded) })
        // The text is unchanged, so the download skipped this file rather than overwriting it.
        assertEquals("already here", File(sound, "basic_02.mp3").readText())
        // basic_03.mp3 is the only new file, so no other file was fetched.
        assertEquals(listOf("basic_02.mp3", "basic_03.mp3"), sound.list()!!.sorted())
    }

    /** Cancel stops the level's downloads, and a file the server lacks ends its download: both return the row to its download button. */
    @Test
    fun cancelAndAFailedDownloadReturnTheRowToItsButton() {
        val splash = start()
        val basic = row(splash, LessonLevel.Basic)
        basic.findViewById<View>(R.id.btnDownload)!!.performClick()
        // Cancel is pressed straight after the download starts, before the files can finish.
        basic.findViewById<View>(R.id.btnCancel)!!.performClick()
        // The real sleep gives the download work time to stop, and the idle then runs the UI
        // updates it posted.
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(basic.shows(R.id.btnDownloadContainer) && !basic.shows(R.id.btnCancelContainer))
        // No file is left behind for the cancelled lesson.
        assertFalse(File(sound, "basic_03.mp3").exists())

        // The server's root is an empty temporary folder, so every file the app asks for is
        // missing.
        val emptyServer = StandInServer(Files.createTempDirectory("empty").toFile()).apply { start() }
        // The base URL is set before Story's download is clicked, so that download asks this empty
        // server.
        System.setProperty("kconversation.server", emptyServer.baseUrl)
        val story = row(splash, LessonLevel.Story)
        story.findViewById<View>(R.id.btnDownload)!!.performClick()
        // The missing file ends the download, and the row goes back to its download button with
        // the cancel view hidden.
        assertTrue(Host.waitFor { story.shows(R.id.btnDownloadContainer) && !story.shows(R.id.btnCancelContainer) })
        // A failed download leaves no file in the sound folder.
        assertFalse(File(sound, "story_01.mp3").exists())
        emptyServer.stop()
    }
}
