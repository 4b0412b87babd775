/*
 * Top-offer detail sheet: BaseBottomSheet fills the shared fields and wires both buttons to the
 * ButtonsBottomSheet listener, then this adds the instruction text and has Glide load the image
 * argument into the image view.
 */
package com.albelor.diamonds.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albelor.diamonds.R;
import com.bumptech.glide.Glide;

public class TopOfferDetailBottomSheet extends ButtonsBottomSheet {
    /** Also shows the offer's "instruction" and loads its "image" URL. */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // requireArguments throws IllegalStateException when the sheet has no arguments; a missing
        // instruction leaves the view as the layout set it.
        setText(root, R.id.instruction, requireArguments().getString("instruction"));
        Glide.with(this).load(requireArguments().getString("image")).into((ImageView) root.findViewById(R.id.image));
        return root;
    }

    @Override
    protected int layout() {
        return R.layout.bottom_sheet_top_offer_detail;
    }
}
