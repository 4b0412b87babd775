/*
 * Immutable how-to step whose image HowToFragment passes to setImageResource, so it must hold a
 * drawable resource id.
 */
package com.albelor.diamonds.models;

public class HowTo {
    private final String title;
    private final String description;
    private final int image;

    public HowTo(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }
}
