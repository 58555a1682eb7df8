/*
 * Covers the first screens: what app start sets up, the language list and saving a choice, and
 * taking the language from the device locale on a first run. Tests change the default Locale, so
 * restoreLocale puts back the one captured when the test instance was built. levelsShown is true
 * only when the language list is gone and the level row is visible with at least one child.
 */
package com.belraria.kconversation

import android.app.AlarmManager
import android.app.Application
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belraria.kconversation.activity.SplashActivity
import com.belraria.kconversation.audio.PreferenceHelper
import com.belraria.kconversation.controller.ads.AppOpenAds
import com.belraria.kconversation.language.LanguageStore
import com.belraria.kconversation.model.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The preference key the chosen language code is saved under, read directly to check what was
     * stored.
     */
    private val languageKey = "_E_CONVERSATION__PREF_NAME_LANGUAGE_"
    private val deviceLocale = Locale.getDefault()

    @Before
    fun reset() {
        resetAppStatics()
    }

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    private fun levelsShown(activity: SplashActivity) =
        activity.findViewById<View>(R.id.rcvLanguages)!!.visibility == View.GONE &&
            activity.findViewById<LinearLayout>(R.id.lnLevels)!!.run { visibility == View.VISIBLE && childCount > 0 }

    /** J1: the app starts, sets up the app-open ad, schedules the reminder and, on a first run, shows the language list. */
    @Test
    fun firstStartShowsTheLanguageList() {
        val app = Host.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Application's private list of registered lifecycle callbacks, read to find an AppOpenAds
        // among them.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }.get(app) as List<*>
        assertTrue(app is MyApplication && callbacks.any { it is AppOpenAds })
        val alarm = shadowOf(splash.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The delay is rounded to whole days: 86 400 000 ms gives 1.0 and so 1, and a few minutes
        // either way still give 1.
        assertEquals(1L, Math.round((alarm.triggerAtTime - SystemClock.elapsedRealtime()) / TimeUnit.DAYS.toMillis(1).toDouble()))
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.rcvLanguages)!!.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.lnLevels)!!.visibility)
    }

    /** J2: the list holds every language with title and icon; choosing Japanese saves "ja", the screen comes back in ja with the levels, and so does a later start. */
    @Test
    fun choosingJapaneseSavesItAndLaterStartsShowTheLevels() {
        val app = Host.start()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rcvLanguages)!!
        assertEquals(Language.values().size, list.adapter!!.itemCount)
        // Child 1 must be Japanese, so this depends on the order of Language values in the list.
        val japanese = list.getChildAt(1)
        assertEquals("Japanese", japanese.findViewById<TextView>(R.id.languageName)!!.text.toString())
        assertNotNull(japanese.findViewById<ImageView>(R.id.languageIcon)!!.drawable)
        japanese.performClick()
        // Lets the choice be saved and the screen come back in the new locale.
        ShadowLooper.idleMainLooper()
        assertEquals("ja", PreferenceHelper.INSTANCE.getString(app, languageKey))
        // Both the screen that was on show and a fresh start must be in ja with the levels.
        for (splash in listOf(controller.get(), Robolectric.buildActivity(SplashActivity::class.java).setup().get())) {
            assertEquals("ja", splash.resources.configuration.locales[0].language)
            assertTrue(levelsShown(splash))
        }
    }

    /** A first start takes the device language when it is listed (Chinese by country, Java's id/nb codes mapped); English or an unlisted one asks; a saved choice stays. */
    @Test
    fun deviceLanguageIsTakenWhenListed() {
        val app = RuntimeEnvironment.getApplication()
        val store = LanguageStore.companion
        // Clears all saved preferences, then returns the code saved from the given device locale,
        // or null when applySavedLanguage returns false and the user must choose.
        fun firstStart(tag: String): String? {
            PreferenceHelper.INSTANCE.getPrefs(app).edit().clear().commit()
            Locale.setDefault(Locale.forLanguageTag(tag))
            return if (store.applySavedLanguage(app)) PreferenceHelper.INSTANCE.getString(app, languageKey) else null
        }
        // zh-TW and zh-HK both give zh_TW, id is saved as "in" and nb as "no", while en-US and ko
        // give null.
        assertEquals(listOf("ja", "zh_TW", "zh_TW", "zh_CN", "in", "no", null, null),
            listOf("ja-JP", "zh-TW", "zh-HK", "zh-CN", "id", "nb", "en-US", "ko").map(::firstStart))
        // The default locale is still ko from the last call, yet the saved French is applied and
        // returned.
        store.saveLanguage(app, Language.French)
        assertTrue(store.applySavedLanguage(app))
        assertEquals(Language.French, store.getSavedLanguage(app))
    }
}
