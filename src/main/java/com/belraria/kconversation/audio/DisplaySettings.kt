/*
 * Reads and writes four boolean lesson display choices through PreferenceHelper, each stored under
 * its own fixed key.
 */
package com.belraria.kconversation.audio

import android.content.Context

/** What the lesson screens show (text, phonetic, translation) and the slow playback mode. */
object DisplaySettings {
    /**
     * The key strings must stay the same, because if they changed, stored choices could no longer
     * be found and would fall back to the defaults.
     */
    private const val TEXT = "_PREF_NAME_SHOW_TEXT_"
    private const val PHONETIC = "_PREF_NAME_SHOW_PHONETIC_"
    private const val TRANSLATION = "_PREF_NAME_SHOW_TRANSLATION_"
    private const val SLOW_MODE = "_PREF_NAME_SLOW_MODE_"

    /**
     * Text, phonetic and translation default to shown when nothing has been stored yet.
     */
    fun isTextVisible(context: Context) = PreferenceHelper.INSTANCE.getBoolean(context, TEXT, true)
    fun setTextVisible(context: Context, visible: Boolean) = PreferenceHelper.INSTANCE.putBoolean(context, TEXT, visible)
    fun isPhoneticVisible(context: Context) = PreferenceHelper.INSTANCE.getBoolean(context, PHONETIC, true)
    fun setPhoneticVisible(context: Context, visible: Boolean) = PreferenceHelper.INSTANCE.putBoolean(context, PHONETIC, visible)
    fun isTranslationVisible(context: Context) = PreferenceHelper.INSTANCE.getBoolean(context, TRANSLATION, true)
    fun setTranslationVisible(context: Context, visible: Boolean) = PreferenceHelper.INSTANCE.putBoolean(context, TRANSLATION, visible)
    /**
     * Slow mode, unlike the three display flags, defaults to off.
     */
    fun isSlowMode(context: Context) = PreferenceHelper.INSTANCE.getBoolean(context, SLOW_MODE, false)
    fun setSlowMode(context: Context, slow: Boolean) = PreferenceHelper.INSTANCE.putBoolean(context, SLOW_MODE, slow)
}
