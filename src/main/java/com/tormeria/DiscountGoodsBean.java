/*
 * Plain data holder with a getter and setter for each of its four fields; setters store values as
 * given, with no checks, so numbers stay 0 and the name stays null until set.
 */
package com.tormeria;

/**
 * A discounted recharge goods item: its id, name, discounted price and original price.
 */
public class DiscountGoodsBean {
    private long id;
    private String name;
    private double price;
    private double originPrice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }
}
