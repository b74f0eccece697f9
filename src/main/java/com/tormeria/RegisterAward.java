package com.tormeria;

/**
 * A reward obtained (register activity or task): reward id (0 money) and amount.
 */
public class RegisterAward {
    public long id;
    public double amount;

    public long getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
