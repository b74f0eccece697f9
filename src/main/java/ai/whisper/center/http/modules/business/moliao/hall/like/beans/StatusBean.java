/*
 * Holds a list of ResultBean entries and a list of Long users. Each ResultBean carries a long id,
 * a like flag and an int likeNum; only the last two have setters, so callers can change them while
 * the id stays fixed.
 */
package ai.whisper.center.http.modules.business.moliao.hall.like.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class StatusBean {
    private List<ResultBean> results;
    private List<Long> users;

    public List<ResultBean> getResults() {
        return results;
    }

    public List<Long> getUsers() {
        return users;
    }

    @Keep
    public static class ResultBean {
        private long id;
        private boolean like;
        private int likeNum;

        public long getId() {
            return id;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public boolean isLike() {
            return like;
        }

        /**
         * Changes only the flag and leaves likeNum alone; the two are set independently.
         */
        public void setLike(boolean like) {
            this.like = like;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
    }
}
