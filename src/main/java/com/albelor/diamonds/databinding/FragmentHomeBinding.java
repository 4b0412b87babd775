/*
 * Gives typed access to fragment_home, whose root is a NestedScrollView: inflate builds the layout
 * and can add it to a parent, then bind casts the root and looks up the seventeen child fields,
 * cards, containers, texts, images and two lists, once each. findViewById returns null for an id
 * the layout lacks, so each @NonNull field holds only while the layout keeps that id. Renaming an
 * id in the layout means renaming it in the matching lookup.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

import com.albelor.diamonds.R;

/**
 * View binding of layout/fragment_home, in the shape Android's view binding generates.
 */
public final class FragmentHomeBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, exposed under the scroll view's own name.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialCardView appTask;

  @NonNull
  public final LinearLayout coinsContainer;

  @NonNull
  public final TextView coinsTextview;

  @NonNull
  public final LinearLayout cpxContainer;

  @NonNull
  public final LinearLayout earnMoreLayout;

  @NonNull
  public final TextView earnMoreText;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout lockedTopView;

  @NonNull
  public final TextView noOffersLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView surveyOffers;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView topOffersBtn;

  @NonNull
  public final RecyclerView topOffersRecyclerView;

  @NonNull
  public final TextView topSurveysBtn;

  /**
   * Every lookup searches the root's whole subtree, so a view nested in a card or container is
   * still found.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    // The root itself is the nested scroll view, so no lookup is needed for it.
    this.nestedScrollView = rootView;
    this.appTask = rootView.findViewById(R.id.app_task);
    this.coinsContainer = rootView.findViewById(R.id.coins_container);
    this.coinsTextview = rootView.findViewById(R.id.coins_textview);
    this.cpxContainer = rootView.findViewById(R.id.cpx_container);
    this.earnMoreLayout = rootView.findViewById(R.id.earn_more_layout);
    this.earnMoreText = rootView.findViewById(R.id.earn_more_text);
    this.imageView8 = rootView.findViewById(R.id.imageView8);
    this.imageView9 = rootView.findViewById(R.id.imageView9);
    this.lockedTopView = rootView.findViewById(R.id.lockedTopView);
    this.noOffersLayout = rootView.findViewById(R.id.noOffersLayout);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.surveyOffers = rootView.findViewById(R.id.survey_offers);
    this.textView8 = rootView.findViewById(R.id.textView8);
    this.textView9 = rootView.findViewById(R.id.textView9);
    this.topOffersBtn = rootView.findViewById(R.id.topOffersBtn);
    // Separate from recyclerView; each list gets its own adapter and items.
    this.topOffersRecyclerView = rootView.findViewById(R.id.topOffersRecyclerView);
    this.topSurveysBtn = rootView.findViewById(R.id.topSurveysBtn);
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies only layout params during inflation; attachToParent then adds the view and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A root other than a NestedScrollView throws ClassCastException here, before any lookup.
    return new FragmentHomeBinding((NestedScrollView) rootView);
  }
}
