/*
 * Callback that receives the selected character as a plain string.
 */
package com.belraria.kconversation.listener;

public interface CharacterSelectListener {
    void onCharacterSelected(String character);
}
