/*
 * Robolectric tests of AppViewModel against the Parse server that AppTestCase sets up. They check
 * that the data set decrypts to the device JSON, that the scratch-card count covers only
 * uncollected cards and drops a card marked scratched locally, and that refer questions become
 * invite entries up to the first malformed one. Each test builds its own view model on the
 * application.
 */
package com.albelor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.parse.Parse;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppClassesTest extends AppTestCase {

    private AppViewModel viewModel() {
        // Returns a new instance on every call, so no fetched state carries over between tests.
        return new AppViewModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void dataSetDecryptsToDeviceJson() throws Exception {
        // The 32-byte key selects AES-256, and the 16-byte IV matches the AES block size that CBC
        // requires.
        String key = "0123456789abcdef0123456789abcdef", iv = "fedcba9876543210";
        // Stored as getInitData stores the server's values.
        SharedPreferences preferences = EncryptedSharedPreferences.create("encryptedPreferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), Parse.getApplicationContext(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        // commit rather than apply, so the values are written before getDataSet reads them.
        preferences.edit().putString("customKey", "c").putInt("dynamicKeyLength", 16).putString("key", key).putString("initVector", iv).commit();

        String dataSet = viewModel().getDataSet();

        // Decrypts with the same AES/CBC/PKCS5Padding settings and parses the plaintext as JSON;
        // java.util.Base64's basic decoder accepts input without line breaks.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        JSONObject json = new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(dataSet)), StandardCharsets.UTF_8));
        assertEquals(Build.BRAND, json.getString("brand"));
        assertEquals(Build.MODEL, json.getString("model"));
        assertEquals(System.getProperty("os.version"), json.getString("kernel"));
        assertEquals(java.util.TimeZone.getDefault().getID(), json.getString("timezone"));
        assertFalse(json.getString("cpu_model").isEmpty());
        // These getters throw JSONException when the key is missing or has the wrong type, so each
        // call checks presence and type without pinning a value.
        json.getBoolean("isRooted");
        json.getBoolean("isEmulator");
        json.getBoolean("isDebug");
        json.getLong("total_memory");
        json.getInt("appVersionCode");
        assertEquals("", json.getString("advertisingId"));
    }

    @Test
    public void scratchCountSkipsCollectedCards() throws Exception {
        String user = signIn(new JSONObject());
        // Two uncollected cards (5 and 7 coins) and one collected card (9 coins), so the expected
        // count is 2.
        String first = createRow("ScratchCard", new JSONObject().put("user", user).put("coins", 5).put("isCollected", false));
        createRow("ScratchCard", new JSONObject().put("user", user).put("coins", 7).put("isCollected", false));
        createRow("ScratchCard", new JSONObject().put("user", user).put("coins", 9).put("isCollected", true));
        AppViewModel viewModel = viewModel();
        viewModel.fetchScratchCards();
        // Waits for the asynchronous fetch to fill the list, then requires exactly 2.
        await(() -> viewModel.getScratchCardsSize() > 0);
        assertEquals(2, viewModel.getScratchCardsSize());

        // Marking the first card scratched locally must lower the count from 2 to 1.
        viewModel.setLocalScratched(first);
        await(() -> viewModel.getScratchCardsSize() == 1);
    }

    @Test
    public void inviteInfoKeepsEntriesBeforeBadOne() {
        AppViewModel viewModel = viewModel();
        // The third entry has a string id and no question, so parsing stops there and keeps the
        // two entries before it, in order.
        viewModel.setReferQuestions("[{\"id\":1,\"question\":\"How?\",\"answer\":\"Share\"},"
                + "{\"id\":2,\"question\":\"When?\",\"answer\":\"Now\"},{\"id\":\"x\"}]");
        assertEquals(2, viewModel.getInviteInfo().size());
        assertEquals("When?", viewModel.getInviteInfo().get(1).getQuestion());
        // The second entry must carry ic_playtime2 as its icon, which pins the icon chosen for
        // that entry.
        assertEquals(R.drawable.ic_playtime2, viewModel.getInviteInfo().get(1).getIcon());
    }
}
