/*
 * Central singleton that connects the app's screens to the Parse backend, the device preferences
 * and the offer-wall and survey SDKs. Cloud functions and queries run in the background. Their
 * callbacks either call a caller-supplied callback or post into MutableLiveData fields. The
 * getters hand out those same LiveData objects, so any later fetch reaches existing observers.
 * Most backend and SDK calls read ParseUser.getCurrentUser() and dereference it, so a user must be
 * logged in first. subscribeUser is the step that fills the user LiveData, which isPhoneVerified,
 * the daily video counter and the top offers all depend on.
 */
package com.albelor.diamonds;

import ai.bitlabs.sdk.BitLabs;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.ayetstudios.publishersdk.AyetSdk;
import com.fyber.FairBid;
import com.fyber.ads.AdFormat;
import com.fyber.fairbid.user.UserInfo;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.albelor.diamonds.callbacks.OnProgressUpdateCallback;
import com.albelor.diamonds.callbacks.OnResponseCallback;
import com.albelor.diamonds.callbacks.OnSendOTPCallback;
import com.albelor.diamonds.callbacks.OnServerCallback;
import com.albelor.diamonds.enums.CoinsMenuEnum;
import com.albelor.diamonds.enums.ColorsEnum;
import com.albelor.diamonds.models.AccountHistory;
import com.albelor.diamonds.models.CoinsMenu;
import com.albelor.diamonds.models.FAQ;
import com.albelor.diamonds.models.HomeMenu;
import com.albelor.diamonds.models.HowTo;
import com.albelor.diamonds.models.InviteInfo;
import com.albelor.diamonds.models.ProfileMenu;
import com.albelor.diamonds.models.Redeem;
import com.albelor.diamonds.models.RedeemHistory;
import com.albelor.diamonds.models.Referral;
import com.albelor.diamonds.models.Scratch;
import com.albelor.diamonds.models.SocialMenu;
import com.albelor.diamonds.models.TopOffers;
import com.albelor.diamonds.ui.diamonds.OnVerifyOTPCallback;
import com.albelor.diamonds.utils.UtilsEncryptDecrypt;
import com.albelor.diamonds.utils.UtilsSystemInfo;
import com.makeopinion.cpxresearchlib.CPXResearch;
import com.makeopinion.cpxresearchlib.models.CPXConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXConfigurationBuilder;
import com.makeopinion.cpxresearchlib.models.CPXStyleConfiguration;
import com.makeopinion.cpxresearchlib.models.SurveyPosition;
import com.parse.FunctionCallback;
import com.parse.Parse;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;
import com.pubscale.sdkone.offerwall.OfferWall;
import com.pubscale.sdkone.offerwall.OfferWallConfig;
import com.pubscale.sdkone.offerwall.models.OfferWallInitListener;
import com.pubscale.sdkone.offerwall.models.errors.InitError;

import io.adjoe.sdk.Adjoe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import theoremreach.com.theoremreach.TheoremReach;

public class AppRepository {

    /**
     * YELLOW to RED are colour codes 1 to 4. getHomeMenu passes one of the four HOME_MENU values
     * as the last argument of each HomeMenu it builds. The task and survey offer codes are
     * numbered 5 and 6, in that order.
     */
    public static final int YELLOW = 1, PURPLE = 2, BLUE = 3, RED = 4,
            HOME_MENU_PLAY_TIME_GAMERS = 1,
            HOME_MENU_SCRATCH_CARDS = 2,
            HOME_MENU_INVITE_FRIENDS = 3,
            HOME_MENU_WATCH_VIDEOS = 4,
            HOME_OFFERS_SURVEY = 6,
            HOME_OFFERS_TASK = 5;

    /**
     * Created by the first getInstance call and then reused for the life of the process.
     */
    private static AppRepository instance;
    MutableLiveData<List<Redeem>> redeemListLiveData;
    MutableLiveData<List<ProfileMenu>> profileMenuLiveData;
    MutableLiveData<List<AccountHistory>> accountHistoryLiveData;
    MutableLiveData<List<Referral>> referralsLiveData;
    MutableLiveData<List<RedeemHistory>> redeemHistoryListLiveData;
    /**
     * Both this field and liveUserData are posted the same user ParseObject by subscribeUser, so
     * observers of either one see every server change.
     */
    MutableLiveData<ParseObject> userDataLiveData;
    MutableLiveData<List<FAQ>> faqLD;
    MutableLiveData<ParseObject> liveUserData;
    MutableLiveData<List<HomeMenu>> homeMenuLD;
    /**
     * Starts as an empty string rather than null, so observers get a non-null status before
     * updateUserStatus ever runs.
     */
    MutableLiveData<String> userStatusLiveData;
    /**
     * Starts false and becomes true only in initialiseCPX. onCPXAvailable waits on this
     * transition.
     */
    MutableLiveData<Boolean> isCPXAvailable;
    MutableLiveData<List<TopOffers>> topOffersLiveData;
    /**
     * Written only by fyberRequestCallback. It is null until a request succeeds, and null again
     * after a no-fill or an error, so getFyberIntent callers must check for null.
     */
    private Intent fyberIntent;
    private CPXResearch cpxResearch;

    /**
     * A primitive, so it reads false until setUnderReview receives a non-null value.
     */
    boolean isUnderReview;
    Boolean isPlaytime = false;
    /**
     * Null until one of the background lookups in generateAdvertisingId finishes. getAdvertisingId
     * turns that null into an empty string.
     */
    String advertisingId;

    Boolean shouldShowRateUI = false, isRateDirect = false;
    /**
     * Sent with every top offers request, so offers fetched before setUserIp runs carry an empty
     * IP.
     */
    String userIp = "";
    Context context;
    /**
     * The plain preferences file that holds every flag and counter in this class. The keys from
     * initData go to a separate encrypted file instead.
     */
    SharedPreferences preferences;
    UtilsSystemInfo systemInfo;
    UtilsEncryptDecrypt encryptDecrypt;
    GoogleSignInOptions gso;

    /**
     * Obtained from the live query factory while the instance is created, so it exists before the
     * constructor body runs.
     */
    ParseLiveQueryClient parseLiveQueryClient = ParseLiveQueryClient.Factory.getClient();
    /**
     * Remembers the last subscribed user query so that subscribeUser can unsubscribe it before it
     * subscribes again.
     */
    ParseQuery<ParseObject> userQuery;
    /**
     * Loaded from the user row on each subscribe and lowered only locally by
     * updateDailyVideoCount. For example, a server value of 2 allows two videos: after two
     * decrements it is 0 and isDailyVideoAvailable turns false.
     */
    int watchVideoCount = 0;
    int videoCoins = 0;
    MutableLiveData<List<Scratch>> scratchCardsLiveData;
    /**
     * Emptied and refilled in place by setReferQuestions. getInviteInfo returns this same list, so
     * anyone holding it sees later changes.
     */
    List<InviteInfo> inviteInfos;

