/*
 * Pill-shaped card that gives touch feedback by tinting its background with the primary color
 * while pressed, and restores white on release or cancel.
 */
package com.belraria.kconversation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.belraria.kconversation.R;

public class TouchableCardView extends CircularCardView {
    public TouchableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                invalidate();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_white_1000));
                invalidate();
            }
        }catch (Exception ex){}
        // Always delegates to the parent, so click handling and the return value stay those of the
        // card; the tint is only a side effect.
        return super.onTouchEvent(motionEvent);
    }
}
