// Stand-in for the Android port of libphonenumber's set-up call PhoneNumberUtil.init(Context),
// which no served package has (the app calls nothing else of it).
package com.google.i18n.phonenumbers;

import android.content.Context;

public final class PhoneNumberUtil {
    static Context context;

    private PhoneNumberUtil() {
    }

    /** Keeps the context the metadata would be read through. */
    public static void init(Context context) {
        PhoneNumberUtil.context = context.getApplicationContext();
    }
}
