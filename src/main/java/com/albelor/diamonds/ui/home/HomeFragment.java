/*
 * Drives the home screen of a coin-earning app. It inflates the layout binding, registers a
 * rewarded-video listener, and observes the activity-scoped AppViewModel for user, status and
 * top-offer data. It routes taps on menu rows, cards and tabs to navigation, bottom sheets or
 * offer walls. The status observer sets isPlaytime, which gates watch-videos, app tasks and survey
 * offers and drives updateUI and updateTopSection. The top section switches between a survey card
 * container and a horizontal offers list using currentTopSection and topOffersCount. A rewarded
 * video goes through show, completion and hide, and the coins sheet appears only after a hide that
 * follows a rewarded completion.
 */
package com.albelor.diamonds.ui.home;

import ai.bitlabs.sdk.BitLabs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ayetstudios.publishersdk.AyetSdk;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.google.android.material.snackbar.Snackbar;
import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.MainActivity;
import com.albelor.diamonds.R;
import com.albelor.diamonds.adapters.CoinsMenuAdapter;
import com.albelor.diamonds.adapters.TopOffersAdapter;
import com.albelor.diamonds.bottomsheets.EarnedBottomSheet;
import com.albelor.diamonds.bottomsheets.OffersBottomSheet;
import com.albelor.diamonds.bottomsheets.RateUsBottomSheet;
import com.albelor.diamonds.bottomsheets.RedeemStatusBottomSheet;
import com.albelor.diamonds.bottomsheets.TopOfferDetailBottomSheet;
import com.albelor.diamonds.bottomsheets.WarningBottomSheet;
import com.albelor.diamonds.bottomsheets.WatchAdsBottomSheet;
import com.albelor.diamonds.callbacks.OnResponseCallback;
import com.albelor.diamonds.databinding.FragmentHomeBinding;
import com.albelor.diamonds.enums.CoinsMenuEnum;
import com.albelor.diamonds.enums.SurveyTaskEnum;
import com.albelor.diamonds.models.CoinsMenu;
import com.albelor.diamonds.models.Offers;
import com.makeopinion.cpxresearchlib.CPXResearch;
import com.makeopinion.cpxresearchlib.models.CPXCardConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXCardStyle;
import com.pubscale.sdkone.offerwall.OfferWall;
import com.pubscale.sdkone.offerwall.models.OfferWallListener;
import com.pubscale.sdkone.offerwall.models.Reward;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import theoremreach.com.theoremreach.TheoremReach;

/**
 * binding is set in onCreateView and cleared in onDestroyView. Code reached from asynchronous
 * callbacks must therefore tolerate a null binding, as updateTopSection does.
 */
