/*
 * Runs MainActivity past the splash screen to Home for a user signed in with chosen fields, then
 * exercises the screens reached from there. These are the balance, redeeming a reward with and
 * without enough coins, phone verification by code, claiming a scratch card, the referral screen
 * and the rewards history. The helpers share activity and userId, which start sets, so start runs
 * first in every test. Each test seeds rows with createRow or reads them with rest, and checks
 * that the screen, the AppViewModel and the server agree.
 */
package com.albelor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** The start (splash to Home) and the screens it leads to, each against the stand-in server. */
public class StartScreensTest extends AppTestCase {
    /**
     * Set by start and read by every other helper; null until start has run.
     */
    MainActivity activity;
    String userId;

    /** Signs a fresh user in and runs the app through the splash screen to Home. */
    private NavController start(String userFields) throws Exception {
        // The JSON fields are handed to signIn as the new user's starting values, such as coins or
        // isPhoneVerified.
        userId = signIn(new JSONObject(userFields));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
        // Reaching Home is not enough: the wait also needs the view model to hold the user, so
        // later checks on coins do not run before the user has loaded.
        await(() -> nav.getCurrentDestination().getId() == R.id.navigation_home && viewModel().getUser() != null);
        return nav;
    }

    /**
     * A new ViewModelProvider on the same activity returns the instance already stored for it, so
     * every call sees the same state.
     */
    private AppViewModel viewModel() {
        return new ViewModelProvider(activity).get(AppViewModel.class);
    }

