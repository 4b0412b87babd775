/*
 * Immutable offer entry keyed by a SurveyTaskEnum constant rather than a string, so its id can be
 * compared with the enum's values; title, subtitle and the int icon are fixed at construction.
 */
package com.albelor.diamonds.models;

import com.albelor.diamonds.enums.SurveyTaskEnum;

public class Offers {
    private final SurveyTaskEnum id;
    private final String title;
    private final String subtitle;
    private final int icon;

    public Offers(SurveyTaskEnum id, String title, String subtitle, int icon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public SurveyTaskEnum getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIcon() {
        return icon;
    }
}
