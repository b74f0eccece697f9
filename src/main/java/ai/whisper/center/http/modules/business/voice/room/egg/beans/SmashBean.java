/*
 * Holds the outcome of a smash as a list of eggs, each with a win flag and a gift given as an id
 * and a count.
 */
package ai.whisper.center.http.modules.business.voice.room.egg.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SmashBean {
    private List<EggBean> eggs;

    public List<EggBean> getEggs() {
        return eggs;
    }

    @Keep
    public static class EggBean {
        private GiftBean gift;
        /**
         * Primitive, so an unset flag reads false, while an unset gift reads null.
         */
        private boolean isWin;

        public GiftBean getGift() {
            return gift;
        }

        public boolean getIsWin() {
            return isWin;
        }

        @Keep
        public static class GiftBean {
            private long id;
            private int num;

            public long getId() {
                return id;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
