/*
 * Drives MainActivity under Robolectric through onboarding, the Diamonds tab and the Refer screen,
 * and checks where navigation lands. start builds the activity and waits for a destination and its
 * view; click performs a click, drains the main looper and waits until the new screen is resumed.
 * row searches a list by binding each adapter position into a fresh holder until one shows the
 * wanted text. Tests seed users, rows and config on the server first, because the screens read
 * them while they load.
 */
package com.albelor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** The screens reached from onboarding, the Diamonds tab and the Refer screen, as the app navigates to them. */
public class OnboardingAndHistoryScreensTest extends AppTestCase {
    /**
     * Set by start and read by at, view and row, so start must run first in each test; a second
     * start replaces it.
     */
    private MainActivity activity;

    /** Starts MainActivity and waits until it shows this destination. */
    private MainActivity start(int destination) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the view as well as the id, because the destination changes before the
        // fragment has created its view.
        await(() -> at() == destination && screen(activity).getView() != null);
        return activity;
    }

    private int at() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Clicks the view and waits until this destination shows its view. */
    private void click(View view, int destination) {
        view.performClick();
        // Drains posted navigation work before polling; isResumed then shows the new screen has
        // finished starting.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> at() == destination && screen(activity).isResumed());
    }

    /** A row of the list, bound to the item that shows this text, once the list has it. */
    @SuppressWarnings("unchecked")
    private View row(int listId, String text) {
        RecyclerView list = view(listId);
        View[] found = new View[1];
        await(() -> {
            // Each position is bound into a new holder of view type 0, apart from what is laid
            // out, so rows off screen are found too.
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount() && found[0] == null; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(holder, i);
                if (shows(holder.itemView, text)) found[0] = holder.itemView;
            }
            // Retried until the adapter's data holds the text, since lists fill asynchronously
            // after the screen opens.
            return found[0] != null;
        });
        return found[0];
    }

    private void openDiamonds() {
        start(R.id.navigation_home);
        ((BottomNavigationView) view(R.id.nav_view)).setSelectedItemId(R.id.navigation_diamonds);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> at() == R.id.navigation_diamonds && screen(activity).isResumed());
    }

    @Test
    public void firstStartShowsDisclosureWithoutBarThenAgreeGoesHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences(app.getString(R.string.preferences), Context.MODE_PRIVATE);
        // Without the first-run flag, start lands on onboarding; commit writes synchronously,
        // before the activity is built.
        preferences.edit().remove(app.getString(R.string.pref_first_run)).commit();
        signIn(new JSONObject());
        // Cancelling the disclosure finishes the activity.
        start(R.id.onboardingFragment).findViewById(R.id.disclosure_cancel_btn).performClick();
        assertTrue(activity.isFinishing());

        // A fresh activity, still without the flag, shows onboarding again.
        start(R.id.onboardingFragment);
        assertEquals(View.GONE, view(R.id.nav_view).getVisibility());
        view(R.id.disclosure_privacy_policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(app.getString(R.string.privacy_policy_url), privacy.getDataString());
        // Agreeing moves to Home and stores the disclosure flag.
        click(view(R.id.disclosure_agree_btn), R.id.navigation_home);
        assertTrue(preferences.getBoolean(app.getString(R.string.pref_disclosure), false));
        // With the flag stored, a new start goes straight to Home.
        start(R.id.navigation_home);
    }

    @Test
    public void gameDetailsHowToListsTheStepsForTheGame() throws Exception {
        signIn(new JSONObject().put("isPhoneVerified", true));
        // A random name lets row find exactly this reward among the others on the server.
        String name = "Reward " + UUID.randomUUID();
        createRow("Rewards", new JSONObject().put("reward_no", name).put("name", name).put("coin", 500).put("game", "Mobile Legends"));
        openDiamonds();
        // Tapping the reward opens a details dialog rather than a new destination.
        row(R.id.recycler_view, name).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // The how-to link closes the dialog and passes the reward's game as the "game" argument.
        click(details.findViewById(R.id.how_to), R.id.howToFragment);
        assertFalse(details.isShowing());
        assertEquals("Mobile Legends", screen(activity).requireArguments().getString("game"));
        row(R.id.recycler_view, "Step 3");
    }

    @Test
    public void diamondsHistoryOpensRewardHistory() throws Exception {
        signIn(new JSONObject());
        openDiamonds();
        click(view(R.id.history), R.id.rewardsHistoryFragment);
    }

    @Test
    public void referHistoryLinkListsAllReferrals() throws Exception {
        String userId = signIn(new JSONObject());
        for (int i = 1; i <= 6; i++)
            createRow("Referrals", new JSONObject().put("referBy", userId).put("name", "Friend " + i).put("coins", 10));
        start(R.id.navigation_home);
        click(row(R.id.recycler_view, "Invite Friends"), R.id.referFragment);
        RecyclerView latest = view(R.id.referral_history);
        await(() -> latest.getAdapter().getItemCount() == 5);
        click(view(R.id.history), R.id.referralHistoryFragment);
        row(R.id.referral_history, "Friend 1");
        assertEquals(View.GONE, view(R.id.empty_view).getVisibility());
    }

    @Test
    public void referScreenListsServerInviteInfoAndTapShowsTheAnswer() throws Exception {
        String questions = "[{\"id\": 1, \"question\": \"How do I earn?\", \"answer\": \"Share your link.\"}]";
        // The questions are stored in config as a JSON string.
        config(new JSONObject().put("referQuestions", questions));
        signIn(new JSONObject());
        start(R.id.navigation_home);
        click(row(R.id.recycler_view, "Invite Friends"), R.id.referFragment);
        View question = row(R.id.recyclerViewInfo, "How do I earn?");
        TextView answer = question.findViewById(R.id.desc);
        // Answers stay hidden until their question is tapped.
        assertEquals(View.GONE, answer.getVisibility());
        question.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Share your link.", answer.getText().toString());
    }
}
