package ai.whisper.center.repository.beans;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VoiceRoomEggSmashBean {
    private List<EggBean> eggs;

    public void setEggs(List<EggBean> eggs) {
        this.eggs = eggs;
    }

    @Keep
    public static class EggBean {
        private GiftBean gift;
        private boolean isWin;

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public void setIsWin(boolean isWin) {
            this.isWin = isWin;
        }

        @Keep
        public static class GiftBean {
            private ConfigBean.GiftBean gift;
            private GiftConfigBean giftConfig;
            private int num;

            public GiftConfigBean getGiftConfig() {
                return giftConfig;
            }

            public void setGift(ConfigBean.GiftBean gift) {
                this.gift = gift;
            }

            public void setNum(int num) {
                this.num = num;
            }

            @Keep
            public static class GiftConfigBean {
                private String icon;

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
