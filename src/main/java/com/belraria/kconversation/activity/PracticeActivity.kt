/*
 * Runs a listening practice screen: sentences passed in the launching intent are played one at a
 * time from a single lesson audio track, and the user rebuilds each sentence by tapping shuffled
 * tiles into answer slots. The audio is prepared on a background thread, and onPrepared starts the
 * first sentence by setting sentenceIndex to -1 and calling showNextSentence. showNextSentence
 * advances the index, rebuilds the tiles and calls startPlayback. startPlayback seeks to the
 * sentence start and runs a Timer that posts to mHandler every 50 ms; the handler draws progress
 * and pauses at the sentence end. Tile taps flow through onCharacterSelected, and once no slot is
 * empty showAnswerFeedback either moves on or reopens the slots, with the locked, prepared and
 * playing flags and sentenceIndex shared by all these paths.
 */
package com.belraria.kconversation.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.Toast

import com.belraria.kconversation.R
import com.belraria.kconversation.activity.abs.AbsLessonActivity
import com.belraria.kconversation.model.Sentence
import com.belraria.kconversation.layout.SpellingAnswerCharacter
import com.belraria.kconversation.layout.SpellingKeyCharacter
import com.belraria.kconversation.listener.CharacterChoiceListener
import com.belraria.kconversation.listener.CharacterSelectListener

import kotlinx.android.synthetic.main.activity_practice.*

import org.jetbrains.anko.doAsync

import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * The activity is itself the player's prepared and error listener and the listener for every tile
 * it creates, so all callbacks land on this one instance.
 */
class PracticeActivity : AbsLessonActivity(), MediaPlayer.OnPreparedListener, CharacterSelectListener, CharacterChoiceListener, MediaPlayer.OnErrorListener {

    /**
     * Set to true by onError when the player reports a failure.
     */
    private var hasError: Boolean = false
    private lateinit var sentences: List<Sentence>
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Answer slots for the current sentence in text order; showNextSentence replaces the list for
     * each sentence.
     */
    private lateinit var mCharacters: MutableList<SpellingAnswerCharacter>
    /**
     * A cancelled Timer cannot be scheduled again, so startPlayback makes a new one for each
     * playback. It is uninitialized until the first playback, which is why pausePlayback checks
     * isInitialized.
     */
    private lateinit var timer: Timer
    private var prepared = false
    private var playing = false
    /**
     * -1 means no sentence has been shown yet, and onResume tests for it; a value at or above
     * sentences.size means the lesson is over.
     */
    private var sentenceIndex = 0
    private var hasMultipleCharacters = false
    /**
     * Counts sentence ends reached during playback. It reaches 5 only on the sixth end, which is
     * when the first interstitial attempt is made; if the ad is not shown, every later end tries
     * again.
     */
    private var advanceCount: Int = 0

    lateinit var mHandler: Handler
    /**
     * Blocks tile input while answer feedback is pending, until the next sentence's tiles are
     * built or the wrong-answer delay ends.
     */
    private var locked = false

