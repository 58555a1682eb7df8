package com.belraria.kconversation.database;

import android.content.Context;

import j.u.c.f;

public final class DatabaseKt {
    public static final MarkDatabase getDatabase(Context context) {
        f.e(context, "$this$database");
        MarkDatabase.MarkDatabaseCompanion companion = MarkDatabase.companion;
        Context applicationContext = context.getApplicationContext();
        f.d(applicationContext, "applicationContext");
        return companion.getInstance(applicationContext);
    }
}
