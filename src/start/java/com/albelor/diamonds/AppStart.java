package com.albelor.diamonds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.standin.GoogleAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: launches the app for the first time, agrees to the onboarding's disclosure,
 * signs in through the splash's login button as the seed's user (the stand-in Google account
 * "standin-demo" answers the sign-in intent) and saves a picture of each tab as target/tab-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        // A first start, as after installing: onboarding with the disclosure, agreed to.
        Context app = RuntimeEnvironment.getApplication();
        // The app's preferences are cleared and committed synchronously before the activity is
        // built, so the app starts as on a fresh install.
        app.getSharedPreferences(app.getString(R.string.preferences), Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The agree button exists only once onboarding is showing, so the test waits for it before
        // clicking.
        await(() -> activity.findViewById(R.id.disclosure_agree_btn) != null);
        activity.findViewById(R.id.disclosure_agree_btn).performClick();
        signInWithGoogle(activity, GoogleAccount.result("standin-demo", "Demo Player", "demo@example.com",
                "http://localhost:1337/photos/demo.png", GoogleAccount.token("standin-demo")));
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
        // Home is reached only after sign-in, the config fetch and the user subscription have all
        // finished on the splash screen.
        await(() -> nav.getCurrentDestination().getId() == R.id.navigation_home);
        // FileOutputStream does not create missing folders.
        new File("target").mkdirs();
        String[] names = {"home", "diamonds", "profile"};
        int[] tabs = {R.id.navigation_home, R.id.navigation_diamonds, R.id.navigation_profile};
        // names and tabs are parallel arrays and must keep the same length and order.
        for (int i = 0; i < tabs.length; i++) {
            ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tabs[i]);
            // A fixed 3000 ms wait gives each tab time to load before drawing, about 9 s for all
            // three.
            long settled = System.currentTimeMillis() + 3000;
            await(() -> System.currentTimeMillis() > settled);
            View root = activity.getWindow().getDecorView();
            // Under the qualifiers above, xhdpi is 2 px per dp, so the 360x720 dp window is
            // 720x1440 px, about 4.1 MB as an ARGB_8888 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/tab-" + names[i] + ".png")) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
