/*
 * Data holder for a list of words, each a text string with a flag marking whether it is custom;
 * getters and setters only, with no checks.
 */
package com.tormeria;

import java.util.List;

public class QuickWordsResponse {
    public List<Word> words;

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    public static class Word {
        /**
         * Defaults to false when never set.
         */
        public boolean custom;
        public String text;

        public String getText() {
            return text;
        }

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
