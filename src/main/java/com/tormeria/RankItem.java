package com.tormeria;

import ai.whisper.center.db.entity.TUser;

/**
 * One row of a rank board: its rank, the user (male slot; on the couples board the male and
 * female users), the score or intimacy, the chat number shown and the voice intro.
 */
public class RankItem {
    public TUser female;
    public TUser male;
    public int rank;
    public double intimacy;
    public String chatNo;
    public String voiceUrl;
    public long voiceDuration;
    public long score;
    public String imageUrl;

    public TUser getFemale() {
        return female;
    }

    public void setFemale(TUser female) {
        this.female = female;
    }

    public TUser getMale() {
        return male;
    }

    public void setMale(TUser male) {
        this.male = male;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }

    public void setChatNo(String chatNo) {
        this.chatNo = chatNo;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
