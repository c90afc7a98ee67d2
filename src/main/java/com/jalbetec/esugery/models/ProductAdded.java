/*
 * Holds a product added to a surgery, linking the surgery, product and remission ids. It also
 * carries the quantity and the batch, pedimento, remission number and product name used to show
 * it. Every field starts at 0 or an empty string. Surgery id, remission id and quantity have
 * setters but no getters here.
 */
package com.jalbetec.esugery.models;

public class ProductAdded {
    private int id = 0;
    private int surgeryId = 0;
    private int productId = 0;
    private int remissionId = 0;
    private int quantity = 0;
    private String batch = "";
    private String pedimento = "";
    private String remissionNumber = "";
    private String productName = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSurgeryId(int surgeryId) {
        this.surgeryId = surgeryId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRemissionId(int remissionId) {
        this.remissionId = remissionId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getPedimento() {
        return pedimento;
    }

    public void setPedimento(String pedimento) {
        this.pedimento = pedimento;
    }

    public String getRemissionNumber() {
        return remissionNumber;
    }

    public void setRemissionNumber(String remissionNumber) {
        this.remissionNumber = remissionNumber;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
