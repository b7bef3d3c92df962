/*
 * A simple name and link pair; the empty constructor leaves both fields null.
 */
package com.obrodor.lifeline.model;

public class Video {

    public String name;
    public String link;

    public Video() {
    }

    public Video(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
