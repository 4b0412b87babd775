/*
 * A ViewModel that gives screens one entry point to the app's data and settings. Each method hands
 * its call straight to an AppRepository, which is obtained once in the constructor through
 * AppRepository.getInstance. All state, network work and preference access live in that
 * repository; this class holds no data of its own beyond the reference. A few methods combine
 * repository calls, such as building the home menu from the current user data or reading the user
 * id. Those methods rely on the repository already holding a user.
 */
package com.albelor.diamonds;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.albelor.diamonds.callbacks.OnProgressUpdateCallback;
import com.albelor.diamonds.callbacks.OnResponseCallback;
import com.albelor.diamonds.callbacks.OnSendOTPCallback;
import com.albelor.diamonds.callbacks.OnServerCallback;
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
import com.makeopinion.cpxresearchlib.CPXResearch;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

public class AppViewModel extends AndroidViewModel {

    /**
     * The only field. Because it comes from getInstance instead of a new instance, every
     * AppViewModel works through whatever object the repository's factory returns.
     */
    AppRepository appRepository;

    /**
     * AppViewModel Constructor which gets the Repository on creation
     *
     * @param application Application class instance
     */
    public AppViewModel(Application application) {
        super(application);

        // The Application is passed in, not an Activity, so the repository's context is not tied
        // to any one screen.
        appRepository = AppRepository.getInstance(application);
    }

    /**
     * Connects user to the application server
     *
     * @param callback {@link OnResponseCallback}
     */
    public void subscribeUser(OnResponseCallback callback) {
        appRepository.subscribeUser(callback);
    }

    /**
     * @return String which represents dataset of user
     */
    public String getDataSet() {
        return appRepository.getDataSet();
    }

    /**
     * Generates the advertising id of the device
     */
    public void generateAdvertisingId() {
        appRepository.generateAdvertisingId();
    }

    /**
     * Sign-In option for google authentication
     *
     * @return {@link GoogleSignInOptions}
     */
    public GoogleSignInOptions getGso() {
        return appRepository.getGso();
    }

    /**
     * App data from server
     *
     * @param callback {@link OnServerCallback}
     */
    public void getInitData(OnServerCallback callback) {
        appRepository.getInitData(callback);
    }

    public String getPlayReferrer() {
        return appRepository.getPlayReferrer();
    }

    /**
     * First use of App by a user
     *
     * @return Boolean
     */
    public boolean isFirstUse() {
        return appRepository.isFirstUse();
    }

    /**
     * User authentication check
     *
     * @return Boolean value
     */
    public boolean isUserAuthenticated() {
        return appRepository.isUserAuthenticated();
    }

    /**
     * The menu items on Home Screen for the current user
     *
     * @return List of {@link HomeMenu}
     */
    public LiveData<List<HomeMenu>> getHomeMenu() {
        // This reads a one-time snapshot of the user data with getValue(), rather than observing
        // it. If the user data has not been loaded yet, the repository receives null. The returned
        // menu also does not rebuild when the user changes later.
        return appRepository.getHomeMenu(getUserData().getValue());
    }

    /**
     * Changes the first use check sharedPreference
     *
     * @param status Boolean value
     */
    public void setFirstUse(boolean status) {
        appRepository.setFirstUse(status);
    }

    public LiveData<List<Redeem>> getRedeemList() {
        return appRepository.getRedeemList();
    }

    /**
     * The reward number, user id and server id are passed through unchanged. The outcome arrives
     * only through the callback, never as a return value.
     */
    public void redeemRequest(String rewardNumber, String userId, String serverId, OnResponseCallback callback) {
        appRepository.redeemRequest(rewardNumber, userId, serverId, callback);
    }

    public LiveData<List<ProfileMenu>> getProfileMenu() {
        return appRepository.getProfileMenu();
    }

    public List<SocialMenu> getReferSocial() {
        return appRepository.getReferSocial();
    }

    public List<InviteInfo> getInviteInfo() {
        return appRepository.getInviteInfo();
    }

    public void setReferQuestions(String referQuestions) {
        appRepository.setReferQuestions(referQuestions);
    }

    /**
     * The isLimited flag is forwarded as is; any limiting of the list happens in the repository.
     * The callback receives progress updates while the LiveData is being filled.
     */
    public LiveData<List<Referral>> getReferrals(boolean isLimited, OnProgressUpdateCallback callback) {
        return appRepository.getReferrals(isLimited, callback);
    }

