/*
 * One coins menu card, fixed at construction; CoinsMenuAdapter reads id to decide the scratch-card
 * badge, color to pick the stroke, and icon, title, subtitle and button for the card's contents.
 */
package com.albelor.diamonds.models;

import com.albelor.diamonds.enums.CoinsMenuEnum;
import com.albelor.diamonds.enums.ColorsEnum;

public class CoinsMenu {
    private final CoinsMenuEnum id;
    private final int type;
    private final String title;
    /**
     * Drawable resource id, passed straight to setImageResource.
     */
    private final int icon;
    private final String subtitle;
    private final String button;
    private final boolean isNew;
    private final String newValue;
    /**
     * Turned into a color resource by CoinsMenuAdapter.colorOf; YELLOW and any unlisted value give
     * yellow.
     */
    private final ColorsEnum color;
    private final boolean isEnabled;

    public CoinsMenu(CoinsMenuEnum id, int type, String title, int icon, String subtitle, String button, boolean isNew, String newValue, ColorsEnum color, boolean isEnabled) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.button = button;
        this.isNew = isNew;
        this.newValue = newValue;
        this.color = color;
        this.isEnabled = isEnabled;
    }

    public CoinsMenuEnum getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButton() {
        return button;
    }

    public ColorsEnum getColor() {
        return color;
    }
}
