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
          Context context2 = getContext();
            mediumFont = Typeface.createFromAsset(context2.getAssets(), "fonts/Montserrat-Medium.ttf");
        }

        if (blackFont == null) {
          Context context3 = getContext();
            blackFont = Typeface.createFromAsset(context3.getAssets(), "fonts/Montserrat-Black.ttf");
        }
        if (boldItalicFont == null) {
          Context context4 = getContext();
            boldItalicFont = Typeface.createFromAsset(context4.getAssets(), "fonts/Montserrat-Black.ttf");
        }

        try {
            // style 3 is bold italic, style 1 is bold
            Typeface sourceTypeface;
            if (getTypeface() == null || getTypeface().getStyle() != 3) {
                if (getTypeface() == null || getTypeface().getStyle() != 1) {
                    sourceTypeface = mediumFont;
                } else {
                    sourceTypeface = blackFont;
                }
            } else {
                sourceTypeface = boldItalicFont;
            }
            setTypeface(sourceTypeface);
        }catch (Exception ex){}

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
