// Stand-in for Google's account picker (the device's part behind the sign-in intent): the result that
// GoogleSignIn.getSignedInAccountFromIntent reads, for an account whose id token the stand-in server's
// Google check (stubs/server/google-auth.js) accepts.
package com.standin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Robolectric runs answer the sign-in intent with result. */
public final class GoogleAccount {
    private static final String KEY = "diamonds-google-standin";

    private GoogleAccount() {
    }

    /** The id token the stand-in hands out for this account: the id, a dot, and its HMAC-SHA256 (hex). */
    public static String token(String id) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // Unlike Google's id tokens, this is not a JWT, so it carries no claims.
            StringBuilder hex = new StringBuilder(id).append('.');
            for (byte b : mac.doFinal(id.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picker's answer: the chosen account, signed in, with this id token. */
    public static Intent result(String id, String name, String email, String photoUrl, String idToken) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, email, name, name, null,
                Uri.parse(photoUrl), System.currentTimeMillis() / 1000 + 3600, id, Collections.emptySet());
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
