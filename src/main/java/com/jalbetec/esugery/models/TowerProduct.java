/*
 * Holds a product of a tower: an id and name that can be read back, plus a price, a product id and
 * a price text that can only be set here. The price is kept twice, as a number and as a separate
 * preformatted string, and nothing here keeps the two in step.
 */
package com.jalbetec.esugery.models;

public class TowerProduct {
    private int id = 0;
    private String name = "";
    private double price = 0;
    private int productId = 0;
    private String priceFormated = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPriceFormated(String priceFormated) {
        this.priceFormated = priceFormated;
    }
}
