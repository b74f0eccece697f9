package ai.whisper.center.http.modules.business.moliao.hall.dailyactivity.beans;

import ai.whisper.center.notify.EggRewardNotify;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RegisterAwardBean {
    private long id;
    private double num;
    private List<EggRewardNotify.EggRewardData.Reward> rewards;

    public long getId() {
        return id;
    }

    public double getNum() {
        return num;
    }

    public List<EggRewardNotify.EggRewardData.Reward> getRewards() {
        return rewards;
    }

    @Keep
    public static class RewardBean {
        private int id;
        private double num;

        public int getId() {
            return id;
        }

        public double getNum() {
            return num;
        }
    }
}
