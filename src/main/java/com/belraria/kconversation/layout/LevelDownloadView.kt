/*
 * Shows one lesson level as a row with a title, a progress bar and download, cancel and done
 * states. Construction inflates item_download, loads the level's lessons off the UI thread and
 * then computes progress. startDownload fetches missing mp3 files one at a time through
 * PRDownloader, and each completion re-runs updateProgress and startDownload until none remain.
 * cancelDownload stops the level's tagged requests, and the downloading flag decides which state
 * updateProgress shows while the level is incomplete.
 */
package com.belraria.kconversation.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import com.belraria.kconversation.R
import com.belraria.kconversation.audio.PurchaseHelper.PurchaseChecker
import com.belraria.kconversation.loader.LessonLoader
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.LessonLevel
import com.belraria.kconversation.model.LevelTitles
import com.belraria.kconversation.widget.AutoResizeWithFontTextView
import com.belraria.kconversation.widget.TextViewCustomFont
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.toast
import unnamed.ProgressBarAnimation
import java.io.File

class LevelDownloadView : LinearLayout {
    /**
     * True while a chained download is in flight; cleared on cancel, on error or once every lesson
     * counts as complete.
     */
    var downloading = false
    var level: LessonLevel
    /**
     * Assigned on a background thread in the constructor; the click handlers and updateProgress
     * read it, so it must be set before they run.
     */
    lateinit var lessons: List<LessonEntry>
    /**
     * Asset file names; a lesson whose <mp3>.zip is listed is bundled with the app and is never
     * downloaded.
     */
    var assetsFiles : List<String>

    constructor(context: Context, level : LessonLevel, assetsFiles: List<String>): super(context) {
        this.level = level
        this.assetsFiles = assetsFiles
        LayoutInflater.from(context).inflate(R.layout.item_download, this)

        val textViewLevelName = findViewById<TextViewCustomFont>(R.id.tvTitle)
        textViewLevelName.text = LevelTitles.companion.getTitle(context, level)

        //get list of lessons for level
        doAsync {
            // The lesson list is loaded off the UI thread; the bar's maximum is then set on the UI
            // thread to the lesson count.
            lessons = LessonLoader.loadLessonsByLevel(context, this@LevelDownloadView.level)


            context.runOnUiThread {
                val downloadProgress = findViewById<ProgressBar>(R.id.progressBar)
                downloadProgress.max = lessons.size
            }

            updateProgress()

        }

        findViewById<AutoResizeWithFontTextView>(R.id.btnDownload).setOnClickListener {
            startDownload()
        }

        findViewById<AutoResizeWithFontTextView>(R.id.btnCancel).setOnClickListener {
            cancelDownload()
        }




    }

    private fun cancelDownload() {
        // Cancels every PRDownloader request tagged with this level, matching the tag set in
        // startDownload.
        PRDownloader.cancel("level" + level.value)
        downloading = false

        val cancelContainer = findViewById<LinearLayout>(R.id.btnCancelContainer)
        cancelContainer.visibility = View.GONE

        val progress = findViewById<ProgressBar>(R.id.pb)
        progress.visibility = View.VISIBLE

        updateProgress()
    }

