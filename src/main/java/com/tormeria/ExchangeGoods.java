package com.tormeria;

/**
 * The one goods of the exchange shop: its goods id and price.
 */
public class ExchangeGoods {
    private long goodsId;
    private int price;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