    /**
     * Unboxes the Boolean field, which starts as false so it is never null here.
     */
    public boolean isPlaytime() {
        return isPlaytime;
    }

    public void setIsPlaytime(boolean status) {
        this.isPlaytime = status;
    }

    /**
     * getProfileMenu fixes the order in which these entries appear, not the declaration order
     * here.
     */
    public enum ProfileMenuEnum {
        PROFILE,
        ACCOUNT_HISTORY,
        MY_REWARDS,
        PRIVACY,
        HELP_AND_FAQ,
        LOGOUT,
        DELETE_ACCOUNT
    }

    /**
     * Every LiveData starts with a null value except the status and CPX flags. getRedeemList
     * relies on that null value to decide whether to fetch.
     */
    public AppRepository(Context context) {
        redeemListLiveData = new MutableLiveData<>();
        profileMenuLiveData = new MutableLiveData<>();
        accountHistoryLiveData = new MutableLiveData<>();
        referralsLiveData = new MutableLiveData<>();
        redeemHistoryListLiveData = new MutableLiveData<>();
        userDataLiveData = new MutableLiveData<>();
        faqLD = new MutableLiveData<>();
        liveUserData = new MutableLiveData<>();
        homeMenuLD = new MutableLiveData<>();
        userStatusLiveData = new MutableLiveData<>("");
        isCPXAvailable = new MutableLiveData<>(false);
        topOffersLiveData = new MutableLiveData<>();
        scratchCardsLiveData = new MutableLiveData<>();
        inviteInfos = new ArrayList<>();
        // Only the application context is kept, so this long-lived singleton never holds on to an
        // Activity.
        this.context = context.getApplicationContext();
        systemInfo = new UtilsSystemInfo(context);
        encryptDecrypt = new UtilsEncryptDecrypt();
        // The preferences file name comes from a string resource. Every pref_ key below is also
        // read from resources on each access.
        preferences = context.getSharedPreferences(context.getString(R.string.preferences), Context.MODE_PRIVATE);
        // Built once and handed out by getGso. It asks Google sign-in for an ID token issued for
        // the server client id, plus the email address.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.server_client_id))
                .requestEmail()
                .build();
    }

    /**
     * Only the context passed on the first call matters. Later calls return the existing instance
     * and ignore their argument.
     */
    public static AppRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AppRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns true until updateFairBidInfoCount has run three times. For example, stored counts 0,
     * 1 and 2 give true, and count 3 gives false.
     */
    public boolean shouldShowFairBidInfo() {
        return preferences.getInt(context.getResources().getString(R.string.pref_fair_bid_count), 0) < 3;
    }

    public void updateFairBidInfoCount() {
        int count = preferences.getInt(context.getResources().getString(R.string.pref_fair_bid_count), 0);
        // A read, then a separate write of count + 1. Two calls that both read the same value
        // store only a single increment.
        preferences.edit().putInt(context.getResources().getString(R.string.pref_fair_bid_count), count + 1).apply();
    }

