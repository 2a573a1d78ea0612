package com.soltaza;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 0x7f05007d;
  }

  public static final class drawable {
    private drawable() {}

    public static int assets_applogo = 0x7f070052;
    public static int assets_googlesigning = 0x7f070053;
    public static int assets_nav_home = 0x7f070054;
    public static int assets_nav_invite = 0x7f070055;
    public static int assets_nav_leaderboard = 0x7f070056;
    public static int assets_nav_profile = 0x7f070057;
    public static int assets_nointernet = 0x7f070058;
    public static int assets_notransaction = 0x7f070059;
    public static int assets_offerwalls_ayetstudios = 0x7f07005a;
    public static int assets_offerwalls_cpx = 0x7f07005b;
    public static int assets_offerwalls_growdeck = 0x7f07005c;
    public static int assets_offerwalls_mmwall = 0x7f07005d;
    public static int assets_offerwalls_primesurveys = 0x7f07005e;
    public static int assets_offerwalls_pubscale = 0x7f07005f;
    public static int assets_offerwalls_purespectrum = 0x7f070060;
    public static int assets_offerwalls_timewall = 0x7f070061;
    public static int assets_offerwalls_torox = 0x7f070062;
    public static int assets_onboarding_heroearnv3 = 0x7f070063;
    public static int assets_onboarding_heroinvitev3 = 0x7f070064;
    public static int assets_onboarding_herowaysv3 = 0x7f070065;
    public static int assets_onboarding_herowithdrawv3 = 0x7f070066;
    public static int assets_playearncard = 0x7f070067;
    public static int assets_profile_icons_about = 0x7f070068;
    public static int assets_profile_icons_appid = 0x7f070069;
    public static int assets_profile_icons_avatarplaceholder = 0x7f07006a;
    public static int assets_profile_icons_avatarring = 0x7f07006b;
    public static int assets_profile_icons_help = 0x7f07006c;
    public static int assets_profile_icons_history = 0x7f07006d;
    public static int assets_profile_icons_language = 0x7f07006e;
    public static int assets_profile_icons_logout = 0x7f07006f;
    public static int assets_profile_icons_notification = 0x7f070070;
    public static int assets_profile_icons_payment = 0x7f070071;
    public static int assets_profile_icons_privacy = 0x7f070072;
    public static int assets_profile_icons_security = 0x7f070073;
    public static int assets_profile_icons_settings = 0x7f070074;
    public static int assets_profile_icons_terms = 0x7f070075;
    public static int assets_profile_icons_verified = 0x7f070076;
    public static int assets_profile_profile_bg = 0x7f070077;
    public static int assets_quiz_background = 0x7f070078;
    public static int assets_refer_gifthero = 0x7f070079;
    public static int assets_refer_iconcopy = 0x7f07007a;
    public static int assets_refer_icongiftsmall = 0x7f07007b;
    public static int assets_refer_iconpeople = 0x7f07007c;
    public static int assets_refer_iconsharewhite = 0x7f07007d;
    public static int assets_refer_iconstatcheck = 0x7f07007e;
    public static int assets_refer_iconstatclock = 0x7f07007f;
    public static int assets_refer_iconstatcoin = 0x7f070080;
    public static int assets_refer_iconstatpeople = 0x7f070081;
    public static int assets_refer_icontelegram = 0x7f070082;
    public static int assets_refer_invitebg = 0x7f070083;
    public static int assets_refer_invitebtngradient = 0x7f070084;
    public static int assets_reviewpro_icons_affiliate = 0x7f070085;
    public static int assets_reviewpro_icons_check = 0x7f070086;
    public static int assets_reviewpro_icons_clipboard = 0x7f070087;
    public static int assets_reviewpro_icons_coin = 0x7f070088;
    public static int assets_reviewpro_icons_coin_stack = 0x7f070089;
    public static int assets_reviewpro_icons_empty_payments = 0x7f07008a;
    public static int assets_reviewpro_icons_empty_tasks = 0x7f07008b;
    public static int assets_reviewpro_icons_gmaps = 0x7f07008c;
    public static int assets_reviewpro_icons_history = 0x7f07008d;
    public static int assets_reviewpro_icons_phone = 0x7f07008e;
    public static int assets_reviewpro_icons_review = 0x7f07008f;
    public static int assets_reviewpro_icons_stats = 0x7f070090;
    public static int assets_reviewpro_icons_survey = 0x7f070091;
    public static int assets_reviewpro_icons_wallet = 0x7f070092;
    public static int assets_reviewpro_icons_wallet_cash = 0x7f070093;
    public static int assets_reviewprocard = 0x7f070094;
    public static int assets_scratch_background = 0x7f070095;
    public static int assets_scratch_card_cover = 0x7f070096;
    public static int assets_scratch_coin_single = 0x7f070097;
    public static int assets_scratchearncard = 0x7f070098;
    public static int assets_social_iconyoutube = 0x7f070099;
    public static int assets_social_refer = 0x7f07009a;
    public static int assets_social_shareinstagram = 0x7f07009b;
    public static int assets_social_sharemore = 0x7f07009c;
    public static int assets_social_sharetelegram = 0x7f07009d;
    public static int assets_social_sharewhatsapp = 0x7f07009e;
    public static int assets_social_ticket = 0x7f07009f;
    public static int assets_spin_background = 0x7f0700a0;
    public static int assets_spinearncard = 0x7f0700a1;
    public static int assets_wallet_amazonpay = 0x7f0700a2;
    public static int assets_wallet_coinch = 0x7f0700a3;
    public static int assets_wallet_flagin = 0x7f0700a4;
    public static int assets_wallet_flipkart = 0x7f0700a5;
    public static int assets_wallet_googleplay = 0x7f0700a6;
    public static int assets_wallet_phonepe = 0x7f0700a7;
    public static int assets_wallet_upi = 0x7f0700a8;
    public static int assets_walletbanner = 0x7f0700a9;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f090005;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0c0000;
    public static int ic_launcher_foreground = 0x7f0c0001;
    public static int ic_launcher_round = 0x7f0c0002;
  }

  public static final class raw {
    private raw() {}

    public static int keep = 0x7f0d0001;
  }

  public static final class string {
    private string() {}

    public static int admob_app_id = 0x7f0e001b;
    public static int app_description = 0x7f0e001e;
    public static int app_name = 0x7f0e001f;
    public static int gcm_defaultSenderId = 0x7f0e0059;
    public static int google_api_key = 0x7f0e005a;
    public static int google_app_id = 0x7f0e005b;
    public static int google_crash_reporting_api_key = 0x7f0e005c;
    public static int google_storage_bucket = 0x7f0e005d;
    public static int project_id = 0x7f0e0074;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f0f0007;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 0x7f110004;
  }
}
