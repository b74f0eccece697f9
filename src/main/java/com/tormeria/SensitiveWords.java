package com.tormeria;

import android.text.TextUtils;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The words a nickname may not contain. The list starts empty; the tree holds no source for it,
 * so whoever loads one adds its words to {@link #words}.
 */
public class SensitiveWords {
    public static SensitiveWords instance;
    public final Set<String> words = new LinkedHashSet<>();

    public static SensitiveWords getInstance() {
        if (instance == null) {
            instance = new SensitiveWords();
        }
        return instance;
    }

    /**
     * True when text contains any listed word. Empty text and empty words never match.
     */
    public boolean contains(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String word : words) {
            if (!TextUtils.isEmpty(word) && text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
