package com.raltelin.copyright.beans;

/** A colleague of a site: a user with the role there. */
public class Company extends User {

    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
