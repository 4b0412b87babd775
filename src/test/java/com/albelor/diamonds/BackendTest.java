/*
 * Tests AppViewModel against a live REST backend: the replies its callbacks get, the LiveData it
 * fills and the values it keeps in preferences. Rows and users are set up through rest, signIn and
 * createRow, and each check builds a fresh view model over the Robolectric application. Results
 * arrive asynchronously, so callback codes are collected in a Reply and LiveData values are polled
 * with await until they appear. Some tests delete the rows they create in finally blocks, and
 * others keep their rows apart with unique values or per-user fields.
 */
package com.albelor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.albelor.diamonds.callbacks.OnResponseCallback;
import com.albelor.diamonds.callbacks.OnSendOTPCallback;
import com.albelor.diamonds.callbacks.OnServerCallback;
import com.albelor.diamonds.models.AccountHistory;
import com.albelor.diamonds.models.FAQ;
import com.albelor.diamonds.models.HomeMenu;
import com.albelor.diamonds.models.RedeemHistory;
import com.albelor.diamonds.models.Redeem;
import com.albelor.diamonds.models.Referral;
import com.albelor.diamonds.models.Scratch;
import com.albelor.diamonds.models.TopOffers;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.parse.Parse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What AppViewModel does with the stand-in server (stubs/server) and the stored preferences. */
public class BackendTest extends AppTestCase {

    /** Records the last reply: "200" on success, "fail:" and the code on failure. */
    static class Reply implements OnResponseCallback, OnSendOTPCallback, OnServerCallback {
        /**
         * Volatile so a write made from a callback thread is seen by the test thread that polls
         * it; null means no reply has come yet, which is the condition replyOf waits on.
         */
        volatile String code;

        public void onSuccess(String code, String message) { this.code = code; }
        public void onSuccess(String code, String message, String id) { this.code = code; }
        /**
         * The forms without arguments carry no code, so they record fixed values; that is why
         * tests expect a plain "200" or "fail" from calls that use them.
         */
        public void onSuccess() { code = "200"; }
        public void onFailed(String code, String message) { this.code = "fail:" + code; }
        public void onFailed() { code = "fail"; }
        /**
         * Progress reports are ignored; only the final outcome matters to these tests.
         */
        public void isProgressing(boolean isProgressing) { }
    }

    /**
     * Each call builds a new instance, so a value read through a second instance (as with the
     * referrer) must come from state the instances share, not from one object's fields.
     */
    private static AppViewModel viewModel() {
        return new AppViewModel(RuntimeEnvironment.getApplication());
    }

    /**
     * Works with method references such as viewModel::subscribeUser because Reply implements all
     * three callback interfaces; it returns the first non-null code once await sees it.
     */
    private static String replyOf(Consumer<Reply> call) {
        Reply reply = new Reply();
        call.accept(reply);
        await(() -> reply.code != null);
        return reply.code;
    }

