/*
 * After BaseBottomSheet inflates the layout, applies argument text and wires the buttons, fills
 * recycler_view with one list_item_offer row per entry of the constructor's list, showing title,
 * subtitle and icon resource. Tapping a row calls the listener with that offer but, unlike the
 * buttons, does not dismiss the sheet. The offers live only in a field, not in the arguments, so
 * the no-argument constructor starts with an empty list and no rows.
 */
package com.albelor.diamonds.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.R;
import com.albelor.diamonds.models.Offers;

import java.util.ArrayList;
import java.util.List;

/** Lists the offers it is given (list_item_offer rows); a tap on a row reports that offer. */
public class OffersBottomSheet extends BaseBottomSheet {
    public interface OnClickListener {
        void onClick(Offers offer);
    }

    /**
     * Read by the row adapter at bind time; its size is the row count.
     */
    private final List<Offers> offers;
    private OnClickListener listener;

    public OffersBottomSheet(List<Offers> offers) {
        this.offers = offers;
    }

    /** For the fragment manager when it recreates the sheet. */
    public OffersBottomSheet() {
        this(new ArrayList<>());
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layout() {
        return R.layout.bottom_sheet_offers;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Super inflates layout() and applies the shared argument text and button wiring before
        // the list is attached.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        // Vertical list; requireContext holds here because onCreateView runs while the sheet is
        // attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_offer, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Offers offer = offers.get(position);
                View item = holder.itemView;
                // setText skips a null title or subtitle, leaving the layout's own text.
                setText(item, R.id.title, offer.getTitle());
                setText(item, R.id.subtitle, offer.getSubtitle());
                ((ImageView) item.findViewById(R.id.icon)).setImageResource(offer.getIcon());
                // Captures this row's offer; the listener field is read at tap time, so one set
                // after show() still receives taps.
                item.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onClick(offer);
                });
            }

            @Override
            public int getItemCount() {
                // An empty list gives zero rows and leaves the list blank.
                return offers.size();
            }
        });
        return root;
    }
}
