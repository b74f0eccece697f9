/*
 * Data holder for a user's medals: counts of medals obtained and in total, plus a list pairing
 * each medal configuration with whether it is held. It has only plain fields with getters and
 * setters, with no check linking the counts to the list size.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean;

import java.util.List;

/**
 * 勋章信息
 *
 */

public class MedalInfo {
    public int gottenNum;//已获得数
    public int totalNum;// 总数
    public List<MedalItem> medals;


    public int getGottenNum() {
        return gottenNum;
    }

    public List<MedalItem> getMedals() {
        return medals;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setGottenNum(int gottenNum) {
        this.gottenNum = gottenNum;
    }

    public void setMedals(List<MedalItem> medals) {
        this.medals = medals;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * One list entry: a medal's configuration and a flag telling whether the user has obtained it.
     */
    public static class MedalItem{

        public ConfigBean.MedalConfig medal;
        public boolean gotten;

        public ConfigBean.MedalConfig getMedal() {
            return medal;
        }

        public boolean isGotten() {
            return gotten;
        }

        public void setGotten(boolean gotten) {
            this.gotten = gotten;
        }

        public void setMedal(ConfigBean.MedalConfig medal) {
            this.medal = medal;
        }
    }
}
