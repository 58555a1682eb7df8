/*
 * Plays a lesson's audio and shows its sentences in a list that highlights the sentence at the
 * current play position. onCreate wires the buttons, prepares a MediaPlayer off the main thread
 * and loads sentences off the main thread, and the list adapter is built once they arrive.
 * Playback has two modes: the whole track, driven by the seek bar, and a single sentence, marked
 * by a non-null currentSentence. A java.util.Timer samples the player position and posts it to
 * mHandler on the main thread, which moves the seek bar, highlights the matching row and stops a
 * single sentence at its end. The adapter must implement both nested interfaces, since it is cast
 * to each.
 */
package com.belraria.kconversation.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.gms.ads.nativead.NativeAd
import com.belraria.kconversation.R
import com.belraria.kconversation.activity.abs.AbsLessonActivity
import com.belraria.kconversation.adapter.SentenceAdapter
import com.belraria.kconversation.adapter.ConversationAdapter
import com.belraria.kconversation.data.repository.SentenceRepository
import com.belraria.kconversation.database.DatabaseKt.getDatabase
import com.belraria.kconversation.listener.SentenceEventHandler
import com.belraria.kconversation.model.LessonLevel
import com.belraria.kconversation.model.Sentence
import com.belraria.kconversation.model.SentenceItem
import com.belraria.kconversation.audio.DisplaySettings
import kotlinx.android.synthetic.main.activity_lesson_detail.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.longToast
import org.jetbrains.anko.toast
import org.jetbrains.anko.uiThread
import java.io.File
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

/**
 * The player reports preparation and errors back through this activity, and the adapter calls back
 * into it to play a sentence or scroll to one.
 */
class LessonDetailActivity : AbsLessonActivity(), MediaPlayer.OnPreparedListener, SentenceEventHandler, MediaPlayer.OnErrorListener {

    private lateinit var timer: Timer
    private lateinit var mediaPlayer: MediaPlayer
    private var isPrepared: Boolean = false
    private lateinit var adapter: RecyclerView.Adapter<*>
    /**
     * Set on a background thread in loadSentences; the isInitialized checks elsewhere use it to
     * tell whether loading has finished.
     */
    private lateinit var sentences: List<Sentence>
    private lateinit var lessonDetailAdsHandler: LessonDetailAdsHandler
    /**
     * Non-null only while one sentence is playing; the handler pauses playback when the position
     * passes its end.
     */
    var currentSentence: Sentence? = null
    /**
     * Start offset in milliseconds from the "seek" extra, defaulting to 0, applied once the player
     * is prepared.
     */
    private var seekPosition: Int = 0
    lateinit var mHandler: Handler

    override fun shouldShowAdOnDestroy(): Boolean {
        return true
    }

    override fun scrollToSentence(sentence: Sentence) {
        if (this::sentences.isInitialized) {
            rcv.smoothScrollToPosition(lessonDetailAdsHandler.getSentencePosition(sentence, true))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_detail)

        initPlayer()
        setupViews()
    }

