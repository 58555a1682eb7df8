/*
 * Text view that sets one font asset regardless of any bold or italic style given in its
 * attributes.
 */
package com.belraria.kconversation.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCustomFont2 extends AppCompatTextView {
    private static Typeface songMyungFont = null;
    public static final Companion Companion = new Companion();

    public TextViewCustomFont2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created by the first instance and shared through the static field by all later ones, so
        // assets are read once.
        if (songMyungFont == null) {
            songMyungFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SongMyung-Regular.ttf");
        }
        try {
            setTypeface(songMyungFont);
        }catch (Exception ex){}
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
