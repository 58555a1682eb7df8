/*
 * Callback that is handed the SpellingAnswerCharacter view that was chosen.
 */
package com.belraria.kconversation.listener;

import com.belraria.kconversation.layout.SpellingAnswerCharacter;

public interface CharacterChoiceListener {
    void onCharacterChosen(SpellingAnswerCharacter character);
}
