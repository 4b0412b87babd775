/*
 * Checks MainActivity as it starts for a signed-in user, from Home through Profile and their inner
 * screens, using Robolectric controls and the shared AppRepository. Each test signs a user in with
 * user(), sets server rows, config or repository flags, then calls start(), which waits until Home
 * is inflated. Helpers tap views, list rows and sheets, then drain the main looper so navigation
 * and dialogs settle before assertions. Sheets are found by tag and only count once their dialog
 * is showing. Later changes go to the server through updateUser and reach the screens only through
 * the app's live user subscription.
 */
package com.albelor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.standin.WallActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * MainActivity as it starts for a signed-in user: splash, Home, Profile and their inner screens.
 */
public class ScreensTest extends AppTestCase {
    private Context app;
    /**
     * Kept so a test can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set by user() and used by updateUser and in expected links and texts.
     */
    private String userId;

    @Before
    public void application() {
        app = RuntimeEnvironment.getApplication();
    }

    private AppRepository repository() {
        // Tests change flags here before or during a run and expect the running screens to act on
        // them.
        return AppRepository.getInstance(app);
    }

    private SharedPreferences preferences() {
        // The same named preferences file the app writes, so tests can preset or inspect its
        // counters.
        return app.getSharedPreferences(app.getString(R.string.preferences), Context.MODE_PRIVATE);
    }

    /** Signs in a user with these fields; the app starts later with start(). */
    private void user(JSONObject fields) throws Exception {
        userId = signIn(fields);
    }

