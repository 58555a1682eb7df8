/*
 * Wraps either a lesson or a native ad as one row of a mixed list, told apart by type: 1 holds a
 * lesson with ads null, 2 holds an ad with lesson null. The companion builds such rows in bulk
 * from a lesson list or an ad list, keeping the input order, and does not interleave the two
 * kinds.
 */
package com.belraria.kconversation.model;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class LessonListItem implements Serializable {
    public static final LessonListItemCompanion companion = new LessonListItemCompanion(null);
    private final NativeAd ads;
    private final LessonEntry lesson;
    /**
     * 1 for a lesson row and 2 for an ad row, as set by the companion; the constructor does not
     * check it against which of lesson and ads is non-null.
     */
    private final int type;

    public static final class LessonListItemCompanion {
        private LessonListItemCompanion() {
        }

        public LessonListItemCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final ArrayList<LessonListItem> createAdItems(ArrayList<NativeAd> adsNatives) {
            Intrinsics.checkNotNullParameter(adsNatives, "adsNatives");
            ArrayList<LessonListItem> items = new ArrayList<>();
            // An empty input list gives an empty result, and the same holds for createLessonItems.
            for (NativeAd ad : adsNatives) {
                items.add(new LessonListItem(2, null, ad));
            }
            return items;
        }

        public final ArrayList<LessonListItem> createLessonItems(ArrayList<LessonEntry> lessons) {
            Intrinsics.checkNotNullParameter(lessons, "lessons");
            ArrayList<LessonListItem> items = new ArrayList<>();
            for (LessonEntry lesson : lessons) {
                items.add(new LessonListItem(1, lesson, null));
            }
            return items;
        }
    }

    public LessonListItem(int type, LessonEntry lesson, NativeAd ads) {
        this.type = type;
        this.lesson = lesson;
        this.ads = ads;
    }

    public final NativeAd getAds() {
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
        // Both payloads are compared with null-tolerant equality, so two ad rows are equal only
        // when their NativeAd objects are equal by NativeAd's own equals.
        if ((obj instanceof LessonListItem) && this.type == ((LessonListItem) obj).type && Intrinsics.areEqual(this.lesson, ((LessonListItem) obj).lesson) && Intrinsics.areEqual(this.ads, ((LessonListItem) obj).ads)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.type * 31;
        LessonEntry lessonEntry = this.lesson;
        int adsHash = 0;
        // Null payloads add 0, matching the null-tolerant comparison in equals.
        int hashCode = (result + (lessonEntry != null ? lessonEntry.hashCode() : 0)) * 31;
        NativeAd ads = this.ads;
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