    private fun initPlayer() {
        seekPosition = intent.getIntExtra("seek", 0)
        // Created on the main thread, so messages from PositionUpdateTask, which runs on the timer
        // thread, are handled on the main thread and may touch views. msg.arg1 is the player
        // position in milliseconds.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                try {
                    if (!isActivityResumed()) {
                        return
                    }
                    currentSentence?.let {
                        // Sentence times are in 100 ms units, so a sentence with end 35 pauses
                        // once the position reaches 3500 ms; highlighting -1 clears the highlight.
                        if (msg.arg1 >= it.end * 100) {
                            mediaPlayer.pause()
                            currentSentence = null
                            highlightSentenceAt(-1)
                        } else {
                            highlightSentenceAt(msg.arg1)
                        }
                    } ?: run {
                        // The seek bar moves only in whole-track mode, so after a sentence plays
                        // it still holds the last whole-track position that startPlayback resumes
                        // from.
                        if (mediaPlayer.isPlaying) {
                            seekBar.progress = msg.arg1
                            highlightSentenceAt(msg.arg1)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        isPrepared = false
        timer = Timer()
        refreshFavoriteButton()
        refreshCompleteButton()

        // Toggles the flag in memory, updates the icon and saves it off the main thread; the toast
        // shows only when marking, not unmarking.
        btnFavorite.setOnClickListener {
            mLesson.isFavorited = !mLesson.isFavorited
            refreshFavoriteButton()
            if (mLesson.isFavorited) toast(R.string.text_done_marked)
            doAsync {
                getDatabase(this@LessonDetailActivity).saveMark(mLesson.id, 1, 1, mLesson.isFavorited, 0)
            }
        }

        btnComplete.setOnClickListener {
            mLesson.isCompleted = !mLesson.isCompleted
            refreshCompleteButton()
            if (mLesson.isCompleted) toast(R.string.text_done_completed)
            doAsync {
                // Same call as the favorite button except for the third argument, which separates
                // the two kinds of mark.
                getDatabase(this@LessonDetailActivity).saveMark(mLesson.id, 1, 2, mLesson.isCompleted, 0)
            }
        }
    }

    private fun setupViews() {
        setupToolbar(toolbar, tvTitle, tvMean)

        setupPlaybackControls()
        prepareMediaPlayer()
        loadSentences()

        setupLearningModeButtons()

        floatingActionButtonPractice.setOnClickListener {
            if (this::sentences.isInitialized) {
                val practiceIntent = Intent(this, PracticeActivity::class.java)
                practiceIntent.putExtra("lesson", mLesson)
                practiceIntent.putExtra("sentences", sentences as ArrayList<Sentence>)
                startActivity(practiceIntent)
            }
        }
    }

    /**
     * A shimmer placeholder shows until the sentences are read; setupRecyclerView, run on the UI
     * thread afterward, hides it.
     */
    private fun loadSentences() {
        shimmerRecyclerView.showShimmerAdapter()
        doAsync {
            sentences = SentenceRepository.getSentences(this@LessonDetailActivity, mLesson)
            uiThread {
                setupRecyclerView()
            }
        }
    }

    private fun refreshCompleteButton() {
        // A VIP lesson the user has not bought hides the button but keeps its space in the layout.
        if (mLesson.isVip && !isPurchased()) {
            btnComplete.visibility = View.INVISIBLE
        } else {
            btnComplete.setImageResource(if (mLesson.isCompleted) R.drawable.ic_completed else R.drawable.ic_complete)
        }
    }

    @SuppressLint("NewApi")
    private fun setupLearningModeButtons() {
        btnOptionA.setOnClickListener {
            // Each toggle flips a stored display setting; updateModeTints then redraws every row
            // and recolors the buttons.
            DisplaySettings.setTextVisible(this, !DisplaySettings.isTextVisible(this))
            updateModeTints()
        }
        btnOptionB.setOnClickListener {
            DisplaySettings.setPhoneticVisible(this, !DisplaySettings.isPhoneticVisible(this))
            updateModeTints()
        }

        btnOptionC.setOnClickListener {
            DisplaySettings.setTranslationVisible(this, !DisplaySettings.isTranslationVisible(this))
            updateModeTints()
        }

        // The speed row is shown only from API 23, the first level where MediaPlayer playback
        // params can be set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lnSpeed.visibility = View.VISIBLE
        }

        btnSlowMode.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // Ignored until the player is prepared, so the stored setting stays as it was.
                    if (isPrepared) {
                        DisplaySettings.setSlowMode(this, !DisplaySettings.isSlowMode(this))
                        val playing = mediaPlayer.isPlaying
                        // Slow mode plays at 0.7 times normal speed.
                        mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(if (DisplaySettings.isSlowMode(this)) 0.7f else 1.0f)
                        // Starting then pausing keeps a player that was not playing in the paused
                        // state after the speed change.
                        if (!playing) {
                            mediaPlayer.start()
                            mediaPlayer.pause()
                        }

                        if (DisplaySettings.isSlowMode(this)) {
                            longToast(R.string.text_lower_mode_is_enabled)
                        } else {
                            longToast(R.string.text_lower_mode_is_disabled)
                        }
                        updateModeTints()
                    }
                } catch (ignored: Exception) {
                }
            }
        }

        updateModeTints()
    }

    private fun refreshFavoriteButton() {
        if (mLesson.isVip && !isPurchased()) {
            btnFavorite.visibility = View.INVISIBLE
        } else {
            btnFavorite.setImageResource(if (mLesson.isFavorited) R.drawable.ic_favorite_active else R.drawable.ic_favorite)
        }
    }

    /**
     * The cast to ArrayList needs the repository to return an ArrayList, and the same holds for
     * the practice screen's extra.
     */
    private fun setupRecyclerView() {
        shimmerRecyclerView.hideShimmerAdapter()
        rcv.layoutManager = LinearLayoutManager(this)
        adapter = if (mLesson.level == LessonLevel.Phrase.value) {
            SentenceAdapter(this, sentences as ArrayList<Sentence>, this)
        } else if (mLesson.level == LessonLevel.Songs.value || mLesson.level == LessonLevel.Story.value || mLesson.level == LessonLevel.News.value) {
            SentenceAdapter(this, sentences as ArrayList<Sentence>, this)
        } else {
            ConversationAdapter(this, sentences as ArrayList<Sentence>, this)
        }

        (rcv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter serves as the ad handler here and as the highlight handler in
        // highlightSentenceAt, so any adapter chosen above must implement both interfaces.
        lessonDetailAdsHandler = adapter as LessonDetailAdsHandler
        rcv.adapter = adapter

        if (sentences.isNotEmpty()) {
            // Asks for about one ad per ten sentences, rounded: 25 sentences give 2.5, which
            // rounds to 3; 4 sentences give 0.4, which rounds to 0.
            initNativeAds((sentences.size / 10f).roundToInt())
        }
    }

    private fun updateModeTints() {
        // The adapter exists only after sentences load, so toggles made earlier skip the redraw
        // and just recolor the buttons.
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
        btnOptionA.setColorFilter(ContextCompat.getColor(this, if (DisplaySettings.isTextVisible(this)) R.color.colorPrimary else R.color.md_grey_800))
        btnOptionB.setColorFilter(ContextCompat.getColor(this, if (DisplaySettings.isPhoneticVisible(this)) R.color.colorPrimary else R.color.md_grey_800))
        btnSlowMode.setColorFilter(ContextCompat.getColor(this, if (DisplaySettings.isSlowMode(this)) R.color.colorPrimary else R.color.md_grey_800))
        btnOptionC.setColorFilter(ContextCompat.getColor(this, if (DisplaySettings.isTranslationVisible(this)) R.color.colorPrimary else R.color.md_grey_800))
    }

    private fun showLoadErrorMessage() {
        pb.visibility = View.INVISIBLE
        // Showing the play button again lets the user retry, since a tap while not prepared calls
        // prepareMediaPlayer.
        playButton.visibility = View.VISIBLE
        longToast(R.string.alert_cant_download_data)
    }

    /**
     * prepare() blocks while the audio loads, so the work runs off the main thread; the progress
     * bar replaces the play button until onPrepared or an error.
     */
    private fun prepareMediaPlayer() {
        pb.visibility = View.VISIBLE
        playButton.visibility = View.INVISIBLE
        doAsync {
            try {
                if (this@LessonDetailActivity::mediaPlayer.isInitialized) mediaPlayer.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer.setOnPreparedListener(this@LessonDetailActivity)
                mediaPlayer.setOnErrorListener(this@LessonDetailActivity)
                // A downloaded local copy is preferred; otherwise the player streams from the
                // lesson URL.
                val path = if (File(mLesson.getLocalizedMp3Path(this@LessonDetailActivity)).exists()) {
                    mLesson.getLocalizedMp3Path(this@LessonDetailActivity)
                } else {
                    mLesson.getMp3Url()
                }
                mediaPlayer.setDataSource(this@LessonDetailActivity, Uri.parse(path))
                mediaPlayer.prepare()

                seekBar.max = mediaPlayer.duration
            } catch (ignored: Exception) {
                runOnUiThread { showLoadErrorMessage() }
            }
        }
    }

    private var errorOccurred = false
    private var advanceAfterCompletion = false
    /**
     * Returning false makes MediaPlayer call the completion listener as well, and errorOccurred
     * lets that listener skip rewinding the failed player.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d("jordan", "========> error $what $extra")
        errorOccurred = true
        return false
    }

    private fun setupPlaybackControls() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar,
                                           progress: Int,
                                           fromUser: Boolean) {
                // Only drags by the user seek, so the handler's own progress updates do not loop
                // back into the player.
                if (isPrepared && fromUser) {
                    mediaPlayer.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        playButton.setOnClickListener {
            if (!isPrepared) {
                prepareMediaPlayer()
                return@setOnClickListener
            }
            // A tap pauses only in whole-track mode; if paused, or if one sentence is playing, it
            // switches to whole-track playback from the seek bar position.
            if (mediaPlayer.isPlaying && currentSentence == null) {
                mediaPlayer.pause()
                playButton.setImageResource(R.drawable.ic_play_media)
                timer.cancel()
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                startPlayback()
            }
        }
    }

    /**
     * Clears sentence mode and resumes the whole track from the seek bar position, polling the
     * position every 300 ms. A cancelled Timer cannot schedule again, so a new one is made each
     * time.
     */
    fun startPlayback() {
        if (!isActivityResumed()) return
        Log.d("jordan", "========================> play")
        currentSentence = null
        mediaPlayer.seekTo(seekBar.progress)
        mediaPlayer.start()
        playButton.setImageResource(R.drawable.ic_pause_media)
        timer.cancel()
        timer = Timer()
        timer.schedule(PositionUpdateTask(), 0, 300)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @SuppressLint("NewApi")
    override fun onPrepared(mp: MediaPlayer?) {
        Log.d("jordan", "========> onPrepared ")
        if (!isActivityResumed()) return
        // The saved speed is applied before playback, with the same start-then-pause step used by
        // the slow-mode button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val speed = if (DisplaySettings.isSlowMode(this)) 0.7f else 1.0f
                mp?.let { it.playbackParams = it.playbackParams.setSpeed(speed) }
                mp!!.start()
                mp.pause()

                if (DisplaySettings.isSlowMode(this)) {
                    longToast(R.string.text_lower_mode_is_enabled)
                }
            } catch (e: Exception) {
            }
        }

        runOnUiThread {
            isPrepared = true
            pb.visibility = View.INVISIBLE
            playButton.visibility = View.VISIBLE
        }

        // When the track ends, the UI returns to the play state and the seek bar to 0; the player
        // is rewound only if no error came first.
        mp?.setOnCompletionListener {
            if (isActivityResumed()) {
                playButton.setImageResource(R.drawable.ic_play_media)
                timer.cancel()
                seekBar.progress = 0
                this@LessonDetailActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                if (!errorOccurred) {
                    it.seekTo(0)
                    advanceAfterCompletion = false
                }
            }
        }
        // Playback starts right away from the offset passed in the intent.
        seekBar.progress = seekPosition
        startPlayback()
    }

    /**
     * Called by the adapter. In whole-track mode it only seeks, and playback carries on from the
     * sentence's start. Otherwise it enters sentence mode, and once the seek lands it waits 200
     * ms, starts the player and polls every 50 ms so the stop at the sentence end is caught
     * closely. For example, start 12 seeks to 1200 ms.
     */
    override fun playSentence(sentence: Sentence) {
        if (this::mediaPlayer.isInitialized && isPrepared) {
            // sentence times are in units of 100 ms
            (if (mediaPlayer.isPlaying && currentSentence == null) {
                null
            } else {
                currentSentence = sentence
                mediaPlayer.setOnSeekCompleteListener {
                    mHandler.postDelayed({
                        if (isActivityResumed()) {
                            mediaPlayer.start()
                            timer.cancel()
                            timer = Timer()
                            timer.schedule(PositionUpdateTask(), 0, 50)
                        }
                    }, 200)
                }
                mediaPlayer
            } ?: mediaPlayer).seekTo(sentence.start * 100)
        }
    }

    override fun getAdContainer(): FrameLayout {
        return ad_view
    }

    override fun onAdsLoaded(nativeAds: ArrayList<NativeAd>) {
        // With no native ads loaded, a banner ad is used instead; otherwise the ads are wrapped as
        // items and given to the adapter.
        if (nativeAds.size == 0) {
            initBannerAds()
        } else {
            lessonDetailAdsHandler.setAds(SentenceItem.fromNativeAds(nativeAds))
        }
    }

    /**
     * Converts milliseconds back to 100 ms sentence units: 3250 gives 32, and -1 stays -1 because
     * floorDiv rounds down.
     */
    private fun highlightSentenceAt(time: Int) {
        if (this::adapter.isInitialized) {
            (adapter as SentenceHighlightHandler).highlight(time.floorDiv(100))
        }
    }

    override fun onDestroy() {
        if (this::mediaPlayer.isInitialized) {
            try {
                // reset is called only on a prepared player; both calls are wrapped so a failure
                // in one still lets the activity finish destroying.
                if (isPrepared) {
                    mediaPlayer.reset()
                }
            } catch (ignored: Exception) {
            }

            try {
                mediaPlayer.release()
            } catch (ignored: Exception) {
            }
        }

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        if (this::timer.isInitialized) timer.cancel()
        if (this::mediaPlayer.isInitialized) {
            // A player still loading is released, which abandons preparation; a prepared one is
            // only paused so it can resume later.
            if (!isPrepared) {
                mediaPlayer.release()
            } else {
                mediaPlayer.pause()
            }
        }
        playButton.setImageResource(R.drawable.ic_play_media)
        pb.visibility = View.INVISIBLE
        playButton.visibility = View.VISIBLE
        // Leaving the screen ends sentence mode, so the next play tap resumes the whole track.
        currentSentence = null
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
    }

    interface SentenceHighlightHandler {

        /**
         * time is in 100 ms sentence units, or -1 to clear the highlight.
         */
        fun highlight(time: Int)
    }

    interface LessonDetailAdsHandler {

        fun setAds(adsNative: ArrayList<SentenceItem>)

        /**
         * countAds selects whether ad rows are counted in the returned position; scrollToSentence
         * passes true because it scrolls by adapter position.
         */
        fun getSentencePosition(sentence: Sentence, countAds: Boolean): Int
    }

    /**
     * Runs on the timer thread and only reads the player position, sending it to mHandler for all
     * view work.
     */
    private inner class PositionUpdateTask : TimerTask() {
        override fun run() {
            if (!isActivityResumed()) return
            val currentPosition = mediaPlayer.currentPosition

            val message = Message()
            message.arg1 = currentPosition
            mHandler.sendMessage(message)
        }
    }
}
