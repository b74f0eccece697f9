package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

/**
 * A treasure box as the room games show it: its creator, the gift inside with its config and
 * price, how many users opened it, its state (0 closed, 1 opened, 2 returned) and the winner.
 */
public class BoxInfo {
    private long id;
    private TUser user;
    private ConfigBean.GiftBean gift;
    private double price;
    private int giftNum;
    private int state;
    private int openUsers;
    private TUser winner;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TUser getUser() {
        return user;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOpenUsers() {
        return openUsers;
    }

    public void setOpenUsers(int openUsers) {
        this.openUsers = openUsers;
    }

    public TUser getWinner() {
        return winner;
    }

    public void setWinner(TUser winner) {
        this.winner = winner;
    }
}
