/*
 * Holds a hospital's id and name, starting at 0 and an empty string, so a new one has no null
 * fields.
 */
package com.jalbetec.esugery.models;

public class Hospital {
    private int id = 0;
    private String name = "";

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
}
