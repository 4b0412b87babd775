package com.albelor.diamonds.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.R;
import com.albelor.diamonds.models.AccountHistory;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the account history: title, date and coins.
 */
public class AccountHistoryAdapter extends RecyclerView.Adapter<AccountHistoryAdapter.ViewHolder> {

    private final Context context;
    private List<AccountHistory> items = new ArrayList<>();

    public AccountHistoryAdapter(Context context) {
        this.context = context;
    }

    public void submitList(List<AccountHistory> list) {
        items = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_account_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountHistory item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(DateFormat.getDateTimeInstance().format(item.getDate()));
        holder.coins.setText(context.getString(R.string.setCoins, item.getCoins()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, date, coins;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            coins = view.findViewById(R.id.coins);
        }
    }
}
