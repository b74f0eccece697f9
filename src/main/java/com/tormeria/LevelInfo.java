package com.tormeria;

import androidx.annotation.Nullable;

/**
 * A user's place in a level table: the level, its title, the experience so far and how far it is
 * to the next level (progress 0..1; 1 at the top level).
 */
public class LevelInfo {
    public int level;
    public long exp;
    public int nextLevel;
    public long expToNextLevel;
    public float progress;
    @Nullable
    public String title;

    public int getLevel() {
        return level;
    }

    public int getCurrentLevel() {
        return level;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    /** The experience still needed for the next level. */
    public long getLackValue() {
        return expToNextLevel;
    }

    public float getProgress() {
        return progress;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The experience so far, the value shown next to the level. */
    public long getValue() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setExpToNextLevel(long expToNextLevel) {
        this.expToNextLevel = expToNextLevel;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
