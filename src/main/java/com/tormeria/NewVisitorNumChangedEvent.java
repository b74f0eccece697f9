package com.tormeria;

/**
 * Posted by ApiManager when the number of new profile visitors changes.
 */
public class NewVisitorNumChangedEvent {
    public final int num;

    public NewVisitorNumChangedEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
