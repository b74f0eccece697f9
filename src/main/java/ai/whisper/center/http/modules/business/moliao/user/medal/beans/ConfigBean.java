/*
 * A list of medals with a lookup by id. MedalBean adds an id, a gender and a default-show flag to
 * the display fields it inherits through Item from MedalConfig.
 */
package ai.whisper.center.http.modules.business.moliao.user.medal.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ConfigBean {
    private List<MedalBean> medals;

    public List<MedalBean> getMedals() {
        return medals;
    }

    /**
     * Returns the first medal whose primitive id equals the boxed argument, which is unboxed for
     * the comparison. A null id or a null list yields null without scanning.
     */
    public MedalBean getMedalById(Long id) {
        if (medals != null && id != null) {
            for (MedalBean medal : medals) {
                if (medal.getId() == id) {
                    return medal;
                }
            }
        }
        return null;
    }

    @Keep
    public static class MedalBean extends Item {
        private boolean defaultShow;
        private int gender;
        private long id;

        public int getGender() {
            return gender;
        }

        public long getId() {
            return id;
        }

        public boolean isDefaultShow() {
            return defaultShow;
        }
    }

    @Keep
    public static class MedalConfig {
        private String description;
        private String icon;
        private String iconUrl;
        private String name;
        private int sort;

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }
    }

    /**
     * An empty subclass of MedalConfig that only sits between it and MedalBean and adds no
     * members.
     */
    @Keep
    public static class Item extends MedalConfig {
    }
}
