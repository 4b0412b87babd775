/*
 * Defines the navigation actions leaving the profile destination. The account history and rewards
 * actions carry no arguments and wrap their action id in ActionOnlyNavDirections. The FAQ action
 * holds an optional "type" string in a map, which getArguments copies into a Bundle. equals and
 * hashCode compare the type and the action id, so two FAQ actions with the same type are
 * interchangeable.
 */
package com.albelor.diamonds.ui.profile;

import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.albelor.diamonds.R;

import java.util.HashMap;

public class ProfileFragmentDirections {
  /**
   * The constructor is private, so the class is used only through its static factories.
   */
  private ProfileFragmentDirections() {
  }

  @NonNull
  @CheckResult
  public static NavDirections actionNavigationProfileToAccountHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_accountHistoryFragment);
  }

  @NonNull
  @CheckResult
  public static ActionNavigationProfileToReferalFAQFragment actionNavigationProfileToReferalFAQFragment(
      ) {
    return new ActionNavigationProfileToReferalFAQFragment();
  }

  @NonNull
  @CheckResult
  public static NavDirections actionNavigationProfileToRewardsHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_rewardsHistoryFragment);
  }

  public static class ActionNavigationProfileToReferalFAQFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavigationProfileToReferalFAQFragment() {
    }

    @NonNull
    public ActionNavigationProfileToReferalFAQFragment setType(@NonNull String type) {
      // The annotation is not enforced at runtime, so a null is rejected here; as a result, a
      // stored type is never null.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset type is written as "general", so the destination always receives a value.
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      } else {
        __result.putString("type", "general");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_navigation_profile_to_referalFAQFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      // Returns null when setType was never called, even though the Bundle would carry "general".
      return (String) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationProfileToReferalFAQFragment that = (ActionNavigationProfileToReferalFAQFragment) object;
      // Presence is compared first, so an unset type never matches a set one.
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // An unset type adds 0, so with no type the result is 31 * (31 * 1 + 0) + actionId, which is
      // 961 + actionId.
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationProfileToReferalFAQFragment(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + "}";
    }
  }
}
