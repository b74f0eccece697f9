package com.tormeria;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward tasks of the task list: normal tasks (type 1) and special tasks (type 27).
 */
public class RewardTasks {
    public final List<RewardItem> normalItems = new ArrayList<>();
    public final List<RewardItem> specialItems = new ArrayList<>();

    public void addNormalItem(RewardItem item) {
        normalItems.add(item);
    }

    public void addSpecialItem(RewardItem item) {
        specialItems.add(item);
    }

    /** The identity-certification task (the first normal task), or null. */
    @Nullable
    public RewardItem getCertifyTask() {
        return normalItems.isEmpty() ? null : normalItems.get(0);
    }

    /** The real-person task (the first special task), or null. */
    @Nullable
    public RewardItem getRealPersonTask() {
        return specialItems.isEmpty() ? null : specialItems.get(0);
    }

    /**
     * One task of the list, by its content.
     */
    public static class RewardItem {
        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
