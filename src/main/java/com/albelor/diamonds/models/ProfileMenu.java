/*
 * Immutable profile menu entry whose id is a constant of the ProfileMenuEnum nested in
 * AppRepository, paired with a title and an int icon set once in the constructor.
 */
package com.albelor.diamonds.models;

import com.albelor.diamonds.AppRepository;

public class ProfileMenu {
    private final AppRepository.ProfileMenuEnum id;
    private final String title;
    private final int icon;

    public ProfileMenu(AppRepository.ProfileMenuEnum id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public AppRepository.ProfileMenuEnum getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
