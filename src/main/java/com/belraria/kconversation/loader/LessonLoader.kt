/*
 * Reads and parses the whole data/lessons.json asset on every call and then filters it, either by
 * level or by ids taken from the database. Both results keep the file's order.
 */
package com.belraria.kconversation.loader

import android.content.Context
import com.belraria.kconversation.database.DatabaseKt.getDatabase
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.LessonLevel
import com.google.gson.Gson

object LessonLoader {
    private fun loadAll(context: Context): List<LessonEntry> =
        context.assets.open("data/lessons.json").reader().use { Gson().fromJson(it, Array<LessonEntry>::class.java) }.toList()

    fun loadLessonsByLevel(context: Context, level: LessonLevel): ArrayList<LessonEntry> =
        ArrayList(loadAll(context).filter { level == LessonLevel.All || it.level == level.value })

    fun loadLessons(context: Context): ArrayList<LessonEntry> {
        val ids = getDatabase(context).getItemIds(1, 1)
        // The lessons come back in JSON order, not in the order of the ids.
        return ArrayList(loadAll(context).filter { it.id in ids })
    }
}