    /**
     * fetch is a boxed Boolean, so a null can reach the repository; how that is treated is decided
     * there.
     */
    public LiveData<List<AccountHistory>> getAccountHistory(Boolean fetch, OnProgressUpdateCallback callback) {
        return appRepository.getAccountHistory(fetch, callback);
    }

    public List<HowTo> getHowTo(String game) {
        return appRepository.getHowTo(game);
    }

    public LiveData<List<FAQ>> getFAQs(String type, OnResponseCallback callback) {
        return appRepository.getFAQs(type, callback);
    }

    public LiveData<List<RedeemHistory>> getRedeemHistoryList(OnProgressUpdateCallback callback) {
        return appRepository.getRedeemHistoryList(callback);
    }

    /**
     * This LiveData comes from getUserData. getHomeMenu above reads its current value.
     */
    public LiveData<ParseObject> getUserData() {
        return appRepository.getUserData();
    }

    public void claimScratchCard(String id) {
        appRepository.claimScratchCard(id);
    }

    public void updateDailyVideoCount() {
        appRepository.updateDailyVideoCount();
    }

    public int getVideoCoins() {
        return appRepository.getVideoCoins();
    }

    public LiveData<ParseObject> getLiveUser() {
        return appRepository.getLiveUser();
    }

    public void updateUserStatus(String status) {
        appRepository.updateUserStatus(status);
    }

    /**
     * The LifecycleOwner is passed so the repository can tie its work to that owner's lifecycle.
     * The result comes back through the callback.
     */
    public void onCPXAvailable(LifecycleOwner owner, OnResponseCallback callback) {
        appRepository.onCPXAvailable(owner, callback);
    }

    public CPXResearch getCpxResearch() {
        return appRepository.getCpxResearch();
    }

    public List<CoinsMenu> getCoinsMainMenu() {
        return appRepository.getCoinsMainMenu();
    }

    public List<CoinsMenu> getCoinsBottomMenu() {
        return appRepository.getCoinsBottomMenu();
    }

    public boolean isUnderReview() {
        return appRepository.isUnderReview();
    }

    public void setUnderReview(Boolean isUnderReview) {
        appRepository.setUnderReview(isUnderReview);
    }

    public void initialiseCPX() {
        appRepository.initialiseCPX();
    }

    public Intent getFyberIntent() {
        return appRepository.getFyberIntent();
    }

    /**
     * This returns the current value of the live user without observing it. It gives null until
     * the repository has set a value.
     */
    public ParseObject getUser() {
        return appRepository.getLiveUser().getValue();
    }

    public boolean isDailyVideoAvailable() {
        return appRepository.isDailyVideoAvailable();
    }

    public boolean shouldShowFairBidInfo() {
        return appRepository.shouldShowFairBidInfo();
    }

    public boolean isVPN() {
        return appRepository.isVPN();
    }

    public boolean isTestMode() {
        return appRepository.isTestMode();
    }

    /**
     * The public name differs from the repository method: updateTestMode calls setIsTestMode.
     */
    public void updateTestMode(Boolean isTestMode) {
        appRepository.setIsTestMode(isTestMode);
    }

    public boolean shouldShowUsageAccessPermission() {
        return appRepository.shouldShowUsageAccessPermission();
    }

    public boolean isPlaytimeShow() {
        return appRepository.isPlaytimeShow();
    }

    public void setPlaytimeShow(Boolean isPlaytimeShow) {
        appRepository.setPlaytimeShow(isPlaytimeShow);
    }

    public boolean shouldShowPriorInfo() {
        return appRepository.shouldShowPriorInfo();
    }

    public void initialiseAdjoe() {
        appRepository.initialiseAdjoe();
    }

    public void initialiseBitlabs() {
        appRepository.initialiseBitlabs();
    }

    public void updatePlaytimeCount() {
        appRepository.updatePlaytimeCount();
    }

    /**
     * Unlike getUser(), this calls the repository's own getUser() and then reads getObjectId() on
     * the result. So a user must already be present in the repository; if it returns null, this
     * throws a NullPointerException.
     */
    public String getUserID() {
        return appRepository.getUser().getObjectId();
    }

    public void updateFairBidInfoCount() {
        appRepository.updateFairBidInfoCount();
    }

