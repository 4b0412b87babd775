/*
 * Checks how the home screen hands the signed-in user to the offer walls. Once Home is reached,
 * each listed wall must hold the user's id. Tapping a wall in the app task sheet either starts
 * WallActivity with that id or, when the wall is not ready, shows a loading message instead. home
 * runs first in both tests because it sets activity and userId and turns on the app task entry.
 */
package com.albelor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.ui.home.HomeFragment;
import com.standin.WallActivity;
import com.standin.Walls;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WallsTest extends AppTestCase {
    MainActivity activity;
    String userId;

    /** Runs a fresh unlocked user to Home with app tasks shown. */
    private void home() throws Exception {
        // The user is created with status playtime, and the wait below also requires the view
        // model to report isPlaytime.
        userId = signIn(new JSONObject().put("status", "playtime"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
        AppViewModel model = new ViewModelProvider(activity).get(AppViewModel.class);
        await(() -> nav.getCurrentDestination().getId() == R.id.navigation_home && screen(activity) instanceof HomeFragment
                && screen(activity).getView() != null && model.isPlaytime());
        // The app task entry is switched on only after Home is ready, so openTask can find it.
        model.setAppTaskShow(true);
    }

    /** Opens the app task sheet and taps the row of this wall. */
    private void openTask(String title) {
        screen(activity).requireView().findViewById(R.id.app_task).performClick();
        View[] row = new View[1];
        await(() -> {
            Fragment sheet = screen(activity).getChildFragmentManager().findFragmentByTag("TaskOffersBottomSheet");
            // Until the sheet and its view exist the list stays null, the loop does nothing, and
            // the wait tries again.
            RecyclerView list = sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.recycler_view);
            // Only laid-out children are searched, because the click needs a view attached to the
            // list.
            for (int i = 0; list != null && i < list.getChildCount(); i++)
                if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title))
                    row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        row[0].performClick();
    }

    @Test
    public void reachingHomeStartsEveryWallWithTheUsersId() throws Exception {
        home();
        // Each wall name is also the failure message, so a failure names the wall that lacks the
        // id.
        for (String wall : new String[]{"Adjoe", "BitLabs", "TheoremReach", "CPX Research", "Fyber", "ayeT", "FairBid", "PubScale"})
            assertEquals(wall, userId, Walls.user(wall));
        openTask("FY Tasks");
        // The started intent must carry the user id under WallActivity.EXTRA_USER.
        assertEquals(userId, shadowOf(activity).getNextStartedActivity().getStringExtra(WallActivity.EXTRA_USER));
    }

    @Test
    public void wallOpenedBeforeItsSdkIsReadyShowsLoading() throws Exception {
        home();
        // Clearing Walls after Home makes the tapped wall look not yet started.
        Walls.reset(); // the SDKs have not finished starting
        openTask("AT Tasks");
        await(() -> shows(activity.getWindow().getDecorView(), "Task Loading..."));
        // No activity may start while the wall is loading.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
