/*
 * Shows a sentence as a wrapping row of WordView children inside a FlexboxLayout. renderSentence
 * clears the container and splits the input into tokens: the text between braces forms one token,
 * and every other character is a token of its own. Each token is then split on "|" into a word and
 * its phonetic, and a WordView is added for it with the display flags passed through unchanged.
 */
package com.belraria.kconversation.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.belraria.kconversation.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SentenceView extends LinearLayout {
    private HashMap viewCache;

    public SentenceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SentenceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_sentence_view, this);
        // Forces left-to-right so the word views flow in token order whatever the locale
        // direction.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final void renderSentence(@NonNull String sentence, boolean isDimmed, boolean isRevealed, boolean showPhonetic, boolean isWhiteText) {
        FlexboxLayout container = (FlexboxLayout) findCachedView(R.id.flexboxWords);
        // Clearing first lets renderSentence be called again without stacking the new words after
        // the old ones.
        container.removeAllViews();

        ArrayList<String> words = new ArrayList<>();
        boolean inBrace = false;
        String current = "";
        int i = 0;
        int length = sentence.length();
        // Trace "a{bc|x} " → tokens "a", "bc|x", " ": a space outside braces becomes its own
        // token, and text after an unclosed '{' is dropped because only '}' adds the current
        // token.
        while (i < length) {
            if (sentence.charAt(i) == '{') {
                inBrace = true;
            } else if (sentence.charAt(i) == '}') {
                words.add(current);
                current = "";
                inBrace = false;
            } else if (inBrace) {
                current = current + sentence.charAt(i);
            } else {
                words.add(String.valueOf(sentence.charAt(i)));
            }
            i++;
        }

        for (String word : words) {
            // A limit of -1 keeps trailing empty parts, so "bc|" gives ["bc", ""]; any parts after
            // the second are not used.
            List<String> parts = Arrays.asList(word.split("\\|", -1));
            FlexboxLayout flexbox = (FlexboxLayout) findCachedView(R.id.flexboxWords);
            Context context = getContext();
            // A word without a "|" part has no phonetic
            String wordStr = parts.get(0);
            String phoneticStr = (parts.size() == 1) ? "" : parts.get(1);
            flexbox.addView(new WordView(context, wordStr, phoneticStr, isDimmed, isRevealed, showPhonetic, isWhiteText));
        }
    }
}
