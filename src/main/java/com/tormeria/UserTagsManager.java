package com.tormeria;

import ai.whisper.center.proxy.beans.MoLiaoUserTagsBean;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The catalog of profile tags (name and colour each), kept in the common store. An empty
 * catalog is given while none is stored.
 */
public final class UserTagsManager extends JsonConfigStore<MoLiaoUserTagsBean> {

    public static final String KEY = "data_center_mo_liao_user_tags";
    /** The colour of a tag the catalog does not know. */
    public static final String DEFAULT_COLOR = "#FF8F8F8F";

    public static volatile UserTagsManager instance;

    public static UserTagsManager getInstance() {
        if (instance == null) {
            synchronized (UserTagsManager.class) {
                if (instance == null) {
                    instance = new UserTagsManager();
                }
            }
        }
        return instance;
    }

    private UserTagsManager() {
        super(KEY, MoLiaoUserTagsBean.class);
    }

    public MoLiaoUserTagsBean getConfig() {
        MoLiaoUserTagsBean tags = getData();
        return tags != null && tags.getTags() != null ? tags : JsonUtils.fromJson("{\"tags\":[]}", MoLiaoUserTagsBean.class);
    }

    /**
     * The colour of the named tag.
     */
    public String formatName(@Nullable String name) {
        for (MoLiaoUserTagsBean.TagBean tag : getConfig().getTags()) {
            if (Objects.equals(tag.getName(), name) && tag.getColor() != null) {
                return tag.getColor();
            }
        }
        return DEFAULT_COLOR;
    }
}
