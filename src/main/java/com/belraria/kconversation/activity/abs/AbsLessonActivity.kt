/*
 * Base activity for lesson screens. On creation it reads a LessonEntry from the "lesson" intent
 * extra into mLesson. setupToolbar reads the title and meaning from mLesson, so subclasses must
 * call it after super.onCreate. The activity holds at most one MediaPlayer at a time: playSound
 * releases any earlier player before it starts a new one, and onDestroy releases the last. The two
 * ad hooks return false, which turns off ads on resume and on destroy for every lesson screen.
 */
package com.belraria.kconversation.activity.abs

import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belraria.kconversation.model.LessonEntry

open class AbsLessonActivity : AbsActivity() {

    lateinit var mLesson: LessonEntry
    private lateinit var mediaPlayer: MediaPlayer
    private fun loadLesson() {
        // The cast throws if the extra is missing or is not a LessonEntry, so every launching
        // intent must put one under "lesson".
        mLesson = intent.getSerializableExtra("lesson") as LessonEntry
    }

    private fun releaseMediaPlayer() {
        // Before the first playSound the lateinit player is unset, and touching it without this
        // check would throw.
        if (::mediaPlayer.isInitialized) {
            try {
                mediaPlayer.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun shouldShowAdOnResume(): Boolean {
        return false
    }

    override fun shouldShowAdOnDestroy(): Boolean {
        return false
    }

    /**
     * Any failure is caught and only printed, for example a missing file under sound/, so the call
     * then plays nothing.
     */
    fun playSound(sound: String, looping: Boolean) {
        try {
            releaseMediaPlayer()
            mediaPlayer = MediaPlayer()
            val afd = assets.openFd("sound/$sound")
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // The descriptor can be closed once setDataSource has taken the offset and length. The
            // synchronous prepare must finish before start.
            afd.close()
            mediaPlayer.prepare()
            mediaPlayer.setVolume(0.3f, 0.3f)
            mediaPlayer.isLooping = looping
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadLesson()
    }

    override fun onDestroy() {
        releaseMediaPlayer()
        super.onDestroy()
    }

    fun setupToolbar(toolbar: Toolbar, tvTitle: TextView, tvMean: TextView) {
        toolbar.title = ""
        tvTitle.text = mLesson.title
        tvMean.text = mLesson.mean
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity, and the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
