/*
 * Fills account-history rows from AccountHistory items on ItemAdapter's one-layout list: bind
 * writes the title, the date through the default locale's date-time format, and the coins through
 * the setCoins string. It sets no click handler, so these rows never call click.
 */
package com.albelor.diamonds.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.albelor.diamonds.R;
import com.albelor.diamonds.models.AccountHistory;

import java.text.DateFormat;

/**
 * Rows of the account history: title, date and coins.
 */
public class AccountHistoryAdapter extends ItemAdapter<AccountHistory> {
    /**
     * Used only to resolve the setCoins string for each row.
     */
    private final Context context;

    public AccountHistoryAdapter(Context context) {
        super(R.layout.list_item_account_history);
        this.context = context;
    }

    @Override
    protected void bind(View view, AccountHistory item) {
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.date)).setText(DateFormat.getDateTimeInstance().format(item.getDate()));
        ((TextView) view.findViewById(R.id.coins)).setText(context.getString(R.string.setCoins, item.getCoins()));
    }
}
