/*
 * Holds a remission. Its id, number, date and emergency flag are fixed by the constructor. Its
 * product and kit lists start empty and can be replaced whole.
 */
package com.jalbetec.esugery.models;

import java.util.ArrayList;

public class Remission {
    private int id;
    private String number;
    private String date;
    private boolean isEmergency;
    /**
     * The getters return these live lists, so a caller that adds to one changes the remission
     * itself.
     */
    private ArrayList<Product> products = new ArrayList<>();
    private ArrayList<String> kits = new ArrayList<>();

    /**
     * Number and date are stored as given, with no parsing or null check.
     */
    public Remission(int id, String number, String date, boolean isEmergency) {
        this.id = id;
        this.number = number;
        this.date = date;
        this.isEmergency = isEmergency;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public boolean isEmergency() {
        return isEmergency;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public ArrayList<String> getKits() {
        return kits;
    }

    public void setKits(ArrayList<String> kits) {
        this.kits = kits;
    }
}
