/*
 * A report record whose public text fields travel together through Java serialization.
 */
package com.obrodor.lifeline.model;

import java.io.Serializable;

public class Report implements Serializable {
    /**
     * Fixed version id; changing it makes previously serialized Report objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = -8087463769282136592L;

    public String id;
    public String member_id;
    public String address;
    public String city;
    public String state;
    public String zip;
    public String lat;
    public String lon;
    public String type;
    public String message;
    public String path;
    public String anonymous;
    public String reported_by;
    public String created_at;
}
