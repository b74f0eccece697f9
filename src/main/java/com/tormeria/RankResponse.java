/*
 * Data holder for a ranking reply: a list of items, each pairing a user with a target user along
 * with an intimacy score and a rank.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

public class RankResponse {

    public List<RankItem> items;

    public List<RankItem> getItems() {
        return items;
    }

    public void setItems(List<RankItem> items) {
        this.items = items;
    }

    /**
     * Mutable row with plain getters and setters; nothing here sorts rows or checks that rank
     * agrees with intimacy.
     */
    public static class RankItem {

        public TUser user;
        public TUser target;
        public double intimacy;
        public int rank;

        public double getIntimacy() {
            return intimacy;
        }

        public int getRank() {
            return rank;
        }

        public TUser getUser() {
            return user;
        }

        public TUser getTarget() {
            return target;
        }

        public void setIntimacy(double intimacy) {
            this.intimacy = intimacy;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUser(TUser user) {
            this.user = user;
        }

        public void setTarget(TUser target) {
            this.target = target;
        }
    }
}
