/*
 * Picks the display title for a LessonLevel: a switch maps each level to a string resource, and
 * the chosen resource is resolved through the given context. Basic has no case of its own and
 * takes the default title.
 */
package com.belraria.kconversation.model;

import android.content.Context;

import com.belraria.kconversation.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LevelTitles {
    public static final LevelTitlesCompanion companion = new LevelTitlesCompanion(null);

    public static final class LevelTitlesCompanion {
        private LevelTitlesCompanion() {
        }

        public LevelTitlesCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTitle(Context context, LessonLevel lessonLevel) {
            int resId;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(lessonLevel, "level");
            // The null check above matters here, since switching on a null enum would throw a
            // NullPointerException.
            switch (lessonLevel) {
                case Elementary:
                    resId = R.string.title_elementary;
                    break;
                case Intermediate:
                    resId = R.string.title_intermediate;
                    break;
                case PreAdvanced:
                // PreAdvanced shares the advanced title, so the two levels show the same text.
                case Advanced:
                    resId = R.string.title_advanced;
                    break;
                case Phrase:
                    resId = R.string.title_phrase;
                    break;
                case News:
                    resId = R.string.title_news;
                    break;
                case Story:
                    resId = R.string.title_story;
                    break;
                case Songs:
                    resId = R.string.title_songs;
                    break;
                case All:
                    resId = R.string.title_all;
                    break;
                case Favorite:
                    resId = R.string.title_favorite_lesson;
                    break;
                default:
                    // Reached only by Basic, as every other constant has its own case.
                    resId = R.string.title_basic;
                    break;
            }
            // Resolved from the context's current resources, so the text follows the locale
            // configuration active in that context.
            String string = context.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(id)");
            return string;
        }
    }
}
