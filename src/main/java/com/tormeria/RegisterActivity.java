/*
 * Mutable data holder for an int id, an award flag, a double num, an optional image string and an
 * open flag. Each value has a plain getter and setter pair, and the class does nothing beyond
 * storing these values.
 */
package com.tormeria;

import androidx.annotation.Nullable;

public class RegisterActivity extends Object {

    public int id;
    public boolean award;
    public double num;
    @Nullable
    public String image;
    public boolean open;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAward() {
        return award;
    }

    public void setAward(boolean award) {
        this.award = award;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    public void setImage(@Nullable String image) {
        this.image = image;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

}
