/*
 * Reads a lesson's sentences from the bundled asset data/sentences/<lesson id>.json, parsed as a
 * JSON array with Gson; the reader closes after parsing.
 */
package com.belraria.kconversation.data.repository

import android.content.Context
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.Sentence
import com.google.gson.Gson

object SentenceRepository {
    fun getSentences(context: Context, lesson: LessonEntry): List<Sentence> =
        context.assets.open("data/sentences/${lesson.id}.json").reader().use {
            ArrayList(Gson().fromJson(it, Array<Sentence>::class.java).toList())
        }
}
