/*
 * Pairs a numeric id with a language name; the no-argument constructor leaves id 0 and language
 * null. It implements Serializable without declaring a serialVersionUID, so the runtime derives
 * one from the class shape.
 */
package com.obrodor.lifeline.model;

import java.io.Serializable;

public class LanguageAlert implements Serializable {

    private int mID;
    private String mLanguage;

    public LanguageAlert() {
    }

    public LanguageAlert(int id, String language) {
        this.mID = id;
        this.mLanguage = language;
    }

    public int getID() {
        return this.mID;
    }

    public void setID(int id) {
        this.mID = id;
    }

    public String getLanguage() {
        return this.mLanguage;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }
}
