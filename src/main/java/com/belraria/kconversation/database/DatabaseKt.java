/*
 * Gives any Context a shortcut to the shared MarkDatabase by passing the caller's application
 * context to the companion's getInstance, so every caller gets the same open helper.
 */
package com.belraria.kconversation.database;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseKt {
    public static final MarkDatabase getDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$database");
        MarkDatabase.MarkDatabaseCompanion companion = MarkDatabase.companion;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        return companion.getInstance(applicationContext);
    }
}
