/*
 * Holds one material line: id, quantity, lote, pedimento, name, description and kit number. The
 * empty constructor keeps the defaults (zeros and empty strings). The full constructor sets all
 * seven fields at once. Remission keeps a list of these.
 */
package com.jalbetec.esugery.models;

public class Product {
    private int id = 0;
    private int quantity = 0;
    private String lote = "";
    private String pedimento = "";
    private String name = "";
    private String description = "";
    private String kitNumber = "";

    public Product() {
        super();
    }

    /**
     * Five of the arguments are strings, so swapping two of them, such as lote and pedimento,
     * still compiles; the order must match the field list.
     */
    public Product(int id, int quantity, String lote, String pedimento, String name, String description, String kitNumber) {
        this.id = id;
        this.quantity = quantity;
        this.lote = lote;
        this.pedimento = pedimento;
        this.name = name;
        this.description = description;
        this.kitNumber = kitNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getPedimento() {
        return pedimento;
    }

    public void setPedimento(String pedimento) {
        this.pedimento = pedimento;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKitNumber() {
        return kitNumber;
    }

    public void setKitNumber(String kitNumber) {
        this.kitNumber = kitNumber;
    }
}
