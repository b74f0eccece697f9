/*
 * Result of an egg smash: a list of eggs, each with a win flag and a GiftBean that wraps a hall
 * ConfigBean gift and a count. All levels have setters, so the structure can be built in code;
 * getters return stored references.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VoiceRoomEggSmashBean {
    private List<EggBean> eggs;

    public List<EggBean> getEggs() {
        return eggs;
    }

    public void setEggs(List<EggBean> eggs) {
        this.eggs = eggs;
    }

    /**
     * One egg: isWin says whether it won, and gift describes what it held.
     */
    @Keep
    public static class EggBean {
        private GiftBean gift;
        private boolean isWin;

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        /**
         * Named getIsWin rather than isWin, matching the field name; reads false when unset.
         */
        public boolean getIsWin() {
            return isWin;
        }

        public void setIsWin(boolean isWin) {
            this.isWin = isWin;
        }

        /**
         * Pairs a configured gift with how many of it; num reads 0 when unset.
         */
        @Keep
        public static class GiftBean {
            private ConfigBean.GiftBean gift;
            private int num;

            public ConfigBean.GiftBean getGift() {
                return gift;
            }

            public void setGift(ConfigBean.GiftBean gift) {
                this.gift = gift;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
