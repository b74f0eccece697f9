/*
 * Plain data holder for a medal list with a count beside it; each Medal pairs a MedalConfig with
 * whether it has been gotten. count is set on its own and is not derived from the list, so nothing
 * here keeps it equal to medals.size().
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean;

import java.util.List;

public class MedalCenter {


    public int count;
    public List<Medal> medals;

    public int getCount() {
        return count;
    }

    public List<Medal> getMedals() {
        return medals;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMedals(List<Medal> medals) {
        this.medals = medals;
    }

    public static class Medal {

        public ConfigBean.MedalConfig config;
        public boolean gotten;

        public ConfigBean.MedalConfig getConfig() {
            return config;
        }

        public boolean isGotten() {
            return gotten;
        }

        public void setGotten(boolean gotten) {
            this.gotten = gotten;
        }

        public void setConfig(ConfigBean.MedalConfig config) {
            this.config = config;
        }
    }


}
