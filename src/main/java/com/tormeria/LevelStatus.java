package com.tormeria;

/**
 * The hammer on sale: its type (0 gold, 1 silver, 2 copper) and how many the user holds.
 */
public class LevelStatus {

    private int type;
    private long num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }
}
