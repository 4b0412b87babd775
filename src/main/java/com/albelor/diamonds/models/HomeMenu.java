/*
 * Immutable value holder for one home menu entry; every field is final and set once by the
 * constructor, so changing an entry means building a new instance.
 */
package com.albelor.diamonds.models;

public class HomeMenu {
    private final int id;
    private final String title;
    private final String subtitle;
    private final String button;
    private final int icon;
    private final boolean isNew;
    /**
     * badge and type are plain ints with no range check, so any value the caller passes is kept
     * and returned as is.
     */
    private final int badge;
    private final int type;

    public HomeMenu(int id, String title, String subtitle, String button, int icon, boolean isNew, int badge, int type) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
        this.icon = icon;
        this.isNew = isNew;
        this.badge = badge;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButton() {
        return button;
    }

    public int getIcon() {
        return icon;
    }

    public int getBadge() {
        return badge;
    }

    public int getType() {
        return type;
    }
}
