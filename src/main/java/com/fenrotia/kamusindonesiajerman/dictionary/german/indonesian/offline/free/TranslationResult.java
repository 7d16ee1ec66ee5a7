/*
 * Holds one stored translation row; only to_text is kept, as text, and the other constructor
 * arguments are dropped.
 */
package com.fenrotia.kamusindonesiajerman.dictionary.german.indonesian.offline.free;

public class TranslationResult {
    public String text;
    public TranslationResult(int id, String from, String to, String from_text, String to_text, String from_code, String to_code) {
        this.text=  to_text;
    }
}
