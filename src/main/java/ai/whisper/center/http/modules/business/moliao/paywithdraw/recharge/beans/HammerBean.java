/*
 * Holds an array of items, each pairing a primitive long id with a long num. Both read as 0 when
 * unset, and the array itself may be null.
 */
package ai.whisper.center.http.modules.business.moliao.paywithdraw.recharge.beans;

import androidx.annotation.Keep;

@Keep
public class HammerBean {
    private ItemBean[] items;

    public ItemBean[] getItems() {
        return items;
    }

    @Keep
    public static class ItemBean {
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
