/*
 * Handles first launch: agreeing to the data disclosure stores that choice and clears the
 * first-use flag, then navigates to the splash screen. Cancel closes the activity and stores
 * nothing, and the privacy link opens the policy URL from string resources.
 */
package com.albelor.diamonds.ui.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.R;

/**
 * First use: the app's name and slogan with the data disclosure. Agreeing stores it and returns to
 * the splash; cancelling closes the app.
 */
public class OnboardingFragment extends Fragment {

    AppViewModel appViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope shares the same AppViewModel with the splash and other screens.
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_onboarding, container, false);
        root.findViewById(R.id.disclosure_agree_btn).setOnClickListener(v -> {
            // Both flags are written before navigating, so they are already set when the splash
            // screen starts.
            appViewModel.setDisclosureStatus();
            appViewModel.setFirstUse(false);
            NavHostFragment.findNavController(this).navigate(R.id.action_onboardingFragment_to_splashScreenFragment);
        });
        // finish ends the whole activity rather than popping this screen, and nothing is saved.
        root.findViewById(R.id.disclosure_cancel_btn).setOnClickListener(v -> requireActivity().finish());
        // ACTION_VIEW lets any app that handles the URL open it; startActivity throws
        // ActivityNotFoundException when no app can.
        root.findViewById(R.id.disclosure_privacy_policy).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)))));
        return root;
    }
}
