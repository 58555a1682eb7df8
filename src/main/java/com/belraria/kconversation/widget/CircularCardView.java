/*
 * Turns the card into a pill shape on API levels above KitKat by tying its corner radius to its
 * measured height.
 */
package com.belraria.kconversation.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public class CircularCardView extends MyCardView {

    public CircularCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            // A measured height of 48 gives radius 24; this must follow super.onMeasure so the
            // height is current.
            setRadius(getMeasuredHeight() / 2);
        }
    }
}
