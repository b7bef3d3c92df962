/*
 * Holds one contact in memory, with single-value fields plus lists for several phones, emails and
 * country codes. Every string starts empty and every list starts as an empty ArrayList, so reads
 * need no null check unless a caller stores null. toString shows only name, phone, email and
 * status.
 */
package com.obrodor.lifeline.model;

import java.util.ArrayList;
import java.util.List;

public class Contact {

    public String id_server = "";
    public String id_local = "";
    public String name = "";
    public String phone = "";
    public String email = "";
    public String countryCode = "";
    public List<String> countriesCode = new ArrayList<>();
    public List<String> emails = new ArrayList<>();
    public List<String> phones = new ArrayList<>();
    public int status;
    public int score;
    public boolean editable;

    /**
     * Of the constructors, only the one taking an int sets this; otherwise it starts at 0.
     */
    public int index;

    public boolean isChecked = false;

    public Contact() {
    }

    public Contact(String name, String email, String phone, boolean isChecked) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.isChecked = isChecked;
    }

    public Contact(String name, String email, String phone, int index) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.index = index;

    }

    @Override
    public String toString() {
        return "Contact{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", status=" + status +
                '}';
    }
}
