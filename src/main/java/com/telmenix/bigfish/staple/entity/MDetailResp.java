/*
 * Carries one medicine detail reply as plain fields: seven text sections and a list of effect
 * tags, with getters and setters and no logic. Any field that is never set stays null rather than
 * becoming an empty string, so callers must check each section before rendering it.
 */
package com.telmenix.bigfish.staple.entity;

import java.util.List;

/**
 * Patent-medicine detail from getMedicineDetail. Text fields may hold HTML.
 */
public class MDetailResp {

    private String statement;
    private String composition;
    private String attending;
    private String analysis;
    private String taboo;
    private String application;
    private String pharmacological;
    /**
     * Null until set; getEffects returns the stored list itself, not a copy.
     */
    private List<EffectsDTO> effects;

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getAttending() {
        return attending;
    }

    public void setAttending(String attending) {
        this.attending = attending;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getPharmacological() {
        return pharmacological;
    }

    public void setPharmacological(String pharmacological) {
        this.pharmacological = pharmacological;
    }

    public List<EffectsDTO> getEffects() {
        return effects;
    }

    public void setEffects(List<EffectsDTO> effects) {
        this.effects = effects;
    }

    /**
     * One effect tag; only its name is shown.
     */
    public static class EffectsDTO {
        /**
         * Null until set.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
