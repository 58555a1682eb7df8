/*
 * Swaps a text view's typeface for one of three font assets based on its inflated style. The first
 * instance creates the regular, bold and black typefaces and stores them statically for every
 * later instance. Bold-italic maps to the black font, plain bold to the bold font, and normal,
 * italic or no style to the regular font.
 */
package com.belraria.kconversation.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCustomFont extends AppCompatTextView {

    // Typefaces are loaded once and shared by all instances
    private static Typeface regularFont = null;
    private static Typeface boldFont = null;
    private static Typeface blackFont = null;
    public static final Companion Companion = new Companion();

    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (regularFont == null) {
            regularFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Regular.ttf");
        }
        if (boldFont == null) {
            boldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Bold.ttf");
        }
        if (blackFont == null) {
            blackFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Black.ttf");
        }
        try {
            Typeface sourceTypeface;
            // The bold-italic test comes first, because a bold-italic style would otherwise fail
            // the bold check and fall to the regular font.
            if (getTypeface() == null || getTypeface().getStyle() != Typeface.BOLD_ITALIC) {
                if (getTypeface() == null || getTypeface().getStyle() != Typeface.BOLD) {
                    sourceTypeface = regularFont;
                } else {
                    sourceTypeface = boldFont;
                }
            } else {
                sourceTypeface = blackFont;
            }
            setTypeface(sourceTypeface);
        }catch (Exception ex){}

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
