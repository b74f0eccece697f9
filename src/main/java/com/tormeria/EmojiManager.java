/*
 * Builds emoji group lists from a JSON config that is read lazily from the emotions folder under
 * the install dir; SerializedName maps the config's compact keys. The config and each of the two
 * group lists built from it are kept in static fields after first use, so later calls return the
 * same objects. Group lists resolve ids through findGroup and findEmotion. findEmotion returns
 * copies whose image and thumb become full paths under the emotions folder. Nothing in this class
 * clears the two group lists once they are built.
 */
package com.tormeria;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmojiManager {

    /**
     * Parsed config, null until the first lookup that needs it loads it.
     */
    public static EmojiConfig config;
    public static List<EmojiGroup> groups;
    /**
     * Result of getEmojiGroups, built from the config's groupIds; groups holds the result of
     * getCachedEmojiGroups, built from its emotionIds.
     */
    public static List<EmojiGroup> groupsWithEmotions;

    public static List<EmojiGroup> getEmojiGroups() {
        // Every later call returns the same list instance, so a caller that modifies it changes
        // the cached copy.
        if (groupsWithEmotions != null) {
            return groupsWithEmotions;
        }

        if (config == null) {
            loadConfig();
        }

        groupsWithEmotions = new ArrayList<>();
        // Group order follows the config's groupIds array, and emotion order within a group
        // follows that group's emotionIds.
        for (long groupId : config.getGroupIds()) {
            EmojiGroup emojiGroup = new EmojiGroup();
            emojiGroup.setId(groupId);
            List<EmojiConfig.EmojiEntry> list = new java.util.ArrayList<>();

            EmojiConfig.EmojiGroupConfig group = findGroup(groupId);
            emojiGroup.setTitle(group.getTitle());
            // The icon is stored as a relative name and joined to the emotions folder, e.g. icon
            // g1.png becomes the emotions dir plus g1.png.
            emojiGroup.setIcon(PathUtils.join(getEmotionDir(), group.getIcon()));

            for (long emotionId : group.getEmotionIds()) {
                // An emotion id with no matching entry adds null to the list, since findEmotion
                // returns null in that case.
                list.add(findEmotion(emotionId));
            }

            emojiGroup.setEmotions(list);

            groupsWithEmotions.add(emojiGroup);
        }

        return groupsWithEmotions;
    }

    /**
     * Linear search over all entries where the first matching id wins; it returns a new entry
     * rather than the config's own, so the stored relative paths stay unchanged for later lookups.
     */
    @Nullable
    public static EmojiConfig.EmojiEntry findEmotion(long id) {
        if (config == null) {
            loadConfig();
        }

        for (EmojiConfig.EmojiEntry entry : config.getEmotions()) {
            if (entry.getId() == id) {
                EmojiConfig.EmojiEntry emotion = new EmojiConfig.EmojiEntry();
                emotion.setId(id);
                emotion.setName(entry.getName());
                // A null or empty image or thumb stays null on the copy instead of becoming a bare
                // folder path.
                if (!TextUtils.isEmpty(entry.getImage())) {
                    emotion.setImage(PathUtils.join(getEmotionDir(), entry.getImage()));
                }
                if (!TextUtils.isEmpty(entry.getThumb())) {
                    emotion.setThumb(PathUtils.join(getEmotionDir(), entry.getThumb()));
                }

                return emotion;
            }
        }

        return null;
    }

    /**
     * Resolved from AppDirs.getInstallDir() on every call rather than cached.
     */
    public static String getEmotionDir() {
        return PathUtils.join(AppDirs.getInstallDir(), "emotions");
    }

    /**
     * Returns the config's own group object, not a copy, or null when no group has the id; the
     * first match wins.
     */
    @Nullable
    public static EmojiConfig.EmojiGroupConfig findGroup(long groupId) {
        if (config == null) {
            loadConfig();
        }

        for (EmojiConfig.EmojiGroupConfig group : config.getGroups()) {
            if (group.getId() == groupId) {
                return group;
            }
        }

        return null;
    }

    public static List<EmojiGroup> getCachedEmojiGroups() {
        if (groups != null) {
            return groups;
        }

        groups = new ArrayList<>();

        if (config == null) {
            loadConfig();
        }

        // Iterates the config's top-level emotionIds, using each one both as a group id for
        // findGroup and as the id of the built group.
        for (long emotionId : config.getEmotionIds()) {
            EmojiGroup emojiGroup = new EmojiGroup();
            emojiGroup.setId(emotionId);
            List<EmojiConfig.EmojiEntry> list = new java.util.ArrayList<>();

            EmojiConfig.EmojiGroupConfig group = findGroup(emotionId);
            emojiGroup.setTitle(group.getTitle());
            emojiGroup.setIcon(PathUtils.join(getEmotionDir(), group.getIcon()));

            for (long emotionId2 : group.getEmotionIds()) {
                list.add(findEmotion(emotionId2));
            }

            emojiGroup.setEmotions(list);

            groups.add(emojiGroup);
        }

        return groups;
    }

    public static void loadConfig() {
        // Reads the file at app/emotion.json under the emotions dir as UTF-8 and replaces config
        // with the parsed result; group lists that are already built are not rebuilt.
        String content = FileIOUtils.readFile2String(PathUtils.join(getEmotionDir(), "app/emotion.json"), "UTF-8");
        config = new Gson().fromJson(content, EmojiConfig.class);
    }

    /**
     * View model for one group: icon is a full path, and emotions holds resolved entries whose
     * paths are also full.
     */
    public static class EmojiGroup {
        public long id;
        public String title;
        public String icon;
        public List<EmojiConfig.EmojiEntry> emotions;

        public List<EmojiConfig.EmojiEntry> getEmotions() {
            return emotions;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public void setEmotions(List<EmojiConfig.EmojiEntry> emotions) {
            this.emotions = emotions;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Top-level JSON shape: key a holds all entries, b all groups, c the group ids used by
     * getEmojiGroups and d the ids used by getCachedEmojiGroups.
     */
    public static class EmojiConfig {
        @SerializedName("c")
        public long[] groupIds;
        @SerializedName("a")
        public EmojiEntry[] emotions;
        @SerializedName("b")
        public EmojiGroupConfig[] groups;
        @SerializedName("d")
        public long[] emotionIds;

        public long[] getGroupIds() {
            return groupIds;
        }

        public EmojiEntry[] getEmotions() {
            return emotions;
        }

        public EmojiGroupConfig[] getGroups() {
            return groups;
        }

        public long[] getEmotionIds() {
            return emotionIds;
        }

        public void setGroupIds(long[] groupIds) {
            this.groupIds = groupIds;
        }

        public void setEmotions(EmojiEntry[] emotions) {
            this.emotions = emotions;
        }

        public void setGroups(EmojiGroupConfig[] groups) {
            this.groups = groups;
        }

        public void setEmotionIds(long[] emotionIds) {
            this.emotionIds = emotionIds;
        }

        /**
         * One group in the file: an id, a title, a relative icon name and the ids of its entries
         * in the order they are listed.
         */
        public static class EmojiGroupConfig {
            @SerializedName("a")
            public long id;
            @SerializedName("b")
            public String title;
            @SerializedName("c")
            public String icon;
            @SerializedName("d")
            public long[] emotionIds;

            public long[] getEmotionIds() {
                return emotionIds;
            }

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public void setEmotionIds(long[] emotionIds) {
                this.emotionIds = emotionIds;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * One emoji; image and thumb are relative names in the file and become full paths only on
         * the copies that findEmotion returns.
         */
        public static class EmojiEntry {
            @SerializedName("a")
            public long id;
            @SerializedName("b")
            public String name;
            @SerializedName("c")
            @Nullable
            public String image;
            @SerializedName("d")
            @Nullable
            public String thumb;

            @Nullable
            public String getImage() {
                return image;
            }

            public long getId() {
                return id;
            }

            @Nullable
            public String getThumb() {
                return thumb;
            }

            public String getName() {
                return name;
            }

            public void setImage(@Nullable String image) {
                this.image = image;
            }

            /**
             * Two entries are equal when id, name, image and thumb all match, compared null-safely
             * with Objects.equals; hashCode uses the same four fields, so the two stay consistent.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                EmojiEntry that = (EmojiEntry) o;
                return id == that.id && java.util.Objects.equals(name, that.name) && java.util.Objects.equals(image, that.image) && java.util.Objects.equals(thumb, that.thumb);
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setThumb(@Nullable String thumb) {
                this.thumb = thumb;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int hashCode() {
                return java.util.Objects.hash(id, name, image, thumb);
            }
        }
    }
}
