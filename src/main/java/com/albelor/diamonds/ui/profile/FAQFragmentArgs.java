/*
 * Holds the FAQ screen's single "type" argument: fromBundle checks it and stores it in a map,
 * getType reads it back, and toBundle writes it out again.
 */
package com.albelor.diamonds.ui.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Typed arguments of the FAQ screen: the FAQ "type", "general" when none was given.
 */
public class FAQFragmentArgs {
  /**
   * Raw map from argument name to value; after fromBundle it always contains "type", so getType
   * never returns null.
   */
  private final HashMap arguments = new HashMap();

  private FAQFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FAQFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FAQFragmentArgs __result = new FAQFragmentArgs();
    bundle.setClassLoader(FAQFragmentArgs.class.getClassLoader());
    // A key that is present but null throws, and a missing key falls back to "general", so
    // fromBundle(new Bundle()) gives type "general".
    if (bundle.containsKey("type")) {
      String type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      __result.arguments.put("type", "general");
    }
    return __result;
  }

  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("type", getType());
    return __result;
  }

  @Override
  public String toString() {
    return "FAQFragmentArgs{type=" + getType() + "}";
  }
}