    public void setVideoCoins(int coins) {
        appRepository.setVideoCoins(coins);
    }

    public LiveData<List<Scratch>> getScratchCards() {
        return appRepository.getScratchCards();
    }

    public void setLocalScratched(String id) {
        appRepository.setLocalScratched(id);
    }

    /**
     * The initialise methods take different contexts. TheoremReach, Fyber and FairBid need an
     * Activity, Ayet takes an Application, and CPX, Adjoe, Bitlabs and PubScale take no argument.
     */
    public void initialiseTheoremReach(Activity activity) {
        appRepository.initialiseTheoremReach(activity);
    }

    public void initialiseFyber(Activity activity) {
        appRepository.initialiseFyber(activity);
    }

    public void initialiseAyet(Application application) {
        appRepository.initialiseAyet(application);
    }

    public void initialiseFairBid(Activity activity) {
        appRepository.initialiseFairBid(activity);
    }

    public LiveData<List<TopOffers>> getTopOffers() {
        return appRepository.getTopOffers();
    }

    /**
     * Offers are passed as raw key-value maps. The repository turns them into the TopOffers list
     * returned by getTopOffers.
     */
    public void setTopOffers(List<HashMap<String, Object>> topOffers) {
        appRepository.setTopOffers(topOffers);
    }

    public void setUserIp(String ip) {
        appRepository.setUserIp(ip);
    }

    public LiveData<String> getUserStatusLiveData() {
        return appRepository.getUserStatusLiveData();
    }

    public void setIsPlaytime(boolean status) {
        appRepository.setIsPlaytime(status);
    }

    public boolean isPlaytime() {
        return appRepository.isPlaytime();
    }

    public boolean isAppTaskShow() {
        return appRepository.isAppTaskShow();
    }

    public void setAppTaskShow(Boolean isAppTaskShow) {
        appRepository.setAppTaskShow(isAppTaskShow);
    }

    /**
     * This clears preferences through the repository. Flags read afterwards, such as isFirstUse or
     * isDisclosureAccepted, reflect whatever defaults the repository uses.
     */
    public void clearAllSharedPreferences() {
        appRepository.clearAllSharedPreferences();
    }

    public boolean isDisclosureAccepted() {
        return appRepository.isDisclosureAccepted();
    }

    public void setDisclosureStatus() {
        appRepository.setDisclosureStatus();
    }

    public void fetchScratchCards() {
        appRepository.fetchScratchCards();
    }

    public int getScratchCardsSize() {
        return appRepository.getScratchCardsSize();
    }

    public boolean isPhoneVerified() {
        return appRepository.isPhoneVerified();
    }

    public void initialisePubScale() {
        appRepository.initialisePubScale();
    }

    /**
     * The result of sending the code comes back only through OnSendOTPCallback. verifyOTP below
     * takes an id and the code the user entered, and reports through its own callback.
     */
    public void sendOTP(String phone, OnSendOTPCallback callback) {
        appRepository.sendOTP(phone, callback);
    }

    public void verifyOTP(String id, String otp, OnVerifyOTPCallback callback) {
        appRepository.verifyOTP(id, otp, callback);
    }

    /**
     * These two ids are saved together. getMLUserId and getMLServerId read them back separately.
     */
    public void saveGameIds(String userId, String serverId) {
        appRepository.saveGameIds(userId, serverId);
    }

    public String getMLUserId() {
        return appRepository.getMLUserId();
    }

    public String getMLServerId() {
        return appRepository.getMLServerId();
    }

    public String getBasicDetailsString() {
        return appRepository.getBasicDetailsString();
    }

    public boolean shouldShowReviewUI() {
        return appRepository.shouldShowReviewUI();
    }

    /**
     * The setters that take a Boolean accept boxed values, including null, and forward them
     * without checking.
     */
    public void setShouldShowReviewUI(Boolean value) {
        appRepository.setShouldShowReviewUI(value);
    }

    public void setLastReviewActivity() {
        appRepository.setLastReviewActivity();
    }

    public void setReviewed(String value) {
        appRepository.setReviewed(value);
    }

    public boolean isRateDirect() {
        return appRepository.isRateDirect();
    }

    public void updateIsRateDirect(Boolean isRateDirect) {
        appRepository.updateIsRateDirect(isRateDirect);
    }
}
