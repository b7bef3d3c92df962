/*
 * Holds an alert's id, date, title, message and uri as unmapped public strings.
 */
package com.obrodor.lifeline.model;

public class Alert_old {

    public String id;
    public String date;
    public String title;
    public String message;
    public String uri;
}
