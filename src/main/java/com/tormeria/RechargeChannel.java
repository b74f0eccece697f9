package com.tormeria;

/**
 * A payment channel offered for recharging: the server's channel id and its kind (1 Alipay,
 * 2 WeChat Pay).
 */
public class RechargeChannel {
    private long id;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getChannelId() {
        return (int) id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChannelType() {
        return type;
    }
}
