/*
 * Fills profile menu rows with an icon resource and a title, and makes a tap anywhere on the row
 * report its item through click to the item click listener.
 */
package com.albelor.diamonds.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelor.diamonds.R;
import com.albelor.diamonds.models.ProfileMenu;

/**
 * Rows of the profile menu: icon and title.
 */
public class ProfileMenuAdapter extends ItemAdapter<ProfileMenu> {

    public ProfileMenuAdapter(Context context) {
        super(R.layout.list_item_profile_menu);
    }

    @Override
    protected void bind(View view, ProfileMenu item) {
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        // Set on every bind, so a recycled row reports the item it now shows.
        view.setOnClickListener(v -> click(item));
    }
}
