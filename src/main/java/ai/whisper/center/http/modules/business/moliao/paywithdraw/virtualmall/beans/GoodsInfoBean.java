/*
 * Describes one priced goods entry with display text and a nested item array, and is the element
 * type that both GoodsBean and GiftGoodsBean point to. Its fields are only read here.
 */
package ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans;

import androidx.annotation.Keep;

@Keep
public class GoodsInfoBean {
    private String desc;
    private String icon;
    private long id;
    private boolean isDefault;
    private ItemBean[] items;
    private String label;
    private String name;
    /**
     * The price is an Integer while originalPrice is a Double, so comparing them needs unboxing
     * and widening. Either one can be null, and unboxing a null throws a NullPointerException.
     */
    private Double originalPrice;
    private Integer price;

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public ItemBean[] getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Keep
    public static class ItemBean {
        private long id;
        private Integer time;

        public long getId() {
            return id;
        }

        public Integer getTime() {
            return time;
        }
    }
}
