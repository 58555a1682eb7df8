/*
 * Row model for a list that mixes sentences and native ads. Each factory wraps a whole list in
 * rows of one type, leaving the other field null, so readers check type before using a field.
 */
package com.belraria.kconversation.model

import com.google.android.gms.ads.nativead.NativeAd

// Types: 1 = sentence row, 2 = native ad row
class SentenceItem(val type: Int, val sentence: Sentence?, val nativeAd: NativeAd?) {
    companion object {
        fun fromSentences(sentences: List<Sentence>): ArrayList<SentenceItem> =
            sentences.mapTo(ArrayList()) { SentenceItem(1, it, null) }

        fun fromNativeAds(nativeAds: List<NativeAd>): ArrayList<SentenceItem> =
            nativeAds.mapTo(ArrayList()) { SentenceItem(2, null, it) }
    }
}
