/*
 * Plain data holder for a ranking response: a list of entries, each with a score, a rank, a user
 * record and optional voice data. Voice data holds a duration and a URL. The accessors read and
 * write the public fields directly and do no checks.
 */
package com.tormeria;

import androidx.annotation.Nullable;

public class RankingList {

  /**
   * Not initialised here; it stays null until set.
   */
  public java.util.List<RankingItem> items;

  public java.util.List<RankingItem> getItems() {
    return items;
  }

  public void setItems(java.util.List<RankingItem> items) {
    this.items = items;
  }

  public static class RankingItem {

    public long score;
    public int rank;
    public ai.whisper.center.db.entity.TUser user;
    /**
     * May be null; readers need to check before using duration or url.
     */
    @Nullable
    public VoiceInfo voice;

    public long getScore() {
      return score;
    }

    public int getRank() {
      return rank;
    }

    public ai.whisper.center.db.entity.TUser getUser() {
      return user;
    }

    @Nullable
    public VoiceInfo getVoice() {
      return voice;
    }

    public void setScore(long score) {
      this.score = score;
    }

    public void setRank(int rank) {
      this.rank = rank;
    }

    public void setUser(ai.whisper.center.db.entity.TUser user) {
      this.user = user;
    }

    public void setVoice(@Nullable VoiceInfo voice) {
      this.voice = voice;
    }

    public static class VoiceInfo  {

        public long duration;
        public String url;

        public long getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
  }
}