    /**
     * Reports whether the active network has a VPN transport. Any exception, including a missing
     * active network or missing capabilities, gives false.
     */
    public boolean isVPN() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()).hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fire-and-forget: no result or error comes back. The card list is changed on the device
     * separately, through setLocalScratched.
     */
    public void claimScratchCard(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("scratchId", id);
        ParseCloud.callFunctionInBackground("claimScratchCard", params);
    }

    public int getScratchCardsSize() {
        if (scratchCardsLiveData != null && scratchCardsLiveData.getValue() != null) {
            // number of cards that are not collected yet
            return Math.toIntExact(new ArrayList<>(scratchCardsLiveData.getValue()).stream()
                    .filter(scratch -> !scratch.isCollected()).count());
        }
        return 0;
    }

    /**
     * Reads the posted user row. It returns false before subscribeUser has posted one, and
     * postValue delivers later, so the value can lag right after subscribing.
     */
    public boolean isPhoneVerified() {
        if (getUserData() != null && getUserData().getValue() != null) {
            return getUserData().getValue().getBoolean("isPhoneVerified");
        }
        return false;
    }

    /**
     * Progress is switched on before the call and off as the first step of the callback. Only a
     * code that reads exactly "200" counts as success. The returned id is what verifyOTP later
     * needs.
     */
    public void sendOTP(String phone, OnSendOTPCallback callback) {
        callback.isProgressing(true);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        ParseCloud.callFunctionInBackground("sendOtp", params, (FunctionCallback<Map<String, Object>>) (result, error) -> {
            callback.isProgressing(false);
            if (error == null) {
                // String.valueOf turns a missing field into the text "null", so a reply without a
                // code ends in onFailed with code "null".
                String code = String.valueOf(result.get("code"));
                String message = String.valueOf(result.get("message"));
                String id = String.valueOf(result.get("id"));
                if (code.equals("200")) {
                    callback.onSuccess(code, message, id);
                } else {
                    callback.onFailed(code, message);
                }
            } else {
                // A Parse-level failure reports the ParseException code as text, for example "100"
                // for a connection failure.
                callback.onFailed(String.valueOf(error.getCode()), error.getMessage());
            }
        });
    }

    /**
     * The id must be the one that sendOTP passed to onSuccess. The server matches the otp against
     * it.
     */
    public void verifyOTP(String id, String otp, OnVerifyOTPCallback callback) {
        callback.isProgressing(true);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("otp", otp);
        // Handles the reply the same way sendOTP does: any code other than "200" is a failure, and
        // the ParseException code is used when the call itself fails.
        ParseCloud.callFunctionInBackground("verifyOtp", params, (FunctionCallback<Map<String, Object>>) (result, error) -> {
            callback.isProgressing(false);
            if (error == null) {
                String code = String.valueOf(result.get("code"));
                String message = String.valueOf(result.get("message"));
                if (code.equals("200")) {
                    callback.onSuccess(code, message);
                } else {
                    callback.onFailed(code, message);
                }
            } else {
                callback.onFailed(String.valueOf(error.getCode()), error.getMessage());
            }
        });
    }

    /**
     * Two separate apply calls, so the two ids are written as two commits rather than one.
     */
    public void saveGameIds(String userId, String serverId) {
        preferences.edit().putString(context.getResources().getString(R.string.pref_ml_user_id), userId).apply();
        preferences.edit().putString(context.getResources().getString(R.string.pref_ml_server_id), serverId).apply();
    }

    /**
     * Returns an empty string while no game ids have been saved, and so does getMLServerId.
     */
    public String getMLUserId() {
        return preferences.getString(context.getResources().getString(R.string.pref_ml_user_id), "");
    }

    public String getMLServerId() {
        return preferences.getString(context.getResources().getString(R.string.pref_ml_server_id), "");
    }

    /**
     * Builds a new list on each call. Every entry belongs to group 1, and the order here is the
     * order on screen.
     */
    public List<CoinsMenu> getCoinsMainMenu() {
        List<CoinsMenu> menus = new ArrayList<>();
        menus.add(new CoinsMenu(CoinsMenuEnum.PLAYTIME_GAMERS, 1, "Playtime Games", R.drawable.ic_playtime, "Earn per minute", "Play", true, "", ColorsEnum.YELLOW, true));
        menus.add(new CoinsMenu(CoinsMenuEnum.SCRATCH_CARDS, 1, "Scratch Card", R.drawable.ic_luckydraw, "Earn per minute", "Start", false, "", ColorsEnum.PURPLE, true));
        menus.add(new CoinsMenu(CoinsMenuEnum.INVITE_FRIENDS, 1, "Invite Friends", R.drawable.ic_invitemic, "Invite New Friends & Earn", "Invite", false, "", ColorsEnum.BLUE, true));
        menus.add(new CoinsMenu(CoinsMenuEnum.WATCH_VIDEOS, 1, "Watch Videos", R.drawable.ic_video, "Watch videos & Earn", "Watch", false, "", ColorsEnum.RED, true));
        return menus;
    }

    /**
     * The bottom section uses group 2, which sets it apart from the four entries of the main menu.
     */
    public List<CoinsMenu> getCoinsBottomMenu() {
        List<CoinsMenu> menus = new ArrayList<>();
        menus.add(new CoinsMenu(CoinsMenuEnum.TASK_OFFERS, 2, "Task Offers", R.drawable.ic_invitemic, "Earn per minute", "Play", true, "", ColorsEnum.YELLOW, true));
        menus.add(new CoinsMenu(CoinsMenuEnum.SURVEY_OFFERS, 2, "Survey Offers", R.drawable.ic_surveyoffers, "Earn per minute", "Play", true, "", ColorsEnum.YELLOW, true));
        return menus;
    }

    /**
     * Sends the user's id, brand, model and stored advertising id together with the current
     * userIp. A failure while posting the result is rethrown unchecked.
     */
    public void fetchTopOffers(ParseObject user) {
        new FetchTopOffersTask(user.getObjectId(), user.getString("brand"), user.getString("model"), user.getString("advertisingId"), userIp, topOffers -> {
            try {
                topOffersLiveData.postValue(topOffers);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).execute();
    }

    /**
     * Expects a JSON array of objects with id, question and answer. Entry i takes icon i from the
     * three icons below. An error stops the loop, but the entries parsed so far are kept. For
     * example, four entries give three InviteInfo objects, because the fourth icon lookup throws.
     * Malformed JSON leaves an empty list, which wipes the previous contents.
     */
    public void setReferQuestions(String referQuestions) {
        List<InviteInfo> infos = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.ic_invitemic);
        icons.add(R.drawable.ic_playtime2);
        icons.add(R.drawable.ic_letter);
        try {
            JSONArray array = new JSONArray(referQuestions);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                infos.add(new InviteInfo(object.getInt("id"), object.getString("question"), object.getString("answer"), icons.get(i), false));
            }
        } catch (Exception e) {

        }
        inviteInfos.clear();
        inviteInfos.addAll(infos);
    }

    /**
     * Needs a logged-in user. The text has the form App Version: name(code), then Name, then UID,
     * each on its own line.
     */
    public String getBasicDetailsString() {
        return "App Version: " + systemInfo.getAppVersionName() + "(" + systemInfo.getAppVersionCode() + ")\nName: "
                + getUser().getString("full_name") + "\nUID: "
                + getUser().getObjectId() + "\n";
    }

    /**
     * A null list leaves the current offers untouched. The coins value is parsed from its
     * toString, so either a Number or a numeric string is accepted.
     */
    public void setTopOffers(List<HashMap<String, Object>> topOffers) {
        if (topOffers != null) {
            List<TopOffers> offers = new ArrayList<>();
            for (HashMap<String, Object> offer : topOffers) {
                // The id is read from the map under the literal key "getObjectId".
                offers.add(new TopOffers((String) offer.get("getObjectId"),
                        (String) offer.get("title"),
                        Long.parseLong(offer.get("coins").toString()),
                        (String) offer.get("image"),
                        (String) offer.get("instruction"),
                        (String) offer.get("url")));
            }
            topOffersLiveData.postValue(offers);
        }
    }

    public boolean isTestMode() {
        // Defaults to false until the server value is stored through setIsTestMode.
        return preferences.getBoolean(context.getResources().getString(R.string.pref_is_test_mode), false);
    }

    /**
     * A null value is ignored, so a missing server flag keeps whatever was stored last. The other
     * Boolean setters below follow the same rule.
     */
    public void setIsTestMode(Boolean isTestMode) {
        if (isTestMode != null) {
            preferences.edit().putBoolean(context.getResources().getString(R.string.pref_is_test_mode), isTestMode).apply();
        }
    }

    /**
     * True only when all three hold: the playtime type is exactly "advance", usage access is not
     * granted, and the pref_is_playtime flag is false or unset.
     */
    public boolean shouldShowUsageAccessPermission() {
        return preferences.getString(context.getResources().getString(R.string.pref_playtime_type), "").equals("advance")
                && !hasUsageAccessPermission(context)
                && !preferences.getBoolean(context.getResources().getString(R.string.pref_is_playtime), false);
    }

    public boolean isPlaytimeShow() {
        return preferences.getBoolean(context.getResources().getString(R.string.pref_is_playtime_show), false);
    }

    public void setPlaytimeShow(Boolean isPlaytimeShow) {
        if (isPlaytimeShow != null) {
            preferences.edit().putBoolean(context.getResources().getString(R.string.pref_is_playtime_show), isPlaytimeShow).apply();
        }
    }

    /**
     * The same counter pattern as shouldShowFairBidInfo, but on its own key: true until
     * updatePlaytimeCount has run three times.
     */
    public boolean shouldShowPriorInfo() {
        return preferences.getInt(context.getResources().getString(R.string.pref_playtime_count), 0) < 3;
    }

    public void updatePlaytimeCount() {
        int count = preferences.getInt(context.getResources().getString(R.string.pref_playtime_count), 0);
        preferences.edit().putInt(context.getResources().getString(R.string.pref_playtime_count), count + 1).apply();
    }

    /**
     * Static, so it works without the singleton. Only MODE_ALLOWED counts as granted. Any other
     * mode, including MODE_DEFAULT, returns false.
     */
    public static boolean hasUsageAccessPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public boolean isAppTaskShow() {
        return preferences.getBoolean(context.getResources().getString(R.string.pref_is_app_task_show), false);
    }

    public void setAppTaskShow(Boolean isAppTaskShow) {
        if (isAppTaskShow != null) {
            preferences.edit().putBoolean(context.getResources().getString(R.string.pref_is_app_task_show), isAppTaskShow).apply();
        }
    }

    /**
     * Loads the current user's cards. Ascending order on isCollected puts uncollected cards
     * (false) first, with the newest first inside each group. The limit of 10000 is set
     * explicitly. On error the old list stays.
     */
    public void fetchScratchCards() {
        ParseQuery<ParseObject> query = new ParseQuery<>("ScratchCard");
        query.whereEqualTo("user", getUser().getObjectId());
        query.orderByAscending("isCollected");
        query.addDescendingOrder("createdAt");
        query.setLimit(10000);
        // The Scratch list is rebuilt from each row and replaces the old value in one post.
        query.findInBackground((cards, e) -> {
            if (e == null) {
                List<Scratch> scratches = new ArrayList<>();
                for (ParseObject object : cards) {
                    scratches.add(new Scratch(object.getObjectId(), object.getInt("coins"), object.getCreatedAt(), object.getBoolean("isCollected")));
                }
                scratchCardsLiveData.postValue(scratches);
            }
        });
    }

    /**
     * Starts a new fetch on every call but returns the same LiveData, so earlier observers also
     * get the refreshed list.
     */
    public LiveData<List<Scratch>> getScratchCards() {
        fetchScratchCards();
        return scratchCardsLiveData;
    }

    /**
     * Must run after the cards have loaded: with a null current value the loop throws. Every card
     * is copied into a new Scratch object, and only the matching id is marked collected.
     */
    public void setLocalScratched(String id) {
        List<Scratch> current = scratchCardsLiveData.getValue();
        List<Scratch> scratches = new ArrayList<>();
        for (Scratch scratch : current) {
            if (Objects.equals(scratch.getId(), id)) {
                scratches.add(new Scratch(scratch.getId(), scratch.getCoins(), scratch.getDate(), true));
                continue;
            }
            scratches.add(new Scratch(scratch.getId(), scratch.getCoins(), scratch.getDate(), scratch.isCollected()));
        }
        scratchCardsLiveData.postValue(scratches);
    }

    /**
     * Calls initData with ver 1. All four fields are required, and a missing one throws inside
     * requireNonNull, which leads to onFailed. Progress is switched off in every branch before
     * success or failure is reported.
     */
    public void getInitData(OnServerCallback callback) {

        Log.e("TAG", "getInitData: Running INIT DATA");
        callback.isProgressing(true);
        Map<String, Object> params = new HashMap<>();
        params.put("ver", 1);
        ParseCloud.callFunctionInBackground("initData", params, (FunctionCallback<Map<String, Object>>) (result, error) -> {
            if (error == null) {
                try {
                    String customKey = Objects.requireNonNull(result.get("customKey")).toString();
                    // dynamicKeyLength is parsed from text, so a value that is not an integer also
                    // goes to onFailed.
                    int dynamicKeyLength = Integer.parseInt(Objects.requireNonNull(result.get("dynamicKeyLength")).toString());
                    String key = Objects.requireNonNull(result.get("key")).toString();
                    String initVector = Objects.requireNonNull(result.get("initVector")).toString();
                    try {
                        // Opens a separate encrypted preferences file under an AES256-GCM master
                        // key, using the context that Parse was initialised with. Each value is
                        // stored with its own apply.
                        SharedPreferences preferences = EncryptedSharedPreferences.create("encryptedPreferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), Parse.getApplicationContext(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                        preferences.edit().putString("customKey", customKey).apply();
                        preferences.edit().putInt("dynamicKeyLength", dynamicKeyLength).apply();
                        preferences.edit().putString("key", key).apply();
                        preferences.edit().putString("initVector", initVector).apply();
                        callback.isProgressing(false);
                        callback.onSuccess();

                    } catch (Exception e) {
                        callback.isProgressing(false);
                        callback.onFailed();
                    }
                } catch (Exception e) {
                    callback.isProgressing(false);
                    callback.onFailed();
                }
            } else {
                callback.isProgressing(false);
                callback.onFailed();
            }
        });
    }

    /**
     * Collects device attributes into one JSON object and returns the encrypted string. Each put
     * has its own try, so a getter that throws only drops its own key and the rest are still sent.
     */
    public String getDataSet() {
        JSONObject object = new JSONObject();
        try {
            object.put("timezone", systemInfo.getTimeZone());
        } catch (JSONException ignored) {

        }
        try {
            object.put("isEmulator", systemInfo.isEmulator());
        } catch (Exception ignored) {

        }
        try {
            object.put("device_id", systemInfo.getDeviceId());
        } catch (Exception ignored) {

        }
        try {
            object.put("brand", systemInfo.getBrand());
        } catch (Exception ignored) {

        }
        try {
            object.put("model", systemInfo.getModel());
        } catch (Exception ignored) {

        }
        try {
            object.put("device_name", systemInfo.getDeviceName());
        } catch (Exception ignored) {

        }
        try {
            object.put("cpu_model", systemInfo.getCpuModel());
        } catch (Exception ignored) {

        }
        try {
            object.put("kernel", systemInfo.getKernel());
        } catch (Exception ignored) {

        }
        try {
            object.put("isRooted", systemInfo.isDeviceRooted());
        } catch (Exception ignored) {

        }
        try {
            object.put("available_memory", systemInfo.getAvailableRam());
        } catch (Exception ignored) {

        }
        try {
            object.put("total_memory", systemInfo.getTotalRam());
        } catch (Exception ignored) {

        }
        try {
            object.put("isDebug", systemInfo.isDebugEnabled());
        } catch (Exception ignored) {

        }
        try {
            object.put("appVersionCode", systemInfo.getAppVersionCode());
        } catch (Exception ignored) {

        }
        try {
            object.put("appPath", systemInfo.getInstallationDir());
        } catch (Exception ignored) {

        }
        try {
            // Gives an empty string when generateAdvertisingId has not finished yet.
            object.put("advertisingId", getAdvertisingId());

        } catch (Exception ignored) {

        }
        return encryptDecrypt.encrypt(object.toString());
    }

    /**
     * Looks up the advertising id in the background and stores it through setAdvertisingId: the
     * androidx provider's id when one is installed, else the Play services client's on a new thread.
     */
    public void generateAdvertisingId() {
        // The androidx provider path is used only when a provider app is installed. Otherwise the
        // Play services client is used.
        if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(context)) {
            // Each call creates a new single-thread executor. Both callback branches shut it down,
            // so its thread does not outlive the lookup.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            final ListenableFuture<AdvertisingIdInfo> advertisingIdInfoListenableFuture =
                    AdvertisingIdClient.getAdvertisingIdInfo(context);
            // The callback runs on the single-thread executor created above, not on the main
            // thread, and shuts the executor down.
            Futures.addCallback(advertisingIdInfoListenableFuture, new FutureCallback<AdvertisingIdInfo>() {
                @Override
                public void onSuccess(AdvertisingIdInfo result) {
                    // Successfully fetched advertising ID
                    String adId = result.getId();
                    String providerPackageName = result.getProviderPackageName();
                    boolean limitTrackingEnabled = result.isLimitAdTrackingEnabled();
                    // Stores the id from the executor thread. Readers on other threads see it only
                    // once this write has happened.
                    setAdvertisingId(adId);
                    executor.shutdown();

                    Log.e("TAG", "onSuccess: ID : " + adId);
                    Log.e("TAG", "onSuccess: PN : " + providerPackageName);
                    Log.e("TAG", "onSuccess: LT : " + limitTrackingEnabled);
                }

                // This indicates that the Advertising ID could not be fetched
                @Override
                public void onFailure(Throwable t) {
                    Log.e("MY_APP_TAG", "Failed to connect to Advertising ID provider." + t.getMessage());
                    executor.shutdown();
                }
            }, executor);
        } else {
            // The Play services lookup blocks, so it runs on a new thread. On any failure the id
            // stays unset and is only logged.
            new Thread(() -> {
                try {
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
                    setAdvertisingId(adInfo.getId());
                } catch (Exception e) {
                    Log.e("TAG", "generateAdvertisingId: ", e);
                }
            }).start();
        }
    }

    /**
     * Never returns null. An empty id returns an empty string, and an unset id throws on isEmpty,
     * which the catch also turns into an empty string.
     */
    public String getAdvertisingId() {
        try {
            if (advertisingId.isEmpty()) {
                return "";
            }
            return advertisingId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the same three steps, with fixed text and images, on every call.
     */
    public List<HowTo> getHowTo(String game) {
        List<HowTo> howTos = new ArrayList<>();
        howTos.add(new HowTo("Step 1", "Open " + "Mobile Legends" + " Game.", R.drawable.how_to_1));
        howTos.add(new HowTo("Step 2", "When lobby starts, click on profile icon", R.drawable.how_to_2));
        howTos.add(new HowTo("Step 3", "On the right side of your profile DP, you have userId and serverId in brackets", R.drawable.how_to_3));
        return howTos;
    }

    public boolean isFirstUse() {
        // Defaults to true, so a fresh install counts as a first run until setFirstUse(false) is
        // called.
        return preferences.getBoolean(context.getString(R.string.pref_first_run), true);
    }

    /**
     * False when no user is logged in, instead of throwing.
     */
    public boolean isUserAuthenticated() {
        ParseUser user = getUser();
        if (user != null) {
            return user.isAuthenticated();
        }
        return false;
    }

    /**
     * Null when nobody is logged in. Most methods here dereference the result without checking.
     */
    public ParseUser getUser() {
        return ParseUser.getCurrentUser();
    }

    /**
     * Sends the reward number with the game user and server ids. Only code "200" succeeds. Because
     * the callbacks run inside the try, an exception thrown by onSuccess or onFailed is answered
     * with a further onFailed("209", ...).
     */
    public void redeemRequest(String rewardNumber, String userId, String serverId, OnResponseCallback callback) {

        callback.isProgressing(true);
        Map<String, Object> params = new HashMap<>();
        params.put("reward_no", rewardNumber);
        params.put("gameUserId", userId);
        params.put("gameServerId", serverId);
        ParseCloud.callFunctionInBackground("redeemReward", params, (FunctionCallback<Map<String, Object>>) (result, error) -> {
            callback.isProgressing(false);
            if (error == null) {
                String code = String.valueOf(result.get("code"));
                String message = String.valueOf(result.get("message"));
                Log.e("TAG", "redeemRequest: " + code + " - " + message);
                try {
                    if (code.equals("200")) {
                        callback.onSuccess(code, message);
                    } else {
                        callback.onFailed(code, message);
                    }
                } catch (Exception e) {
                    callback.onFailed("209", "Something went wrong!");
                }
            } else {
                callback.onFailed(String.valueOf(error.getCode()), error.getMessage());
                Log.e("Error", "Redeem reward error: " + error.getMessage());
            }
        });
    }

    /**
     * Fetches only while the LiveData holds no value, so after one successful post later calls
     * reuse the cached list. If data is null, nothing is posted and the next call tries again.
     */
    public LiveData<List<Redeem>> getRedeemList() {
        if (redeemListLiveData.getValue() == null) {
            Map<String, Object> params = new HashMap<>();
            // Sends the app version code and debug flag, taken from a new UtilsSystemInfo each
            // time.
            params.put("appVersion", new UtilsSystemInfo(context).getAppVersionCode());
            params.put("isDebug", new UtilsSystemInfo(context).isDebugEnabled());

            ParseCloud.callFunctionInBackground("getRRData", params, (FunctionCallback<Map<String, Object>>) (result, error) -> {
                if (error == null) {
                    String code = Objects.requireNonNull(result.get("code")).toString();
                    String message = Objects.requireNonNull(result.get("message")).toString();
                    // The data field is cast to a list of ParseObjects, and each row maps to a
                    // Redeem by its name, tagline, coin, game, input_value and reward_no fields.
                    List<ParseObject> objects = (List<ParseObject>) result.get("data");
                    Log.e("TAG", "getRedeemList: " + code);
                    if (objects != null) {
                        Log.e("TAG", "fetchRedeemRewardsList: " + objects);
                        List<Redeem> redeems = new ArrayList<>();
                        for (ParseObject object : objects) {
                            redeems.add(new Redeem(object.getObjectId(),
                                    object.getString("name"),
                                    object.getString("tagline"),
                                    object.getInt("coin"),
                                    object.getString("game"),
                                    object.getString("input_value"),
                                    object.getString("reward_no")));
                        }
                        redeemListLiveData.postValue(redeems);
                    }
                } else {
                    Log.e("TAG", "fetchRedeemRewardsList: " + error);
                }
            });
        }
        return redeemListLiveData;
    }

    public void setFirstUse(boolean isFirstUse) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(context.getString(R.string.pref_first_run), isFirstUse);
        editor.apply();
    }

    /**
     * Reads the scratchCards count from the given user row. A null row throws and is caught,
     * leaving 0. For example, a user with scratchCards 2 shows 2 on the scratch card entry. The
     * new list is posted on every call, including the calls from subscribeUser events.
     */
    public LiveData<List<HomeMenu>> getHomeMenu(ParseObject parseObject) {

        int cards = 0;
        try {
            cards = parseObject.getInt("scratchCards");
        } catch (Exception e) {

        }

        List<HomeMenu> menus = new ArrayList<>();
        menus.add(new HomeMenu(1, "Playtime Games", "Earn Per Minute", "Play", R.drawable.ic_playtime, true, 0, HOME_MENU_PLAY_TIME_GAMERS));
        menus.add(new HomeMenu(2, "Scratch Cards", "Scratch and Win", "Start", R.drawable.ic_luckydraw, false, cards, HOME_MENU_SCRATCH_CARDS));
        menus.add(new HomeMenu(3, "Invite Friends", "Invite New Friends & Earn", "Invite", R.drawable.ic_invitemic, false, 0, HOME_MENU_INVITE_FRIENDS));
        menus.add(new HomeMenu(4, "Watch Videos", "Watch Videos & Earn", "Watch", R.drawable.ic_video, false, 0, HOME_MENU_WATCH_VIDEOS));
        homeMenuLD.postValue(menus);
        return homeMenuLD;
    }

    /**
     * Posts a new list on each call. Delete Account is placed just above Logout.
     */
    public LiveData<List<ProfileMenu>> getProfileMenu() {
        List<ProfileMenu> menus = new ArrayList<>();
        menus.add(new ProfileMenu(ProfileMenuEnum.ACCOUNT_HISTORY, "Account History", R.drawable.ic_notes));
        menus.add(new ProfileMenu(ProfileMenuEnum.MY_REWARDS, "My Rewards", R.drawable.ic_prize));
        menus.add(new ProfileMenu(ProfileMenuEnum.PRIVACY, "Privacy", R.drawable.ic_lock));
        menus.add(new ProfileMenu(ProfileMenuEnum.HELP_AND_FAQ, "Help & FAQ", R.drawable.ic_lock));
        menus.add(new ProfileMenu(ProfileMenuEnum.DELETE_ACCOUNT, "Delete Account", R.drawable.delete_account));
        menus.add(new ProfileMenu(ProfileMenuEnum.LOGOUT, "Logout", R.drawable.ic_logout));
        profileMenuLiveData.postValue(menus);
        return profileMenuLiveData;
    }

    /**
     * Defaults to false. setDisclosureStatus can only set it to true, so just
     * clearAllSharedPreferences resets it.
     */
    public boolean isDisclosureAccepted() {
        return preferences.getBoolean(context.getString(R.string.pref_disclosure), false);
    }

    public void setDisclosureStatus() {
        preferences.edit().putBoolean(context.getResources().getString(R.string.pref_disclosure), true).apply();
    }

    /**
     * The first value of each entry is a lowercase channel key, different from its display label.
     */
    public List<SocialMenu> getReferSocial() {
        List<SocialMenu> socialMenus = new ArrayList<>();
        socialMenus.add(new SocialMenu("whatsapp", "WhatsApp", R.drawable.ic_whatsapp, ""));
        socialMenus.add(new SocialMenu("telegram", "Telegram", R.drawable.ic_telegram, ""));
        socialMenus.add(new SocialMenu("facebook", "Facebook", R.drawable.ic_facebook, ""));
        socialMenus.add(new SocialMenu("messenger", "Messenger", R.drawable.ic_fb_messenger, ""));
        socialMenus.add(new SocialMenu("share", "Share", R.drawable.ic_share, ""));
        return socialMenus;
    }

    /**
     * With isLimit set, only the five most recently updated referrals are loaded. Progress is
     * switched off when the query ends; on failure the list keeps its last value.
     */
    public LiveData<List<Referral>> getReferrals(boolean isLimit, OnProgressUpdateCallback callback) {

        callback.isProgressing(true);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Referrals");
        query.orderByDescending("updatedAt");
        // Only referrals whose referBy field equals the current user's object id are loaded,
        // newest update first.
        query.whereEqualTo("referBy", getUser().getObjectId());
        if (isLimit) {
            query.setLimit(5);
        }
        query.findInBackground((referrals, e) -> {
            if (e == null) {

                List<Referral> collectedReferrals = new ArrayList<>();
                for (ParseObject object : referrals) {
                    collectedReferrals.add(new Referral(object.getObjectId(), object.getString("name"), object.getInt("coins"), object.getUpdatedAt()));
                }
                referralsLiveData.postValue(collectedReferrals);
                // Progress is switched off after the list is posted, so observers may get the data
                // while progress still shows.
                callback.isProgressing(false);
            } else {
                callback.isProgressing(false);
                Log.d("score", "Error: " + e.getMessage());
            }
        });
        return referralsLiveData;
    }

    /**
     * With fetch false, nothing is queried and the last posted history is returned. The Boolean is
     * unboxed, so null is not allowed.
     */
    public LiveData<List<AccountHistory>> getAccountHistory(Boolean fetch, OnProgressUpdateCallback callback) {
        if (fetch) {
            callback.isProgressing(true);
            ParseQuery<ParseObject> query = ParseQuery.getQuery("CoinsHistory");
            query.orderByDescending("updatedAt");
            // Loads every CoinsHistory row of the current user, newest update first. No limit is
            // set on the query.
            query.whereEqualTo("user", getUser().getObjectId());
            query.findInBackground((accountHistories, e) -> {
                callback.isProgressing(false);
                if (e == null) {

                    List<AccountHistory> collectedAccountHistories = new ArrayList<>();
                    for (ParseObject object : accountHistories) {
                        collectedAccountHistories.add(new AccountHistory(object.getObjectId(), object.getString("title"), object.getInt("coins"), object.getUpdatedAt()));
                    }
                    accountHistoryLiveData.postValue(collectedAccountHistories);
                } else {
                    callback.isProgressing(false);
                    Log.d("score", "Error: " + e.getMessage());
                }
            });
        }
        return accountHistoryLiveData;
    }

    /**
     * Loads the entries of one FAQ type, ordered by faqId ascending. A query error is only logged,
     * so the callback gets progress updates only.
     */
    public LiveData<List<FAQ>> getFAQs(String type, OnResponseCallback callback) {
        callback.isProgressing(true);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("FAQs");
        query.whereEqualTo("type", type);
        query.orderByAscending("faqId");
        query.findInBackground((faqs, e) -> {
            callback.isProgressing(false);
            if (e == null) {
                List<FAQ> allFAQ = new ArrayList<>();
                for (ParseObject object : faqs) {
                    allFAQ.add(new FAQ(object.getString("faqId"), object.getString("title"), object.getString("message")));
                }
                faqLD.postValue(allFAQ);
            } else {
                Log.d("score", "Error: " + e.getMessage());
            }
        });
        return faqLD;
    }

    public LiveData<List<RedeemHistory>> getRedeemHistoryList(OnProgressUpdateCallback callback) {
        callback.isProgressing(true);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("RewardsHistory");
        // Rows are sorted by creation time, but each entry shows its updatedAt as the date.
        query.orderByDescending("createdAt");
        query.whereEqualTo("user", getUser().getObjectId());
        query.findInBackground((redeems, e) -> {
            callback.isProgressing(false);
            if (e == null) {
                List<RedeemHistory> list = new ArrayList<>();
                for (ParseObject object : redeems) {
                    RedeemHistory history = new RedeemHistory();
                    history.setId(object.getObjectId());
                    history.setDate(object.getUpdatedAt());
                    history.setAccountRequired(object.getBoolean("isAccountRequired"));
                    history.setIcon(object.getString("icon"));
                    history.setGame(object.getString("game"));
                    history.setName(object.getString("name"));
                    history.setRedeemCode(object.getString("code"));
                    history.setRedeemPin(object.getString("pin"));
                    history.setStatus(object.getString("status"));
                    history.setInfo(object.getString("note"));
                    // Shown as the game user id followed by the server id in brackets, for example
                    // 123 (45). A missing field prints as null.
                    history.setPlayerId(object.getString("gameUserId") + " (" + object.getString("gameServerId") + ")");
                    list.add(history);
                }
                redeemHistoryListLiveData.postValue(list);

            } else {
                Log.d("score", "Error: " + e.getMessage());
            }
        });
        return redeemHistoryListLiveData;
    }

    public String getPlayReferrer() {
        // Returns null, not an empty string, while no referrer is stored.
        return preferences.getString(context.getString(R.string.pref_referrer), null);
    }

    /**
     * Subscribes to live changes of the current user's row. The first read fills both user
     * LiveData fields, sets the daily video counter and loads the top offers. Later events refresh
     * both fields and rebuild the home menu, so the scratch card badge follows the server. A new
     * call ends the previous subscription.
     */
    public void subscribeUser(OnResponseCallback callback) {
        SubscriptionHandling<ParseObject> subscriptionHandling;
        if (userQuery != null) {
            // The previous query is unsubscribed first, so repeated calls do not stack up event
            // handlers.
            parseLiveQueryClient.unsubscribe(userQuery);
        }
        ParseQuery<ParseObject> parseQuery = new ParseQuery<>("_User");
        // The query matches only the logged-in user's row in the built-in _User class.
        parseQuery.whereEqualTo("objectId", getUser().getObjectId());
        userQuery = parseQuery;
        subscriptionHandling = parseLiveQueryClient.subscribe(parseQuery);
        subscriptionHandling.handleSubscribe(subscriptionQuery -> {
            // The live query sends events only for later changes, so the current row is read once
            // here to fill the LiveData right after subscribing.
            subscriptionQuery.getFirstInBackground((parseObject, e) -> {
                if (e == null) {
                    liveUserData.postValue(parseObject);
                    userDataLiveData.postValue(parseObject);
                    // Resets the local daily video counter from the server on each subscribe,
                    // which undoes any decrements made since.
                    watchVideoCount = parseObject.getInt("watchVideoCount");
                    callback.onSuccess("200", "Subscribed");
                    Log.e("TAG", "subscribeUser: " + parseObject.getInt("coins"));
                    fetchTopOffers(parseObject);
                } else {
                    Log.d("score", "Error: " + e.getMessage());
                    callback.onFailed(String.valueOf(e.getCode()), e.getMessage());
                }
            });
        });
        // Every event kind is handled the same way: the changed row is posted and the home menu is
        // rebuilt from it.
        subscriptionHandling.handleEvents((eventQuery, event, parseObject) -> {
            Log.e("TAG", "subscribeUser: " + parseObject.getInt("coins"));
            userDataLiveData.postValue(parseObject);
            liveUserData.postValue(parseObject);
            getHomeMenu(parseObject);
        });
    }

    /**
     * Lowercases the status, for example Active becomes active, then posts and stores it. A null
     * status throws on toLowerCase and is swallowed, changing nothing.
     */
    public void updateUserStatus(String status) {
        try {
            status = status.toLowerCase();
            userStatusLiveData.postValue(status);
            preferences.edit().putString(context.getResources().getString(R.string.pref_user_status), status).apply();
        } catch (Exception e) {

        }
    }

    /**
     * Calls onSuccess each time the flag is observed as true, so it fires right away when CPX is
     * already initialised, and again for each later true post. The observer is tied to the owner's
     * lifecycle.
     */
    public void onCPXAvailable(LifecycleOwner owner, OnResponseCallback callback) {
        isCPXAvailable.observe(owner, isAvailable -> {
            if (isAvailable) {
                callback.onSuccess("200", "Success");
            }
        });
    }

    /**
     * Needs a logged-in user, whose object id becomes the CPX user id. The style sets side
     * placement, the banner text, size 20, and white text on a dark blue background.
     */
    public void initialiseCPX() {
        CPXStyleConfiguration cpxStyleConfigurationModel = new CPXStyleConfiguration(SurveyPosition.SideRightNormal,
                "Earn up to 3 Coins in<br> 4 minutes with surveys",
                20,
                "#ffffff",
                "#2d2494",
                true);
        CPXConfiguration configuration = new CPXConfigurationBuilder(context.getResources().getString(R.string.KEY_CPX_APP_ID), getUser().getObjectId(), context.getResources().getString(R.string.KEY_CPX_SECURE_HASH), cpxStyleConfigurationModel)
                .build();

        cpxResearch = CPXResearch.Companion.init(configuration);
        // Posting true lets every waiting onCPXAvailable observer know that getCpxResearch now
        // returns the instance.
        isCPXAvailable.postValue(true);
    }

    /**
     * Null until initialiseCPX has run.
     */
    public CPXResearch getCpxResearch() {
        return cpxResearch;
    }

    public void setUnderReview(Boolean isUnderReview) {
        if (isUnderReview != null) {
            this.isUnderReview = isUnderReview;
        }
    }

    public void initialiseAdjoe() {
        // The guard makes repeated calls harmless: initialisation happens only once per process.
        if (!Adjoe.isInitialized()) {
            Adjoe.Options options = new Adjoe.Options()
                    .setUserId(getUser().getObjectId());
            Adjoe.init(context, context.getResources().getString(R.string.KEY_ADJOE_SDK_HASH), options);
        }
    }

    /**
     * Starts the Fyber SDK for the current user with an empty parameter map, then requests an
     * offer wall. The result arrives in fyberRequestCallback.
     */
    public void initialiseFyber(Activity activity) {
        HashMap<String, String> userParams = new HashMap<>();
        com.fyber.Fyber.with(context.getResources().getString(R.string.KEY_FYBER_APP_ID), activity).withUserId(getUser().getObjectId()).withParameters(userParams).withSecurityToken(context.getResources().getString(R.string.KEY_FYBER_SECURITY_TOKEN)).start();

        // A user whose group is exactly t1 gets the T1_Group placement. Any other group, including
        // a missing one, gets Other, and Objects.equals accepts the null.
        String placementID = Objects.equals(getUser().getString("group"), "t1") ? "T1_Group" : "Other";
        OfferWallRequester.create(fyberRequestCallback)
                .withPlacementId(placementID)
                .closeOnRedirect(true)
                .request(context);
    }

    /**
     * A field initialised when the instance is created, so it already exists when initialiseFyber
     * passes it on. It only records the latest offer wall intent, or clears it.
     */
    RequestCallback fyberRequestCallback = new RequestCallback() {
        @Override
        public void onAdAvailable(Intent intent) {
            fyberIntent = intent;
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            fyberIntent = null;
        }

        @Override
        public void onRequestError(RequestError requestError) {
            fyberIntent = null;
        }
    };

    public void initialiseFairBid(Activity activity) {
        // Starts the SDK with the passed Activity, then tags the session with the current user's
        // object id.
        FairBid.start(context.getResources().getString(R.string.KEY_FAIR_BID_APP_ID), activity);
        UserInfo.setUserId(getUser().getObjectId());
    }

    public void initialiseAyet(Application application) {
        // Uses the Application rather than an Activity, with the user's object id as the
        // identifier.
        AyetSdk.init(application, getUser().getObjectId());
    }

    public void initialiseBitlabs() {
        // Like the other SDK setups, it identifies the user by the Parse object id.
        BitLabs.INSTANCE.init(context, context.getResources().getString(R.string.KEY_BITLABS), getUser().getObjectId());
    }

    public void initialiseTheoremReach(Activity activity) {
        TheoremReach.initWithApiKeyAndUserIdAndActivityContext(context.getResources().getString(R.string.KEY_THEOREM_REACH_API_TOKEN), getUser().getObjectId(), activity);
    }

    public Intent getFyberIntent() {
        return fyberIntent;
    }

    /**
     * Full screen is turned off. Success or failure of initialisation is only logged, and nothing
     * here waits for it.
     */
    public void initialisePubScale() {
        OfferWallConfig config = new OfferWallConfig.Builder(context, context.getResources().getString(R.string.KEY_PUB_SCALE_APP_ID))
                .setUniqueId(getUser().getObjectId())
                .setFullscreenEnabled(false).build();

        OfferWall.init(config, new OfferWallInitListener() {
            @Override
            public void onInitSuccess() {
                Log.e("TAG", "onInitSuccess: ");
            }

            @Override
            public void onInitFailed(InitError initError) {
                Log.e("TAG", "onInitFailed: " + initError);
            }
        });
    }

    /**
     * Clears only the plain preferences file. The encryptedPreferences file and the in-memory
     * fields of this singleton are left as they are.
     */
    public void clearAllSharedPreferences() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The same options object, built once in the constructor, is returned on every call.
     */
    public GoogleSignInOptions getGso() {
        return gso;
    }

    /**
     * The backing list itself, which setReferQuestions later empties and refills.
     */
    public List<InviteInfo> getInviteInfo() {
        return inviteInfos;
    }

    public LiveData<ParseObject> getLiveUser() {
        return liveUserData;
    }

    public LiveData<List<TopOffers>> getTopOffers() {
        return topOffersLiveData;
    }

    public LiveData<ParseObject> getUserData() {
        return userDataLiveData;
    }

    public LiveData<String> getUserStatusLiveData() {
        return userStatusLiveData;
    }

    public int getVideoCoins() {
        return videoCoins;
    }

    /**
     * True while the counter is above zero. A count pushed below zero still reads as unavailable.
     */
    public boolean isDailyVideoAvailable() {
        return watchVideoCount > 0;
    }

    public boolean isUnderReview() {
        return isUnderReview;
    }

    public boolean shouldShowReviewUI() {
        // Backed by the shouldShowRateUI field, which only setShouldShowReviewUI changes.
        return shouldShowRateUI;
    }

    public void setLastReviewActivity() {
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the current time as epoch milliseconds under the last review key.
        editor.putLong(context.getString(R.string.pref_last_review_activity), new Date().getTime());
        editor.apply();
    }

    /**
     * Fire-and-forget: the server receives the state string, and no result comes back to the
     * caller.
     */
    public void setReviewed(String state) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        ParseCloud.callFunctionInBackground("setReviewed", params);
    }

    public boolean isRateDirect() {
        return isRateDirect;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setShouldShowReviewUI(Boolean shouldShowReviewUI) {
        if (shouldShowReviewUI != null) {
            this.shouldShowRateUI = shouldShowReviewUI;
        }
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setVideoCoins(int videoCoins) {
        this.videoCoins = videoCoins;
    }

    /**
     * Changes only the local counter. The next subscribeUser reloads the value from the server.
     */
    public void updateDailyVideoCount() {
        this.watchVideoCount--;
    }

    public void updateIsRateDirect(Boolean isRateDirect) {
        if (isRateDirect != null) {
            this.isRateDirect = isRateDirect;
        }
    }

}
