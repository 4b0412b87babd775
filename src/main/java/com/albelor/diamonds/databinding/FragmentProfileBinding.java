/*
 * Gives typed access to fragment_profile: inflate builds the layout and can add it to a parent,
 * then bind casts the root to LinearLayout and looks up the copy-id image, dp image, email and
 * fullname texts and the profile menu list, once each. A field is null when the layout lacks its
 * id, despite @NonNull.
 */
package com.albelor.diamonds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.R;

/**
 * View binding of layout/fragment_profile, in the shape Android's view binding generates.
 */
public final class FragmentProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyId;

  @NonNull
  public final ImageView dp;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final RecyclerView recyclerViewProfileMenu;

  /**
   * Lookups happen once here; the fields keep these view objects for the binding's life.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.copyId = rootView.findViewById(R.id.copy_id);
    this.dp = rootView.findViewById(R.id.dp);
    this.email = rootView.findViewById(R.id.email);
    this.fullname = rootView.findViewById(R.id.fullname);
    this.recyclerViewProfileMenu = rootView.findViewById(R.id.recycler_view_profile_menu);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies only layout params during inflation; attachToParent then adds the view and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A root of any other view type throws ClassCastException.
    return new FragmentProfileBinding((LinearLayout) rootView);
  }
}
