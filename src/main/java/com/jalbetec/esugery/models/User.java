/*
 * Holds a signed-in user's identity, employee number, job id and session token. Every field starts
 * at 0 or an empty string. The first name and second last name have setters but no getters here.
 */
package com.jalbetec.esugery.models;

public class User {
    private int id = 0;
    private String name = "";
    private String lastName = "";
    private String secondLastName = "";
    private String email = "";
    private String numEmployee = "";
    private int jobId = 0;
    private String token = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSecondLastName(String secondLastName) {
        this.secondLastName = secondLastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNumEmployee() {
        return numEmployee;
    }

    public void setNumEmployee(String numEmployee) {
        this.numEmployee = numEmployee;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
