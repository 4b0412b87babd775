/*
 * RecyclerView adapter over one layout id and a replaceable list: onCreateViewHolder inflates that
 * layout for each new row, and onBindViewHolder hands the row's view and item to bind, which
 * either calls the Binder or is overridden by a subclass. Rows report taps only by calling
 * click(item) from their bind, and click does nothing until setOnItemClickListener supplies a
 * listener.
 */
package com.albelor.diamonds.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list over one row layout: the binder (or a subclass's bind) fills a row's views and its clicks from the row's
 * item; click(item) reports a row to the item click listener.
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Binder<T> {
        void bind(View view, T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private final int layout;
    private final Binder<T> binder;
    private List<T> items = new ArrayList<>();
    private OnItemClickListener<T> listener;

    public ItemAdapter(int layout, Binder<T> binder) {
        this.layout = layout;
        this.binder = binder;
    }

    /**
     * Leaves binder null, so a subclass built through this constructor must override bind.
     */
    protected ItemAdapter(int layout) {
        this(layout, null);
    }

    protected void bind(View view, T item) {
        binder.bind(view, item);
    }

    protected void click(T item) {
        if (listener != null) listener.onItemClick(item);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void submitList(List<T> list) {
        // Keeps the caller's list itself rather than a copy, and redraws every row; getItemCount
        // reads its size directly.
        items = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder carries no state, since bind looks its views up by id on each call.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
