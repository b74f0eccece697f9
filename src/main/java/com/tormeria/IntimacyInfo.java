/*
 * Mutable holder for a user's intimacy state: intimacy and call threshold as doubles, the current
 * and next level entries, the amount still lacking, and the full level list, with plain getters
 * and setters.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.LevelConfigBean;

import androidx.annotation.Nullable;

import java.util.List;

public class IntimacyInfo {
    public double callThreshold;
    public double intimacy;
    /**
     * level, nextLevel and lack are marked nullable, so readers must handle null.
     */
    public @Nullable
    LevelConfigBean.LevelBean level;
    public @Nullable
    LevelConfigBean.LevelBean nextLevel;
    /**
     * A boxed Double so that unset (null) stays distinct from a lack of 0.
     */
    public @Nullable
    Double lack;
    /**
     * Not annotated nullable, yet left null until setLevels is called.
     */
    public List<LevelConfigBean.LevelBean> levels;

    public double getCallThreshold() {
        return callThreshold;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public @Nullable
    Double getLack() {
        return lack;
    }

    public @Nullable
    LevelConfigBean.LevelBean getLevel() {
        return level;
    }

    public List<LevelConfigBean.LevelBean> getLevels() {
        return levels;
    }

    public @Nullable
    LevelConfigBean.LevelBean getNextLevel() {
        return nextLevel;
    }

    public void setCallThreshold(double callThreshold) {
        this.callThreshold = callThreshold;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }

    public void setLack(@Nullable Double lack) {
        this.lack = lack;
    }

    public void setLevel(@Nullable LevelConfigBean.LevelBean level) {
        this.level = level;
    }

    public void setLevels(List<LevelConfigBean.LevelBean> levels) {
        this.levels = levels;
    }

    public void setNextLevel(@Nullable LevelConfigBean.LevelBean nextLevel) {
        this.nextLevel = nextLevel;
    }
}
