/*
 * Holds one sentence as phonetic, character and mean strings plus start and end integers. Equality
 * and hashing cover all six fields. phoneticPrompt builds a space-separated token string from the
 * phonetic text.
 */
package com.belraria.kconversation.model

import java.io.Serializable

class Sentence(
    val id: Int,
    val phonetic: String,
    val character: String,
    val mean: String,
    val start: Int,
    val end: Int
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sentence) return false
        return id == other.id &&
                phonetic == other.phonetic &&
                character == other.character &&
                mean == other.mean &&
                start == other.start &&
                end == other.end
    }

    /**
     * Combines the same six fields that equals compares, so equal sentences hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + phonetic.hashCode()
        result = 31 * result + character.hashCode()
        result = 31 * result + mean.hashCode()
        result = 31 * result + start
        result = 31 * result + end
        return result
    }

    override fun toString(): String {
        return "SentenceEntry(id=$id, phonetic=$phonetic, character=$character, mean=$mean, start=$start, end=$end)"
    }

    /**
     * Each character outside braces becomes its own token. A {…} note contributes only its part
     * before the first "|", trimmed. For example, "ab{xy|z}c?" yields "a b xy c ? ", which trims
     * and joins to "a b xy c?". An unclosed "{" drops the rest of the text.
     */
    val phoneticPrompt: String
        get() {
            var prompt = ""
            var note = ""
            var isNote = false
            for (i in phonetic.indices) {
                if (phonetic[i] == '{') {
                    isNote = true
                } else if (phonetic[i] == '}') {
                    prompt += note.split("|")[0].trim() + " "
                    note = ""
                    isNote = false
                } else if (isNote) {
                    note += phonetic[i]
                } else {
                    prompt += phonetic[i].toString() + " "
                }
            }

            prompt =
                prompt.trim().replace(" ?", "?").replace(" .", ".").replace(" !", "!")
            // Spaces already in phonetic become double spaces above; this collapses them to one.
            return prompt.replace("\\s+".toRegex(), " ")
        }
}
