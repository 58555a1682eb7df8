/*
 * Represents one answer slot in a spelling exercise and holds the character it expects.
 * showCharacter places a character in the slot, taps are passed to a CharacterChoiceListener
 * unless the slot is locked, and checkAnswer colors the slot by comparing the two characters, then
 * resets it two seconds later. The status field is set by updateState to STATE_CORRECT or
 * STATE_INCORRECT, and once it equals STATE_LOCKED, updateState does nothing. The companion checks
 * a list of slots together and exposes the two state values.
 */
package com.belraria.kconversation.layout;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belraria.kconversation.R;
import com.belraria.kconversation.listener.CharacterChoiceListener;
import com.belraria.kconversation.widget.TextViewCustomFont2;
import com.belraria.kconversation.widget.TouchableCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class SpellingAnswerCharacter extends LinearLayout {
    private final Context context;
    private final String expectedCharacter;
    private final CharacterChoiceListener listener;
    private final boolean interactive;
    public static final SpellingAnswerCharacterCompanion Companion = new SpellingAnswerCharacterCompanion();
    private View rootView;

    /**
     * Status values returned by getStatus; updateState compares them with ==, not as bit flags.
     */
    private static final int STATE_CORRECT = 1;
    private static final int STATE_INCORRECT = 2;
    private static final int STATE_LOCKED = 4;

    /**
     * Null while the slot is empty; showCharacter sets it and updateState(true, ...) clears it.
     */
    private String answeredCharacter;
    private int status;
    private boolean locked;
    private HashMap viewCache;

    public final boolean hasAnswer() {
        return this.answeredCharacter != null;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean checkAnswer() {
        // Objects.equals compares by value, so a slot holding "a" matches an expected "a", and an
        // empty slot never matches.
        boolean correct = Objects.equals(this.answeredCharacter, this.expectedCharacter);
        TextViewCustomFont2 tvCharacter = (TextViewCustomFont2) this.findCachedView(R.id.tvCharacter);
        tvCharacter.setBackgroundColor(ContextCompat.getColor(this.context, !correct ? R.color.md_red_900 : R.color.md_green_600));
        tvCharacter.setTextColor(ContextCompat.getColor(this.context, R.color.md_white_1000));

        // A Handler made with no arguments uses the calling thread's looper, so checkAnswer must
        // run on a looper thread such as the UI thread; after 2000 ms the slot is cleared through
        // updateState(true, false).
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            updateState(true, false);
        }, 2000L);
        return correct;
    }

    public final void updateState(boolean correct, boolean selected) {
        if (this.status == STATE_LOCKED) return;
        TextViewCustomFont2 tvCharacter;

        // A true first argument empties the slot (text set to a space, answer dropped) and records
        // STATE_CORRECT; false keeps any answer and records STATE_INCORRECT.
        this.status = correct ? STATE_CORRECT : STATE_INCORRECT;
        int bgColorId = R.color.md_grey_100;
        int textColorId = R.color.md_grey_800;

        if (correct) {
            tvCharacter = (TextViewCustomFont2) this.findCachedView(R.id.tvCharacter);
            // selected only affects the emptied slot: it gets the primary color as background,
            // otherwise the light grey.
            tvCharacter.setBackgroundColor(ContextCompat.getColor(this.context, selected ? R.color.colorPrimary : bgColorId));
            tvCharacter.setTextColor(ContextCompat.getColor(this.context, textColorId));
            tvCharacter.setText(" ");
            this.answeredCharacter = null;
        } else if (this.hasAnswer()) {
            // 回答过就重新 show
            String ans = this.answeredCharacter;
            // showCharacter assigns the same value again and clears the text background, undoing
            // the red or green set by checkAnswer.
            if (ans != null) this.showCharacter(ans);
        } else {
            // An empty slot gets the neutral grey colors; its text is left as it is.
            tvCharacter = (TextViewCustomFont2) this.findCachedView(R.id.tvCharacter);
            tvCharacter.setBackgroundColor(ContextCompat.getColor(this.context, bgColorId));
            tvCharacter.setTextColor(ContextCompat.getColor(this.context, textColorId));
        }
    }

    public static void updateState$default(SpellingAnswerCharacter character, boolean correct, boolean selected, int mask, Object marker) {
        // If bit value 2 of mask is set, selected is forced to true whatever was passed.
        if ((mask & 2) != 0) selected = true;
        character.updateState(correct, selected);
    }

    public final void showCharacter(@NonNull String character) {
        this.answeredCharacter = character;
        TextViewCustomFont2 tvCharacter = (TextViewCustomFont2) this.findCachedView(R.id.tvCharacter);
        tvCharacter.setText(character);

        TouchableCardView cdvCharacter = (TouchableCardView) this.findCachedView(R.id.cdvCharacter);
        // Raises the card once it holds a character, and removing the text background lets the
        // card show through.
        cdvCharacter.setCardElevation(3.0F);

        tvCharacter.setBackground(null);
    }

    public final void notifyClicked() {
        if (this.locked) return;
        this.listener.onCharacterChosen(this);
    }

    public static final class SpellingAnswerCharacterCompanion {
        /**
         * Every slot's checkAnswer runs even after a mismatch, so each one is colored and
         * scheduled for reset, not only the first wrong one.
         */
        public final boolean allCorrect(@NonNull List<SpellingAnswerCharacter> characters) {
            boolean allCorrect = true;
            for (SpellingAnswerCharacter character : characters) {
                if (!character.checkAnswer()) {
                    allCorrect = false;
                }
            }
            return allCorrect;
        }

        public final int getCorrectState() { return STATE_CORRECT; }
        public final int getIncorrectState() { return STATE_INCORRECT; }

        private SpellingAnswerCharacterCompanion() {}
    }

    public SpellingAnswerCharacter(@NonNull Context context, @NonNull String expectedChar, @NonNull CharacterChoiceListener listener, boolean interactive) {
        super(context);
        this.context = context;
        this.expectedCharacter = expectedChar;
        this.listener = listener;
        this.interactive = interactive;
        // Starts as STATE_INCORRECT, which matches the empty, unselected look that setupViews
        // gives it.
        this.status = STATE_INCORRECT;
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inflateView();
        setupViews();
    }

    private void inflateView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_spelling_answer_character, this);
    }

    private void setupViews() {
        // With mask 2 this becomes updateState(false, true); since no answer exists yet, the slot
        // takes the neutral grey branch.
        updateState$default(this, false, false, 2, null);
        TextViewCustomFont2 tvCharacter = (TextViewCustomFont2) this.findCachedView(R.id.tvCharacter);
        tvCharacter.setText(" ");
        TouchableCardView cdvCharacter = (TouchableCardView) this.findCachedView(R.id.cdvCharacter);
        cdvCharacter.setOnClickListener(v -> {
            this.notifyClicked();
        });
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
