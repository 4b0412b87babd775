package com.albelor.diamonds.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albelor.diamonds.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Common part of the app's bottom sheets: shows the arguments "title", "subtitle", "desc",
 * "coins", "button" (text of the positive button) and "icon" (a drawable id) in the views of
 * those ids, and routes positive_button to onPositive and negative_button / close_icon to
 * onNegative after dismissing the sheet. Listeners are read at click time, so callers may set
 * them after show().
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {

    /**
     * Every subclass names its own layout. Views missing from it are skipped below.
     */
    protected abstract int layout();

    /** What the positive button reports to, for the sheets with a one-button listener. */
    protected View.OnClickListener positiveListener;

    /**
     * Reads the listener at click time, so a listener set after show() still applies.
     */
    protected void onPositive(View view) {
        if (positiveListener != null)
            positiveListener.onClick(view);
    }

    /**
     * Does nothing by default: the negative and close buttons then only dismiss.
     */
    protected void onNegative(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layout(), container, false);
        // Bundle.EMPTY stands in for missing arguments, so the reads below never meet a null
        // bundle.
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        setText(root, R.id.title, args.getString("title"));
        setText(root, R.id.subtitle, args.getString("subtitle"));
        setText(root, R.id.desc, args.getString("desc"));
        setText(root, R.id.positive_button, args.getString("button"));
        // Read with get(), so a coin count of any type shows through String.valueOf.
        if (args.containsKey("coins"))
            setText(root, R.id.coins, String.valueOf(args.get("coins")));
        ImageView icon = root.findViewById(R.id.icon);
        // An icon id of 0, or no "icon" key, leaves the layout's own image.
        if (icon != null && args.getInt("icon") != 0)
            icon.setImageResource(args.getInt("icon"));
        onClick(root, R.id.positive_button, this::onPositive);
        onClick(root, R.id.negative_button, this::onNegative);
        onClick(root, R.id.close_icon, this::onNegative);
        return root;
    }

    /**
     * A missing view or null text leaves the layout's text unchanged.
     */
    static void setText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        if (view != null && text != null)
            view.setText(text);
    }

    private void onClick(View root, int id, View.OnClickListener listener) {
        View view = root.findViewById(id);
        if (view != null)
            view.setOnClickListener(v -> {
                // The sheet is dismissed first, so the listener runs with the sheet already
                // closing.
                dismiss();
                listener.onClick(v);
            });
    }
}
