/*
 * Callbacks that ask for a given sentence to be scrolled to or played.
 */
package com.belraria.kconversation.listener;

import com.belraria.kconversation.model.Sentence;

public interface SentenceEventHandler {
    void scrollToSentence(Sentence sentence);
    void playSentence(Sentence sentence);
}
