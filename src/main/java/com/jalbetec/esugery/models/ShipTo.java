/*
 * Holds a customer number and a hospital name as two plain string fields, read and written through
 * getters and setters with no checks.
 */
package com.jalbetec.esugery.models;

public class ShipTo {
    private String customerNumber;
    private String hospital;

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
