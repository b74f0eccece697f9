package com.tormeria;

import java.util.Collection;
import java.util.List;

/**
 * Chooses, among the dictionary words found in a text, the ones the text is split into.
 */
public interface PinyinTokenizer {

    List<Interval> filter(Collection<Interval> collection);
}
