package com.belraria.kconversation.appinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppInfo {

    public static final Companion companion = new Companion(null);
    private static String packageName = "com.belraria.kconversation";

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
}
