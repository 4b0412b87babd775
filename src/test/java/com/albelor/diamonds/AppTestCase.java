package com.albelor.diamonds;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.parse.Parse;
import com.parse.ParseUser;

import com.standin.AndroidKeyStoreProvider;
import com.standin.Walls;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Base of the Robolectric tests: App is the application, the stand-in server (stubs/server/ctl.sh start) is the
 * backend. Parse and the repository singleton outlive a test in the same class loader, so both are reset after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * rest() builds every URL from this base.
     */
    static final String SERVER = "http://localhost:1337/parse";

    /** The device's key store, which EncryptedSharedPreferences needs, is the stand-in's part here. */
    @Before
    public void registerKeyStore() {
        AndroidKeyStoreProvider.register();
    }

    /** The onboarding of the first use is done, as AppRepository.setFirstUse(false) stores it. */
    @Before
    public void firstUseDone() {
        // This writes to the same preferences file and key the app reads. commit() writes
        // synchronously, so the flag is there before any activity starts.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.preferences), Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.pref_first_run), false).commit();
    }

    /**
     * These are the keys this test set through config(). Only they are deleted afterwards.
     */
    private final List<String> configKeys = new ArrayList<>();

    /** Sets these server settings (Parse Config) for this test only: they are deleted after it. */
    protected void config(JSONObject params) throws Exception {
        rest("PUT", "/config", new JSONObject().put("params", params));
        // Keys are recorded only after the PUT succeeded. rest() throws on a failed one, so
        // nothing is left to delete.
        params.keys().forEachRemaining(configKeys::add);
    }

    @After
    public void deleteConfig() throws Exception {
        // Nothing was set, so no call is made to the server.
        if (configKeys.isEmpty()) return;
        JSONObject delete = new JSONObject();
        // Each key gets Parse's "Delete" field operation, so one PUT removes them all.
        for (String key : configKeys) delete.put(key, new JSONObject().put("__op", "Delete"));
        rest("PUT", "/config", new JSONObject().put("params", delete));
    }

    @After
    public void resetSingletons() throws Exception {
        Walls.reset();
        // The command cache behind the queue was never started here, so it is dropped, not destroyed.
        Field queue = Parse.class.getDeclaredField("eventuallyQueue");
        queue.setAccessible(true);
        // Parse makes the queue on a background thread; a short test can end before it is there.
        for (int i = 0; i < 500 && queue.get(null) == null; i++) Thread.sleep(10);
        // The queue is cleared before destroy(), so destroy() does not reach it.
        queue.set(null, null);
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
        Field instance = AppRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Cleared so the next test does not reuse this test's repository.
        instance.set(null, null);
        // AndroidX keeps the first application's view model factory, which would hand later tests a stale context.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in 20 s");
            // Idling runs what was posted to the main looper, such as LiveData posts and
            // callbacks. The sleep gives background threads and network calls time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of being lost.
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the view or one of its children is a text view showing this text. */
    protected static boolean shows(View view, String text) {
        // contentEquals also matches styled CharSequence text, not only String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // This searches depth-first, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The fragment the navigation host of the activity shows. */
    protected static Fragment screen(FragmentActivity activity) {
        // The current destination is the nav host's primary navigation fragment. It is null before
        // the first one is shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A REST call to the stand-in server with the master key; returns the JSON reply. */
    protected static JSONObject rest(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "diamonds-app");
        connection.setRequestProperty("X-Parse-Master-Key", "diamonds-master");
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // For a status of 400 or more, getInputStream throws, so the body is read from the error
        // stream instead.
        boolean ok = connection.getResponseCode() < 400;
        try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A failed call ends the test with the method, path and server reply.
            if (!ok) throw new AssertionError(method + " " + path + ": " + text);
            return new JSONObject(text);
        }
    }

    protected static String createRow(String className, JSONObject fields) throws Exception {
        // Returns the new row's objectId.
        return rest("POST", "/classes/" + className, fields).getString("objectId");
    }

    /** Makes a fresh user with these fields on the server and logs the app in as that user. */
    protected static String signIn(JSONObject fields) throws Exception {
        // A random name keeps tests and repeated runs from clashing on the same server user.
        String username = "user-" + UUID.randomUUID();
        // A copy is made so the caller's object is not changed.
        JSONObject user = new JSONObject(fields.toString()).put("username", username).put("password", "secret");
        String id = rest("POST", "/users", user).getString("objectId");
        ParseUser.logIn(username, "secret");
        return id;
    }

    /** Taps the splash's login button and answers the sign-in intent as Google's account picker (the stand-in) does. */
    protected static void signInWithGoogle(Activity activity, Intent account) {
        await(() -> activity.findViewById(R.id.login_button) != null && activity.findViewById(R.id.login_button).isShown());
        activity.findViewById(R.id.login_button).performClick();
        // Idling lets the button's sign-in activity start and be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the sign-in request and answers it with RESULT_OK and the given account.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
    }
}
