/*
 * Gives typed access to activity_main's views: inflate builds the layout and can add it to a
 * parent, then bind wraps the root and looks up the nav_view bottom navigation once. The root must
 * be a LinearLayout, or bind fails with ClassCastException; nav_view is null if the layout lacks
 * that id.
 */
package com.albelor.diamonds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.albelor.diamonds.R;

/**
 * View binding of layout/activity_main, in the shape Android's view binding generates.
 */
public final class ActivityMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.navView = rootView.findViewById(R.id.nav_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so only its layout params apply, then adds the
    // view by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    return new ActivityMainBinding((LinearLayout) rootView);
  }
}
