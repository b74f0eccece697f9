/*
 * Read-only list of dress items, each with an item id, an integer type, an end time and an in-use
 * flag.
 */
package ai.whisper.center.http.modules.base.user.dress.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListBean {
    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    @Keep
    public static class ItemBean {
        private long endTime;
        /**
         * isInUse is read through getIsInUse, not isInUse(), and is false when not set.
         */
        private boolean isInUse;
        private long itemId;
        private int type;

        public long getEndTime() {
            return endTime;
        }

        public boolean getIsInUse() {
            return isInUse;
        }

        public long getItemId() {
            return itemId;
        }

        public int getType() {
            return type;
        }
    }
}
