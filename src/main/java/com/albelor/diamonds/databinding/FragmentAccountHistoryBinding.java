/*
 * Gives typed access to fragment_account_history: inflate builds the layout and can add it to a
 * parent, then bind casts the root to LinearLayout and looks up the coins text, empty view,
 * progress bar, list and toolbar, once each. findViewById returns null for an id the layout lacks,
 * so the @NonNull fields hold only while the layout keeps these ids.
 */
package com.albelor.diamonds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

import com.albelor.diamonds.R;

/**
 * View binding of layout/fragment_account_history, in the shape Android's view binding generates.
 */
public final class FragmentAccountHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsTextview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Each lookup runs once here; the fields keep these view objects for the binding's life.
   */
  private FragmentAccountHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.coinsTextview = rootView.findViewById(R.id.coins_textview);
    this.emptyView = rootView.findViewById(R.id.empty_view);
    this.progressBar = rootView.findViewById(R.id.progress_bar);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.topAppBar = rootView.findViewById(R.id.topAppBar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies only layout params during inflation; attachToParent then adds the view and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_account_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountHistoryBinding bind(@NonNull View rootView) {
    // A root of any other view type throws ClassCastException.
    return new FragmentAccountHistoryBinding((LinearLayout) rootView);
  }
}
