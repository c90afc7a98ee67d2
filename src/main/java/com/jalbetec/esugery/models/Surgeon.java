/*
 * Holds a surgeon's id, name and email, which start at 0 and empty strings, so a new one has no
 * null fields.
 */
package com.jalbetec.esugery.models;

public class Surgeon {
    private int id = 0;
    private String name = "";
    private String email = "";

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
