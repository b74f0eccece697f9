/*
 * Merges the tags of all entries into one index in which each tag appears once, in the natural
 * String order given by the TreeSet. Null entries and entries without tags are skipped. The result
 * is null for a null list or when no tag is found.
 */
package com.tormeria;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class TagMerger {

    public static PinyinIndex mergeTags(List<PinyinEntry> items) {
        Set<String> set = new TreeSet<>();
        PinyinIndex.TagListBuilder builder = PinyinIndex.builder();

        if (items == null) {
            return null;
        }

        for (PinyinEntry item : items) {
            if (item == null || item.getTags() == null) {
                continue;
            }

            set.addAll(item.getTags());
        }
        if (set.size() <= 0) {
            return null;
        }
        for (String tag : set) {
            builder.add(tag);
        }
        return builder.build();
    }
}
