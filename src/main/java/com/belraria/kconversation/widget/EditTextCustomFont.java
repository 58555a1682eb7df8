package com.belraria.kconversation.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextCustomFont extends AppCompatEditText {

    // Typefaces are loaded once and shared by all instances
    private static Typeface regularFont = null;
    private static Typeface boldFont = null;
    private static Typeface blackFont = null;
    public static final Companion Companion = new Companion();

    public EditTextCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (regularFont == null) {
          Context context2 = getContext();
            regularFont = Typeface.createFromAsset(context2.getAssets(), "fonts/Montserrat-Regular.ttf");
        }
        if (boldFont == null) {
          Context context3 = getContext();
            boldFont = Typeface.createFromAsset(context3.getAssets(), "fonts/Montserrat-Bold.ttf");
        }
        if (blackFont == null) {
          Context context4 = getContext();
            blackFont = Typeface.createFromAsset(context4.getAssets(), "fonts/Montserrat-Black.ttf");
        }
        try {
            // style 3 is bold italic, style 1 is bold
            Typeface sourceTypeface;
            if (getTypeface() == null || getTypeface().getStyle() != 3) {
                if (getTypeface() == null || getTypeface().getStyle() != 1) {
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
