package com.albelor.diamonds.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.R;
import com.albelor.diamonds.models.TopOffers;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal cards of the top offers: image, title and coins.
 */
public class TopOffersAdapter extends RecyclerView.Adapter<TopOffersAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TopOffers item);
    }

    private final Context context;
    private List<TopOffers> items = new ArrayList<>();
    private OnItemClickListener listener;

    public TopOffersAdapter(Context context) {
        this.context = context;
    }

    public void submitList(List<TopOffers> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_top_offers, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopOffers item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.coins.setText(context.getString(R.string.setCoins, item.getCoins()));
        Glide.with(context).load(item.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, coins;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            coins = view.findViewById(R.id.coins);
        }
    }
}