    /**
     * Counts lessons that are bundled as asset zips or already have an mp3 in the sound directory,
     * animates the bar toward that count, then picks a state: done when every lesson counts, the
     * cancel view while downloading, otherwise the download button. For example, 10 lessons with 3
     * bundled and 4 downloaded give 7, so the bar moves to 7 of 10 and the download button shows.
     */
    private fun updateProgress() {
        var completed = 0
        for (lesson in lessons) {

            // Bundled lessons count as complete without a file check; all others need their mp3
            // present on disk.
            if (!assetsFiles.contains(lesson.mp3 + ".zip")) {
                val soundFilePath = PurchaseChecker.getSoundDirectory(context) +
                        "/" + lesson.mp3 + ".mp3"

                val file = File(soundFilePath)
                if (!file.exists()) {
                    continue
                }
            }

            completed++

            context.runOnUiThread {

                //animate progress from current position to new
                val downloadProgress = findViewById<ProgressBar>(R.id.progressBar)

                val progressAnimator =
                        ProgressBarAnimation(downloadProgress, downloadProgress.progress.toFloat(), completed.toFloat())
                progressAnimator.duration = 1000
                findViewById<ProgressBar>(R.id.progressBar).startAnimation(progressAnimator)

            }

        }


        // With zero lessons, completed is also 0, so an empty level shows as done.
        if (lessons.size == completed) {
            downloading = false
            context.runOnUiThread {


                val downloadProgress = findViewById<ProgressBar>(R.id.pb)
                downloadProgress.visibility = View.GONE

                val card = findViewById<CardView>(R.id.btnDownloadContainer)
                card.visibility = View.GONE

                val check = findViewById<ImageView>(R.id.ivDownloaded)
                check.visibility = View.VISIBLE

                val cancelContainer = findViewById<LinearLayout>(R.id.btnCancelContainer)
                cancelContainer.visibility = View.GONE

            }
        } else {
            // An incomplete level keeps the cancel view while a download runs; otherwise the
            // download button returns.
            if (downloading) {
                showDownloadingState()
            } else {
                context.runOnUiThread {

                    val downloadProgress = findViewById<ProgressBar>(R.id.pb)

                    downloadProgress.visibility = View.GONE

                    val check = findViewById<ImageView>(R.id.ivDownloaded)
                    check.visibility = View.GONE

                    val card = findViewById<CardView>(R.id.btnDownloadContainer)
                    card.visibility = View.VISIBLE

                    val cancelContainer = findViewById<LinearLayout>(R.id.btnCancelContainer)
                    cancelContainer.visibility = View.GONE

                }
            }
        }


    }

    /**
     * Starts at most one download per call: the first lesson that is neither bundled nor on disk.
     * Its completion callback calls startDownload again, so files arrive one by one in list order.
     * Once none are missing, the loop ends and updateProgress shows the final state.
     */
    private fun startDownload() {
        for (lesson in lessons) {
            if (assetsFiles.contains(lesson.mp3 + ".zip")) {
                continue
            }

            val soundFilePath = PurchaseChecker.getSoundDirectory(context) +
                    "/" + lesson.mp3 + ".mp3"

            val file = File(soundFilePath)
            if (file.exists()) {
                continue
            }


            downloading = true

            showDownloadingState()

            // Saved as <mp3>.mp3 in the sound directory, the same path that updateProgress and
            // SoundCache.getSoundPath check; the level tag is what cancelDownload targets.
            PRDownloader
                    .download(
                            lesson.getMp3Url(),
                            PurchaseChecker.getSoundDirectory(context),
                            lesson.mp3 + ".mp3"
                    )
                    .setTag("level" + level.value)
                    .build()
                    .setOnStartOrResumeListener(DownloadStartListener)
                    .setOnPauseListener(DownloadPauseListener)
                    .setOnCancelListener(DownloadCompleteListener)
                    .setOnProgressListener(DownloadProgressListener)
                    .start(object : OnDownloadListener {
                        override fun onDownloadComplete() {
                            updateProgress()
                            startDownload()
                        }

                        // An error ends the chain: downloading is cleared so updateProgress
                        // restores the download button, and a toast reports the failure.
                        override fun onError(error: Error) {
                            downloading = false
                            updateProgress()
                            context.toast(R.string.alert_cant_download_data)
                        }
                    })


            // The remaining lessons are left to the next startDownload call, made from
            // onDownloadComplete.
            return
        }

        updateProgress()

    }

    /**
     * Hides the spinner, the done check and the download button, leaving only the cancel container
     * visible.
     */
    private fun showDownloadingState() {
        val progress = findViewById<ProgressBar>(R.id.pb)
        progress.visibility = View.GONE

        val check = findViewById<ImageView>(R.id.ivDownloaded)
        check.visibility = View.GONE

        val card = findViewById<CardView>(R.id.btnDownloadContainer)
        card.visibility = View.GONE

        val cancelContainer = findViewById<LinearLayout>(R.id.btnCancelContainer)
        cancelContainer.visibility = View.VISIBLE
    }



}
