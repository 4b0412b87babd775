// Stand-in for the TheoremReach survey SDK's entry point.
package theoremreach.com.theoremreach;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.standin.Walls;

public final class TheoremReach {
    private static final String WALL = "TheoremReach";
    private static final TheoremReach instance = new TheoremReach();
    private Context context;

    private TheoremReach() {
    }

    public static TheoremReach initWithApiKeyAndUserIdAndActivityContext(String apiKey, String userId, Activity activity) {
        instance.context = activity.getApplicationContext();
        Walls.start(WALL, userId);
        return instance;
    }

    public static TheoremReach getInstance() {
        return instance;
    }

    public void showRewardCenter() {
        if (Walls.isStarted(WALL)) {
            Walls.open(context, WALL);
        } else {
            Log.w(WALL, "showRewardCenter: not initialized");
        }
    }
}
