package com.albelor.diamonds.ui.splash;

import android.content.Intent;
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
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

import bolts.Task;

/**
 * Start destination: stores the init data, then takes a signed-in user home after subscribing
 * to the user's row; a signed-out user first signs in with Google and then to Parse.
 */
public class SplashScreenFragment extends Fragment {

    AppViewModel appViewModel;
    NavController navController;
    View root;

    final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                try {
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
                    Map<String, String> authData = new HashMap<>();
                    authData.put("id", account.getId());
                    authData.put("id_token", account.getIdToken());
                    ParseUser.logInWithInBackground("google", authData).continueWith(task -> {
                        if (task.isFaulted()) showError();
                        else goHome();
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                } catch (Exception e) {
                    showError();
                }
            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (appViewModel.isFirstUse()) {
            navController.navigate(R.id.action_splashScreenFragment_to_onboardingFragment);
            return null;
        }
        root = inflater.inflate(R.layout.fragment_splash_screen, container, false);
        root.findViewById(R.id.login_button).setOnClickListener(v ->
                signInLauncher.launch(GoogleSignIn.getClient(requireActivity(), appViewModel.getGso()).getSignInIntent()));

        appViewModel.getInitData(new OnServerCallback() {
            @Override
            public void isProgressing(boolean isProgressing) {
                root.findViewById(R.id.progress_bar).setVisibility(isProgressing ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess() {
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

    private void goHome() {
        appViewModel.subscribeUser(new OnResponseCallback() {
            @Override
            public void onSuccess(String code, String message) {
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
        root.findViewById(R.id.login_button).setVisibility(View.VISIBLE);
    }
}
