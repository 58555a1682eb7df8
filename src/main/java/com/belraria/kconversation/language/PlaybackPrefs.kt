/*
 * Keeps a cursor over one lesson list and returns the lesson under it. The list comes from
 * LessonLoader.loadLessons for the Favorite level and from loadLessonsByLevel for every other
 * level. next, previous and select move the cursor and then read current. When the cursor is out
 * of range, current hands off to advance. When the lesson is VIP and not purchased, current steps
 * forward again. The loop and shuffle flags sit in the companion object, so every instance shares
 * them; reorder applies the shuffle flag to this list.
 */
package com.belraria.kconversation.language

import android.content.Context
import com.belraria.kconversation.audio.PurchaseHelper
import com.belraria.kconversation.loader.LessonLoader
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.LessonLevel
import java.util.Collections

/**
 * Playback preferences and ordering (shuffle/loop)
 */
class PlaybackPrefs(
    private val appContext: Context,
    private val level: LessonLevel,
    private var index: Int = 0,
) {
    /**
     * Kept unchanged so reorder() can restore the loaded order after shuffling; lessons is a
     * separate list that gets shuffled.
     */
    private val originalLessons: ArrayList<LessonEntry>
    private val lessons: ArrayList<LessonEntry>

    init {
        originalLessons = (if (level == LessonLevel.Favorite) LessonLoader.loadLessons(
            appContext
        ) else LessonLoader.loadLessonsByLevel(
            appContext,
            level
        ))
        lessons = ArrayList()
        lessons.addAll(originalLessons)
    }

    /**
     * Reading this can move index. For example, an unpurchased VIP lesson at index 2 calls next(),
     * which makes index 3 and reads current again.
     */
    val current: LessonEntry?
        get() {
            if (lessons.isEmpty()) return null
            if (index >= lessons.size || index < 0) return advance()
            return if (lessons[index].isVip && !PurchaseHelper.PurchaseChecker.isPurchased(appContext)) {
                next()
            } else {
                lessons[index]
            }
        }

    /**
     * Only a manual step wraps past the end without loop being on. An automatic step goes through
     * current into advance, which returns null at the end unless isLoop is set.
     */
    fun next(isManual: Boolean = false): LessonEntry? {
        index++
        // Wraps to the first lesson when the end is passed
        if (isManual && lessons.isNotEmpty() && index >= lessons.size) {
            if (isShuffle) Collections.shuffle(lessons)
            index = 0
        }
        return current
    }

    fun previous(): LessonEntry? {
        index--
        return current
    }

    fun reset() {
        index = 0
    }

    /**
     * Matches by id. If no lesson matches, the cursor stays at 0.
     */
    fun select(selectedLesson: LessonEntry): LessonEntry? {
        index = 0
        for (lesson in lessons) {
            if (lesson.id == selectedLesson.id) {
                index = lessons.indexOf(lesson)
                break
            }
        }
        return current
    }

    fun getLessons(): ArrayList<LessonEntry> {
        return lessons
    }

    /**
     * Only called with an out-of-range index. Past the end, it reshuffles when shuffle is on and
     * restarts at 0 only if loop is on; otherwise index stays past the end. A negative index wraps
     * back, e.g. -1 with 5 lessons gives 4.
     */
    private fun advance(): LessonEntry? {
        if (index >= 0) {
            if (index < lessons.size) {
                return null
            }
            if (isShuffle) Collections.shuffle(lessons)
            if (!isLoop) {
                return null
            }
            index = 0
        } else {
            if (isShuffle) Collections.shuffle(lessons)
            index = index + lessons.size
        }

        return current
    }

    fun reorder() {
        // Captured before reordering so the cursor can follow the same lesson to its new position.
        // If current is null, index is left as it was.
        val current = current
        if (isShuffleEnabled(appContext)) {
            Collections.shuffle(lessons)
        } else {
            lessons.clear()
            lessons.addAll(
                originalLessons
            )
        }
        if (current != null) {
            index = lessons.indexOf(current)
        }
    }

    companion object {
        var isLoop = false
        var isShuffle = false

        fun isLoopEnabled(context: Context): Boolean = isLoop
        fun isShuffleEnabled(context: Context): Boolean = isShuffle
        fun toggleLoop(context: Context) {
            isLoop = !isLoop
        }

        fun toggleShuffle(context: Context) {
            isShuffle = !isShuffle
        }
    }
}
