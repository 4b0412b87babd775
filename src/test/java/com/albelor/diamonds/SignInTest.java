/*
 * Drives Google sign-in end to end in MainActivity: each test builds the activity, passes a
 * sign-in result to signInWithGoogle, and then checks what the app and the REST back end hold
 * afterwards. The first test offers a token not made by GoogleAccount.token and expects the login
 * error with no ParseUser. It then offers a valid token and expects Home, the profile and device
 * fields on the server user, and a non-empty top-offers list. The second test stores a referrer id
 * in shared preferences before sign-in and checks that the referring user gets one Referrals row
 * and one coin credit.
 */
package com.albelor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.parse.ParseUser;
import com.standin.GoogleAccount;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.UUID;

/** Google sign-in through the splash, with the stand-in account, against the stand-in server's Google check. */
public class SignInTest extends AppTestCase {

    @Test
    public void refusedTokenShowsErrorAndAcceptedOneReachesHomeWithAccountDeviceAndOffers() throws Exception {
        // The random suffix gives each run its own account id, so rows left by earlier runs cannot
        // match it.
        String id = "google-" + UUID.randomUUID();
        // The Offers row is created before the activity starts, so the top-offers check at the end
        // has a row to find.
        createRow("Offers", new JSONObject().put("name", "Reach level 5").put("payout", 150).put("os", "android").put("icon", "")
                .put("conversion_instructions_short", "Install").put("tracking_link", "http://localhost/track").put("conversion_rate", 0.5));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last argument is the ID token, and "forged" is not a value from GoogleAccount.token,
        // so the Google check is expected to refuse it.
        signInWithGoogle(activity, GoogleAccount.result(id, "Rosa Diaz", "rosa@example.com", "http://localhost/rosa.png", "forged"));
        await(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.login_error)));
        // A refused token must leave no Parse session, or the retry below would start out already
        // signed in.
        assertNull(ParseUser.getCurrentUser());

        // The retry uses the same id and profile with a token from GoogleAccount.token, in the
        // same activity, so it is the retry after the error that has to reach Home.
        signInWithGoogle(activity, GoogleAccount.result(id, "Rosa Diaz", "rosa@example.com", "http://localhost/rosa.png", GoogleAccount.token(id)));
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
        await(() -> nav.getCurrentDestination().getId() == R.id.navigation_home);
        // The fields are read back from the server, not from the local user, so they prove the
        // profile and the device brand and model were saved.
        JSONObject user = rest("GET", "/users/" + ParseUser.getCurrentUser().getObjectId(), null);
        assertEquals("Rosa Diaz", user.getString("full_name"));
        assertEquals("http://localhost/rosa.png", user.getString("photo_url"));
        assertEquals(Build.BRAND, user.getString("brand"));
        assertEquals(Build.MODEL, user.getString("model"));
        // Taken from the activity's ViewModelProvider, so it is the instance scoped to that
        // activity.
        AppViewModel viewModel = new ViewModelProvider(activity).get(AppViewModel.class);
        await(() -> viewModel.getTopOffers().getValue() != null && !viewModel.getTopOffers().getValue().isEmpty());
    }

    @Test
    public void referrerCreditsTheReferringUserOnce() throws Exception {
        // The referrer is created directly through REST with 50 coins, and its objectId is the
        // value stored as the referrer.
        String referrer = rest("POST", "/users", new JSONObject().put("username", "user-" + UUID.randomUUID())
                .put("password", "secret").put("coins", 50)).getString("objectId");
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences(app.getString(R.string.preferences), Context.MODE_PRIVATE);
        // commit() writes synchronously, so the referrer is in preferences before MainActivity is
        // built and signs in.
        preferences.edit().putString(app.getString(R.string.pref_referrer), referrer).commit();
        String id = "google-" + UUID.randomUUID();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        signInWithGoogle(activity, GoogleAccount.result(id, "Kim Lee", "kim@example.com", "http://localhost/kim.png", GoogleAccount.token(id)));
        await(() -> preferences.getBoolean(app.getString(R.string.pref_referrer_is_referred), false));
        // Saving the referrer again on the signed-in user is a second write, which must not credit
        // the referrer a second time.
        ParseUser.getCurrentUser().put("referrer", referrer);
        ParseUser.getCurrentUser().save();

        // The where clause is a JSON query, URL-encoded because it travels in the query string.
        String where = URLEncoder.encode("{\"referBy\":\"" + referrer + "\"}", "UTF-8");
        JSONArray rows = rest("GET", "/classes/Referrals?where=" + where, null).getJSONArray("results");
        assertEquals(1, rows.length());
        assertEquals("Kim Lee", rows.getJSONObject(0).getString("name"));
        // 50 starting coins plus one 100-coin credit give 150, while a second credit would give
        // 250.
        assertEquals(150, rest("GET", "/users/" + referrer, null).getInt("coins"));
    }
}
