/*
 * Holds one lesson as shown in lists: a fixed id, title, meaning text, mp3 file name and level,
 * plus VIP, favorite and completed flags. Favorite and completed can change through setters, while
 * equals, hashCode and toString cover all eight fields. The mp3 name feeds two lookups: SoundCache
 * resolves a local path, and getMp3Url builds a download address from the server URL supplied by
 * AppInfo.
 */
package com.belraria.kconversation.model;

import android.content.Context;

import com.belraria.kconversation.appinfo.AppInfo;
import com.belraria.kconversation.audio.SoundCache;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class LessonEntry implements Serializable {
    private final int id;
    private final int level;
    private final String mean;
    private final String mp3;
    /**
     * Mutable flags; changing them through setCompleted or setFavorited also changes what equals
     * and hashCode return.
     */
    private boolean isCompleted;
    private boolean isFavorited;
    private boolean isVip;
    private final String title;

    public LessonEntry(int id, String title, String mean, String mp3, int level, boolean isVIP, boolean isFavorite, boolean isCompleted) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(mean, "mean");
        Intrinsics.checkNotNullParameter(mp3, "mp3");
        this.id = id;
        this.title = title;
        this.mean = mean;
        this.mp3 = mp3;
        this.level = level;
        this.isVip = isVIP;
        this.isFavorited = isFavorite;
        this.isCompleted = isCompleted;
    }

    /** isFavorite and isCompleted default to false when bits 0x40 and 0x80 of the mask are set. */
    public LessonEntry(int id, String title, String mean, String mp3, int level, boolean isVIP, boolean isFavorite, boolean isCompleted, int mask, DefaultConstructorMarker marker) {
        // Example: mask 192 (0x40 | 0x80) forces both flags false, while mask 64 forces only
        // isFavorite false.
        this(id, title, mean, mp3, level, isVIP, (mask & 64) != 0 ? false : isFavorite, (mask & 128) != 0 ? false : isCompleted);
    }

    public final int getId() {
        return this.id;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getMean() {
        return this.mean;
    }

    public final String getMp3() {
        return this.mp3;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LessonEntry)) {
            return false;
        }
        LessonEntry lessonEntry = (LessonEntry) obj;
        // Compares every field, including the two mutable flags, so the same lesson with a
        // different favorite state is not equal.
        if (this.id != lessonEntry.id || !Intrinsics.areEqual(this.title, lessonEntry.title) || !Intrinsics.areEqual(this.mean, lessonEntry.mean) || !Intrinsics.areEqual(this.mp3, lessonEntry.mp3) || this.level != lessonEntry.level || this.isVip != lessonEntry.isVip || this.isFavorited != lessonEntry.isFavorited || this.isCompleted != lessonEntry.isCompleted) {
            return false;
        }
        return true;
    }

    public final boolean isCompleted() {
        return this.isCompleted;
    }

    public final boolean isFavorited() {
        return this.isFavorited;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    @Override
    public int hashCode() {
        // Folds each field in the same order as equals with the factor 31; the null branches never
        // fire because the constructor rejects null strings.
        int result = this.id * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String mean = this.mean;
        result = (result + (mean != null ? mean.hashCode() : 0)) * 31;
        String mp3 = this.mp3;
        result = (((result + (mp3 != null ? mp3.hashCode() : 0)) * 31) + this.level) * 31;
        result = (result + (this.isVip ? 1 : 0)) * 31;
        result = (result + (this.isFavorited ? 1 : 0)) * 31;
        // Because the flags take part, an entry stored in a HashSet or used as a HashMap key must
        // not be changed with the setters while it is stored there.
        return result + (this.isCompleted ? 1 : 0);
    }

    public final String getLocalizedMp3Path(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String soundPath = SoundCache.INSTANCE.getSoundPath(context, this.mp3);
        // Returns an empty string rather than null when SoundCache has no path for the mp3 name.
        return soundPath == null ? "" : soundPath;
    }

    public final String getMp3Url() {
        // The mp3 name is appended as-is as the last query parameter after the server base URL.
        return AppInfo.getServerUrl() + "/api/v1/mobile/static/get/?token=YOUR_API_TOKEN&name=" + this.mp3;
    }

    public final void setCompleted(boolean completed) {
        this.isCompleted = completed;
    }

    public final void setFavorited(boolean favorited) {
        this.isFavorited = favorited;
    }

    @Override
    public String toString() {
        return "LessonEntry(id=" + this.id + ", title=" + this.title + ", mean=" + this.mean + ", mp3=" + this.mp3 + ", level=" + this.level + ", isVIP=" + this.isVip + ", isFavorited=" + this.isFavorited + ", isCompleted=" + this.isCompleted + ")";
    }
}
