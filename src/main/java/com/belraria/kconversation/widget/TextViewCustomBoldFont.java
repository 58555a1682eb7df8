/*
 * Gives a text view a heavier font chosen from the style it was inflated with: bold-italic and
 * bold map to the black asset, and anything else maps to the medium one. Typefaces are loaded from
 * assets by the first instance and held in static fields for reuse.
 */
package com.belraria.kconversation.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCustomBoldFont extends AppCompatTextView {

    // Typefaces are loaded once and shared by all instances
    private static Typeface mediumFont = null;
    private static Typeface blackFont = null;
    private static Typeface boldItalicFont = null;
    public static final Companion Companion = new Companion();

    public TextViewCustomBoldFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (mediumFont == null) {
            mediumFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Medium.ttf");
        }

        if (blackFont == null) {
            blackFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Black.ttf");
        }
        if (boldItalicFont == null) {
            boldItalicFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Black.ttf");
        }

        try {
            Typeface sourceTypeface;
            // A null typeface counts as neither bold-italic nor bold, so a view with no text style
            // set gets the medium font.
            if (getTypeface() == null || getTypeface().getStyle() != Typeface.BOLD_ITALIC) {
                if (getTypeface() == null || getTypeface().getStyle() != Typeface.BOLD) {
                    sourceTypeface = mediumFont;
                } else {
                    sourceTypeface = blackFont;
                }
            } else {
                sourceTypeface = boldItalicFont;
            }
            // Applied only once, in the constructor, so a typeface set later in code replaces this
            // choice.
            setTypeface(sourceTypeface);
        }catch (Exception ex){}

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
