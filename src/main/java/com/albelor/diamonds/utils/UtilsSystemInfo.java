/*
 * Collects device and app facts, each from one platform source: Build constants, the secure
 * setting ANDROID_ID, /proc/cpuinfo, a list of su paths, ActivityManager memory info, and the
 * app's PackageInfo and ApplicationInfo. Each getter reads its source afresh on every call and
 * caches nothing. The only state is the application context, taken at construction.
 */
package com.albelor.diamonds.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.TimeZone;

/**
 * Reads the device and app facts that the data set and the support mail carry.
 */
public class UtilsSystemInfo {

    private final Context context;

    public UtilsSystemInfo(Context context) {
        // Keeps the application context rather than the one passed in, so holding this object does
        // not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public boolean isEmulator() {
        // True when any one of these emulator markers appears in the fingerprint, model, hardware
        // or product; a real build carrying such a string would also count.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        // On Android 8 and later, ANDROID_ID differs per app signing key, user and device, and it
        // changes after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * The "Hardware" or "model name" line of /proc/cpuinfo, else the board's hardware name.
     */
    public String getCpuModel() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // The first matching line wins, and its text after the first colon is returned
                // trimmed; for example "model name : Foo CPU" gives "Foo CPU". A line without a
                // colon makes indexOf return -1, so the whole line is returned trimmed.
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when the file cannot be read or has neither line.
        return Build.HARDWARE;
    }

    public String getKernel() {
        return System.getProperty("os.version");
    }

    /**
     * A build signed with test keys or an su binary in one of the usual places.
     */
    public boolean isDeviceRooted() {
        // Release builds are normally signed with release-keys, so test-keys in the tags counts as
        // rooted before any file is checked.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public long getAvailableRam() {
        // Both values are in bytes.
        return getMemoryInfo().availMem;
    }

    public long getTotalRam() {
        return getMemoryInfo().totalMem;
    }

    /**
     * Each call makes a new query, so available and total RAM read through two calls come from two
     * moments.
     */
    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public boolean isDebugEnabled() {
        // FLAG_DEBUGGABLE is set when the installed build is marked debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    public int getAppVersionCode() {
        // versionCode is deprecated from API 28 in favour of getLongVersionCode and holds only its
        // low 32 bits.
        return getPackageInfo().versionCode;
    }

    public String getInstallationDir() {
        return context.getApplicationInfo().sourceDir;
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should never be missing, so the checked exception becomes an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
