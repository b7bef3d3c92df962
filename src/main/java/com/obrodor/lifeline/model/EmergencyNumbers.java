/*
 * Public strings for isoalpha2, name, ambulance, fire, police and extra, with no JSON mapping.
 */
package com.obrodor.lifeline.model;

public class EmergencyNumbers {

    public String isoalpha2;
    public String name;
    public String ambulance;
    public String fire;
    public String police;
    public String extra;
}
