/*
 * Lesson categories, each carrying its own integer; the numbers do not follow declaration order,
 * and All is 0 and Favorite -1, so use getValue rather than ordinal.
 */
package com.belraria.kconversation.model;

import java.io.Serializable;

public enum LessonLevel implements Serializable {
    Basic(1),
    Elementary(2),
    Intermediate(3),
    PreAdvanced(4),
    Advanced(5),
    Phrase(6),
    Story(8),
    Songs(9),
    News(7),
    All(0),
    Favorite(-1);

    private final int value;

    LessonLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
