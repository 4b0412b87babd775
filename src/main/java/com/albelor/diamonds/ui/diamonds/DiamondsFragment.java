/*
 * Lists redeemable rewards from the shared AppViewModel and runs redemption as a chain of bottom
 * sheets. A tap goes straight to askGameIds when the phone is verified; otherwise askPhone sends a
 * code, askCode verifies it with the id returned by that send, and only then does askGameIds run.
 * The game-id sheet saves the ids, closes, and calls redeemRequest, whose result opens
 * RedeemStatusBottomSheet through showStatus. The coin balance and reward list follow LiveData
 * bound to the view lifecycle.
 */
package com.albelor.diamonds.ui.diamonds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.R;
import com.albelor.diamonds.adapters.ItemAdapter;
import com.albelor.diamonds.bottomsheets.RedeemStatusBottomSheet;
import com.albelor.diamonds.callbacks.OnResponseCallback;
import com.albelor.diamonds.callbacks.OnSendOTPCallback;
import com.albelor.diamonds.models.Redeem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Diamonds tab: the rewards to redeem. A reward asks for the game ids (after the phone is
 * verified by code) and shows the server's answer in a status sheet.
 */
public class DiamondsFragment extends Fragment {

    /**
     * Activity-scoped view model assigned in onCreate, so it already exists when onCreateView and
     * the click handlers use it.
     */
    AppViewModel appViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the activity as owner gives every fragment of that activity the same instance, so
        // user data and phone status are shared across screens.
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_diamonds, container, false);
        TextView coins = root.findViewById(R.id.coins_textview);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // lambda never writes to a TextView that is gone; the int read under "coins" is formatted
        // into the setCoins string resource.
        appViewModel.getLiveUser().observe(getViewLifecycleOwner(), user ->
                coins.setText(getString(R.string.setCoins, user.getInt("coins"))));
        root.findViewById(R.id.history).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_navigation_diamonds_to_rewardHistoryFragment));

        // The click listener is set inside the binder and captures that row's item, so a tap
        // redeems the reward the row shows.
        ItemAdapter<Redeem> adapter = new ItemAdapter<>(R.layout.list_item_redeem, (view, item) -> {
            ((TextView) view.findViewById(R.id.name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.subtitle)).setText(item.getTagline());
            ((TextView) view.findViewById(R.id.coins)).setText(String.valueOf(item.getCoins()));
            view.setOnClickListener(v -> {
                // The phone check runs at tap time, not at bind time, so a verification finished
                // during an earlier tap applies to later taps without any rebinding.
                if (appViewModel.isPhoneVerified()) askGameIds(item);
                else askPhone(item);
            });
        });
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        // A RecyclerView lays out nothing without a layout manager; this gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // Each new reward list from the view model replaces the adapter's list for as long as the
        // view lives.
        appViewModel.getRedeemList().observe(getViewLifecycleOwner(), adapter::submitList);
        return root;
    }

    /**
     * Creates, fills and shows a sheet in one step; callers can look up views in the returned
     * dialog right away because setContentView has already inflated the layout.
     */
    private BottomSheetDialog sheet(int layout) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * The id must name an EditText in the dialog's layout, or the call fails; surrounding spaces
     * are trimmed, so an input of " 123 " yields "123".
     */
    private String text(BottomSheetDialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString().trim();
    }

    /**
     * First step for an unverified phone: sends a code to the trimmed number; success closes this
     * sheet and passes the returned id to askCode, which needs it to verify the code.
     */
    private void askPhone(Redeem item) {
        BottomSheetDialog dialog = sheet(R.layout.bottom_sheet_enter_phone);
        TextView error = dialog.findViewById(R.id.invalidOTPTV);
        dialog.findViewById(R.id.positive_button).setOnClickListener(v ->
                appViewModel.sendOTP(text(dialog, R.id.phoneTextField), new OnSendOTPCallback() {
                    @Override
                    public void onSuccess(String code, String message, String id) {
                        dialog.dismiss();
                        askCode(item, id);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        // The error view is shown only on failure and carries the message from the
                        // callback.
                        error.setText(message);
                        error.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void isProgressing(boolean isProgressing) {
                        // The button is disabled while isProgressing is true, so another tap
                        // cannot start a second request, and enabled again when it reports false.
                        v.setEnabled(!isProgressing);
                    }
                }));
    }

    /**
     * Second step: verifies the entered code against the id from sendOTP; success closes the sheet
     * and continues to askGameIds with the same reward.
     */
    private void askCode(Redeem item, String id) {
        BottomSheetDialog dialog = sheet(R.layout.bottom_sheet_verify_phone);
        TextView error = dialog.findViewById(R.id.invalidOTPTV);
        dialog.findViewById(R.id.positive_button).setOnClickListener(v ->
                appViewModel.verifyOTP(id, text(dialog, R.id.otp_view), new OnVerifyOTPCallback() {
                    @Override
                    public void onSuccess(String code, String message) {
                        dialog.dismiss();
                        askGameIds(item);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        error.setText(message);
                        error.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void isProgressing(boolean isProgressing) {
                        v.setEnabled(!isProgressing);
                    }
                }));
    }

    /**
     * Last step: fills in the user and server ids stored by earlier redemptions, so a returning
     * user only needs to confirm them.
     */
    private void askGameIds(Redeem item) {
        BottomSheetDialog dialog = sheet(R.layout.bottom_sheet_game_details);
        ((EditText) dialog.findViewById(R.id.user_id)).setText(appViewModel.getMLUserId());
        ((EditText) dialog.findViewById(R.id.server_id)).setText(appViewModel.getMLServerId());
        // The sheet is dismissed before navigating so it does not remain over the how-to screen;
        // the reward's game goes in the "game" argument that HowToFragment reads.
        dialog.findViewById(R.id.how_to).setOnClickListener(v -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("game", item.getGame());
            NavHostFragment.findNavController(this).navigate(R.id.action_navigation_diamonds_to_howToFragment, bundle);
        });
        dialog.findViewById(R.id.positive_button).setOnClickListener(v -> {
            // Both ids are trimmed and saved before the request, so they fill the next sheet even
            // when this redemption fails.
            String userId = text(dialog, R.id.user_id), serverId = text(dialog, R.id.server_id);
            appViewModel.saveGameIds(userId, serverId);
            // Closing this sheet first leaves the status sheet as the only one on screen when the
            // result arrives.
            dialog.dismiss();
            // rewardNo, not the reward's id, identifies the reward in this request.
            appViewModel.redeemRequest(item.getRewardNo(), userId, serverId, new OnResponseCallback() {
                @Override
                public void onSuccess(String code, String message) {
                    showStatus(getString(R.string.redeem_successful), message, R.drawable.ic_success);
                }

                @Override
                public void onFailed(String responseCode, String errorMessage) {
                    showStatus(getString(R.string.redeem_error), errorMessage, R.drawable.ic_failed);
                }

                @Override
                public void isProgressing(boolean isProgressing) {
                }
            });
        });
    }

    /**
     * Packs title, desc and icon into the sheet's arguments; showing it through the child fragment
     * manager ties the sheet to this fragment.
     */
    private void showStatus(String title, String desc, int icon) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        bundle.putInt("icon", icon);
        RedeemStatusBottomSheet bottomSheet = new RedeemStatusBottomSheet();
        bottomSheet.setArguments(bundle);
        bottomSheet.show(getChildFragmentManager(), "RedeemStatusBottomSheet");
    }
}
