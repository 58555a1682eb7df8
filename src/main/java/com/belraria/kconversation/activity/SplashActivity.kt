/*
 * Entry screen that shows either a list of languages or a list of lesson levels, chosen in
 * onCreate by whether applySavedLanguage reports true. Choosing a language saves it and recreates
 * the activity, so onCreate runs again and can then take the levels branch. Each level row is a
 * LevelDownloadView built with the file names under the "zip" assets folder, and tapping a row
 * opens LessonActivity with that level. The rate button always opens RatingDialog, while onResume
 * opens it only until its reminder counts as shown.
 */
package com.belraria.kconversation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belraria.kconversation.R
import com.belraria.kconversation.activity.abs.AbsActivity
import com.belraria.kconversation.adapter.LanguageAdapter
import com.belraria.kconversation.language.LanguageStore
import com.belraria.kconversation.language.ReminderManager
import com.belraria.kconversation.layout.LevelDownloadView
import com.belraria.kconversation.model.Language
import com.belraria.kconversation.model.LessonLevel
import unnamed.RatingDialog

class SplashActivity : AbsActivity(), LanguageAdapter.LanguageClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        ReminderManager.schedule(this, true)
        findViewById<View>(R.id.btnLanguage).setOnClickListener { showLanguages() }
        findViewById<View>(R.id.btnRate).setOnClickListener {
            RatingDialog.Companion.showRatingDialog(this, false, true)
        }
        // Only one branch builds its views, so the level rows and the language list never both get
        // filled in one run.
        if (LanguageStore.companion.applySavedLanguage(this)) showLevels() else showLanguages()
    }

    override fun onResume() {
        super.onResume()
        // The automatic prompt comes once a run
        if (!RatingDialog.Companion.isReminderShown()) RatingDialog.Companion.showRatingDialog(this, false, false)
    }

    override fun onLanguageClick(language: Language) {
        LanguageStore.companion.saveLanguage(this, language)
        // Starts again in the chosen language, now with the level list
        recreate()
    }

    private fun showLanguages() {
        findViewById<View>(R.id.lnLevels).visibility = View.GONE
        // The !! throws at once if the layout has no rcvLanguages view.
        val rcvLanguages = findViewById<RecyclerView>(R.id.rcvLanguages)!!
        rcvLanguages.layoutManager = LinearLayoutManager(this)
        // Lists every Language value in declaration order, with this activity receiving the
        // clicks.
        rcvLanguages.adapter = LanguageAdapter(Language.values().toCollection(ArrayList()), this)
        rcvLanguages.visibility = View.VISIBLE
    }

    private fun showLevels() {
        // assets.list can return null; the empty fallback gives each row no bundled zip names to
        // check against.
        val assetsFiles = assets.list("zip")?.toList() ?: listOf()
        val lnLevels = findViewById<LinearLayout>(R.id.lnLevels)!!
        for (level in LessonLevel.values()) {
            val row = LevelDownloadView(this, level, assetsFiles)
            row.setOnClickListener {
                // The level goes in under the "level" key; each click builds a new Intent for that
                // row's own level.
                startActivity(Intent(this, LessonActivity::class.java).putExtra("level", level))
            }
            // Rows are appended in LessonLevel order, which is why DownloadTest can find a level's
            // row at its ordinal.
            lnLevels.addView(row)
        }
    }
}
