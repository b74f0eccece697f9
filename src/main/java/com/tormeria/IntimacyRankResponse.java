/*
 * Plain data holder for a ranked list. Each RankItem pairs a rank number and a TUser with an
 * Intimacy record holding days, a double value, a long payout and an optional level. The classes
 * have no logic beyond getters and setters, so their field names and types fix the shape that
 * anything filling them must match.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.LevelConfigBean;

import androidx.annotation.Nullable;

import java.util.List;

public class IntimacyRankResponse {
    /**
     * May be null if never set; getRanks returns this same list reference.
     */
    public List<RankItem> ranks;

    public List<RankItem> getRanks() {
        return ranks;
    }

    public void setRanks(List<RankItem> ranks) {
        this.ranks = ranks;
    }

    public static class RankItem {
        public Intimacy intimacy;
        /**
         * Stored as given; nothing checks it against the item's position in ranks.
         */
        public int rank;
        public TUser user;

        public static class Intimacy {
            public int days;
            /**
             * Marked nullable because an entry may carry no level, so callers must check it before
             * reading it.
             */
            @Nullable
            public LevelConfigBean.LevelBean level;
            public long payout;
            public double value;

            public int getDays() {
                return this.days;
            }

            public double getValue() {
                return this.value;
            }

            @Nullable
            public LevelConfigBean.LevelBean getLevel() {
                return this.level;
            }

            public long getPayout() {
                return this.payout;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public void setValue(double value) {
                this.value = value;
            }

            public void setLevel(@Nullable LevelConfigBean.LevelBean level) {
                this.level = level;
            }

            public void setPayout(long payout) {
                this.payout = payout;
            }
        }

        public Intimacy getIntimacy() {
            return this.intimacy;
        }

        public int getRank() {
            return this.rank;
        }

        public TUser getUser() {
            return this.user;
        }

        public void setIntimacy(Intimacy intimacy) {
            this.intimacy = intimacy;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUser(TUser user) {
            this.user = user;
        }
    }
}
