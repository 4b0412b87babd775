/*
 * Builds the profile screen from two ViewModel streams and routes each menu click by its id. The
 * user data stream supplies the name, object id and photo; the other supplies the menu list. A
 * menu entry either navigates to another destination, opens the privacy policy in a Custom Tab, or
 * opens a confirmation bottom sheet. Logout and account deletion share one path: the sheet's
 * button clears all shared preferences, then logout signs out of Google, then Parse, finishes the
 * activity and starts MainActivity. The copy button copies the object id shown in the email view.
 */
package com.albelor.diamonds.ui.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.MainActivity;
import com.albelor.diamonds.R;
import com.albelor.diamonds.adapters.ProfileMenuAdapter;
import com.albelor.diamonds.bottomsheets.AccountDeleteBottomSheet;
import com.albelor.diamonds.bottomsheets.LogoutBottomSheet;
import com.albelor.diamonds.databinding.FragmentProfileBinding;
import com.parse.ParseUser;

public class ProfileFragment extends Fragment {

    NavController navController;
    AppViewModel appViewModel;

    FragmentProfileBinding binding;

    ProfileMenuAdapter profileMenuAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navController = NavHostFragment.findNavController(this);
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding created here is read by the observers and click handlers set up in
        // onViewCreated, so it must exist before those run.
        binding = FragmentProfileBinding.inflate(inflater, container, false);

        profileMenuAdapter = new ProfileMenuAdapter(requireContext());

        binding.recyclerViewProfileMenu.setHasFixedSize(false);
        binding.recyclerViewProfileMenu.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.recyclerViewProfileMenu.setAdapter(profileMenuAdapter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers use the view as owner, so they end when this view is destroyed.
        appViewModel.getProfileMenu().observe(getViewLifecycleOwner(), list -> {
            profileMenuAdapter.submitList(list);
        });

        appViewModel.getUserData().observe(getViewLifecycleOwner(), object -> {
            if (binding != null) {
                binding.fullname.setText(object.getString("full_name"));
                // The email view holds the user's object id, and copyUserId reads it back from
                // this view. Changing what is shown here changes what gets copied.
                binding.email.setText(object.getObjectId());

                // Glide ties the request to the context and loads the "photo_url" image into the
                // avatar view.
                Glide.with(requireContext())
                        .load(object.getString("photo_url"))
                        .into(binding.dp);
            }
        });

        binding.copyId.setOnClickListener(v -> copyUserId());

        profileMenuAdapter.setOnItemClickListener(item -> {
            // Ids not listed fall through the switch, and the click does nothing.
            switch (item.getId()) {
                case ACCOUNT_HISTORY:
                    navController.navigate(R.id.action_navigation_profile_to_accountHistoryFragment);
                    break;

                case MY_REWARDS:
                    navController.navigate(R.id.action_navigation_profile_to_rewardsHistoryFragment);
                    break;

                case PRIVACY:
                    showPrivacy();
                    break;

                case HELP_AND_FAQ:
                    navController.navigate(R.id.action_navigation_profile_to_referalFAQFragment);
                    break;


                // Logout and deletion both ask for confirmation through a child bottom sheet
                // first.
                case LOGOUT:
                    showConfirmLogout();
                    break;
                case DELETE_ACCOUNT:
                    processDeleteAccount();
                    break;
            }
        });
    }

    private void processDeleteAccount() {
        AccountDeleteBottomSheet accountDeleteBottomSheet = new AccountDeleteBottomSheet();
        accountDeleteBottomSheet.show(getChildFragmentManager(), "AccountDeleteBottomSheet");
        accountDeleteBottomSheet.setOnButtonClickListener(view -> {
            // The confirm button clears every stored preference before the logout chain runs.
            appViewModel.clearAllSharedPreferences();
            logout();
        });
    }

    private void copyUserId() {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String id = binding.email.getText().toString();
        ClipData clip = ClipData.newPlainText("label", id);
        clipboard.setPrimaryClip(clip);

        // The icon switches to a done mark, and this class never switches it back.
        binding.copyId.setImageResource(R.drawable.ic_done);

        Toast.makeText(requireContext(), id + " copied!!!", Toast.LENGTH_SHORT).show();
    }

    private void showPrivacy() {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .build();
        // The URL comes from a string resource and opens in a Custom Tab over the current
        // activity.
        customTabsIntent.launchUrl(requireActivity(), Uri.parse(requireContext().getResources().getString(R.string.privacy_policy_url)));
    }

    private void showConfirmLogout() {
        LogoutBottomSheet logoutBottomSheet = new LogoutBottomSheet();
        logoutBottomSheet.show(getChildFragmentManager(), "LogoutBottomSheet");
        logoutBottomSheet.setOnItemClickListener(view -> {
            appViewModel.clearAllSharedPreferences();
            logout();
        });
    }

    private void logout() {
        GoogleSignIn.getClient(requireContext(), appViewModel.getGso()).signOut()
                .addOnCompleteListener(requireActivity(), task -> {
                    ParseUser.logOut();
                    // The current activity is finished before MainActivity starts again, so back
                    // navigation cannot return to it.
                    requireActivity().finish();
                    startActivity(new Intent(requireContext(), MainActivity.class));
                });
    }

}
