/*
 * Holds levels with integer intimacy thresholds and two lookups over them. Both lookups scan every
 * entry, so the list need not be sorted, and both return null on a null list or no match.
 */
package ai.whisper.center.http.modules.business.moliao.user.intimacy.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LevelConfigBean {
    private List<LevelBean> levels;

    public List<LevelBean> getLevels() {
        return levels;
    }

    /**
     * Returns the entry with the highest threshold at or below the value. For example, thresholds
     * 0, 100 and 300 with intimacy 150 give 100.
     */
    public LevelBean getLevelByIntimacy(double intimacy) {
        LevelBean found = null;
        if (levels != null) {
            for (LevelBean level : levels) {
                if (level.getIntimacy() <= intimacy && (found == null || level.getIntimacy() > found.getIntimacy())) {
                    found = level;
                }
            }
        }
        return found;
    }

    /**
     * Returns the entry with the lowest threshold strictly above the value. For intimacy 150 that
     * is 300, and for 300 or more the result is null.
     */
    public LevelBean getNextLevelByIntimacy(double intimacy) {
        LevelBean found = null;
        if (levels != null) {
            for (LevelBean level : levels) {
                if (level.getIntimacy() > intimacy && (found == null || level.getIntimacy() < found.getIntimacy())) {
                    found = level;
                }
            }
        }
        return found;
    }

    @Keep
    public static class LevelBean {
        private Integer intimacy;
        private Integer level;
        private String manDesc;
        private String title;
        private String womanDesc;

        public Integer getIntimacy() {
            return intimacy;
        }

        public Integer getLevel() {
            return level;
        }

        public String getManDesc() {
            return manDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getWomanDesc() {
            return womanDesc;
        }
    }
}
