package ai.whisper.center.http.modules.base.user.bags.beans;

import androidx.annotation.Keep;

@Keep
public class ItemsNumBean {
    private ItemBean[] items;

    public ItemBean[] getItems() {
        return items;
    }

    @Keep
    public static class ItemNumBean {
        private long id;
        private long num;

        public long getId() {
            return id;
        }

        public long getNum() {
            return num;
        }
    }

    @Keep
    public static class ItemBean {
        private long num;

        public long getNum() {
            return num;
        }
    }
}
