/*
 * Runs the app's start screen. On first use it navigates straight to onboarding. Otherwise it
 * fetches init data, then goes home if the user is already authenticated, or else shows the login
 * button. The button launches Google sign-in through signInLauncher. The result logs in to Parse
 * with the Google id and id token, then saves the account's name and photo, the view model's data
 * set and, if not yet sent, the install referrer on the user before going home. goHome loads Parse
 * Config into the AppViewModel, then subscribeUser navigates home while the splash is still
 * current. Sign-in, init-data and subscription failures end in showError.
 */
package com.albelor.diamonds.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.R;
import com.albelor.diamonds.callbacks.OnResponseCallback;
import com.albelor.diamonds.callbacks.OnServerCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.snackbar.Snackbar;
import com.parse.ParseConfig;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

import bolts.Task;

/**
 * Start destination: stores the init data, then takes a signed-in user home after subscribing
 * to the user's row; a signed-out user first signs in with Google and then to Parse, and the
 * user's row gets the account's name and photo, the device's data set and the install referrer.
 */
public class SplashScreenFragment extends Fragment {

    AppViewModel appViewModel;
    NavController navController;
    View root;

    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the fragment is started; launching it later from the button is allowed.
     */
    final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                try {
                    // getResult(ApiException.class) throws when the sign-in was cancelled or
                    // failed, and the catch below turns that into showError.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
                    Map<String, String> authData = new HashMap<>();
                    authData.put("id", account.getId());
                    authData.put("id_token", account.getIdToken());
                    // These are the app's plain preferences, which hold only the referrer-sent
                    // flag here; the encryption key lives in a separate encrypted store.
                    SharedPreferences preferences = requireContext().getSharedPreferences(getString(R.string.preferences), Context.MODE_PRIVATE);
                    String referred = getString(R.string.pref_referrer_is_referred);
                    // The install referrer goes to the server once; the flag marks it sent.
                    String referrer = preferences.getBoolean(referred, false) ? null : appViewModel.getPlayReferrer();
                    // onSuccessTask runs the profile update only after a successful login. A
                    // failed login skips it and reaches continueWith as a faulted task.
                    ParseUser.logInWithInBackground("google", authData).onSuccessTask(task -> {
                        ParseUser user = task.getResult();
                        user.put("full_name", account.getDisplayName());
                        // The photo URL is null for an account without a photo, so photo_url is
                        // left unset then.
                        if (account.getPhotoUrl() != null) user.put("photo_url", account.getPhotoUrl().toString());
                        user.put("dataSet", appViewModel.getDataSet());
                        if (referrer != null) user.put("referrer", referrer);
                        return user.saveInBackground();
                    }).continueWith(task -> {
                        // This runs on Task.UI_THREAD_EXECUTOR because showError and goHome touch
                        // views and navigation. A fault in either the login or the save arrives
                        // here.
                        if (task.isFaulted()) showError();
                        else {
                            // The flag is set only after the save succeeds, so a failed save sends
                            // the referrer again on the next sign-in.
                            if (referrer != null) preferences.edit().putBoolean(referred, true).apply();
                            goHome();
                        }
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                } catch (Exception e) {
                    showError();
                }
            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are resolved once here because onCreateView, the sign-in result and the callbacks
        // all use them.
        navController = NavHostFragment.findNavController(this);
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first use it returns null without inflating a view or fetching init data; onboarding
        // takes over.
        if (appViewModel.isFirstUse()) {
            navController.navigate(R.id.action_splashScreenFragment_to_onboardingFragment);
            return null;
        }
        root = inflater.inflate(R.layout.fragment_splash_screen, container, false);
        root.findViewById(R.id.login_button).setOnClickListener(v ->
                signInLauncher.launch(GoogleSignIn.getClient(requireActivity(), appViewModel.getGso()).getSignInIntent()));

        // Init data is fetched on every view creation, and the callback's progress flag drives the
        // progress bar.
        appViewModel.getInitData(new OnServerCallback() {
            @Override
            public void isProgressing(boolean isProgressing) {
                root.findViewById(R.id.progress_bar).setVisibility(isProgressing ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess() {
                // An authenticated user skips the button entirely; anyone else must sign in
                // through it.
                if (appViewModel.isUserAuthenticated()) goHome();
                else root.findViewById(R.id.login_button).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                showError();
            }
        });
        return root;
    }

    /**
     * Hands the server's settings (Parse Config, each under its setter's parameter name) to the view
     * model, then subscribes to the user's row and goes home. A failed fetch keeps the stored values.
     */
    private void goHome() {
        ParseConfig.getInBackground((config, e) -> {
            if (e == null) {
                appViewModel.setUnderReview((Boolean) config.get("isUnderReview"));
                appViewModel.setPlaytimeShow((Boolean) config.get("isPlaytimeShow"));
                appViewModel.setAppTaskShow((Boolean) config.get("isAppTaskShow"));
                appViewModel.updateTestMode((Boolean) config.get("isTestMode"));
                appViewModel.setReferQuestions(config.getString("referQuestions"));
                // videoCoins falls back to the view model's current value when the key is absent;
                // the other settings are read without a default.
                appViewModel.setVideoCoins(config.getInt("videoCoins", appViewModel.getVideoCoins()));
                appViewModel.updateIsRateDirect((Boolean) config.get("isRateDirect"));
                appViewModel.setShouldShowReviewUI((Boolean) config.get("shouldShowReviewUI"));
                appViewModel.setTopOffers(config.getList("topOffers"));
            }
            // Called whether or not the config fetch succeeded, so a config failure does not block
            // reaching home.
            subscribeUser();
        });
    }

    private void subscribeUser() {
        appViewModel.subscribeUser(new OnResponseCallback() {
            @Override
            public void onSuccess(String code, String message) {
                // Navigates only while the splash is the current destination. A callback arriving
                // after the user moved on therefore does not navigate again, and does not hit an
                // action the new destination lacks, which NavController would reject with an
                // exception.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.splashScreenFragment)
                    navController.navigate(R.id.action_splashScreenFragment_to_navigation_home);
            }

            @Override
            public void onFailed(String responseCode, String errorMessage) {
                showError();
            }

            @Override
            public void isProgressing(boolean isProgressing) {
            }
        });
    }

    private void showError() {
        Snackbar.make(root, R.string.login_error, Snackbar.LENGTH_LONG).show();
        // The login button is shown again so the user can retry sign-in after any failure.
        root.findViewById(R.id.login_button).setVisibility(View.VISIBLE);
    }
}
