/*
 * Shows one word together with its phonetic text. Both texts are colored from the flags, the
 * phonetic is removed from the layout when showPhonetic is false, and the word is blurred unless
 * isRevealed is true. The display flags are used only in the constructor and are not kept
 * afterwards.
 */
package com.belraria.kconversation.layout;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belraria.kconversation.R;
import com.belraria.kconversation.widget.TextViewCustomFont;
import com.belraria.kconversation.widget.TextViewCustomFont2;

import java.util.HashMap;

public final class WordView extends LinearLayout {
    private HashMap viewCache;

    public WordView(@NonNull Context context, @NonNull String word, @NonNull String phonetic, boolean isDimmed, boolean isRevealed, boolean showPhonetic, boolean isWhiteText) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_word_view, this);

        TextViewCustomFont2 tvWord = (TextViewCustomFont2) this.findCachedView(R.id.tvWord);
        tvWord.setText(word);

        // 设置文字颜色
        tvWord.setTextColor(
                ContextCompat.getColor(
                        getContext(),
                        isWhiteText
                                ? R.color.md_white_1000
                                : (isDimmed ? R.color.md_grey_600 : R.color.colorPrimary)
                )
        );

        // 设置 phonetic 颜色
        TextViewCustomFont tvPhonetic = (TextViewCustomFont) this.findCachedView(R.id.tvPhonetic);
        tvPhonetic.setTextColor(
                ContextCompat.getColor(
                        getContext(),
                        isWhiteText
                                ? R.color.md_white_1000
                                : (isDimmed ? R.color.md_grey_600 : R.color.colorPrimary)
                )
        );

        // 设置 phonetic 字
        tvPhonetic.setText(phonetic);

        // 设置 phonetic 可见性
        tvPhonetic.setVisibility(showPhonetic ? View.VISIBLE : View.GONE);

        if (isRevealed) {
            TextPaint paint = tvWord.getPaint();
            // Clearing the mask filter shows the word sharply.
            paint.setMaskFilter(null);
        } else {
            // A software layer makes sure the blur mask filter is actually drawn, including where
            // hardware rendering would skip it.
            tvWord.setLayerType(LAYER_TYPE_SOFTWARE, null);

            // 获取文字大小
            float textSize = tvWord.getTextSize();
            // The blur radius is a third of the text size in pixels, so 48 px text gets a 16 px
            // blur.
            BlurMaskFilter filter = new BlurMaskFilter(textSize / 3, BlurMaskFilter.Blur.NORMAL);
            TextPaint paint = tvWord.getPaint();
            paint.setMaskFilter(filter);
        }
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