    /**
     * Wraps the checked exceptions of rest in AssertionError so the call can sit inside
     * expressions and lambdas and still fail the test with its cause.
     */
    private static JSONObject get(String path) {
        try {
            return rest("GET", path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void installReferrerIsStoredOnceRead() throws Exception {
        // The Play Store's referrer service, as a device has it; App asks it when it starts.
        Application app = RuntimeEnvironment.getApplication();
        // The package, the service and its intent filter are all registered below so that
        // resolving and binding the referrer intent finds this component.
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding to the component hands back this stub, whose c answers every request with a
        // bundle whose install_referrer key is "utm_source=friend".
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            public Bundle c(Bundle request) {
                Bundle reply = new Bundle();
                reply.putString("install_referrer", "utm_source=friend");
                return reply;
            }
        });
        // Nothing has been read yet, so null here proves the later value comes from the startup
        // read and not from earlier state.
        assertNull(viewModel().getPlayReferrer());

        // Runs the application's startup again, now that the referrer service is in place.
        app.onCreate();
        await(() -> "utm_source=friend".equals(viewModel().getPlayReferrer()));
    }

    @Test
    public void liveUserUpdateReachesUserData() throws Exception {
        // The new user starts with 10 coins; signIn returns the user's id, used for the REST
        // update below.
        String id = signIn(new JSONObject().put("coins", 10));
        AppViewModel viewModel = viewModel();
        // The subscribe reply comes before the read, so the initial 10 coins must already be in
        // getUserData by then.
        assertEquals("200", replyOf(viewModel::subscribeUser));
        assertEquals(10, viewModel.getUserData().getValue().getInt("coins"));
        // The menu LiveData is taken before the update so the later await watches the same object
        // for the new badge.
        LiveData<List<HomeMenu>> menu = viewModel.getHomeMenu();

        // The change goes straight to the server, so only the view model's live subscription can
        // carry it into getUserData.
        rest("PUT", "/users/" + id, new JSONObject().put("coins", 25).put("scratchCards", 2));
        await(() -> viewModel.getUserData().getValue().getInt("coins") == 25);
        // The scratch-card badge of the home menu follows the live user.
        await(() -> menu.getValue() != null && menu.getValue().get(1).getBadge() == 2);
    }

    @Test
    public void initDataStoresTheServerValuesAndFailsWhenOneIsMissing() throws Exception {
        // On success the four AppConfig values of the first server row should be in encrypted
        // preferences.
        assertEquals("200", replyOf(viewModel()::getInitData));
        JSONObject config = get("/classes/AppConfig").getJSONArray("results").getJSONObject(0);
        // Opened with the same file name, master key and encryption schemes, so it reads the
        // entries getInitData wrote.
        SharedPreferences stored = EncryptedSharedPreferences.create("encryptedPreferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), Parse.getApplicationContext(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        assertEquals(config.getString("key"), stored.getString("key", null));
        assertEquals(config.getString("initVector"), stored.getString("initVector", null));
        assertEquals(config.getString("customKey"), stored.getString("customKey", null));
        // A default of 0 makes a missing length visible as a mismatch.
        assertEquals(config.getInt("dynamicKeyLength"), stored.getInt("dynamicKeyLength", 0));

        String path = "/classes/AppConfig/" + config.getString("objectId");
        try {
            // Parse's "__op": "Delete" removes the initVector field from the row; without it,
            // getInitData is expected to answer through the no-argument onFailed, hence "fail".
            rest("PUT", path, new JSONObject().put("initVector", new JSONObject().put("__op", "Delete")));
            assertEquals("fail", replyOf(viewModel()::getInitData));
        } finally {
            rest("DELETE", path, null);
        }
    }

    @Test
    public void sendOtpFailuresReachOnFailed() throws Exception {
        // Signed out: the server refuses the call itself (Parse's validation error).
        assertEquals("fail:142", replyOf(reply -> viewModel().sendOTP("+15551234567", reply)));
        // Once signed in, the call reaches the number check: a two-digit number comes back as 400,
        // while a full international number succeeds.
        signIn(new JSONObject());
        assertEquals("fail:400", replyOf(reply -> viewModel().sendOTP("12", reply)));
        assertEquals("200", replyOf(reply -> viewModel().sendOTP("+15551234567", reply)));
    }

    @Test
    public void redeemListIsAskedForOnce() throws Exception {
        // A reward with coin 1 and input_value "ml", so the mapping of those fields can be
        // checked; its id is kept for the cleanup below.
        String first = createRow("Rewards", new JSONObject().put("reward_no", "test-1").put("name", "Test reward").put("coin", 1).put("game", "g").put("input_value", "ml"));
        // Stays null unless the second row is created, so the finally block deletes only rows that
        // exist.
        String later = null;
        try {
            // Counted after the new row exists, so the list is compared with everything on the
            // server, including rows other tests left.
            int onServer = get("/classes/Rewards").getJSONArray("results").length();
            AppViewModel viewModel = viewModel();
            LiveData<List<Redeem>> list = viewModel.getRedeemList();
            await(() -> list.getValue() != null);
            assertEquals(onServer, list.getValue().size());
            // Checks the mapping: the row's id to getId, coin to getCoins and input_value to
            // getInputValue.
            assertTrue(list.getValue().stream().anyMatch(r -> r.getId().equals(first) && r.getCoins() == 1 && r.getInputValue().equals("ml")));

            List<Redeem> asked = list.getValue();
            later = createRow("Rewards", new JSONObject().put("reward_no", "test-2").put("name", "Later").put("coin", 1));
            // A second request after a new row exists should reuse the loaded list rather than ask
            // the server again.
            viewModel.getRedeemList();
            // The pause and the drained main looper give a second fetch time to deliver;
            // assertSame then shows no new list was posted.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(asked, list.getValue());
        } finally {
            rest("DELETE", "/classes/Rewards/" + first, null);
            if (later != null) rest("DELETE", "/classes/Rewards/" + later, null);
        }
    }

    @Test
    public void userListsComeFromTheServerRows() throws Exception {
        String user = signIn(new JSONObject());
        createRow("CoinsHistory", new JSONObject().put("user", user).put("title", "Bonus").put("coins", 5));
        // A row for another user, with 9 coins, that must not appear in this user's history.
        createRow("CoinsHistory", new JSONObject().put("user", "someone-else").put("title", "Other").put("coins", 9));
        createRow("RewardsHistory", new JSONObject().put("user", user).put("name", "86 Diamonds").put("code", "C1").put("pin", "P1")
                .put("status", "completed").put("gameUserId", "11").put("gameServerId", "22").put("isAccountRequired", true));
        // A type unique to this run, so FAQ rows from earlier runs do not match.
        String type = "type-" + System.nanoTime();
        // Created in reverse faqId order; the test expects "First" (faqId 1) at index 0, so the
        // list is ordered by faqId, not by creation.
        createRow("FAQs", new JSONObject().put("type", type).put("faqId", "2").put("title", "Second"));
        createRow("FAQs", new JSONObject().put("type", type).put("faqId", "1").put("title", "First"));
        // The "x" suffix makes a different type, which must be filtered out.
        createRow("FAQs", new JSONObject().put("type", type + "x").put("faqId", "0").put("title", "Other type"));
        createRow("ScratchCard", new JSONObject().put("user", user).put("coins", 8).put("isCollected", false));
        // One uncollected card of 8 coins and one collected card of 3; both are expected in the
        // list.
        createRow("ScratchCard", new JSONObject().put("user", user).put("coins", 3).put("isCollected", true));

        AppViewModel viewModel = viewModel();
        LiveData<List<AccountHistory>> history = viewModel.getAccountHistory(true, progressing -> { });
        LiveData<List<RedeemHistory>> redeems = viewModel.getRedeemHistoryList(progressing -> { });
        LiveData<List<FAQ>> faqs = viewModel.getFAQs(type, new Reply());
        LiveData<List<Scratch>> cards = viewModel.getScratchCards();
        // The four lists load independently, so the test waits until every one has a value.
        await(() -> history.getValue() != null && redeems.getValue() != null && faqs.getValue() != null && cards.getValue() != null);

        assertEquals(1, history.getValue().size());
        assertEquals("Bonus", history.getValue().get(0).getTitle());
        assertEquals(5, history.getValue().get(0).getCoins());
        RedeemHistory redeem = redeems.getValue().get(0);
        assertEquals(1, redeems.getValue().size());
        // The player id joins the two game fields: gameUserId "11" and gameServerId "22" give "11
        // (22)".
        assertEquals("11 (22)", redeem.getPlayerId());
        assertEquals("C1", redeem.getRedeemCode());
        assertTrue(redeem.isAccountRequired());
        assertEquals(2, faqs.getValue().size());
        assertEquals("First", faqs.getValue().get(0).getTitle());
        assertEquals(2, cards.getValue().size());
        assertFalse(cards.getValue().get(0).isCollected());
        assertEquals(8, cards.getValue().get(0).getCoins());
    }

    @Test
    public void referralsComeLatestFiveOrAll() throws Exception {
        String user = signIn(new JSONObject());
        for (int i = 1; i <= 6; i++) {
            // Six rows, one more than the short list holds.
            createRow("Referrals", new JSONObject().put("referBy", user).put("name", "Friend " + i).put("coins", 10));
        }
        AppViewModel viewModel = viewModel();
        // With true the list holds only the five latest, newest first, so "Friend 6", created
        // last, leads.
        LiveData<List<Referral>> referrals = viewModel.getReferrals(true, progressing -> { });
        await(() -> referrals.getValue() != null);
        assertEquals(5, referrals.getValue().size());
        assertEquals("Friend 6", referrals.getValue().get(0).getName());

        // With false all rows are loaded into the same LiveData, so the await sees the object
        // above grow to six.
        viewModel.getReferrals(false, progressing -> { });
        await(() -> referrals.getValue().size() == 6);
    }

    @Test
    public void topOffersComeForTheUsersDeviceAndAnErrorGivesNone() throws Exception {
        createRow("Offers", new JSONObject().put("name", "Reach level 5").put("payout", 40).put("icon", "")
                .put("conversion_instructions_short", "Install").put("tracking_link", "http://localhost/t").put("conversion_rate", 0.5).put("os", "android"));
        // A user with brand, model and advertisingId, the device fields the offers request uses.
        String user = signIn(new JSONObject().put("brand", "Acme").put("model", "A1").put("advertisingId", "gaid-1"));
        AppViewModel viewModel = viewModel();
        // Top offers are loaded once the user is subscribed, so the test waits on them rather than
        // on this reply.
        viewModel.subscribeUser(new Reply());
        await(() -> viewModel.getTopOffers().getValue() != null);
        List<TopOffers> offers = viewModel.getTopOffers().getValue();
        assertFalse(offers.isEmpty());
        assertTrue(offers.size() <= 10);
        for (TopOffers offer : offers) {
            // Each offer URL must end with the user's id and advertising id, as
            // "?uid=<id>&gaid=gaid-1".
            assertTrue(offer.getUrl(), offer.getUrl().endsWith("?uid=" + user + "&gaid=gaid-1"));
        }

        // A user without device fields: the API answers an error.
        signIn(new JSONObject());
        // Resubscribing as a user without device fields makes the offers request fail.
        viewModel.subscribeUser(new Reply());
        // Compares by reference to wait until a new list replaces the previous one; the error must
        // then give an empty list, not null or the old offers.
        await(() -> viewModel.getTopOffers().getValue() != offers);
        assertTrue(viewModel.getTopOffers().getValue().isEmpty());
    }

    @Test
    public void storedFlagsAndCountersLastUntilCleared() {
        AppViewModel viewModel = viewModel();
        // Clearing first keeps values from earlier tests from leaking in; on clean storage
        // isFirstUse is true.
        viewModel.clearAllSharedPreferences();
        assertTrue(viewModel.isFirstUse());
        viewModel.setFirstUse(false);
        viewModel.setDisclosureStatus();
        viewModel.updateTestMode(true);
        viewModel.updateTestMode(null);
        viewModel.setPlaytimeShow(true);
        viewModel.setAppTaskShow(true);
        // Stored as "Advance" but read back as "advance".
        viewModel.updateUserStatus("Advance");
        // The info is expected on each of the first three checks; after three counts it is no
        // longer shown.
        for (int i = 0; i < 3; i++) {
            assertTrue(viewModel.shouldShowFairBidInfo());
            viewModel.updateFairBidInfoCount();
        }
        // Drains the main looper so the posted status reaches getUserStatusLiveData before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(viewModel.isFirstUse());
        assertTrue(viewModel.isDisclosureAccepted());
        assertTrue(viewModel.isTestMode());
        assertTrue(viewModel.isPlaytimeShow());
        assertTrue(viewModel.isAppTaskShow());
        assertFalse(viewModel.shouldShowFairBidInfo());
        assertEquals("advance", viewModel.getUserStatusLiveData().getValue());

        // A second clear resets every flag and counter to its default.
        viewModel.clearAllSharedPreferences();
        assertTrue(viewModel.isFirstUse());
        assertFalse(viewModel.isDisclosureAccepted());
        assertFalse(viewModel.isTestMode());
        assertTrue(viewModel.shouldShowFairBidInfo());
    }

    @Test
    public void howToStepsAndTopOffersFromServerMaps() {
        AppViewModel viewModel = viewModel();
        // The known game name yields three how-to steps.
        assertEquals(3, viewModel.getHowTo("Mobile Legends").size());

        // Keys as setTopOffers reads them: getObjectId gives the id, coins the coins and url the
        // url.
        HashMap<String, Object> offer = new HashMap<>(Map.of("getObjectId", "o1", "title", "Install", "coins", 40,
                "image", "", "instruction", "Reach level 5", "url", "http://localhost/o1"));
        viewModel.setTopOffers(List.of(offer));
        await(() -> viewModel.getTopOffers().getValue() != null);
        TopOffers top = viewModel.getTopOffers().getValue().get(0);
        assertEquals("o1", top.getId());
        assertEquals(40, top.getCoins());
        assertEquals("http://localhost/o1", top.getUrl());
    }
}
