/*
 * Card base class that, on KitKat and older, replaces the material defaults with flatter legacy
 * styling right after construction; newer versions keep the defaults.
 */
package com.belraria.kconversation.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.belraria.kconversation.R;

import com.google.android.material.card.MaterialCardView;

public class MyCardView extends MaterialCardView {

    public MyCardView(Context context,AttributeSet attrs) {
        super(context, attrs);

        applyLegacyStyle();
    }

    /**
     * Called from the constructor, so it runs before any subclass constructor body; being final,
     * subclasses cannot override it and change what runs there.
     */
    public final void applyLegacyStyle() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setUseCompatPadding(false);
            setMaxCardElevation(getResources().getDimension(R.dimen.card_card_elevation_kitkat));
            setRadius(getResources().getDimension(R.dimen.card_corner_radius_xsmall));
            setPadding(0, 0, 0, 0);
        }
    }
}
