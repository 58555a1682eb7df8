/*
 * Binds a list of Language items into RecyclerView rows and forwards taps on a row to a listener
 * given at construction. onCreateViewHolder inflates the item layout, and the holder looks up its
 * title view, icon view and clickable frame once. onBindViewHolder then stores the row's Language
 * in the holder and fills the title from a string resource and the icon from a drawable resource.
 * The click handler reads the holder's Language only at tap time, so a recycled row reports
 * whichever item was bound to it last.
 */
package com.belraria.kconversation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belraria.kconversation.R;
import com.belraria.kconversation.model.Language;
import com.belraria.kconversation.widget.TextViewCustomFont;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final ArrayList<Language> languages;
    private final LanguageClickListener clickListener;

    public interface LanguageClickListener {
        void onLanguageClick(Language language);
    }

    /**
     * Both arguments are null-checked and throw at construction, so the final fields always hold a
     * list and a listener. The list reference is stored as given, so later changes to it are what
     * getItemCount and onBindViewHolder see.
     */
    public LanguageAdapter(ArrayList<Language> languages, LanguageClickListener handler) {
        Intrinsics.checkNotNullParameter(languages, "languages");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.languages = languages;
        this.clickListener = handler;
    }

    /**
     * Static accessor that the holder's anonymous click handler uses to reach the enclosing
     * adapter's listener.
     */
    public static final LanguageClickListener getClickListener(LanguageAdapter adapter) {
        return adapter.clickListener;
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position comes from RecyclerView and is expected to be in 0..size-1; an index
        // outside that throws from ArrayList.get.
        Language language = languages.get(position);
        Intrinsics.checkNotNullExpressionValue(language, "languages[position]");
        // The Language is stored before the views are filled so that a tap on a reused row reports
        // this item, not the one it showed before.
        holder.setLanguage(language);
        holder.getTitleView().setText(language.getTitleResId());
        holder.getIconView().setImageResource(language.getIconResId());
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the item layout's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return languages != null ? languages.size() : 0;
    }

    /**
     * Declared as an inner class so its click handler can reach the enclosing adapter's listener.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stays null until the first onBindViewHolder call; getLanguage throws while it is null.
         */
        public Language language;
        private final ImageView iconView;
        private final TextViewCustomFont titleView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextViewCustomFont titleTextView = (TextViewCustomFont) itemView.findViewById(R.id.languageName);
            // A layout without these views fails here, when the holder is created, rather than
            // later during binding.
            Intrinsics.checkNotNull(titleTextView);
            this.titleView = titleTextView;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.languageIcon);
            Intrinsics.checkNotNull(imageView);
            this.iconView = imageView;
            ((FrameLayout) itemView.findViewById(R.id.languageItem)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LanguageAdapter.getClickListener(LanguageAdapter.this).onLanguageClick(LanguageAdapter.LanguageViewHolder.this.getLanguage());
                }
            });
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        /**
         * Throws UninitializedPropertyAccessException if read before any bind, for example from a
         * tap on a holder that was never bound.
         */
        public final Language getLanguage() {
            Language language = this.language;
            if (language == null) {
                Intrinsics.throwUninitializedPropertyAccessException("language");
            }
            return language;
        }

        public final TextViewCustomFont getTitleView() {
            return this.titleView;
        }

        public final void setLanguage(Language language) {
            Intrinsics.checkNotNullParameter(language, "<set-?>");
            this.language = language;
        }
    }
}
