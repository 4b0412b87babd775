package com.albelor.diamonds.utils;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.parse.Parse;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text for the server with the key and init vector that getInitData stored in the
 * encrypted preferences: AES/CBC/PKCS5Padding, Base64 without line breaks.
 */
public class UtilsEncryptDecrypt {

    /**
     * Returns null when the values are missing or the cipher fails.
     */
    public String encrypt(String value) {
        try {
            // The context comes from Parse, so this relies on Parse having been initialized. The
            // preferences are opened again on every call.
            SharedPreferences preferences = EncryptedSharedPreferences.create("encryptedPreferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), Parse.getApplicationContext(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            // The key must be 16, 24 or 32 bytes of UTF-8 and the vector 16 bytes. Any other
            // length makes init throw, and the catch returns null.
            byte[] key = preferences.getString("key", "").getBytes(StandardCharsets.UTF_8);
            byte[] initVector = preferences.getString("initVector", "").getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(initVector));
            // A null value throws on getBytes and also ends in the null return.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("TAG", "encrypt: ", e);
            return null;
        }
    }
}
