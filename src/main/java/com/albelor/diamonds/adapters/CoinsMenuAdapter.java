/*
 * Renders coins menu cards on ItemAdapter: bind sets icon, title, subtitle and button text, picks
 * the card stroke from the item's ColorsEnum, shows a count badge only on the SCRATCH_CARDS row,
 * and sends taps on the card or its button to click(item). setScratchCardSize holds the one piece
 * of state beyond the list, and rebinding every row is how that count reaches the badge.
 */
package com.albelor.diamonds.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.albelor.diamonds.R;
import com.albelor.diamonds.enums.CoinsMenuEnum;
import com.albelor.diamonds.models.CoinsMenu;
import com.google.android.material.card.MaterialCardView;

/**
 * Rows of the home coins menu; the scratch-cards row carries a badge with the uncollected cards.
 */
public class CoinsMenuAdapter extends ItemAdapter<CoinsMenu> {
    private final Context context;
    /**
     * Number shown on the scratch-cards badge; 0 or below hides the badge.
     */
    private int scratchCardSize = 0;

    public CoinsMenuAdapter(Context context) {
        super(R.layout.list_item_coins_menu);
        this.context = context;
    }

    public void setScratchCardSize(int size) {
        scratchCardSize = size;
        // Rebinds every row, since the adapter does not track which position holds SCRATCH_CARDS.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View view, CoinsMenu item) {
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.subtitle)).setText(item.getSubtitle());
        TextView button = view.findViewById(R.id.button);
        button.setText(item.getButton());
        ((MaterialCardView) view).setStrokeColor(ContextCompat.getColor(context, colorOf(item)));

        TextView badge = view.findViewById(R.id.badgeText);
        // Example: size 3 on the SCRATCH_CARDS row shows "3"; size 0, or any other row, takes the
        // else branch, so a recycled view never keeps an old badge.
        if (item.getId() == CoinsMenuEnum.SCRATCH_CARDS && scratchCardSize > 0) {
            badge.setText(String.valueOf(scratchCardSize));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }

        view.setOnClickListener(v -> click(item));
        // The button takes its own taps, so it needs its own listener to reach the same
        // click(item) as the card.
        button.setOnClickListener(v -> click(item));
    }

    /**
     * Maps ColorsEnum to a color resource id; YELLOW, and any value without a case, falls to the
     * default yellow.
     */
    private static int colorOf(CoinsMenu item) {
        switch (item.getColor()) {
            case PURPLE:
                return R.color.purple;
            case BLUE:
                return R.color.blue;
            case RED:
                return R.color.red;
            default:
                return R.color.yellow;
        }
    }
}
