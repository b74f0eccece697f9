/*
 * Holds one shop item's id, name, icon, description and price as public fields with matching
 * getters and setters.
 */
package com.tormeria;

public class ExchangeShopItemBean {
    public long id;
    public String name;
    public String icon;
    public String desc;
    public long price;

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Text fields print inside single quotes, and a null one prints as null inside them.
        return "ExchangeShopItemBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", desc='" + desc + '\'' +
                ", price=" + price +
                '}';
    }
}
