/*
 * Hosts the bottom-navigation screens, starts the reward SDKs through AppViewModel, and decides
 * whether games may be opened. onCreate wires the navigation controller; its destination listener
 * toggles the bottom bar, records the current destination in desId and triggers
 * initialiseAllLibraries. The back handler reads desId: on home it asks before exiting, on
 * diamonds or profile it returns to home, and elsewhere it pops. sanityCheckPlaytimeGames runs an
 * ordered chain of checks before launching the games intent, and showRateUsUI picks between a
 * store link and the in-app review flow.
 */
package com.albelor.diamonds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.albelor.diamonds.bottomsheets.DialogBottomSheet;
import com.albelor.diamonds.bottomsheets.ExitBottomSheet;
import com.albelor.diamonds.bottomsheets.PlayToEarnBottomSheet;
import com.albelor.diamonds.databinding.ActivityMainBinding;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeNotInitializedException;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    NavController navController;
    AppViewModel appViewModel;
    /**
     * Set on the first arrival at home; the authenticated check in the destination listener
     * ignores it, so that branch runs on every destination change.
     */
    boolean isInitialised = false;
    /**
     * Last destination id seen by the listener, read by the back handler; it stays 0 until the
     * first destination change.
     */
    int desId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.navView.setItemIconTintList(null);
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.generateAdvertisingId();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // Replaces the listener installed by setupWithNavController, so tab navigation happens
        // only here; reselecting the current tab is ignored, which keeps duplicate entries off the
        // back stack. requireNonNull throws if the graph has no current destination yet.
        binding.navView.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            if (Objects.requireNonNull(navController.getCurrentDestination()).getId() != id) {
                navController.navigate(id);
            }
            return true;
        });

        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            desId = destination.getId();

            // The bottom bar is visible only on the three top-level destinations and hidden on
            // every other screen.
            if (desId == R.id.navigation_home ||
                    desId == R.id.navigation_diamonds ||
                    desId == R.id.navigation_profile) {
                binding.navView.setVisibility(View.VISIBLE);
            } else {
                binding.navView.setVisibility(View.GONE);
            }

            if (desId == R.id.navigation_home && !isInitialised) {
                isInitialised = true;
                initialiseAllLibraries();
            }

            // Runs the full initialiser list again on each destination change while the user is
            // authenticated, whether or not the home branch above already did.
            if (appViewModel.isUserAuthenticated()) {
                isInitialised = true;
                initialiseAllLibraries();
            }

        });

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The first matching branch decides the behaviour, based on the destination
                // recorded by the listener.
                if (desId == R.id.navigation_home)
                    showBeforeExit();
                else if (desId == R.id.navigation_diamonds || desId == R.id.navigation_profile) {
                    // Popping first and then navigating to home means back from diamonds or
                    // profile always lands on home instead of the previous tab.
                    navController.popBackStack();
                    navController.navigate(R.id.navigation_home);
                } else
                    navController.popBackStack();
            }
        };
        // Tied to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Three initialisers take this activity, one takes the application, and the rest need no
     * context.
     */
    private void initialiseAllLibraries() {
        appViewModel.initialiseAdjoe();
        appViewModel.initialiseBitlabs();
        appViewModel.initialiseTheoremReach(this);
        appViewModel.initialiseCPX();
        appViewModel.initialiseFyber(this);
        appViewModel.initialiseAyet(getApplication());
        appViewModel.initialiseFairBid(this);
        appViewModel.initialisePubScale();
    }

    private void showBeforeExit() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Do you really want to exit the App ?");
        ExitBottomSheet bottomSheet = new ExitBottomSheet();
        bottomSheet.setArguments(bundle);
        bottomSheet.show(getSupportFragmentManager(), "ExitBottomSheet");
        // The listener is attached after show(); any click it reports closes the activity.
        bottomSheet.setOnItemClickListener(btn -> finish());
    }

    public void openCustomBrowser(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .build();
        // Opens the page in a Custom Tab with default styling.
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    public void sanityCheckPlaytimeGames() {
        // Checks run in order and the first match wins; for example, a user on a VPN sees the
        // blocking dialog even if test mode is also on.
        if (appViewModel.isVPN())
            showVPNBottomSheet();
        else if (appViewModel.isTestMode())
            openCustomBrowser("https://testmode.example");
        else if (appViewModel.shouldShowUsageAccessPermission())
            showUsageAccessInfoDialog();
        else if (appViewModel.isPlaytimeShow()) {
            if (appViewModel.shouldShowPriorInfo())
                showPlaytimeLockedBottomSheet();
            else
                openPlaytimeGames();
        } else
            showMaintenanceDialog();
    }

    private void showVPNBottomSheet() {
        // Cannot be dismissed by tapping outside or pressing back; OK finishes the activity, so a
        // VPN user cannot continue.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getResources().getString(R.string.access_denied))
                .setIcon(R.drawable.ic_error)
                .setMessage(getResources().getString(R.string.vpn_new_desc))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(android.R.string.ok), (dialog, id) -> finish())
                .show();
    }

    private void showUsageAccessInfoDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.permission_required));
        bundle.putString("subtitle", getResources().getString(R.string.permission_usage_access_desc));
        bundle.putInt("icon", R.drawable.ic_alert);
        bundle.putString("button", "Allow");

        DialogBottomSheet bottomSheet = new DialogBottomSheet();
        bottomSheet.setArguments(bundle);
        bottomSheet.show(getSupportFragmentManager(), "DialogBottomSheet");
        bottomSheet.setOnClickListener(new DialogBottomSheet.OnClickListener() {
            @Override
            public void onAcceptClicked(View view) {
                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // The package data points the settings screen at this app where that screen
                // supports it.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onCloseClicked(View view) {
                // Closing continues with the same steps that follow the usage-access check in
                // sanityCheckPlaytimeGames, so declining the permission still lets the user
                // proceed.
                if (appViewModel.isPlaytimeShow()) {
                    if (appViewModel.shouldShowPriorInfo())
                        showPlaytimeLockedBottomSheet();
                    else
                        openPlaytimeGames();
                } else
                    showMaintenanceDialog();
            }

        });
    }

    private void showPlaytimeLockedBottomSheet() {
        // The count is updated each time this sheet is shown, before the user chooses anything.
        appViewModel.updatePlaytimeCount();
        PlayToEarnBottomSheet bottomSheet = new PlayToEarnBottomSheet();
        bottomSheet.show(getSupportFragmentManager(), "PlayToEarnBottomSheet");
        bottomSheet.setOnButtonClickListener(unused -> openPlaytimeGames());
    }

    private void openPlaytimeGames() {
        try {
            startActivity(Adjoe.getOfferwallIntent(this));
        } catch (AdjoeNotInitializedException exception) {
            // Initialisation is restarted and a Retry action is offered; Retry calls this method
            // again, so each press repeats the launch attempt and may show another snackbar.
            appViewModel.initialiseAdjoe();
            Snackbar snackbar = Snackbar.make(this, binding.getRoot(), "Games not ready yet. Try again later.", Snackbar.LENGTH_SHORT)
                    .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                    .setAction("RETRY", view -> {
                        openPlaytimeGames();
                    });
            Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.animation_jaadoo);
            snackbar.getView().startAnimation(animFadeIn);
            snackbar.show();
        } catch (AdjoeException adjoeException) {
            Log.e("TAG", "openPlaytimeGames: ", adjoeException);
        }
    }


    private void showMaintenanceDialog() {
        Snackbar snackbar = Snackbar.make(this, binding.getRoot(), "Under maintenance, available soon.", Snackbar.LENGTH_SHORT)
                .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.animation_jaadoo);
        snackbar.getView().startAnimation(animFadeIn);
        snackbar.show();
    }

    public void showRateUsUI() {
        // The store app is tried first; if no activity handles the market scheme, the same listing
        // opens as a web page.
        if (appViewModel.isRateDirect()) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException ignore) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else {
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // The review request is asynchronous; the flow can only be launched once it succeeds
            // with a ReviewInfo.
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Task<Void> flow = manager.launchReviewFlow(this, task.getResult());
                    // This listener fires whether the flow succeeds or fails, so the toast does
                    // not confirm that a rating was submitted.
                    flow.addOnCompleteListener(flowTask -> Toast.makeText(this, "Thanks for rating", Toast.LENGTH_SHORT).show());
                } else {
                    ReviewException reviewException = (ReviewException) Objects.requireNonNull(task.getException());
                    int reviewErrorCode = reviewException.getErrorCode();
                }
            });
        }
    }
}
