/*
 * Holds the app's package name in a mutable static string. Also supplies the server base URL, read
 * from the kconversation.server system property with a built-in fallback; the Companion only
 * forwards to the static getter.
 */
package com.belraria.kconversation.appinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppInfo {

    public static final Companion companion = new Companion(null);
    /**
     * Public and non-final, so any code can reassign it; getPackageName returns whatever value was
     * stored last.
     */
    public static String packageName = "com.belraria.kconversation";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getPackageName() {
            return AppInfo.getPackageName();
        }
    }

    public static final String getPackageName() {
        return packageName;
    }

    public static String getServerUrl() {
        // The property is read on every call, so setting it later changes the URL that the next
        // caller gets.
        return System.getProperty("kconversation.server", "http://203.0.113.10:3000");
    }
}
