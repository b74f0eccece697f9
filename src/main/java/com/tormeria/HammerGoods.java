package com.tormeria;

/**
 * The shop goods that sells one kind of hammer: goods id and price.
 */
public class HammerGoods {
    private long goodsId;
    private double price;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
