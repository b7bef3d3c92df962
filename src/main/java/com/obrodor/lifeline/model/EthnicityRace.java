/*
 * Wraps a single ethnicity option string, set at construction and replaceable through
 * setEthnicity.
 */
package com.obrodor.lifeline.model;

public class EthnicityRace {

    private String mEthnicity;

    public EthnicityRace(String option) {
        mEthnicity = option;
    }

    public String getEthnicity() {
        return mEthnicity;
    }

    public void setEthnicity(String mEthnicity) {
        this.mEthnicity = mEthnicity;
    }
}
