package com.belraria.kconversation.model;

import com.google.android.gms.ads.nativead.b;

import j.u.c.d;
import j.u.c.f;

import java.io.Serializable;
import java.util.ArrayList;

public final class LessonListItem implements Serializable {
    public static final LessonListItemCompanion companion = new LessonListItemCompanion(null);
    private final b ads;
    private final LessonEntry lesson;
    private final int type;

    public static final class LessonListItemCompanion {
        private LessonListItemCompanion() {
        }

        public LessonListItemCompanion(d marker) {
            this();
        }

        public final ArrayList<LessonListItem> createAdItems(ArrayList<b> arrayList) {
            f.e(arrayList, "adsNatives");
            ArrayList<LessonListItem> arrayList2 = new ArrayList<>();
            for (b next : arrayList) {
                arrayList2.add(new LessonListItem(2, (LessonEntry) null, next));
            }
            return arrayList2;
        }

        public final ArrayList<LessonListItem> createLessonItems(ArrayList<LessonEntry> arrayList) {
            f.e(arrayList, "lessons");
            ArrayList<LessonListItem> arrayList2 = new ArrayList<>();
            for (LessonEntry next : arrayList) {
                arrayList2.add(new LessonListItem(1, next, (b) null));
            }
            return arrayList2;
        }
    }

    public LessonListItem(int type, LessonEntry lesson, b ads) {
        this.type = type;
        this.lesson = lesson;
        this.ads = ads;
    }

    public final b getAds() {
        return this.ads;
    }

    public final LessonEntry getLesson() {
        return this.lesson;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof LessonListItem) && this.type == ((LessonListItem) obj).type && f.a(this.lesson, ((LessonListItem) obj).lesson) && f.a(this.ads, ((LessonListItem) obj).ads)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.type * 31;
        LessonEntry lessonEntry = this.lesson;
        int adsHash = 0;
        int hashCode = (result + (lessonEntry != null ? lessonEntry.hashCode() : 0)) * 31;
        b ads = this.ads;
        if (ads != null) {
            adsHash = ads.hashCode();
        }
        return hashCode + adsHash;
    }

    @Override
    public String toString() {
        return "LessonCompoundEntry(type=" + this.type + ", lesson=" + this.lesson + ", ads=" + this.ads + ")";
    }
}
