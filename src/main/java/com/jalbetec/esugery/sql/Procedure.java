/*
 * Holds a procedure's id and name, starting at 0 and an empty string.
 */
package com.jalbetec.esugery.sql;

public class Procedure {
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
