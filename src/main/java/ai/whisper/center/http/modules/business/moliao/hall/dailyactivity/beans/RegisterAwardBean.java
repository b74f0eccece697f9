package ai.whisper.center.http.modules.business.moliao.hall.dailyactivity.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RegisterAwardBean {
    private int id;
    private double num;
    private List<String> rewards;

    public int getId() {
        return id;
    }

    public double getNum() {
        return num;
    }

    public List<String> getRewards() {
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
