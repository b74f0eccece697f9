package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.DicsBean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the extend info of a user into what the screens show: the attribute ids into a UserTags
 * through the cached dictionary, and the tag names into TagItems coloured from the tag catalog.
 */
public final class TagParser {

    private TagParser() {
    }

    /**
     * The attributes found in the cached dictionary. Null when there are no ids or no dictionary
     * yet; ids the dictionary does not know are skipped.
     */
    @Nullable
    public static UserTags parseAttributes(@Nullable long[] attributeIds) {
        if (attributeIds == null || attributeIds.length == 0) {
            return null;
        }
        DicsBean dics = MoLiaoManager.getInstance().getCachedDics();
        if (dics == null || dics.getDics() == null) {
            return null;
        }
        UserTags tags = new UserTags();
        for (long id : attributeIds) {
            for (DicsBean.DicBean dic : dics.getDics()) {
                if (dic.getId() == id) {
                    tags.put(dic);
                    break;
                }
            }
        }
        return tags;
    }

    @Nullable
    public static UserTags parse(@Nullable long[] attributeIds) {
        return parseAttributes(attributeIds);
    }

    /**
     * One unselected TagItem per name, in order, coloured as the tag catalog gives it. No names
     * give an empty list.
     */
    public static List<TagItem> parseTags(@Nullable List<String> names) {
        List<TagItem> items = new ArrayList<>();
        if (names == null) {
            return items;
        }
        for (String name : names) {
            TagItem item = new TagItem();
            item.setName(name);
            item.setColor(UserTagsManager.getInstance().formatName(name));
            items.add(item);
        }
        return items;
    }

    public static List<TagItem> parse(@Nullable List<String> names) {
        return parseTags(names);
    }
}
