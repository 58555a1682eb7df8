/*
 * Turns the default Java locale into the language code that the app uses, splitting Chinese by
 * region and mapping a few language codes to others.
 */
package com.belraria.kconversation.audio;

import java.util.Locale;

public final class LocaleInfo {
    public static final LocaleInfoCompanion companion = new LocaleInfoCompanion();

    public static final class LocaleInfoCompanion {
        private LocaleInfoCompanion() {
        }

        /** The device language as a Language code (Java's old codes: "in" is Indonesian, "nb"/"nn" are "no"). */
        public final String getLanguageCode() {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            switch (language) {
                case "zh":
                    String country = locale.getCountry();
                    // TW, HK and MO give "zh_TW"; any other country, including none, gives
                    // "zh_CN", so zh-SG gives "zh_CN".
                    return country.equals("TW") || country.equals("HK") || country.equals("MO") ? "zh_TW" : "zh_CN";
                case "id":
                    return "in";
                case "nb":
                case "nn":
                    return "no";
                default:
                    // Any other language passes through unchanged, for example "fr" stays "fr".
                    return language;
            }
        }
    }
}
