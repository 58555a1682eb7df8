// Replacement for Anko SQLite's table and query helpers, written for this app.
package org.jetbrains.anko.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

private fun quote(name: String) = "\"" + name.replace("\"", "\"\"") + "\""

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
    val columnList = columns.joinToString(", ") { (name, type) -> "${quote(name)} ${type.name}" }
    execSQL("CREATE TABLE $ifNot${quote(tableName)} ($columnList)")
}

fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean = false) {
    execSQL("DROP TABLE ${if (ifExists) "IF EXISTS " else ""}${quote(tableName)}")
}

fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
    insert(quote(tableName), null, toContentValues(values))

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>): UpdateQueryBuilder =
    UpdateQueryBuilder(this, tableName, toContentValues(values))

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {
    private var where: WhereClause? = null

    fun whereArgs(select: String, vararg args: Pair<String, Any>): SelectQueryBuilder {
        where = WhereClause(select, args)
        return this
    }

    fun <T> exec(f: Cursor.() -> T): T =
        db.query(quote(tableName), null, where?.sql, where?.args, null, null, null).use { it.f() }
}

class UpdateQueryBuilder(private val db: SQLiteDatabase, private val tableName: String, private val values: ContentValues) {
    private var where: WhereClause? = null

    fun whereArgs(select: String, vararg args: Pair<String, Any>): UpdateQueryBuilder {
        where = WhereClause(select, args)
        return this
    }

    fun exec(): Int = db.update(quote(tableName), values, where?.sql, where?.args)
}

/** Turns each `{name}` of the clause into a `?` bound to the value given for that name, in order. */
private class WhereClause(select: String, namedArgs: Array<out Pair<String, Any>>) {
    val args: Array<String>
    val sql: String

    init {
        val byName = namedArgs.toMap()
        val bound = ArrayList<String>()
        // Each value is bound as a ? parameter in text form, whereas Anko writes the values into
        // the SQL text itself.
        sql = Regex("\\{([^}]+)\\}").replace(select) { match ->
            val name = match.groupValues[1]
            bound += (byName[name] ?: throw IllegalArgumentException("No value for {$name}")).toString()
            "?"
        }
        args = bound.toTypedArray()
    }
}

private fun toContentValues(values: Array<out Pair<String, Any?>>) = ContentValues().apply {
    for ((column, value) in values) {
        val key = quote(column)
        // Only Int and Long keep their type; Boolean, Double and ByteArray values go in as
        // toString text, unlike Anko, which keeps each type.
        when (value) {
            null -> putNull(key)
            is Int -> put(key, value)
            is Long -> put(key, value)
            else -> put(key, value.toString())
        }
    }
}