    /** Starts MainActivity and waits until the splash has taken the user home. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Home is reached only after the splash; waiting for topOffersBtn ensures its view is
        // inflated.
        await(() -> at() == R.id.navigation_home && view(R.id.topOffersBtn) != null);
    }

    private int at() {
        NavDestination destination = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).getCurrentDestination();
        // Reads 0 while no destination is set, so await can poll before the graph is ready.
        return destination == null ? 0 : destination.getId();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        // Goes through the dispatcher so the app's back handlers run as they would for the system
        // back.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private void tap(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps the row at this position of the list with this id once it is laid out. */
    private void tapRow(View list, int position) {
        RecyclerView recyclerView = (RecyclerView) list;
        // Scrolling makes the RecyclerView create the holder; await covers the layout pass that
        // follows.
        recyclerView.scrollToPosition(position);
        await(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The shown sheet with this tag, in the current screen's or the activity's fragments. */
    private DialogFragment sheet(String tag) {
        DialogFragment[] found = new DialogFragment[1];
        await(() -> {
            // Sheets may be shown from the activity or from the current screen's child fragment
            // manager, so both are searched.
            Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null && screen != null) fragment = screen.getChildFragmentManager().findFragmentByTag(tag);
            found[0] = (DialogFragment) fragment;
            // Only a showing dialog counts, so a sheet still opening or already dismissed is not
            // returned.
            return fragment != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        return found[0];
    }

    private void tapIn(DialogFragment sheet, int id) {
        sheet.requireDialog().findViewById(id).performClick();
        idle();
    }

    private void awaitSnackbar(String text) {
        await(() -> shows(activity.getWindow().getDecorView(), text));
    }

    private Intent nextStarted() {
        Intent[] intent = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so the assignment
        // keeps the first one seen.
        await(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    private void updateUser(JSONObject fields) throws Exception {
        // Changed on the server only, so the app sees it through its live user subscription.
        rest("PUT", "/users/" + userId, fields);
    }

    @Test
    public void barShowsOnTabsOnlyAndBackGoesHomeThenAsksBeforeExit() throws Exception {
        user(new JSONObject());
        start();
        BottomNavigationView bar = view(R.id.nav_view);
        // Selecting Profile and pressing back returns to Home.
        bar.setSelectedItemId(R.id.navigation_profile);
        idle();
        assertEquals(R.id.navigation_profile, at());
        back();
        assertEquals(R.id.navigation_home, at());

        // Inner screens hide the bottom bar; back restores it.
        tap(R.id.coins_container);
        assertEquals(R.id.accountHistoryFragment, at());
        assertEquals(View.GONE, bar.getVisibility());
        back();
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Back on Home asks through an exit sheet, and confirming finishes the activity.
        back();
        tapIn(sheet("ExitBottomSheet"), R.id.positive_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playtimeCheckOpensTestPageThenUsageAccessThenBlocksVpn() throws Exception {
        user(new JSONObject());
        start();
        View playtime = view(R.id.recycler_view);
        // In test mode the first row opens the configured test page.
        repository().setIsTestMode(true);
        tapRow(playtime, 0);
        assertEquals("https://testmode.example", nextStarted().getDataString());

        repository().setIsTestMode(false);
        // With the advance playtime type and usage stats denied, the first row asks for usage
        // access; confirming opens its settings screen.
        preferences().edit().putString(app.getString(R.string.pref_playtime_type), "advance").commit();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        tapRow(playtime, 0);
        tapIn(sheet("DialogBottomSheet"), R.id.positive_button);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());

        // The active network is given the VPN transport, after which the row shows an
        // access-denied dialog whose confirm finishes the activity.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        tapRow(playtime, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), app.getString(R.string.access_denied)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playtimeInfoSheetShowsThreeTimesThenGamesOpenAndMaintenanceWhenHidden() throws Exception {
        user(new JSONObject());
        start();
        View menu = view(R.id.recycler_view);
        repository().setPlaytimeShow(true);
        // The info sheet appears on each of the first three taps; the fourth opens WallActivity
        // with the wall extra.
        for (int i = 0; i < 3; i++) {
            tapRow(menu, 0);
            tapIn(sheet("PlayToEarnBottomSheet"), R.id.close_icon);
        }
        tapRow(menu, 0);
        Intent games = nextStarted();
        assertEquals(WallActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("Adjoe", games.getStringExtra(WallActivity.EXTRA_WALL));

        // With playtime hidden, the row only shows the maintenance snackbar.
        repository().setPlaytimeShow(false);
        tapRow(menu, 0);
        awaitSnackbar("Under maintenance, available soon.");
    }

    @Test
    public void serverConfigOpensPlaytimeWallAndSetsVideoCoins() throws Exception {
        // Server config turns playtime on and sets 10 video coins.
        config(new JSONObject().put("isPlaytimeShow", true).put("videoCoins", 10));
        user(new JSONObject().put("status", "playtime").put("watchVideoCount", 1));
        // Both counts at 3 skip the playtime and video info sheets, so the rows act at once.
        preferences().edit().putInt(app.getString(R.string.pref_playtime_count), 3).putInt(app.getString(R.string.pref_fair_bid_count), 3).commit();
        start();
        tapRow(view(R.id.recycler_view), 0);
        assertEquals("Adjoe", nextStarted().getStringExtra(WallActivity.EXTRA_WALL));
        tapRow(view(R.id.recycler_view), 3);
        assertTrue(shows(sheet("EarnedBottomSheet").requireView(), "10"));
    }

    @Test
    public void rateUsOnDirectRatingOpensStorePage() throws Exception {
        user(new JSONObject());
        // Flags set before start make the rate sheet appear on Home.
        repository().setShouldShowReviewUI(true);
        repository().updateIsRateDirect(true);
        start();
        tapIn(sheet("RateUsBottomSheet"), R.id.positive_button);
        assertEquals("market://details?id=com.albelor.diamonds", nextStarted().getDataString());
        // Opening the store page turns the review prompt off.
        assertFalse(repository().shouldShowReviewUI());
    }

    @Test
    public void reviewPromptRecordsActivityAndSkippedState() throws Exception {
        user(new JSONObject());
        repository().setShouldShowReviewUI(true);
        start();
        // Declining records the time of the prompt locally and sets reviewState "skipped" on the
        // server.
        tapIn(sheet("RateUsBottomSheet"), R.id.negative_button);
        assertTrue(preferences().getLong(app.getString(R.string.pref_last_review_activity), 0) > 0);
        await(() -> {
            try {
                return "skipped".equals(rest("GET", "/users/" + userId, null).optString("reviewState"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void balanceFollowsLiveUserAndOpensAccountHistory() throws Exception {
        user(new JSONObject().put("coins", 120));
        start();
        TextView coins = view(R.id.coins_textview);
        // The balance shows the server value, then follows the live update from 120 to 150.
        await(() -> "120".contentEquals(coins.getText()));
        updateUser(new JSONObject().put("coins", 150));
        await(() -> "150".contentEquals(coins.getText()));
        tap(R.id.coins_container);
        assertEquals(R.id.accountHistoryFragment, at());
    }

    @Test
    public void scratchRowCountsUncollectedCardsAndInviteOpensRefer() throws Exception {
        user(new JSONObject());
        createRow("ScratchCard", new JSONObject().put("user", userId).put("coins", 5).put("isCollected", false));
        createRow("ScratchCard", new JSONObject().put("user", userId).put("coins", 7).put("isCollected", false));
        createRow("ScratchCard", new JSONObject().put("user", userId).put("coins", 9).put("isCollected", true));
        // Cards are loaded into the repository before start, so the badge is known when the menu
        // first binds.
        await(() -> repository().getScratchCards().getValue() != null);
        start();
        RecyclerView menu = view(R.id.recycler_view);
        await(() -> menu.findViewHolderForAdapterPosition(1) != null);
        TextView badge = menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.badgeText);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Two uncollected cards give "2"; the collected one is not counted.
        assertEquals("2", badge.getText().toString());
        // The invite row, position 2, shows no badge.
        assertEquals(View.GONE, menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.badgeText).getVisibility());
        tapRow(menu, 2);
        assertEquals(R.id.referFragment, at());
    }

    @Test
    public void watchVideosLockedThenDailyLimit() throws Exception {
        // Status "new" locks the video row, and watchVideoCount 0 later gives the daily limit.
        user(new JSONObject().put("status", "new").put("watchVideoCount", 0));
        start();
        View menu = view(R.id.recycler_view);
        tapRow(menu, 3);
        // The locked row shows a warning sheet instead of a video.
        tapIn(sheet("WarningBottomSheet"), R.id.close_icon);

        updateUser(new JSONObject().put("status", "playtime"));
        await(() -> view(R.id.lockedTopView).getVisibility() == View.GONE);
        // Unlocked by the playtime status, the row now shows the limit sheet, since no videos are
        // left.
        tapRow(menu, 3);
        DialogFragment limit = sheet("RedeemSuccessfulBottomSheet");
        assertTrue(shows(limit.requireView(), "Daily Limit Exceeded!"));
    }

    @Test
    public void watchVideoAfterInfoSheetShowsEarnedCoins() throws Exception {
        user(new JSONObject().put("status", "playtime").put("watchVideoCount", 1));
        // With one video left, the info sheet's confirm gives the earned sheet with 5 coins.
        repository().setVideoCoins(5);
        start();
        tapRow(view(R.id.recycler_view), 3);
        tapIn(sheet("WatchAdsBottomSheet"), R.id.positive_button);
        DialogFragment earned = sheet("EarnedBottomSheet");
        assertTrue(shows(earned.requireView(), "5"));
        // The video increments the stored count from 0 to 1 and uses up the daily video.
        assertEquals(1, preferences().getInt(app.getString(R.string.pref_fair_bid_count), 0));
        assertFalse(repository().isDailyVideoAvailable());
    }

    @Test
    public void statusUnlocksCardsAndReviewHidesEarnMore() throws Exception {
        user(new JSONObject().put("status", "blocked"));
        // Under review, the earn-more views stay hidden even for a blocked user.
        repository().setUnderReview(true);
        start();
        await(() -> "blocked".equals(repository().getUserStatusLiveData().getValue()));
        assertEquals(View.VISIBLE, view(R.id.lockedTopView).getVisibility());
        assertEquals(View.GONE, view(R.id.earn_more_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.earn_more_text).getVisibility());

        // "Soft_Block" unlocks the cards, and textView9 turns blue.
        updateUser(new JSONObject().put("status", "Soft_Block"));
        await(() -> view(R.id.lockedTopView).getVisibility() == View.GONE);
        assertEquals(app.getColor(R.color.blue), ((TextView) view(R.id.textView9)).getCurrentTextColor());
    }

    @Test
    public void topOffersTabListsDeviceOffersAndOpensDetails() throws Exception {
        String name = "Offer " + System.nanoTime();
        // A name unique to this run; row 0 is expected to be this offer, as its details sheet must
        // show the name.
        createRow("Offers", new JSONObject().put("os", "android").put("name", name).put("payout", 40)
                .put("icon", "").put("conversion_instructions_short", "Install").put("conversion_rate", System.currentTimeMillis())
                .put("tracking_link", "https://offers.example/go"));
        user(new JSONObject().put("brand", "acme").put("model", "one").put("advertisingId", "gaid-1"));
        start();
        // The surveys container shows first and is hidden once the offers tab is chosen.
        assertEquals(View.VISIBLE, view(R.id.cpx_container).getVisibility());
        RecyclerView offers = view(R.id.topOffersRecyclerView);
        await(() -> offers.getAdapter().getItemCount() > 0);
        tap(R.id.topOffersBtn);
        assertEquals(View.VISIBLE, offers.getVisibility());
        assertEquals(View.GONE, view(R.id.noOffersLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.cpx_container).getVisibility());

        // The link expected from the offer, with the user id and advertising id appended.
        Intent link = new Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("https://offers.example/go?uid=" + userId + "&gaid=gaid-1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Gives the link intent an activity to resolve to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(link, browser);
        await(() -> shows(offers, name));
        tapRow(offers, 0);
        DialogFragment details = sheet("TopOfferDetailBottomSheet");
        assertTrue(shows(details.requireView(), name));
        tapIn(details, R.id.positive_button);
        assertEquals(link.getDataString(), nextStarted().getDataString());
    }

    @Test
    public void topOffersTabShowsEmptyLayoutWithoutOffers() throws Exception {
        user(new JSONObject());
        start();
        // With no device fields there are no offers, so the empty layout shows instead of the
        // list.
        tap(R.id.topOffersBtn);
        assertEquals(View.GONE, view(R.id.topOffersRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.noOffersLayout).getVisibility());
        // Switching to surveys brings the surveys container back.
        tap(R.id.topSurveysBtn);
        assertEquals(View.VISIBLE, view(R.id.cpx_container).getVisibility());
    }

    @Test
    public void appTaskShowsMaintenanceThenLockThenOpensChosenWall() throws Exception {
        user(new JSONObject().put("status", "new"));
        start();
        // App tasks are off at first, giving the maintenance snackbar.
        tap(R.id.app_task);
        awaitSnackbar("Under maintenance, available soon.");
        repository().setAppTaskShow(true);
        // A "new" user is locked out, shown by the warning sheet.
        tap(R.id.survey_offers);
        tapIn(sheet("WarningBottomSheet"), R.id.close_icon);

        // The advance status unlocks the cards.
        updateUser(new JSONObject().put("status", "advance"));
        await(() -> view(R.id.lockedTopView).getVisibility() == View.GONE);
        tap(R.id.app_task);
        DialogFragment offers = sheet("TaskOffersBottomSheet");
        assertTrue(shows(offers.requireView(), "App Task"));
        // Row 3 of the task sheet opens a wall link built from the app id resource and the user
        // id.
        tapRow(offers.requireView().findViewById(R.id.recycler_view), 3);
        assertEquals("https://wall.make-money.top/?p=" + app.getString(R.string.KEY_MAKE_MONEY_APP_ID) + "&u=" + userId,
                nextStarted().getDataString());
    }

    @Test
    public void profileShowsUserAndCopiesId() throws Exception {
        user(new JSONObject().put("full_name", "Ann Lee").put("photo_url", "https://photos.example/ann.png"));
        start();
        tap(R.id.navigation_profile);
        await(() -> view(R.id.fullname) != null && "Ann Lee".contentEquals(((TextView) view(R.id.fullname)).getText()));
        assertEquals(userId, ((TextView) view(R.id.email)).getText().toString());
        // Copying puts the user id on the clipboard and confirms it with a toast.
        tap(R.id.copy_id);
        assertEquals(userId, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(userId + " copied!!!", ShadowToast.getTextOfLatestToast());

        // Leaving the tab ends the screen's observers; a later change of the user reaches no detached screen.
        back();
        // Leaving the tab must remove the screen's observers from both repository LiveData.
        assertFalse(repository().getUserData().hasObservers());
        assertFalse(repository().getProfileMenu().hasObservers());
        updateUser(new JSONObject().put("full_name", "Ann Smith"));
        // The repository still receives the live change after the screen is gone.
        await(() -> "Ann Smith".equals(repository().getUserData().getValue().getString("full_name")));
    }

    @Test
    public void profileMenuReachesEachScreenAndPage() throws Exception {
        user(new JSONObject());
        start();
        tap(R.id.navigation_profile);
        // Rows 0 and 1 open these screens; each is followed by back so the next row is tapped from
        // Profile.
        int[] screens = {R.id.accountHistoryFragment, R.id.rewardsHistoryFragment};
        for (int i = 0; i < screens.length; i++) {
            tapRow(view(R.id.recycler_view_profile_menu), i);
            assertEquals(screens[i], at());
            back();
        }
        // Row 2 opens the privacy policy page and row 3 the FAQ screen.
        tapRow(view(R.id.recycler_view_profile_menu), 2);
        assertEquals(app.getString(R.string.privacy_policy_url), nextStarted().getDataString());
        tapRow(view(R.id.recycler_view_profile_menu), 3);
        assertEquals(R.id.faqFragment, at());
    }

    @Test
    public void logoutClearsPreferencesAndRestarts() throws Exception {
        user(new JSONObject());
        start();
        repository().setPlaytimeShow(true);
        tap(R.id.navigation_profile);
        // Row 5 is logout, confirmed through its sheet.
        tapRow(view(R.id.recycler_view_profile_menu), 5);
        tapIn(sheet("LogoutBottomSheet"), R.id.positive_button);
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Logout finishes this activity, starts MainActivity anew, empties preferences and signs
        // the user out.
        assertTrue(activity.isFinishing());
        assertTrue(preferences().getAll().isEmpty());
        assertFalse(repository().isUserAuthenticated());
    }

    @Test
    public void accountHistoryShowsBalanceRowsAndEmptyView() throws Exception {
        user(new JSONObject().put("coins", 70));
        start();
        tap(R.id.coins_container);
        // With no history rows the empty view shows.
        await(() -> view(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The screen's balance shows the user's 70 coins.
        assertEquals("70", ((TextView) view(R.id.coins_textview)).getText().toString());

        // The screen is left and reopened so the new row is read on load.
        createRow("CoinsHistory", new JSONObject().put("user", userId).put("title", "Scratch card").put("coins", 5));
        back();
        tap(R.id.coins_container);
        await(() -> shows(view(R.id.recycler_view), "Scratch card"));
        assertEquals(View.VISIBLE, view(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, view(R.id.empty_view).getVisibility());

        // A pause keeps the list; the load on resume shows the progress bar that the first load faded out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, view(R.id.progress_bar).getAlpha(), 0f);
        // Pausing keeps the list; resuming shows the progress bar again at alpha 1 for the new
        // load.
        controller.pause();
        assertEquals(View.VISIBLE, view(R.id.recycler_view).getVisibility());
        controller.resume();
        assertEquals(1f, view(R.id.progress_bar).getAlpha(), 0f);
        await(() -> view(R.id.recycler_view).getVisibility() == View.VISIBLE);
        back();
        // Leaving the screen removes its observers from the user data.
        assertFalse(repository().getUserData().hasObservers());
    }

    @Test
    public void faqListsGeneralQuestionsAndEmailsSupport() throws Exception {
        // A run-unique suffix keeps FAQ rows from earlier runs out of the match.
        String tag = " " + System.nanoTime();
        createRow("FAQs", new JSONObject().put("faqId", "1").put("type", "general").put("title", "How to earn?" + tag).put("message", "Play."));
        createRow("FAQs", new JSONObject().put("faqId", "2").put("type", "refer").put("title", "How to refer?" + tag).put("message", "Share."));
        user(new JSONObject().put("full_name", "Ann Lee"));
        start();
        tap(R.id.navigation_profile);
        tapRow(view(R.id.recycler_view_profile_menu), 3);
        await(() -> shows(view(R.id.recycler_view), "How to earn?" + tag));
        // Only "general" FAQs are listed; the "refer" row is not.
        assertFalse(shows(view(R.id.recycler_view), "How to refer?" + tag));

        tap(R.id.positive_button);
        // The started intent wraps the email in EXTRA_INTENT.
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(email);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(app.getString(R.string.support_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The email body includes the user id, as "UID: <id>".
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("UID: " + userId));
    }
}