    /** Navigates to the destination and returns its view once it is shown. */
    private View open(NavController nav, int destination) {
        // The fragment shown before navigating is kept so the wait can tell when a different one
        // has replaced it.
        Fragment before = screen(activity);
        nav.navigate(destination);
        // Waiting for RESUMED as well as a view means the new screen has finished starting before
        // the test touches it.
        await(() -> screen(activity) != before && screen(activity).getView() != null
                && screen(activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        return screen(activity).getView();
    }

    /** A row of the list bound to the item showing this name, once the list has it. */
    @SuppressWarnings("unchecked")
    private static View row(View root, int listId, String name) {
        RecyclerView list = root.findViewById(listId);
        // A one-element array, because the lambda cannot assign to a local variable.
        View[] found = new View[1];
        await(() -> {
            // Items are bound into fresh view holders instead of read from the list's children, so
            // an item counts even when the list has not laid it out. View type 0 is passed for all
            // items, so they are taken to share one layout with an R.id.name text.
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(holder, i);
                // When several items match, the last one wins.
                if (((TextView) holder.itemView.findViewById(R.id.name)).getText().toString().equals(name))
                    found[0] = holder.itemView;
            }
            // An adapter with no items leaves found empty and the wait goes on.
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The balance as the server stores it, independent of what the app shows.
     */
    private int serverCoins() throws Exception {
        return rest("GET", "/users/" + userId, null).getInt("coins");
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Opens the Diamonds tab and chooses a new reward of 500 coins. */
    private void chooseReward(NavController nav) throws Exception {
        // A unique name keeps this reward apart from rows created by other tests.
        String name = "Reward " + UUID.randomUUID();
        // 500 coins lies between the balances the tests use: 600 is enough and 100 is not.
        createRow("Rewards", new JSONObject().put("reward_no", name).put("name", name).put("coin", 500));
        // The click is expected to open a dialog, which redeem or the phone test then takes from
        // ShadowDialog.
        row(open(nav, R.id.navigation_diamonds), R.id.recycler_view, name).performClick();
    }

    /** Enters the game ids and returns the arguments of the status sheet that answers. */
    private Bundle redeem() {
        // The latest dialog is the game-id form, which the redeem tests reach because their users
        // start with isPhoneVerified true.
        Dialog details = ShadowDialog.getLatestDialog();
        type(details, R.id.user_id, "12345678");
        type(details, R.id.server_id, "2101");
        details.findViewById(R.id.positive_button).performClick();
        Fragment[] sheet = new Fragment[1];
        // The assignment inside the condition keeps the sheet found on the check that succeeds.
        await(() -> (sheet[0] = screen(activity).getChildFragmentManager().findFragmentByTag("RedeemStatusBottomSheet")) != null);
        // The sheet's arguments carry the outcome under "title" and "desc".
        return sheet[0].requireArguments();
    }

    @Test
    public void signedInUserReachesHomeWithServerBalance() throws Exception {
        start("{\"coins\": 750}");
        // The shown text must equal the server balance exactly, with no formatting added.
        await(() -> ((TextView) screen(activity).requireView().findViewById(R.id.coins_textview)).getText().toString().equals("750"));
    }

    @Test
    public void redeemWithEnoughCoinsSucceedsAndLowersBalance() throws Exception {
        NavController nav = start("{\"coins\": 600, \"isPhoneVerified\": true}");
        chooseReward(nav);
        Bundle status = redeem();
        assertEquals(activity.getString(R.string.redeem_successful), status.getString("title"));
        // 600 minus the 500-coin reward leaves 100 on the server.
        assertEquals(100, serverCoins());
        // The local user is waited for rather than asserted at once, since it may update after the
        // server.
        await(() -> viewModel().getUser().getInt("coins") == 100);
        // The game user id typed into the form is kept in the view model.
        assertEquals("12345678", viewModel().getMLUserId());
    }

    @Test
    public void redeemWithTooFewCoinsShowsServerFailure() throws Exception {
        NavController nav = start("{\"coins\": 100, \"isPhoneVerified\": true}");
        chooseReward(nav);
        Bundle status = redeem();
        assertEquals(activity.getString(R.string.redeem_error), status.getString("title"));
        // The description is the server's failure message passed through unchanged.
        assertEquals("Not enough coins", status.getString("desc"));
        // A failed redeem leaves the 100 coins on the server untouched.
        assertEquals(100, serverCoins());
    }

    @Test
    public void phoneIsVerifiedOnlyByTheRightCode() throws Exception {
        NavController nav = start("{\"coins\": 600, \"isPhoneVerified\": false}");
        chooseReward(nav);
        Dialog phone = ShadowDialog.getLatestDialog();
        type(phone, R.id.phoneTextField, "+15550001111");
        phone.findViewById(R.id.positive_button).performClick();
        // The number is submitted, and the dialog that replaces it is taken to be the code-entry
        // dialog.
        await(() -> ShadowDialog.getLatestDialog() != phone);
        Dialog verify = ShadowDialog.getLatestDialog();
        // The issued code is read from the Otp class by user id, so the test can type both a wrong
        // code and the right one.
        String where = "{\"user\":\"" + userId + "\"}";
        String code = rest("GET", "/classes/Otp?where=" + java.net.URLEncoder.encode(where, "UTF-8"), null)
                .getJSONArray("results").getJSONObject(0).getString("code");

        // This always types a six-digit value that differs from the real code: 111111, or 222222
        // when the code is 111111.
        type(verify, R.id.otp_view, code.equals("111111") ? "222222" : "111111");
        verify.findViewById(R.id.positive_button).performClick();
        View error = verify.findViewById(R.id.invalidOTPTV);
        await(() -> error.getVisibility() == View.VISIBLE);
        // A wrong code must leave the local flag false.
        assertFalse(viewModel().isPhoneVerified());

        type(verify, R.id.otp_view, code);
        verify.findViewById(R.id.positive_button).performClick();
        // With the right code the flag turns true, and the flow moves on to the game-id dialog,
        // recognised by its server_id field.
        await(() -> viewModel().isPhoneVerified() && ShadowDialog.getLatestDialog().findViewById(R.id.server_id) != null);
        assertTrue(rest("GET", "/users/" + userId, null).getBoolean("isPhoneVerified"));
    }

    @Test
    public void claimingScratchCardAddsCoinsAndCollectsIt() throws Exception {
        NavController nav = start("{\"coins\": 0}");
        // The ACL grants this user read access, so the signed-in app can see the card.
        JSONObject acl = new JSONObject().put(userId, new JSONObject().put("read", true));
        String card = createRow("ScratchCard", new JSONObject().put("user", userId).put("coins", 25)
                .put("isCollected", false).put("ACL", acl));
        RecyclerView list = open(nav, R.id.scratchFragment).findViewById(R.id.recycler_view);
        View[] item = new View[1];
        // The first laid-out child is clicked, not a bound copy, because a tap has to reach a view
        // attached to the list.
        await(() -> (item[0] = list.getChildAt(0)) != null);
        item[0].performClick();
        await(() -> screen(activity).getChildFragmentManager().findFragmentByTag("EarnedBottomSheet") != null);
        // 0 starting coins plus the card's 25.
        await(() -> viewModel().getUser().getInt("coins") == 25);
        assertTrue(rest("GET", "/classes/ScratchCard/" + card, null).getBoolean("isCollected"));
        // The collected card drops out of the view model's list.
        assertEquals(0, viewModel().getScratchCardsSize());
    }

    @Test
    public void referScreenListsTheUsersReferrals() throws Exception {
        NavController nav = start("{}");
        createRow("Referrals", new JSONObject().put("referBy", userId).put("name", "Asha").put("coins", 100));
        View root = open(nav, R.id.referFragment);
        row(root, R.id.referral_history, "Asha");
        String link = ((TextView) root.findViewById(R.id.refer_url_text)).getText().toString();
        // The referral link must end with the user's id as the referrer parameter; the link also
        // serves as the failure message.
        assertTrue(link, link.endsWith("&referrer=" + userId));
    }

    @Test
    public void rewardsHistoryListsTheUsersRows() throws Exception {
        NavController nav = start("{}");
        JSONObject acl = new JSONObject().put(userId, new JSONObject().put("read", true));
        createRow("RewardsHistory", new JSONObject().put("user", userId).put("name", "86 Diamonds")
                .put("status", "completed").put("ACL", acl));
        View root = open(nav, R.id.rewardsHistoryFragment);
        View row = row(root, R.id.recycler_view, "86 Diamonds");
        assertEquals("completed", ((TextView) row.findViewById(R.id.status)).getText().toString());
        // With a row present, the empty placeholder stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.empty_view).getVisibility());
    }
}
