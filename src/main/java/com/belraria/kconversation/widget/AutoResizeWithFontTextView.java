/*
 * Custom-font text view that turns on uniform auto-sizing with the default limits when it is
 * built, so its text scales to fit the view.
 */
package com.belraria.kconversation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

public class AutoResizeWithFontTextView extends TextViewCustomFont {
    public AutoResizeWithFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
