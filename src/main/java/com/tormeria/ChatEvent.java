/*
 * A plain mutable bean with one getter and setter per field; no value is checked or derived, so
 * every setter stores its argument as given and its getter returns it unchanged.
 */
package com.tormeria;

/**
 * A gift offered in the send-gift panels: shop gifts with their price (and the discounted price
 * when one applies), backpack gifts with the count owned.
 */
public class ChatEvent {
    private long giftId;
    private String icon;
    private String name;
    private String effect;
    /**
     * A double, so a decimal price such as 0.1 is held only approximately, and exact sums need
     * rounding.
     */
    private double price;
    /**
     * Boxed so it can be null when no discount applies; getDiscountPrice then returns null, and
     * unboxing it into a double would throw.
     */
    private Double discountPrice;
    private int category;
    private int type;
    /**
     * A long with no bound check; setCount accepts zero or negative values.
     */
    private long count;

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
