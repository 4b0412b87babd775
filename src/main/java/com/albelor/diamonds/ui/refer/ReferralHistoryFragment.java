/*
 * Shows the referral history screen: it inflates its layout, pops the back stack when the
 * toolbar's navigation icon is tapped, and passes the root to ReferFragment.showReferrals with
 * false as its flag to fill the list.
 */
package com.albelor.diamonds.ui.refer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.albelor.diamonds.R;

/**
 * All of the user's referrals, newest first, with an empty view.
 */
public class ReferralHistoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_referral_history, container, false);
        ((Toolbar) root.findViewById(R.id.topAppBar)).setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        ReferFragment.showReferrals(this, root, false);
        return root;
    }
}