    private fun initHandler() {
        // The Handler is created in onCreate on the main thread, so messages sent from the Timer
        // thread are handled on the main thread, where views may be touched.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                if (isFinishing || isDestroyed) {
                    return
                }
                if (!isActivityResumed()) {
                    return
                }
                val position = sentenceIndex
                // Sentence times are stored in units of 100 ms
                if (mediaPlayer.isPlaying && position < sentences.size) {
                    // Example: start 10, end 30 and a player position of 2000 ms give (20 - 10) *
                    // 100 / 20 = 50, so the circle is half full.
                    circleProgress.value = ((
                            (mediaPlayer.currentPosition / 100 - sentences[position].start)) * 100).toFloat()/(sentences[position].end-sentences[position].start)
                }
                // The end is scaled to milliseconds before comparing, so end 30 pauses once the
                // position reaches 3000 ms.
                if (position < sentences.size && mediaPlayer.currentPosition >= sentences[position].end * 100) {
                    pausePlayback()
                    if (advanceCount >= 5) {
                        runOnUiThread {
                            if (showInterstitialAd(true)) {
                                advanceCount = 0
                            }
                        }
                    }
                    advanceCount++
                }
            }
        }
        // The play button and onResume ignore the player until onPrepared sets this flag.
        prepared = false
    }

    private fun showAnswerFeedback() {
        locked = true
        // Feedback only starts once no slot is empty, so this decides between moving on and a
        // retry.
        if (SpellingAnswerCharacter.Companion.allCorrect(mCharacters)) {
            playSound("right.mp3",false)
            Handler().postDelayed({
                showNextSentence()
            }, 500)
        } else {
            playSound("wrong.mp3",false)
            // After a wrong answer, the first slot is highlighted again and input is unlocked only
            // once the 2 s delay has passed.
            Handler().postDelayed({
                mCharacters[0].updateState(true, true)
                locked = false
            }, 2000)
        }
    }

    private fun showReplayScreen() {
        btnPrev.visibility = View.INVISIBLE
        btnNext.visibility = View.INVISIBLE
        // Reached when the index passes the last sentence. The sentence container fades out, and
        // then the replay layout with btn_start is shown.
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.duration = 300
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                if (!isActivityResumed()) {
                    return
                }
                sentence_container.removeAllViews()
                scrambled.removeAllViews()
                val fadeIn = AlphaAnimation(0f, 1f)
                fadeIn.duration = 300
                lnReplay.visibility = View.VISIBLE
                lnReplay.startAnimation(fadeIn)
                lnContainer.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        lnContainer.startAnimation(fadeOut)
    }

    private fun loadSentences() {
        // The extra must hold the sentence list the lesson was opened with, and setupAudio relies
        // on it being loaded first.
        sentences = intent.getSerializableExtra("sentences") as List<Sentence>
        setupAudio()
    }

    private fun showDownloadError() {
        Toast.makeText(this, R.string.alert_cant_download_data, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun initMediaPlayer() {
        val context = this
        doAsync {
            try {
                // prepare() blocks, so the whole player setup runs off the main thread. Any
                // exception from creating, sourcing or preparing the player shows a toast and
                // closes the screen.
                mediaPlayer = MediaPlayer()
                mediaPlayer.setOnPreparedListener(context)
                mediaPlayer.setOnErrorListener(context)
                // Prefer the downloaded audio file, fall back to the remote source
                val path = if (File(mLesson.getLocalizedMp3Path(context)).exists()) mLesson.getLocalizedMp3Path(context) else mLesson.getMp3Url()
                mediaPlayer.setDataSource(path)
                mediaPlayer.prepare()
            } catch (ex: Exception) {
                runOnUiThread { showDownloadError() }
            }
        }
    }

    private fun showNextSentence() {
        if (!isActivityResumed()) {
            return
        }
        // The index is advanced before the fade, so checks made during the fade already see the
        // new sentence.
        sentenceIndex++
        btnPrev.visibility = if (sentenceIndex == 0) View.INVISIBLE else View.VISIBLE
        btnNext.visibility = View.VISIBLE
        if (sentenceIndex >= sentences.size) {
            showReplayScreen()
            return
        }
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.duration = 300
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                if (!isActivityResumed()) {
                    return
                }
                // The index can change during the 300 ms fade, for example through another Next
                // tap, so it is checked again before use.
                if (sentenceIndex >= sentences.size) {
                    return
                }
                val sentence: Sentence
                try {
                    sentence = sentences[sentenceIndex]
                } catch (ex: Exception) {
                    showReplayScreen()
                    return
                }
                startPlayback()
                val text = sentence.phoneticPrompt
                Log.d("marlow", text)
                // A text with spaces becomes words ("ab cd" gives "ab" and "cd"), and a text
                // without spaces becomes single characters ("abc" gives "a", "b" and "c").
                val words = splitWords(text)
                mCharacters = ArrayList()
                val all = ArrayList<String>()
                sentence_container.removeAllViews()
                scrambled.removeAllViews()
                for (word in words) {
                    // This depends on the whole text, not on the word, so every slot of a sentence
                    // gets the same value; a space only at index 0 gives false.
                    val hasSpace = text.indexOf(" ") > 0
                    val character = SpellingAnswerCharacter(this@PracticeActivity, word, this@PracticeActivity ,hasSpace)
                    mCharacters.add(character)
                    sentence_container.addView(character)
                    all.add(word)
                }
                // Only the key tiles are shuffled; the answer slots keep the order of the text.
                all.shuffle()
                all.toList().forEach { s ->
                    val character = SpellingKeyCharacter(this@PracticeActivity, s, this@PracticeActivity)
                    scrambled.addView(character)
                }
                val fadeIn = AlphaAnimation(0f, 1f)
                fadeIn.duration = 300
                lnContainer.visibility = View.VISIBLE
                lnContainer.startAnimation(fadeIn)
                // The first slot starts highlighted, so the first tap fills it.
                mCharacters[0].updateState(true, true)
                locked = false
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        lnContainer.startAnimation(fadeOut)
    }

    private fun pausePlayback() {
        // All of the pause work runs on the UI thread, because the handler can also call this
        // method. The playing flag is cleared last, which stops any delayed start from
        // startPlayback.
        runOnUiThread {
            if (!isActivityResumed()) {
                return@runOnUiThread
            }
            if (this::timer.isInitialized) {
                timer.cancel()
            }
            if (prepared && mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            }
            btnPlay.setImageResource(R.drawable.ic_play_main)
            circleProgress.value = 0f
            circleProgress.visibility = View.INVISIBLE
            playing = false
        }
    }

    private fun startPlayback() {
        // Pausing first cancels any running Timer before a new one is created below.
        pausePlayback()
        runOnUiThread {
            if (sentenceIndex >= sentences.size) return@runOnUiThread
            if (!isActivityResumed()) {
                return@runOnUiThread
            }
            flPlay.visibility = View.VISIBLE
            btnPlay.setImageResource(R.drawable.ic_pause_media)
            circleProgress.value = 0f
            circleProgress.visibility = View.VISIBLE
            val sentence = sentences[sentenceIndex]
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            }
            // Sentence times are in 100 ms units, so start 10 seeks to 1000 ms.
            mediaPlayer.seekTo(sentence.start * 100)
            // The 300 ms delay gives the seek time to finish. Because playing becomes true at the
            // end of this block, a pause during the delay makes the check inside skip the start.
            Handler().postDelayed({
                try {
                    if (!isActivityResumed() || !playing) {
                        return@postDelayed
                    }
                    mediaPlayer.start()
                } catch (ex: Exception) {
                    pausePlayback()
                }
            }, 300)
            timer = Timer()
            timer.schedule(ProgressTimerTask(), 0, 50)
            playing = true
        }
    }

    private fun setupAudio() {
        initMediaPlayer()
    }

    private fun initViews() {
        setupToolbar(toolbar, tvTitle, tvMean)
        initBannerAds()

        loadSentences()

        btnPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps are ignored until the audio has been prepared, because the player is not
                // ready before then.
                if (!prepared) {
                    return
                }
                if (playing) {
                    pausePlayback()
                } else {
                    startPlayback()
                }
            }
        })

        btn_start.setOnClickListener {
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 300
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    lnReplay.visibility = View.INVISIBLE
                    // showNextSentence increments first, so -1 restarts the lesson at sentence 0.
                    sentenceIndex = -1
                    showNextSentence()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            lnReplay.startAnimation(fadeOut)
        }

        btnNext.setOnClickListener { showNextSentence() }
        btnPrev.setOnClickListener {
            if (sentenceIndex == 0) return@setOnClickListener
            // showNextSentence() increments the index again, so step back by two
            sentenceIndex -= 2
            showNextSentence()
        }
    }

    private fun splitWords(s: String): List<String> {
        val words = ArrayList<String>()
        // A text without a space is split into characters, and any other text is split on single
        // spaces.
        val split: List<Any> = if (s.indexOf(" ") < 0) {
            s.toList()
        } else {
            s.split(" ")
        }
        split.forEach {
           words.add(it.toString())
        }
        return words
    }

    override fun shouldShowAdOnDestroy(): Boolean {
        return true
    }

    override fun onCharacterSelected(character: String) {
        if (locked) {
            return
        }
        playSound("click.mp3",false)
        // The slot whose status equals correctState is taken first. Failing that, the first slot
        // that is in incorrectState or still empty is used.
        var selected: SpellingAnswerCharacter? = mCharacters.firstOrNull { it.status == SpellingAnswerCharacter.Companion.correctState }
        if (selected == null) {
            selected = mCharacters.firstOrNull { it.status == SpellingAnswerCharacter.Companion.incorrectState || !it.hasAnswer() }
        }
        // With no slot to fill, the answer is judged as it stands.
        if (selected == null) {
            showAnswerFeedback()
            return
        }
        selected.showCharacter(character)
        if (!locked) {
            if (mCharacters.size > 1 && !hasMultipleCharacters) {
                hasMultipleCharacters = true
            }
        }
        var target: SpellingAnswerCharacter? = null;

        // Find the next unanswered slot, wrapping around from the one just filled
        for (i in 0 until mCharacters.size) {
            // Example: with 4 slots and the filled slot at index 2, the search checks indices 2,
            // 3, 0 and 1 in that order.
            val index = mCharacters.indexOf(selected) + i
            if  (!mCharacters[index % mCharacters.size].hasAnswer()) {
                target = mCharacters[index % mCharacters.size]
                break
            }
        }
        // When every slot holds an answer, the sentence is complete and gets judged.
        if (target == null) {
            showAnswerFeedback()
            return
        }
        onCharacterChosen(target)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice)
        initHandler()
        initViews()
    }

    override fun onDestroy() {
        // The player is assigned asynchronously and may not exist yet. reset and release are tried
        // separately, so a failing reset does not skip release.
        if (this::mediaPlayer.isInitialized) {
            try {
                mediaPlayer.reset()
            } catch (ex: Exception) {
            }
            try {
                mediaPlayer.release()
            } catch (ex: Exception) {
            }
        }
        super.onDestroy()
    }

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        hasError = true
        // Returning false tells MediaPlayer that the error was not handled here.
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // audio that finished preparing while the screen was away shows its first sentence now
        if (prepared && sentenceIndex == -1) showNextSentence()
    }

    override fun onPrepared(mp: MediaPlayer?) {
        prepared = true
        runOnUiThread {
            pb.visibility = View.GONE
            // The index is set to -1 so that showNextSentence lands on sentence 0. If the screen
            // is not resumed, the index stays -1 for onResume to retry.
            sentenceIndex = -1
            showNextSentence()
        }
    }

    override fun onCharacterChosen(character: SpellingAnswerCharacter) {
        if (locked) {
            return
        }
        // Every slot is drawn unhighlighted first, so only the chosen slot ends up highlighted.
        mCharacters.forEach { it.updateState(false, true) }
        character.updateState(true, true)
    }

    override fun getAdContainer(): FrameLayout {
        return bannerContainer
    }

    private inner class ProgressTimerTask : TimerTask() {
        /**
         * This runs on the Timer thread, so it only reads the player position and hands the work
         * to mHandler on the main thread.
         */
        override fun run() {
            if (!isActivityResumed()) {
                return
            }
            val currentPos = mediaPlayer.currentPosition
            val message = Message()
            message.arg1 = currentPos
            mHandler.sendMessage(message)
        }
    }

}
