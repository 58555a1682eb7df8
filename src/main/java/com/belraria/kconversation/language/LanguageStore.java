/*
 * Persists the chosen app language as its code under one preference key through PreferenceHelper,
 * and maps stored codes back to Language constants. getSavedLanguage reads, saveLanguage writes,
 * and applySavedLanguage rewrites the stored or device language when it matches one of the
 * Language codes.
 */
package com.belraria.kconversation.language;

import android.content.Context;
import android.text.TextUtils;

import com.belraria.kconversation.audio.LocaleInfo;
import com.belraria.kconversation.audio.PreferenceHelper;
import com.belraria.kconversation.model.Language;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageStore {
    public static final LanguageStoreCompanion companion = new LanguageStoreCompanion(null);

    public static final class LanguageStoreCompanion {
        private LanguageStoreCompanion() {
        }

        public LanguageStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final Language getSavedLanguage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String code = PreferenceHelper.INSTANCE.getString(context, "_E_CONVERSATION__PREF_NAME_LANGUAGE_");
            // Codes are compared by exact string equality against each constant in declaration
            // order; an unset or unknown code falls through to English.
            for (Language language : Language.values()) {
                if (Intrinsics.areEqual(language.getCode(), code)) {
                    return language;
                }
            }
            return Language.English;
        }

        /**
         * Stores the saved language again, or the device language when none is saved yet.
         * Returns false when nothing matches or the device language is English.
         */
        public final boolean applySavedLanguage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String code = PreferenceHelper.INSTANCE.getString(context, "_E_CONVERSATION__PREF_NAME_LANGUAGE_");
            // Example: with nothing saved, device code "ja" stores Japanese and returns true,
            // while device code "en" returns false without writing anything.
            if (TextUtils.isEmpty(code)) {
                code = LocaleInfo.companion.getLanguageCode();
                if (Intrinsics.areEqual(code, Language.English.getCode())) {
                    return false;
                }
            }
            // Only an exact match counts, so a device code such as "zh" matches neither "zh_CN"
            // nor "zh_TW" and the method returns false.
            for (Language language : Language.values()) {
                if (Intrinsics.areEqual(language.getCode(), code)) {
                    saveLanguage(context, language);
                    return true;
                }
            }
            return false;
        }

        public final void saveLanguage(Context context, Language language) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(language, "language");
            // Overwrites any earlier value stored under the same key.
            PreferenceHelper.INSTANCE.putString(context, "_E_CONVERSATION__PREF_NAME_LANGUAGE_", language.getCode());
        }
    }
}
