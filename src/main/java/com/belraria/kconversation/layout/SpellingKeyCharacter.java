/*
 * A tappable key that shows one character and, when its card is tapped, passes that character to a
 * CharacterSelectListener. The constructor inflates the layout first, because findCachedView looks
 * up the text and card views inside the inflated children.
 */
package com.belraria.kconversation.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belraria.kconversation.R;
import com.belraria.kconversation.listener.CharacterSelectListener;
import com.belraria.kconversation.widget.TextViewCustomFont2;
import com.belraria.kconversation.widget.TouchableCardView;

import java.util.HashMap;

public final class SpellingKeyCharacter extends LinearLayout {
    private final CharacterSelectListener listener;
    private final String character;
    private HashMap viewCache;

    public SpellingKeyCharacter(@NonNull Context context, @NonNull String character, @NonNull CharacterSelectListener listener) {
        super(context);
        this.character = character;
        this.listener = listener;
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.layout_spelling_key_character, this);

        TextViewCustomFont2 tvCharacter = (TextViewCustomFont2) this.findCachedView(R.id.tvCharacter);
        tvCharacter.setText(character);

        TouchableCardView cdvCharacter = (TouchableCardView) this.findCachedView(R.id.cdvCharacter);
        // The listener receives the same string the key displays.
        cdvCharacter.setOnClickListener(v -> listener.onCharacterSelected(this.character));
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        // A missing view is stored as null, so the map returns null again and the lookup is
        // repeated on the next call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
