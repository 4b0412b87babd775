/*
 * Builds NavDirections for three actions leaving the home screen: two are plain
 * ActionOnlyNavDirections holding only an action id, and the account history action has its own
 * class returning an empty argument bundle. Callers hand the result to a NavController, and
 * @CheckResult flags calls whose result is dropped.
 */
package com.albelor.diamonds.ui.home;

import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.albelor.diamonds.R;

/**
 * Typed navigation actions out of the home screen; the class is never instantiated.
 */
public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  @CheckResult
  public static ActionNavigationHomeToAccountHistoryFragment actionNavigationHomeToAccountHistoryFragment(
      ) {
    return new ActionNavigationHomeToAccountHistoryFragment();
  }

  @NonNull
  @CheckResult
  public static NavDirections actionNavigationHomeToScratchFragment() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_scratchFragment);
  }

  @NonNull
  @CheckResult
  public static NavDirections actionNavigationHomeToReferFragment() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_referFragment);
  }

  /**
   * Navigates from home to the account history; it carries no arguments.
   */
  public static class ActionNavigationHomeToAccountHistoryFragment implements NavDirections {
    /**
     * The private constructor means instances come only from the factory method above.
     */
    private ActionNavigationHomeToAccountHistoryFragment() {
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Returns a new empty Bundle on each call, so a caller that adds to it does not affect later
      // calls.
      return new Bundle();
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_navigation_home_to_accountHistoryFragment;
    }

    @Override
    public boolean equals(Object object) {
      // Any two instances are equal because the class carries no arguments; comparing classes
      // keeps subclasses from matching.
      return object != null && getClass() == object.getClass();
    }

    @Override
    public int hashCode() {
      // Matches equals: every instance gives the same hash, 31 plus the action id.
      return 31 + getActionId();
    }

    @Override
    public String toString() {
      return "ActionNavigationHomeToAccountHistoryFragment(actionId=" + getActionId() + "){}";
    }
  }
}
