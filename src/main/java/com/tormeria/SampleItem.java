/*
 * Holds an integer id and a double amount through plain getters and setters.
 */
package com.tormeria;

public class SampleItem {

    public int id;
    public double amount;

    public int getId() { return id; }
    public double getAmount() { return amount; }
    public void setId(int id) { this.id = id; }
    public void setAmount(double amount) { this.amount = amount; }
}
