/*
 * Fills horizontal top-offer cards: title, coins through the setCoins string, and an image Glide
 * loads from the item's image value; a tap on the card reports the item through click.
 */
package com.albelor.diamonds.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelor.diamonds.R;
import com.albelor.diamonds.models.TopOffers;
import com.bumptech.glide.Glide;

/**
 * Horizontal cards of the top offers: image, title and coins.
 */
public class TopOffersAdapter extends ItemAdapter<TopOffers> {
    private final Context context;

    public TopOffersAdapter(Context context) {
        super(R.layout.list_item_top_offers);
        this.context = context;
    }

    @Override
    protected void bind(View view, TopOffers item) {
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.coins)).setText(context.getString(R.string.setCoins, item.getCoins()));
        // Glide loads asynchronously; a new into() on a recycled image view replaces that view's
        // earlier request.
        Glide.with(context).load(item.getImage()).into((ImageView) view.findViewById(R.id.image));
        view.setOnClickListener(v -> click(item));
    }
}
