/*
 * Sets up the app's shared services when the process starts: the phone number library, the Parse
 * backend client, and OneSignal push messaging. The Parse application id, client key and server
 * URL all come from string resources. It then reads a saved install referrer from private
 * preferences. If none is saved yet, it connects to the Play Install Referrer service, which
 * answers later on a callback. On an OK answer it stores the referrer string, so later starts skip
 * the lookup.
 */
package com.albelor.diamonds;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.onesignal.OneSignal;
import com.parse.Parse;

public class App extends Application {

    /**
     * Kept as a field so the asynchronous listener can reach the same client later, to read the
     * referrer and then end the connection.
     */
    InstallReferrerClient referrerClient;

    @Override
    public void onCreate() {
        super.onCreate();
        PhoneNumberUtil.init(getApplicationContext());

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.back4app_app_id))
                .clientKey(getString(R.string.back4app_client_key))
                .server(getString(R.string.back4app_server_url))
                .build()
        );

        SharedPreferences preferences = getSharedPreferences(getString(R.string.preferences), Context.MODE_PRIVATE);
        String referrer = preferences.getString(getString(R.string.pref_referrer), null);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.KEY_ONE_SIGNAL_APP_ID));

        // A null value means no referrer has been stored yet. After one successful save, later
        // starts never open a connection here.
        if (referrer == null) {
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Only the OK response is handled. Any other code falls through and stores
                    // nothing, so the lookup runs again on the next start.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            try {
                                // Any exception thrown while reading or saving is caught below and
                                // only logged, and the referrer stays unsaved.
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrer = response.getInstallReferrer();
                                Log.e("TAG", "onInstallReferrerSetupFinished: " + referrer);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString(getString(R.string.pref_referrer), referrer);
                                // apply() writes the preference in the background, so this
                                // callback does not block.
                                editor.apply();
                            } catch (Exception e) {
                                Log.e("TAG", "onInstallReferrerSetupFinished: " + e);
                            }
                            // This sits after the try/catch, so the connection is ended whether
                            // the referrer was saved or the read threw.
                            referrerClient.endConnection();
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
    }
}
