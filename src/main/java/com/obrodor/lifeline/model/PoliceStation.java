/*
 * Holds one station's id, name, vicinity and coordinates, all as text.
 */
package com.obrodor.lifeline.model;

public class PoliceStation {
    public String id;
    public String name;
    public String lat;
    public String lon;
    public String vicinity;
}
