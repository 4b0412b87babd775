/*
 * Gives typed access to fragment_faq: inflate builds the layout and can add it to a parent, then
 * bind casts the root to LinearLayout and looks up the positive button, progress bar, list and
 * toolbar, once each. A field is null when the layout lacks its id, despite @NonNull.
 */
package com.albelor.diamonds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.albelor.diamonds.R;

/**
 * View binding of layout/fragment_faq, in the shape Android's view binding generates.
 */
public final class FragmentFaqBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Views are found by id only here; later lookups go through the fields.
   */
  private FragmentFaqBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.positiveButton = rootView.findViewById(R.id.positive_button);
    this.progressBar = rootView.findViewById(R.id.progress_bar);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.topAppBar = rootView.findViewById(R.id.topAppBar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies only layout params during inflation; attachToParent then adds the view and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // A root of any other view type throws ClassCastException.
    return new FragmentFaqBinding((LinearLayout) rootView);
  }
}
