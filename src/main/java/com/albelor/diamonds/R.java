package com.albelor.diamonds;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int animation_jaadoo = 2130771980;

    public static final int item_animation = 2130771998;

    public static final int layout_animation = 2130771999;

    public static final int slide_in_bottom = 2130772021;

    public static final int slide_in_left = 2130772022;

    public static final int slide_in_right = 2130772023;

    public static final int slide_out_bottom = 2130772024;

    public static final int slide_out_left = 2130772025;

    public static final int slide_out_right = 2130772026;
  }

  public static final class color {
    private color() {}

    public static final int amaranth = 2131034139;

    public static final int aqua_forest = 2131034142;

    public static final int aquagreen = 2131034143;

    public static final int aquagreen_10 = 2131034144;

    public static final int aquagreen_50 = 2131034145;

    public static final int black = 2131034150;

    public static final int blue = 2131034152;

    public static final int blue_10 = 2131034153;

    public static final int blue_50 = 2131034154;

    public static final int blue_light = 2131034155;

    public static final int body = 2131034156;

    public static final int border = 2131034157;

    public static final int cyan = 2131034195;

    public static final int display = 2131034238;

    public static final int error = 2131034239;

    public static final int gray = 2131034286;

    public static final int gray100 = 2131034287;

    public static final int gray200 = 2131034288;

    public static final int gray300 = 2131034289;

    public static final int gray400 = 2131034290;

    public static final int gray50 = 2131034291;

    public static final int green = 2131034292;

    public static final int green_light = 2131034293;

    public static final int ic_launcher_background = 2131034312;

    public static final int jaffa = 2131034313;

    public static final int muted_sub_text = 2131034965;

    public static final int orange = 2131034969;

    public static final int orange_10p = 2131034970;

    public static final int orange_50p = 2131034971;

    public static final int placeholder_color = 2131034972;

    public static final int primary = 2131034974;

    public static final int primary_10p = 2131034975;

    public static final int primary_dark = 2131034976;

    public static final int primary_light = 2131034979;

    public static final int purple = 2131034986;

    public static final int purple_10 = 2131034987;

    public static final int purple_100 = 2131034988;

    public static final int purple_200 = 2131034989;

    public static final int purple_300 = 2131034990;

    public static final int purple_400 = 2131034991;

    public static final int purple_500 = 2131034992;

    public static final int purple_700 = 2131034993;

    public static final int red = 2131034994;

    public static final int red_light = 2131034995;

    public static final int royal_blue = 2131034998;

    public static final int sky = 2131035005;

    public static final int sub_text = 2131035006;

    public static final int surface_grey_400 = 2131035007;

    public static final int tabColor = 2131035014;

    public static final int teal_200 = 2131035015;

    public static final int teal_700 = 2131035016;

    public static final int text_dark = 2131035017;

    public static final int transparent = 2131035020;

    public static final int white = 2131035024;

    public static final int yellow = 2131035025;

    public static final int yellow_500 = 2131035026;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131099729;

    public static final int activity_vertical_margin = 2131099730;

    public static final int bottom_sheet_peek_height = 2131099732;

    public static final int horizontal_margin = 2131099818;
  }

  public static final class drawable {
    private drawable() {}

    public static final int background_8dp = 2131165325;

    public static final int background_8dp_orange = 2131165326;

    public static final int background_8dp_white = 2131165327;

    public static final int background_border_blue = 2131165328;

    public static final int background_border_blue1 = 2131165329;

    public static final int background_border_green = 2131165330;

    public static final int background_border_red = 2131165331;

    public static final int background_border_white = 2131165332;

    public static final int background_border_yellow = 2131165333;

    public static final int background_bottom_sheet_coins_card = 2131165335;

    public static final int background_card_8dp = 2131165336;

    public static final int background_card_8dp_blue = 2131165337;

    public static final int background_card_8dp_cyan = 2131165338;

    public static final int background_card_8dp_purple = 2131165339;

    public static final int background_card_8dp_red = 2131165340;

    public static final int background_card_8dp_sky = 2131165341;

    public static final int background_card_8dp_solid_yellow = 2131165342;

    public static final int background_card_8dp_yellow = 2131165343;

    public static final int background_coins = 2131165346;

    public static final int background_round = 2131165347;

    public static final int background_top_rounded = 2131165348;

    public static final int delete_account = 2131165392;

    public static final int gradient_primary = 2131165461;

    public static final int how_to_1 = 2131165462;

    public static final int how_to_2 = 2131165463;

    public static final int how_to_3 = 2131165464;

    public static final int ic_alert = 2131165488;

    public static final int ic_arrow_back = 2131165489;

    public static final int ic_arrow_right = 2131165492;

    public static final int ic_arrow_right1 = 2131165493;

    public static final int ic_ayet = 2131165494;

    public static final int ic_bitlabs = 2131165495;

    public static final int ic_bookmark = 2131165496;

    public static final int ic_close = 2131165508;

    public static final int ic_coin = 2131165509;

    public static final int ic_copy = 2131165510;

    public static final int ic_cpx = 2131165511;

    public static final int ic_dashboard_black_24dp = 2131165512;

    public static final int ic_diamond = 2131165513;

    public static final int ic_diamond2 = 2131165514;

    public static final int ic_diamond_new = 2131165515;

    public static final int ic_done = 2131165516;

    public static final int ic_earned_coins = 2131165517;

    public static final int ic_error = 2131165518;

    public static final int ic_facebook = 2131165519;

    public static final int ic_failed = 2131165520;

    public static final int ic_fb_messenger = 2131165521;

    public static final int ic_five_star = 2131165522;

    public static final int ic_fyber = 2131165523;

    public static final int ic_games_selector = 2131165524;

    public static final int ic_gift = 2131165525;

    public static final int ic_girl_diamond = 2131165526;

    public static final int ic_heart = 2131165527;

    public static final int ic_home = 2131165528;

    public static final int ic_home_black_24dp = 2131165529;

    public static final int ic_home_selected = 2131165530;

    public static final int ic_icon_diamond = 2131165531;

    public static final int ic_icon_diamond_selected = 2131165532;

    public static final int ic_insuficient_coins = 2131165533;

    public static final int ic_invitemic = 2131165534;

    public static final int ic_launcher_background = 2131165536;

    public static final int ic_launcher_foreground = 2131165537;

    public static final int ic_letter = 2131165538;

    public static final int ic_lock = 2131165539;

    public static final int ic_logout = 2131165540;

    public static final int ic_luckydraw = 2131165541;

    public static final int ic_mail = 2131165545;

    public static final int ic_maintenance = 2131165546;

    public static final int ic_man_coins = 2131165547;

    public static final int ic_mm = 2131165548;

    public static final int ic_notes = 2131165553;

    public static final int ic_notifications_black_24dp = 2131165554;

    public static final int ic_playtime = 2131165556;

    public static final int ic_playtime2 = 2131165557;

    public static final int ic_pollfish = 2131165558;

    public static final int ic_prize = 2131165559;

    public static final int ic_profile = 2131165560;

    public static final int ic_profile2 = 2131165561;

    public static final int ic_profile_selected = 2131165562;

    public static final int ic_profile_selector = 2131165563;

    public static final int ic_pubscale2 = 2131165565;

    public static final int ic_rate_us_star = 2131165566;

    public static final int ic_recommended = 2131165567;

    public static final int ic_redeem_error = 2131165568;

    public static final int ic_scratch_bg = 2131165569;

    public static final int ic_scratch_empty = 2131165570;

    public static final int ic_scratched_bg = 2131165572;

    public static final int ic_share = 2131165574;

    public static final int ic_success = 2131165578;

    public static final int ic_surveyoffers = 2131165579;

    public static final int ic_task_image = 2131165580;

    public static final int ic_telegram = 2131165581;

    public static final int ic_throrem = 2131165582;

    public static final int ic_twinkle_stars = 2131165584;

    public static final int ic_video = 2131165585;

    public static final int ic_wallet_empty = 2131165586;

    public static final int ic_wallet_selector = 2131165587;

    public static final int ic_warning = 2131165588;

    public static final int ic_whatsapp = 2131165589;

    public static final int ic_worm_bg = 2131165590;
  }

  public static final class font {
    private font() {}

    public static final int poppins = 2131230720;

    public static final int poppins_bold = 2131230721;

    public static final int poppins_light = 2131230722;

    public static final int poppins_semibold = 2131230723;
  }

  public static final class id {
    private id() {}

    public static final int accountHistoryFragment = 2131296319;

    public static final int action_button = 2131296331;

    public static final int action_navigation_diamonds_to_howToFragment = 2131296341;

    public static final int action_navigation_diamonds_to_rewardHistoryFragment = 2131296342;

    public static final int action_navigation_home_to_accountHistoryFragment = 2131296343;

    public static final int action_navigation_home_to_referFragment = 2131296344;

    public static final int action_navigation_home_to_scratchFragment = 2131296345;

    public static final int action_navigation_profile_to_accountHistoryFragment = 2131296346;

    public static final int action_navigation_profile_to_referalFAQFragment = 2131296347;

    public static final int action_navigation_profile_to_rewardsHistoryFragment = 2131296348;

    public static final int action_onboardingFragment_to_splashScreenFragment = 2131296349;

    public static final int action_referFragment_to_referralHistoryFragment = 2131296350;

    public static final int action_splashScreenFragment_to_navigation_home = 2131296351;

    public static final int action_splashScreenFragment_to_onboardingFragment = 2131296352;

    public static final int app_logo = 2131296378;

    public static final int app_name = 2131296379;

    public static final int app_task = 2131296380;

    public static final int badgeText = 2131296398;

    public static final int bottomLayout = 2131296418;

    public static final int bottom_sheet_layout = 2131296419;

    public static final int button = 2131296435;

    public static final int button_play_games = 2131296437;

    public static final int card = 2131296442;

    public static final int close_icon = 2131296462;

    public static final int coins = 2131296464;

    public static final int coins_container = 2131296465;

    public static final int coins_textview = 2131296466;

    public static final int constraintLayout = 2131296472;

    public static final int constraintLayout12 = 2131296473;

    public static final int constraintLayout14 = 2131296474;

    public static final int constraintLayout15 = 2131296475;

    public static final int constraintLayout17 = 2131296476;

    public static final int constraintLayout18 = 2131296477;

    public static final int constraintLayout3 = 2131296478;

    public static final int constraintLayout33 = 2131296479;

    public static final int constraintLayout6 = 2131296480;

    public static final int constraintLayout7 = 2131296481;

    public static final int container = 2131296483;

    public static final int copy_id = 2131296490;

    public static final int coverup = 2131296493;

    public static final int cpx_container = 2131296494;

    public static final int date = 2131296503;

    public static final int day7StreakCoinsText = 2131296505;

    public static final int desc = 2131296512;

    public static final int disclosure_agree_btn = 2131296527;

    public static final int disclosure_bottom_sheet_layout = 2131296528;

    public static final int disclosure_cancel_btn = 2131296529;

    public static final int disclosure_privacy_policy = 2131296530;

    public static final int divider = 2131296532;

    public static final int divider10 = 2131296533;

    public static final int divider12 = 2131296534;

    public static final int divider2 = 2131296535;

    public static final int divider3 = 2131296536;

    public static final int divider4 = 2131296537;

    public static final int divider5 = 2131296538;

    public static final int divider7 = 2131296539;

    public static final int divider9 = 2131296540;

    public static final int dots_indicator = 2131296542;

    public static final int dp = 2131296543;

    public static final int earn_more_layout = 2131296553;

    public static final int earn_more_text = 2131296554;

    public static final int email = 2131296563;

    public static final int empty_view = 2131296565;

    public static final int faqFragment = 2131296575;

    public static final int floating_action_button = 2131296595;

    public static final int fullname = 2131296600;

    public static final int history = 2131296618;

    public static final int howToFragment = 2131296623;

    public static final int how_to = 2131296624;

    public static final int icon = 2131296655;

    public static final int icon_container = 2131296656;

    public static final int image = 2131296663;

    public static final int imageView = 2131296664;

    public static final int imageView10 = 2131296665;

    public static final int imageView11 = 2131296666;

    public static final int imageView13 = 2131296667;

    public static final int imageView14 = 2131296668;

    public static final int imageView15 = 2131296669;

    public static final int imageView17 = 2131296670;

    public static final int imageView18 = 2131296671;

    public static final int imageView2 = 2131296672;

    public static final int imageView20 = 2131296673;

    public static final int imageView26 = 2131296674;

    public static final int imageView27 = 2131296675;

    public static final int imageView3 = 2131296676;

    public static final int imageView37 = 2131296677;

    public static final int imageView65 = 2131296678;

    public static final int imageView7 = 2131296679;

    public static final int imageView8 = 2131296680;

    public static final int imageView9 = 2131296681;

    public static final int indicator = 2131296685;

    public static final int info = 2131296686;

    public static final int instruction = 2131296704;

    public static final int invalidOTPTV = 2131296706;

    public static final int konfettiView = 2131296724;

    public static final int layout = 2131296727;

    public static final int li_card_layout = 2131296732;

    public static final int li_history_horizontal = 2131296733;

    public static final int li_history_layout = 2131296734;

    public static final int lockedTopView = 2131296745;

    public static final int login_button = 2131296746;

    public static final int mobile_navigation = 2131296778;

    public static final int name = 2131296811;

    public static final int nav_host_fragment_activity_main = 2131296813;

    public static final int nav_view = 2131296815;

    public static final int navigation_diamonds = 2131296822;

    public static final int navigation_home = 2131296824;

    public static final int navigation_profile = 2131296825;

    public static final int negative_button = 2131296826;

    public static final int nestedScrollView = 2131296827;

    public static final int new_layout = 2131296834;

    public static final int new_val = 2131296835;

    public static final int noOffersLayout = 2131296836;

    public static final int note = 2131296842;

    public static final int num = 2131296846;

    public static final int onboardingFragment = 2131296853;

    public static final int otp_view = 2131296874;

    public static final int phoneTextField = 2131296891;

    public static final int positiveButton = 2131296909;

    public static final int positive_button = 2131296910;

    public static final int progress_bar = 2131296919;

    public static final int recommend = 2131296930;

    public static final int recyclerView = 2131296933;

    public static final int recyclerViewInfo = 2131296934;

    public static final int recycler_view = 2131296935;

    public static final int recycler_view_profile_menu = 2131296936;

    public static final int referFragment = 2131296938;

    public static final int refer_copy_icon = 2131296939;

    public static final int refer_url_text = 2131296940;

    public static final int referralHistoryFragment = 2131296941;

    public static final int referral_history = 2131296942;

    public static final int referral_url_layout = 2131296943;

    public static final int resendTextView = 2131296954;

    public static final int rewardsHistoryFragment = 2131296959;

    public static final int root = 2131296965;

    public static final int scratchFragment = 2131296974;

    public static final int scratch_view = 2131296975;

    public static final int server_id = 2131297000;

    public static final int shimmerLayout = 2131297004;

    public static final int splashScreenFragment = 2131297027;

    public static final int status = 2131297045;

    public static final int subtitle = 2131297051;

    public static final int survey_offers = 2131297053;

    public static final int textView10 = 2131297076;

    public static final int textView11 = 2131297077;

    public static final int textView13 = 2131297078;

    public static final int textView17 = 2131297079;

    public static final int textView18 = 2131297080;

    public static final int textView2 = 2131297081;

    public static final int textView21 = 2131297082;

    public static final int textView23 = 2131297083;

    public static final int textView25 = 2131297084;

    public static final int textView26 = 2131297085;

    public static final int textView27 = 2131297086;

    public static final int textView28 = 2131297087;

    public static final int textView29 = 2131297088;

    public static final int textView3 = 2131297089;

    public static final int textView31 = 2131297090;

    public static final int textView32 = 2131297091;

    public static final int textView33 = 2131297092;

    public static final int textView35 = 2131297093;

    public static final int textView4 = 2131297094;

    public static final int textView40 = 2131297095;

    public static final int textView41 = 2131297096;

    public static final int textView48 = 2131297097;

    public static final int textView49 = 2131297098;

    public static final int textView5 = 2131297099;

    public static final int textView56 = 2131297100;

    public static final int textView57 = 2131297101;

    public static final int textView58 = 2131297102;

    public static final int textView59 = 2131297103;

    public static final int textView60 = 2131297104;

    public static final int textView8 = 2131297105;

    public static final int textView9 = 2131297106;

    public static final int title = 2131297124;

    public static final int topAppBar = 2131297130;

    public static final int topOffersBtn = 2131297131;

    public static final int topOffersRecyclerView = 2131297132;

    public static final int topSurveysBtn = 2131297134;

    public static final int transaction_id = 2131297137;

    public static final int user_id = 2131297162;

    public static final int value = 2131297163;

    public static final int valueText = 2131297164;

    public static final int viewpager2 = 2131297174;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131492895;

    public static final int bottom_sheet_account_delete = 2131492906;

    public static final int bottom_sheet_confirm_reward = 2131492907;

    public static final int bottom_sheet_dialog = 2131492908;

    public static final int bottom_sheet_disclosure = 2131492909;

    public static final int bottom_sheet_earned = 2131492910;

    public static final int bottom_sheet_enter_phone = 2131492911;

    public static final int bottom_sheet_exit = 2131492912;

    public static final int bottom_sheet_game_details = 2131492913;

    public static final int bottom_sheet_how_to_scratch_card = 2131492914;

    public static final int bottom_sheet_insufficient_coins = 2131492915;

    public static final int bottom_sheet_locked = 2131492916;

    public static final int bottom_sheet_login_error = 2131492917;

    public static final int bottom_sheet_logout = 2131492918;

    public static final int bottom_sheet_maintenance = 2131492919;

    public static final int bottom_sheet_maintenance2 = 2131492920;

    public static final int bottom_sheet_offers = 2131492921;

    public static final int bottom_sheet_play_to_earn = 2131492922;

    public static final int bottom_sheet_rate_us = 2131492923;

    public static final int bottom_sheet_redeem_error = 2131492924;

    public static final int bottom_sheet_redeem_status = 2131492925;

    public static final int bottom_sheet_request_submitted = 2131492926;

    public static final int bottom_sheet_top_offer_detail = 2131492927;

    public static final int bottom_sheet_verify_phone = 2131492928;

    public static final int bottom_sheet_warning = 2131492929;

    public static final int bottom_sheet_watch_ads = 2131492930;

    public static final int fragment_account_history = 2131492983;

    public static final int fragment_diamonds = 2131492984;

    public static final int fragment_faq = 2131492985;

    public static final int fragment_home = 2131492986;

    public static final int fragment_how_to = 2131492987;

    public static final int fragment_intro = 2131492988;

    public static final int fragment_onboarding = 2131492990;

    public static final int fragment_profile = 2131492991;

    public static final int fragment_refer = 2131492992;

    public static final int fragment_referral_history = 2131492993;

    public static final int fragment_rewards_history = 2131492994;

    public static final int fragment_scratch = 2131492995;

    public static final int fragment_splash_screen = 2131492996;

    public static final int list_item_account_history = 2131493010;

    public static final int list_item_coins_menu = 2131493011;

    public static final int list_item_coins_menu2 = 2131493012;

    public static final int list_item_faq = 2131493013;

    public static final int list_item_home_menu = 2131493014;

    public static final int list_item_home_offer = 2131493015;

    public static final int list_item_how_to = 2131493016;

    public static final int list_item_invite_info = 2131493017;

    public static final int list_item_offer = 2131493018;

    public static final int list_item_profile_menu = 2131493019;

    public static final int list_item_redeem = 2131493020;

    public static final int list_item_redeem_history = 2131493021;

    public static final int list_item_referral_history = 2131493022;

    public static final int list_item_scratch = 2131493023;

    public static final int list_item_social = 2131493024;

    public static final int list_item_social_menu2 = 2131493025;

    public static final int list_item_top_offers = 2131493026;

    public static final int scratch_dialog = 2131493113;

    public static final int shimmer_list_item_redeem = 2131493117;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 2131623936;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_foreground = 2131689473;

    public static final int ic_launcher_round = 2131689474;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 2131755008;
  }

  public static final class string {
    private string() {}

    public static final int KEY_ADJOE_SDK_HASH = 2131951662;

    public static final int KEY_AYET_AD_SLOT_NAME = 2131951663;

    public static final int KEY_AYET_APP_KEY = 2131951664;

    public static final int KEY_BITLABS = 2131951665;

    public static final int KEY_CPX_APP_ID = 2131951666;

    public static final int KEY_CPX_SECURE_HASH = 2131951667;

    public static final int KEY_FAIR_BID_APP_ID = 2131951668;

    public static final int KEY_FAIR_BID_WATCH_PLACEMENT_ID = 2131951669;

    public static final int KEY_FYBER_APP_ID = 2131951670;

    public static final int KEY_FYBER_SECURITY_TOKEN = 2131951671;

    public static final int KEY_MAKE_MONEY_APP_ID = 2131951672;

    public static final int KEY_ONE_SIGNAL_APP_ID = 2131951673;

    public static final int KEY_PUB_SCALE_APP_ID = 2131951674;

    public static final int KEY_THEOREM_REACH_API_TOKEN = 2131951675;

    public static final int access_denied = 2131951703;

    public static final int account_history = 2131951704;

    public static final int agree = 2131951718;

    public static final int app_logo = 2131951720;

    public static final int app_name = 2131951721;

    public static final int app_task = 2131951722;

    public static final int back4app_app_id = 2131951725;

    public static final int back4app_client_key = 2131951726;

    public static final int back4app_server_url = 2131951727;

    public static final int button = 2131951734;

    public static final int cancel = 2131951742;

    public static final int check_history = 2131951746;

    public static final int claim = 2131951747;

    public static final int close = 2131951749;

    public static final int coins = 2131951752;

    public static final int coins_redeemed = 2131951753;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951754;

    public static final int complete_any_one_offer_from_below_tasks_to_unlock_video_feature = 2131951775;

    public static final int confirm = 2131951776;

    public static final int confirm_reward = 2131951777;

    public static final int congratulations = 2131951778;

    public static final int continue_text = 2131951779;

    public static final int copy_your_link_share_it_with_your_friends = 2131951782;

    public static final int default_web_client_id = 2131951786;

    public static final int delete = 2131951787;

    public static final int delete_account = 2131951788;

    public static final int delete_desc = 2131951789;

    public static final int diamonds = 2131951791;

    public static final int disclosure = 2131951792;

    public static final int do_not_use_tricks_vpn_proxy_multiple_account_device = 2131951793;

    public static final int do_you_really_want_to_exit_the_app = 2131951794;

    public static final int do_you_really_want_to_logout_the_app = 2131951795;

    public static final int earn = 2131951797;

    public static final int earn_coins = 2131951798;

    public static final int earn_free_coins = 2131951799;

    public static final int earn_more_coins = 2131951800;

    public static final int email_us = 2131951801;

    public static final int enter_game_details = 2131951802;

    public static final int exit = 2131951805;

    public static final int exit_app = 2131951806;

    public static final int game_server_id = 2131951945;

    public static final int gcm_defaultSenderId = 2131951946;

    public static final int getInviteString = 2131951947;

    public static final int get_scratch_card_by_playing_new_games_in_playtime = 2131951948;

    public static final int google_api_key = 2131951949;

    public static final int google_app_id = 2131951950;

    public static final int google_crash_reporting_api_key = 2131951951;

    public static final int google_storage_bucket = 2131951952;

    public static final int got_it = 2131951953;

    public static final int hello_blank_fragment = 2131951954;

    public static final int help_faq = 2131951955;

    public static final int how_to_earn_scratch_card = 2131951957;

    public static final int how_to_earn_scratch_cards = 2131951958;

    public static final int how_to_get_id = 2131951959;

    public static final int how_to_get_user_id_amp_server_id = 2131951960;

    public static final int insufficient_coins = 2131951971;

    public static final int invite_your_friend_earn = 2131951972;

    public static final int it_will_take_upto_48_hours_to_transfer = 2131951973;

    public static final int later = 2131951975;

    public static final int locked = 2131951989;

    public static final int login = 2131951990;

    public static final int login_error = 2131951991;

    public static final int logout = 2131951992;

    public static final int logout_app = 2131951993;

    public static final int maintenance = 2131952010;

    public static final int maintenance_desc = 2131952011;

    public static final int next = 2131952104;

    public static final int no = 2131952105;

    public static final int no_offers_available = 2131952106;

    public static final int no_scratch_card_available = 2131952107;

    public static final int offer_details = 2131952116;

    public static final int okay = 2131952124;

    public static final int oops_you_don_t_have_any_referrals = 2131952126;

    public static final int oops_you_have_not_won_any_coins = 2131952127;

    public static final int oops_you_haven_t_redeemed_any_diamonds = 2131952128;

    public static final int or = 2131952129;

    public static final int permission_required = 2131952138;

    public static final int permission_usage_access_desc = 2131952139;

    public static final int phone_number = 2131952140;

    public static final int play_at_least_one_game_to_unlock = 2131952142;

    public static final int play_games = 2131952143;

    public static final int play_games_to_earn_scratch_cards = 2131952144;

    public static final int play_to_earn = 2131952145;

    public static final int pref_daily_video_count = 2131952146;

    public static final int pref_daily_video_date = 2131952147;

    public static final int pref_day_7_streaks_coins = 2131952148;

    public static final int pref_disclosure = 2131952149;

    public static final int pref_fair_bid_count = 2131952150;

    public static final int pref_first_run = 2131952151;

    public static final int pref_is_app_task_show = 2131952152;

    public static final int pref_is_playtime = 2131952153;

    public static final int pref_is_playtime_show = 2131952154;

    public static final int pref_is_test_mode = 2131952155;

    public static final int pref_last_review_activity = 2131952156;

    public static final int pref_ml_server_id = 2131952157;

    public static final int pref_ml_user_id = 2131952158;

    public static final int pref_playtime_count = 2131952159;

    public static final int pref_playtime_type = 2131952160;

    public static final int pref_referrer = 2131952161;

    public static final int pref_referrer_is_referred = 2131952162;

    public static final int pref_user_coins = 2131952163;

    public static final int pref_user_id = 2131952164;

    public static final int pref_user_invite_count = 2131952165;

    public static final int pref_user_redeem_data_ = 2131952166;

    public static final int pref_user_refer_coins = 2131952167;

    public static final int pref_user_status = 2131952168;

    public static final int preferences = 2131952170;

    public static final int privacy_policy = 2131952171;

    public static final int privacy_policy_url = 2131952172;

    public static final int project_id = 2131952173;

    public static final int rate_us = 2131952176;

    public static final int redeem_error = 2131952177;

    public static final int redeem_ml_diamonds = 2131952178;

    public static final int redeem_mobile_legends_diamonds = 2131952179;

    public static final int redeem_rewards_via = 2131952180;

    public static final int redeem_successful = 2131952181;

    public static final int refer_earn = 2131952182;

    public static final int refer_friends_and_earn_coins = 2131952183;

    public static final int referral_history = 2131952184;

    public static final int referral_url = 2131952185;

    public static final int request_submitted = 2131952186;

    public static final int resend_code_in = 2131952187;

    public static final int reward_history = 2131952188;

    public static final int rewards = 2131952189;

    public static final int scratch_the_card_to_reveal_the_prize = 2131952197;

    public static final int scratch_win = 2131952198;

    public static final int server_client_id = 2131952204;

    public static final int server_id = 2131952205;

    public static final int setCoins = 2131952207;

    public static final int setCoinsText = 2131952208;

    public static final int setErrorCode = 2131952209;

    public static final int setInsufficientCoins = 2131952210;

    public static final int setNew = 2131952211;

    public static final int setRedeemSuccessSubtitle = 2131952212;

    public static final int setTransId = 2131952213;

    public static final int set_transaction_id = 2131952214;

    public static final int slogan = 2131952223;

    public static final int submit_request = 2131952225;

    public static final int subtitle = 2131952226;

    public static final int support_email = 2131952228;

    public static final int survey_offers = 2131952229;

    public static final int task_offers = 2131952232;

    public static final int title = 2131952234;

    public static final int title_diamonds = 2131952235;

    public static final int title_home = 2131952236;

    public static final int title_profile = 2131952237;

    public static final int top_offers = 2131952238;

    public static final int top_offers_url = 2131952261;

    public static final int top_surveys = 2131952239;

    public static final int user_id = 2131952242;

    public static final int verify_mobile_number = 2131952245;

    public static final int vpn_desc = 2131952246;

    public static final int vpn_new_desc = 2131952247;

    public static final int warning = 2131952248;

    public static final int watch = 2131952249;

    public static final int watch_video = 2131952250;

    public static final int watch_video_ads_to_complete_today_s_streak = 2131952251;

    public static final int we_couldn_t_process_your_redeem_request_nplease_try_again = 2131952253;

    public static final int yes = 2131952256;

    public static final int yes_exit = 2131952257;

    public static final int you_earned = 2131952258;

    public static final int you_need_total_500_coins_to_redeem = 2131952259;

    public static final int you_successfully_redeemed_your_reward = 2131952260;
  }

  public static final class style {
    private style() {}

    public static final int Button_8dp_Red = 2132017442;

    public static final int ModalBottomSheetDialog = 2132017490;

    public static final int ShapeAppearance_App_LargeComponent = 2132017556;

    public static final int ShapeAppearance_App_RoundedCorner = 2132017557;

    public static final int ShapeAppearance_App_SmallComponent = 2132017558;

    public static final int TextAppearance_App_Body_Medium = 2132017623;

    public static final int TextAppearance_App_Button = 2132017624;

    public static final int TextAppearance_App_Headline = 2132017625;

    public static final int TextAppearance_App_Title_Large = 2132017626;

    public static final int TextAppearance_App_Title_Medium = 2132017627;

    public static final int TextAppearance_App_Title_SemiLarge = 2132017628;

    public static final int Text_Body_Regular = 2132017621;

    public static final int Text_Body_SemiBold = 2132017622;

    public static final int ThemeOverlay_App_BottomSheetDialog = 2132017860;

    public static final int ThemeOverlay_App_Button = 2132017861;

    public static final int ThemeOverlay_App_Button_TextButton = 2132017862;

    public static final int ThemeOverlay_App_FloatingActionButton = 2132017863;

    public static final int ThemeOverlay_App_Toolbar = 2132017864;

    public static final int Theme_MLDiamonds = 2132017783;

    public static final int Widget_App_Button = 2132017979;

    public static final int Widget_App_Button_OutlinedButton = 2132017980;

    public static final int Widget_App_Button_TextButton = 2132017981;

    public static final int Widget_App_FloatingActionButton = 2132017982;

    public static final int Widget_App_Toolbar = 2132017983;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132148224;

    public static final int data_extraction_rules = 2132148225;
  }
}