public class HomeFragment extends Fragment {
    private FragmentHomeBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for AppViewModel shares this instance and its state.
     */
    private AppViewModel appViewModel;
    private NavController navController;
    ProgressDialog progressDialog;
    public static final String TAG = "HomeFragment";
    /**
     * isVideoRewarded carries the outcome of onCompletion to onHide. isPlaytime is only ever set
     * to true in this class, so once unlocked it stays unlocked for this fragment instance.
     */
    boolean isCollectClicked = false, isPlaytime = false, isVideoRewarded = false;
    // 2 = top surveys tab, 1 = top offers tab
    int currentTopSection = 2;
    /**
     * Mirrors the size of the last list submitted to the top offers adapter. updateTopSection
     * reads it to choose between the list and the empty layout.
     */
    int topOffersCount = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved in onCreate rather than per click. findNavController throws
        // IllegalStateException if this fragment is not hosted inside a NavHostFragment.
        navController = NavHostFragment.findNavController(this);
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);

        // Restores the offset written under "scroll_position" by onSaveInstanceState. If that key
        // was never written, getInt yields 0 and the view stays at the top.
        if (savedInstanceState != null) {
            int scrollPosition = savedInstanceState.getInt("scroll_position");
            binding.nestedScrollView.scrollTo(0, scrollPosition);
        }

        // Configured as non-cancelable, so once setProcessing(true) shows it, only
        // setProcessing(false) dismisses it.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        // Requests an ad for the placement early so it may be ready by the time WATCH_VIDEOS is
        // tapped. readyVideoAds, showRewardedAds and the info sheet read the same string resource,
        // so all of them must keep using one placement ID.
        Rewarded.request(requireContext().getResources().getString(R.string.KEY_FAIR_BID_WATCH_PLACEMENT_ID));
        // Registered again each time the view is created. The callbacks capture this fragment and
        // read or write isVideoRewarded.
        Rewarded.setRewardedListener(new RewardedListener() {

            @Override
            public void onAvailable(@NonNull String placementId) {
                Log.e("FBID", "onAvailable: ADS Available IN STREAK: " + placementId);
            }

            @Override
            public void onUnavailable(@NonNull String placementId) {

            }

            @Override
            public void onRequestStart(@NonNull String placementId) {

            }

            @Override
            public void onShow(@NonNull String placementId, @NonNull ImpressionData impressionData) {
                // Clears any leftover flag when a new ad starts, so a reward from an earlier ad
                // cannot carry over into this one.
                isVideoRewarded = false;
            }

            @Override
            public void onShowFailure(@NonNull String placementId, @NonNull ImpressionData impressionData) {

            }

            @Override
            public void onClick(@NonNull String placementId) {

            }

            @Override
            public void onCompletion(@NonNull String placementId, boolean userRewarded) {
                // Only records the outcome here, because the ad is still on screen. The coins
                // sheet waits for onHide.
                isVideoRewarded = userRewarded;
            }

            @Override
            public void onHide(@NonNull String placementId) {
                // Reads the flag and then clears it, so a single completion grants at most one
                // award even if onHide arrives more than once.
                boolean rewarded = isVideoRewarded;
                isVideoRewarded = false;
                if (!rewarded) {
                    return;
                }
                // Defers the award to the message queue of the current thread's looper, so the
                // sheet is shown after the hide callback has returned.
                new Handler().post(() -> {
                    // The daily count is bumped before the sheet opens. The sheet receives
                    // getVideoCoins() under "coins"; for example, a value of 10 makes the sheet's
                    // argument 10.
                    appViewModel.updateDailyVideoCount();
                    Bundle bundle = new Bundle();
                    bundle.putInt("coins", appViewModel.getVideoCoins());
                    // Showing a sheet can throw, for example when the fragment is detached or its
                    // state is already saved. The catch keeps that failure from escaping, and the
                    // count updated above stays applied.
                    try {
                        EarnedBottomSheet earnedBottomSheet = new EarnedBottomSheet();
                        earnedBottomSheet.setArguments(bundle);
                        earnedBottomSheet.show(getChildFragmentManager(), "EarnedBottomSheet");
                    } catch (Exception e) {
                    }
                });
            }
        });

        // Each user update first passes the user's "status" string to updateUserStatus, then shows
        // the balance formatted through R.string.setCoins. Any exception from formatting or from a
        // detached context is only logged.
        appViewModel.getLiveUser().observe(getViewLifecycleOwner(), user -> {
            appViewModel.updateUserStatus(user.getString("status"));
            try {
                binding.coinsTextview.setText(requireContext().getString(R.string.setCoins, user.getInt("coins")));
            } catch (Exception e) {
                Log.e(TAG, "onCreateView: EXCEPTION ");
            }
        });


        // Card styling used only when the CPX success callback inserts cards into cpxContainer.
        CPXCardConfiguration cardConfig = new CPXCardConfiguration.Builder()
                .accentColor(ContextCompat.getColor(requireContext(), R.color.purple_500))
                .backgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                .starColor(ContextCompat.getColor(requireContext(), R.color.primary))
                .inactiveStarColor(ContextCompat.getColor(requireContext(), R.color.gray400))
                .textColor(ContextCompat.getColor(requireContext(), R.color.purple_500))
                .cornerRadius(16)
                .paddingHorizontal(16)
                .paddingBottom(16)
                .paddingTop(0)
                .cpxCardStyle(CPXCardStyle.DEFAULT)
                .hideCurrencyName(true)
                .build();


        // The callback is tied to the view lifecycle owner. On success, survey cards are inserted
        // into cpxContainer, which updateTopSection shows only while the surveys tab (2) is
        // selected. Failure and progress callbacks do nothing.
        appViewModel.onCPXAvailable(getViewLifecycleOwner(), new OnResponseCallback() {
            @Override
            public void onSuccess(String code, String message) {
                Log.e(TAG, "onSuccess: CPX SUCCESS");
                CPXResearch cpx = appViewModel.getCpxResearch();
                cpx.insertCPXResearchCardsIntoContainer(requireActivity(), binding.cpxContainer, cardConfig);
            }

            @Override
            public void onFailed(String responseCode, String errorMessage) {
            }

            @Override
            public void isProgressing(boolean isProgressing) {
            }
        });


        CoinsMenuAdapter coinsMenuAdapter = new CoinsMenuAdapter(requireContext());
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(coinsMenuAdapter);
        // Items and scratch-card size come from the view model. Row clicks are dispatched by enum
        // id in coinsMenuClickAction.
        coinsMenuAdapter.submitList(appViewModel.getCoinsMainMenu());
        coinsMenuAdapter.setScratchCardSize(appViewModel.getScratchCardsSize());
        coinsMenuAdapter.setOnItemClickListener(this::coinsMenuClickAction);

        // While the app is under review, both the "earn more" heading and its layout are hidden,
        // which removes the app-task and survey-offer cards from view.
        if (appViewModel.isUnderReview()) {
            binding.earnMoreText.setVisibility(View.GONE);
            binding.earnMoreLayout.setVisibility(View.GONE);
        } else {
            binding.earnMoreText.setVisibility(View.VISIBLE);
            binding.earnMoreLayout.setVisibility(View.VISIBLE);
        }

        // Tapping the balance opens account history through the generated directions class for
        // this destination.
        binding.coinsContainer.setOnClickListener(v -> {
            HomeFragmentDirections.ActionNavigationHomeToAccountHistoryFragment action =
                    HomeFragmentDirections.actionNavigationHomeToAccountHistoryFragment();
            navController.navigate(action);
        });

        TopOffersAdapter topOffersAdapter = new TopOffersAdapter(requireContext());
        binding.topOffersRecyclerView.setHasFixedSize(false);
        binding.topOffersRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.topOffersRecyclerView.setAdapter(topOffersAdapter);

        // Each tab button stores its section code and then repaints the whole top section.
        // updateTopSection treats 2 as surveys and any other value as offers.
        binding.topSurveysBtn.setOnClickListener(v -> {
            currentTopSection = 2;
            updateTopSection();
        });

        binding.topOffersBtn.setOnClickListener(v -> {
            currentTopSection = 1;
            updateTopSection();
        });

        // The overlay covers the top section while isPlaytime is false and opens the unlock sheet.
        binding.lockedTopView.setOnClickListener(v -> {
            showLockedBottomSheet("Locked!");
        });


        // An empty list still sets topOffersCount to 0 but skips the repaint. The empty layout
        // then shows on the next updateTopSection call with the offers tab selected.
        appViewModel.getTopOffers().observe(getViewLifecycleOwner(), topOffers -> {
            topOffersAdapter.submitList(topOffers);
            topOffersCount = topOffers.size();
            if (topOffersCount > 0)
                updateTopSection();
        });

        // Only "playtime", "advance" or "soft_block" unlock features; any other status leaves the
        // flags unchanged. For example, "playtime" sets both flags, updateUI restores the card
        // colours, and updateTopSection hides lockedTopView. updateUI reads the view model's flag,
        // not this field.
        appViewModel.getUserStatusLiveData().observe(getViewLifecycleOwner(), status -> {
            if (status.equals("playtime") || status.equals("advance") || status.equals("soft_block")) {
                isPlaytime = true;
                appViewModel.setIsPlaytime(true);
            }
            updateUI(appViewModel.isPlaytime());
            updateTopSection();
        });


        // Passes the offer to the detail sheet through arguments; the "subtitle" key carries the
        // item id, not a text subtitle.
        topOffersAdapter.setOnItemClickListener(item -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getTitle());
            bundle.putString("subtitle", item.getId());
            bundle.putString("image", item.getImage());
            bundle.putLong("coins", item.getCoins());
            bundle.putString("instruction", item.getInstruction());

            TopOfferDetailBottomSheet bottomSheet = new TopOfferDetailBottomSheet();
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getChildFragmentManager(), "TopOfferDetailBottomSheet");
            bottomSheet.setOnBottomSheetButtonClickListener(new TopOfferDetailBottomSheet.OnBottomSheetButtonClickListener() {
                @Override
                public void onPositiveButtonClick(View view) {
                    bottomSheet.dismiss();
                    // Nothing opens when the offer has no URL. resolveActivity returns null when
                    // no app handles ACTION_VIEW for the URI, which avoids
                    // ActivityNotFoundException from startActivity.
                    if (item.getUrl() != null) {
                        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                        playStoreIntent.setData(Uri.parse(item.getUrl()));

                        if (playStoreIntent.resolveActivity(requireActivity().getPackageManager()) != null)
                            startActivity(playStoreIntent);
                    }
                }

                @Override
                public void onNegativeButtonClick(View view) {
                    bottomSheet.dismiss();
                }
            });

        });

        // There are three outcomes. A snackbar appears when isAppTaskShow() is false, the unlock
        // sheet appears when the user is not in playtime, and otherwise the task list opens.
        binding.appTask.setOnClickListener(v -> {
            if (appViewModel.isAppTaskShow()) {
                if (isPlaytime) {
                    showOffersBottomSheet(CoinsMenuEnum.TASK_OFFERS);
                } else {
                    showLockedBottomSheet("How to unlock app task");
                }
            } else {
                showMaintenanceDialog();
            }
        });

        // Gated by the same isAppTaskShow() flag as the app task card, so both cards go into
        // maintenance together.
        binding.surveyOffers.setOnClickListener(v -> {
            if (appViewModel.isAppTaskShow()) {
                if (isPlaytime) {
                    showOffersBottomSheet(CoinsMenuEnum.SURVEY_OFFERS);
                } else {
                    showLockedBottomSheet("How to unlock survey offers");
                }
            } else {
                showMaintenanceDialog();
            }
        });

        // Runs on every view creation, but the flag is cleared inside, so the rating sheet appears
        // once each time the view model raises it.
        appReviewCheck();
        return binding.getRoot();
    }


    /**
     * Shows the rating sheet when the view model requests it. Both buttons call
     * setLastReviewActivity and store "rated" or "skipped"; only "rated" goes on to the activity's
     * rating UI.
     */
    private void appReviewCheck() {
        if (appViewModel.shouldShowReviewUI()) {
            // The flag is cleared before the sheet is shown, so recreating the view does not open
            // a second sheet.
            appViewModel.setShouldShowReviewUI(false);
            RateUsBottomSheet rateUsBottomSheet = new RateUsBottomSheet();
            rateUsBottomSheet.show(getChildFragmentManager(), "RateUsBottomSheet");
            // Made non-cancelable so the user must choose a button, which guarantees one of the
            // two review records is written.
            rateUsBottomSheet.setCancelable(false);
            rateUsBottomSheet.setOnBottomSheetButtonClickListener(new RateUsBottomSheet.OnBottomSheetButtonClickListener() {
                @Override
                public void onPositiveButtonClick(View view) {
                    appViewModel.setLastReviewActivity();
                    appViewModel.setReviewed("rated");
                    ((MainActivity) requireActivity()).showRateUsUI();
                }

                @Override
                public void onNegativeButtonClick(View view) {
                    appViewModel.setLastReviewActivity();
                    appViewModel.setReviewed("skipped");
                }
            });
        } else {
            Log.e(TAG, "onCreateView: SHOW REVIEW UI : FALSE");
        }
    }


    /**
     * Same animated short snackbar as showSnackBar, with a fixed message. It reads binding, so it
     * needs a live view.
     */
    private void showMaintenanceDialog() {
        Snackbar snackbar = Snackbar.make(requireContext(), binding.getRoot(), "Under maintenance, available soon.", Snackbar.LENGTH_SHORT)
                .setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.animation_jaadoo);
        snackbar.getView().startAnimation(animation);
        snackbar.show();
    }

    /**
     * The sheet always shows the same title, subtitle and button. Its positive button sends the
     * user to the playtime games through MainActivity.
     */
    private void showLockedBottomSheet(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Locked");
        bundle.putString("subtitle", "Play at least one game to unlock!");
        bundle.putString("button", "Play Games");

        WarningBottomSheet warningBottomSheet = new WarningBottomSheet();
        warningBottomSheet.setArguments(bundle);
        warningBottomSheet.show(getChildFragmentManager(), "WarningBottomSheet");
        warningBottomSheet.setOnPositiveButtonClickListener(v -> ((MainActivity) requireActivity()).sanityCheckPlaytimeGames());
    }

    /**
     * When isPlaytime is false, the icons are desaturated and the two cards are greyed. Otherwise
     * the filters are cleared and colours are set. Exceptions from a missing binding or context
     * are swallowed, and the top section is repainted either way.
     */
    private void updateUI(Boolean isPlaytime) {
        try {
            Log.e(TAG, "updateUI: " + isPlaytime);
            if (!isPlaytime) {
                ColorMatrix colorMatrix = new ColorMatrix();
                // A saturation of 0 maps every colour to its grey level, producing the locked
                // look.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);

                binding.imageView8.setColorFilter(filter);
                binding.textView8.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray));
                binding.surveyOffers.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray100));
                binding.surveyOffers.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.gray400));


                binding.imageView9.setColorFilter(filter);
                binding.textView9.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray));
                binding.appTask.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray100));
                binding.appTask.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.gray400));
            } else {
                binding.imageView8.setColorFilter(null);
                binding.textView8.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange));
                binding.appTask.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.orange_10p));
                binding.appTask.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.orange_50p));


                binding.imageView9.setColorFilter(null);
                binding.textView9.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue));
                binding.surveyOffers.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue_10));
                binding.surveyOffers.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.blue_50));
            }
        } catch (Exception ignored) {
        }
        updateTopSection();
    }

    /**
     * Shows or hides the blocking progress dialog created in onCreateView.
     */
    private void setProcessing(boolean processing) {
        if (processing)
            progressDialog.show();
        else progressDialog.dismiss();
    }

    private void updateTopSection() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);

        // Reached from observers, tab clicks and updateUI. After onDestroyView the binding is
        // null, so the method returns without touching views.
        if (binding == null) {
            Log.e(TAG, "updateTopSection: RETURN");
            return;
        }

        if (isPlaytime) {
            binding.lockedTopView.setVisibility(View.GONE);
        } else {
            binding.lockedTopView.setVisibility(View.VISIBLE);
        }

        // The selected tab gets the orange background and white text, the other tab is cleared.
        // For example, currentTopSection 1 with topOffersCount 0 hides cpxContainer and the list
        // and shows noOffersLayout.
        if (currentTopSection == 2) {
            binding.topSurveysBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_8dp_orange));
            binding.topOffersBtn.setBackground(null);
            binding.topSurveysBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.topOffersBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));

            binding.cpxContainer.setVisibility(View.VISIBLE);
            binding.topOffersRecyclerView.setVisibility(View.GONE);
            binding.noOffersLayout.setVisibility(View.GONE);
        } else {
            binding.topSurveysBtn.setBackground(null);
            binding.topOffersBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_8dp_orange));
            binding.topSurveysBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            binding.topOffersBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

            binding.cpxContainer.setVisibility(View.GONE);
            if (topOffersCount > 0) {
                binding.topOffersRecyclerView.setVisibility(View.VISIBLE);
                binding.noOffersLayout.setVisibility(View.GONE);
            } else {
                binding.topOffersRecyclerView.setVisibility(View.GONE);
                binding.noOffersLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Dispatches on the menu item's enum id; ids without a case do nothing. Only WATCH_VIDEOS
     * checks isPlaytime here. The TASK_OFFERS and SURVEY_OFFERS rows open their lists without the
     * maintenance or playtime checks that the cards apply.
     */
    private void coinsMenuClickAction(CoinsMenu coinsMenu) {
        switch (coinsMenu.getId()) {
            case PLAYTIME_GAMERS:
                ((MainActivity) requireActivity()).sanityCheckPlaytimeGames();
                break;
            case SCRATCH_CARDS:
                navController.navigate(R.id.action_navigation_home_to_scratchFragment);
                break;
            case INVITE_FRIENDS:
                navController.navigate(R.id.action_navigation_home_to_referFragment);
                break;
            case WATCH_VIDEOS:
                if (isPlaytime) {
                    // Marks a collect attempt. readyVideoAds resets it to false whenever it
                    // actually shows an ad.
                    isCollectClicked = true;
                    readyVideoAds();
                } else {
                    showLockedBottomSheet("How to unlock watch videos?");
                }
                break;
            case TASK_OFFERS:
                showOffersBottomSheet(CoinsMenuEnum.TASK_OFFERS);
                break;
            case SURVEY_OFFERS:
                showOffersBottomSheet(CoinsMenuEnum.SURVEY_OFFERS);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy so the fragment does not hold views past onDestroyView.
        // Later callbacks must check binding for null.
        binding = null;
    }

    /**
     * Any type other than SURVEY_OFFERS gets the "App Task" title and the task list from
     * getOffersList. Picking an offer dismisses the sheet first and then opens that provider's
     * wall.
     */
    private void showOffersBottomSheet(CoinsMenuEnum type) {
        Bundle args = new Bundle();
        if (type == CoinsMenuEnum.SURVEY_OFFERS)
            args.putString("title", "Survey Offers");
        else
            args.putString("title", "App Task");

        OffersBottomSheet offersBottomSheet = new OffersBottomSheet(getOffersList(type));
        offersBottomSheet.setArguments(args);
        offersBottomSheet.show(getChildFragmentManager(), "TaskOffersBottomSheet");
        offersBottomSheet.setOnClickListener(offer -> {
            offersBottomSheet.dismiss();
            openOfferWall(offer.getId());
        });
    }

    /**
     * Opens the wall for the chosen provider. Providers that are not ready yet show a loading
     * snackbar instead of opening, and the user has to tap again.
     */
    private void openOfferWall(SurveyTaskEnum id) {

        switch (id) {
            case SURVEY_BITLABS:
                // Surveys are checked first, and the wall is launched only from the success
                // callback. An error only shows a snackbar.
                BitLabs.INSTANCE.checkSurveys(surveyCheckResult -> {
                    BitLabs.INSTANCE.launchOfferWall(requireContext());
                }, surveyCheckError -> {
                    showSnackBar("Something went wrong.");
                });
                break;
            case TASK_FYBER:
                // The view model returns null until the intent is available, in which case only a
                // loading message appears.
                Intent intent = appViewModel.getFyberIntent();
                if (intent != null) {
                    startActivity(intent);
                } else {
                    showSnackBar("Task Loading...");
                }
                break;
            case SURVEY_TH:
                TheoremReach.getInstance().showRewardCenter();
                break;

            case SURVEY_CPX:
                // A missing CPX instance starts initialisation here. The survey list opens only on
                // a later tap once getCpxResearch() returns a non-null value.
                CPXResearch cpxResearch = appViewModel.getCpxResearch();
                if (cpxResearch != null) {
                    cpxResearch.openSurveyList(requireActivity());
                } else {
                    showSnackBar("Survey Loading...");
                    appViewModel.initialiseCPX();
                }
                break;
            case TASK_AYET:
                // The offerwall is shown only after the SDK reports initialisation, using the slot
                // name from resources.
                if (AyetSdk.isInitialized()) {
                    Log.e(TAG, "openOfferWall: Ayet Is Initialised");
                    AyetSdk.showOfferwall(requireActivity().getApplication(),
                            requireContext().getResources().getString(R.string.KEY_AYET_AD_SLOT_NAME));
                } else {
                    showSnackBar("Task Loading...");
                }
                break;

            case TASK_PREDICT_WIN:
                ((MainActivity) requireActivity()).openCustomBrowser("https://predictions.example/prediction?name=" + Uri.encode(String.valueOf(appViewModel.getUser().get("full_name"))) + "&userId=" + Uri.encode(Objects.requireNonNull(appViewModel.getUserID())));
                break;

            case TASK_WORLD_CUP_QUIZ:
                ((MainActivity) requireActivity()).openCustomBrowser("https://7893.sports.quizzop.com/");
                break;

            case TASK_PUB_SCALE:
                // The wall is launched with a listener whose callbacks are all empty, so neither
                // closing, failure nor rewards change this screen.
                OfferWall.launch(requireActivity(), new OfferWallListener() {
                    @Override
                    public void onOfferWallShowed() {
                    }

                    @Override
                    public void onOfferWallClosed() {
                    }

                    @Override
                    public void onFailed(@NonNull String s) {
                    }

                    @Override
                    public void onRewardClaimed(@NonNull Reward reward) {
                    }
                });
                break;

            case TASK_MAKE_MONEY:
                // appendQueryParameter percent-encodes each value. "p" takes the app ID resource
                // and "u" takes the user's object id before the page opens in MainActivity's
                // custom browser.
                Uri.Builder builder = Uri.parse("https://wall.make-money.top/").buildUpon();
                builder.appendQueryParameter("p", getString(R.string.KEY_MAKE_MONEY_APP_ID));
                builder.appendQueryParameter("u", appViewModel.getUser().getObjectId());
                ((MainActivity) requireActivity()).openCustomBrowser(builder.build().toString());
        }
    }

    /**
     * Uses binding's root as the anchor, so it must run while the view exists. The shared entrance
     * animation is started on the snackbar view before show.
     */
    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(requireContext(), binding.getRoot(), message, Snackbar.LENGTH_SHORT)
                .setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.animation_jaadoo);
        snackbar.getView().startAnimation(animation);
        snackbar.show();
    }

    /**
     * Builds a new list on each call: three survey providers for SURVEY_OFFERS, or four task
     * providers for any other type. Each entry pairs a SurveyTaskEnum id with the label, subtitle
     * and icon shown in the sheet.
     */
    private List<Offers> getOffersList(CoinsMenuEnum type) {
        List<Offers> offersList = new ArrayList<>();
        if (type == CoinsMenuEnum.SURVEY_OFFERS) {
            offersList.add(new Offers(SurveyTaskEnum.SURVEY_BITLABS, "Bit Survey", "Complete Survey", R.drawable.ic_bitlabs));
            offersList.add(new Offers(SurveyTaskEnum.SURVEY_TH, "TH Survey", "Complete Survey", R.drawable.ic_throrem));
            offersList.add(new Offers(SurveyTaskEnum.SURVEY_CPX, "CPX Survey", "Complete Survey", R.drawable.ic_cpx));
        } else {
            offersList.add(new Offers(SurveyTaskEnum.TASK_FYBER, "FY Tasks", "Complete Task", R.drawable.ic_fyber));
            offersList.add(new Offers(SurveyTaskEnum.TASK_AYET, "AT Tasks", "Complete Task", R.drawable.ic_ayet));
            offersList.add(new Offers(SurveyTaskEnum.TASK_PUB_SCALE, "PB Tasks", "Complete Task", R.drawable.ic_pubscale2));
            offersList.add(new Offers(SurveyTaskEnum.TASK_MAKE_MONEY, "MM Tasks", "Complete Task", R.drawable.ic_mm));
        }
        return offersList;
    }

    /**
     * Checks in order: the daily limit, then whether the info sheet is still due, then ad
     * availability for the placement. A reached limit opens a status sheet instead of any ad.
     */
    private void readyVideoAds() {
        if (appViewModel.isDailyVideoAvailable()) {
            if (appViewModel.shouldShowFairBidInfo()) {
                showFairBidInfoBottomSheet();
            } else if (Rewarded.isAvailable(requireContext().getResources().getString(R.string.KEY_FAIR_BID_WATCH_PLACEMENT_ID))) {
                // The collect flag is cleared just before an ad is actually shown. The reward
                // itself is handled later by the listener's onCompletion and onHide.
                isCollectClicked = false;
                showRewardedAds();
            } else {
                Toast.makeText(requireContext(), "Video Loading...", Toast.LENGTH_LONG).show();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Daily Limit Exceeded!");
            bundle.putString("desc", "Your today's video limit is exceeded. Please try again tomorrow.");
            bundle.putInt("icon", R.drawable.ic_failed);
            RedeemStatusBottomSheet redeemStatusBottomSheet = new RedeemStatusBottomSheet();
            redeemStatusBottomSheet.setArguments(bundle);
            redeemStatusBottomSheet.show(getChildFragmentManager(), "RedeemSuccessfulBottomSheet");
        }
    }

    /**
     * Only starts playback. Whether coins are granted is decided by the RewardedListener
     * registered in onCreateView.
     */
    private void showRewardedAds() {
        Log.e("TAG", "showRewardedAds: ");
        Rewarded.show(requireContext().getResources().getString(R.string.KEY_FAIR_BID_WATCH_PLACEMENT_ID), requireActivity());
    }

    /**
     * Explains video rewards before the first ads. The positive button records the confirmation
     * with updateFairBidInfoCount and then shows an ad if one is loaded, otherwise a loading
     * toast. The negative button does nothing.
     */
    private void showFairBidInfoBottomSheet() {
        Bundle bundle = new Bundle();
        bundle.putString("subtitle", "Watch video ads to earn coins.");
        WatchAdsBottomSheet watchAdsBottomSheet = new WatchAdsBottomSheet();
        watchAdsBottomSheet.setArguments(bundle);
        watchAdsBottomSheet.show(getChildFragmentManager(), "WatchAdsBottomSheet");
        watchAdsBottomSheet.setOnBottomSheetButtonClickListener(new WatchAdsBottomSheet.OnBottomSheetButtonClickListener() {
            @Override
            public void onPositiveButtonClick(View view) {
                appViewModel.updateFairBidInfoCount();
                if (Rewarded.isAvailable(requireContext().getResources().getString(R.string.KEY_FAIR_BID_WATCH_PLACEMENT_ID))) {
                    isCollectClicked = false;
                    showRewardedAds();
                } else {
                    Toast.makeText(requireContext(), "Video Loading...", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNegativeButtonClick(View view) {
            }
        });
    }

    /**
     * Fragment state can be saved after onDestroyView has cleared binding. The catch then skips
     * the key, and restoration falls back to offset 0.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putInt("scroll_position", binding.nestedScrollView.getScrollY());
        } catch (Exception ignored) {
        }
    }
}
