/*
 * Immutable share target for the invite screen; ReferFragment uses getIcon as an image resource
 * and getTitle as both the row label and the share chooser's title.
 */
package com.albelor.diamonds.models;

public class SocialMenu {
    private final String id;
    private final String title;
    private final int icon;
    private final String link;

    public SocialMenu(String id, String title, int icon, String link) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
