/*
 * Serializable holder of id, name, phone and email strings, with a fixed serialVersionUID.
 */
package com.obrodor.lifeline.model;

import java.io.Serializable;

public class LifeLine implements Serializable {
    private static final long serialVersionUID = -8087463769282136592L;
    public String id;
    public String name;
    public String phone;
    public String email;
}
