package com.albelor.diamonds.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.R;
import com.albelor.diamonds.enums.CoinsMenuEnum;
import com.albelor.diamonds.models.CoinsMenu;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the home coins menu; the scratch-cards row carries a badge with the uncollected cards.
 */
public class CoinsMenuAdapter extends RecyclerView.Adapter<CoinsMenuAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CoinsMenu item);
    }

    private final Context context;
    private List<CoinsMenu> items = new ArrayList<>();
    private int scratchCardSize = 0;
    private OnItemClickListener listener;

    public CoinsMenuAdapter(Context context) {
        this.context = context;
    }

    public void submitList(List<CoinsMenu> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void setScratchCardSize(int size) {
        scratchCardSize = size;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_coins_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CoinsMenu item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        holder.button.setText(item.getButton());
        holder.card.setStrokeColor(ContextCompat.getColor(context, colorOf(item)));

        if (item.getId() == CoinsMenuEnum.SCRATCH_CARDS && scratchCardSize > 0) {
            holder.badge.setText(String.valueOf(scratchCardSize));
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        View.OnClickListener click = v -> {
            if (listener != null) listener.onItemClick(item);
        };
        holder.itemView.setOnClickListener(click);
        holder.button.setOnClickListener(click);
    }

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

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MaterialCardView card;
        final ImageView icon;
        final TextView title, subtitle, badge, button;

        ViewHolder(View view) {
            super(view);
            card = (MaterialCardView) view;
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            badge = view.findViewById(R.id.badgeText);
            button = view.findViewById(R.id.button);
        }
    }
}
