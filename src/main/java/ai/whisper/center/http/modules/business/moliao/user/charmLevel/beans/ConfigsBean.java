package ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ConfigsBean {
    private List<ExpBean> exps;

    public List<ExpBean> getExps() {
        return exps;
    }

    public ExpBean getLevelConfig(int level) {
        if (exps != null) {
            for (ExpBean exp : exps) {
                if (exp.getLevel() == level) {
                    return exp;
                }
            }
        }
        return null;
    }

    @Keep
    public static class ExpBean {
        private long exp;
        private Long intimacy;
        private Integer level;
        private String title;
        private String womanTitle;

        public long getExp() {
            return exp;
        }

        public Long getIntimacy() {
            return intimacy;
        }

        public Integer getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public String getWomanTitle() {
            return womanTitle;
        }
    }
}
