/*
 * Read-only array of items, each pairing an id with a count; both are primitive longs, so missing
 * values read as 0.
 */
package ai.whisper.center.http.modules.base.user.bags.beans;

import androidx.annotation.Keep;

@Keep
public class ItemsNumBean {
    private ItemNumBean[] items;

    public ItemNumBean[] getItems() {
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
}
