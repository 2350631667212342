package net.dalrevio;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int bg_blur = 0x7f060021;

    public static final int bg_gallery = 0x7f060022;

    public static final int bg_img = 0x7f060023;

    public static final int gradientCenter = 0x7f060076;

    public static final int gradientEnd = 0x7f060077;

    public static final int gradientStart = 0x7f060078;

    public static final int ic_launcher_background = 0x7f06007b;

    public static final int icon_color = 0x7f06007c;

    public static final int icon_list_color = 0x7f06007d;

    public static final int mBackground = 0x7f0601bc;

    public static final int mTextColor = 0x7f0601bd;

    public static final int primaryDarkColorOrange = 0x7f06025c;

    public static final int text_shadow = 0x7f060275;

    public static final int txt_white = 0x7f060278;

    private color() {
    }
  }

  public static final class dimen {
    public static final int card_margin = 0x7f070055;

    public static final int peek_offset_margin = 0x7f070260;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int a1_shape = 0x7f080007;

    public static final int a2_shape = 0x7f080008;

    public static final int a3_shape = 0x7f080009;

    public static final int a4_shape = 0x7f08000a;

    public static final int a4_shape_stroke = 0x7f08000b;

    public static final int ic_back = 0x7f0800d1;

    public static final int ic_email = 0x7f0800d3;

    public static final int ic_launcher_background = 0x7f0800d5;

    public static final int ic_launcher_foreground = 0x7f0800d6;

    public static final int ic_privacy = 0x7f0800de;

    public static final int ic_share = 0x7f0800df;

    public static final int ic_star = 0x7f0800e0;

    public static final int icon_color = 0x7f0800e1;

    public static final int shape_circle = 0x7f08010b;

    public static final int shape_gray = 0x7f08010c;

    public static final int shape_red = 0x7f08010d;

    private drawable() {
    }
  }

  public static final class id {
    public static final int adsView = 0x7f0a004a;

    public static final int buttonBack = 0x7f0a006b;

    public static final int buttonEmail = 0x7f0a006c;

    public static final int buttonPrivacy = 0x7f0a006e;

    public static final int buttonRate = 0x7f0a006f;

    public static final int buttonSetWallpaper = 0x7f0a0070;

    public static final int buttonShare = 0x7f0a0071;

    public static final int guideline = 0x7f0a011d;

    public static final int image = 0x7f0a012a;

    public static final int imageBack = 0x7f0a012b;

    public static final int itemImageCardView = 0x7f0a0133;

    public static final int layoutProgress = 0x7f0a0139;

    public static final int loadingData = 0x7f0a0143;

    public static final int loadingView = 0x7f0a0144;

    public static final int preview = 0x7f0a01a8;

    public static final int privacy = 0x7f0a01a9;

    public static final int recyclerView = 0x7f0a01b0;

    public static final int rootLayout = 0x7f0a01b6;

    public static final int seekBarVol = 0x7f0a01cd;

    public static final int switchView = 0x7f0a01fc;

    public static final int textView3 = 0x7f0a0216;

    public static final int title = 0x7f0a0222;

    public static final int toolbar = 0x7f0a0227;

    public static final int updateCheck = 0x7f0a0237;

    public static final int videoView = 0x7f0a023a;

    public static final int viewBottom = 0x7f0a023c;

    public static final int viewTop = 0x7f0a023d;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main = 0x7f0d001c;

    public static final int activity_preview = 0x7f0d001d;

    public static final int activity_privacy = 0x7f0d001e;

    public static final int activity_splash = 0x7f0d001f;

    public static final int activity_video_list = 0x7f0d0020;

    public static final int item_category = 0x7f0d0041;

    public static final int item_video = 0x7f0d0042;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_foreground = 0x7f0e0001;

    public static final int ic_launcher_round = 0x7f0e0002;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int admob_app_id = 0x7f11001b;

    public static final int app_name = 0x7f11001d;

    public static final int connection_error = 0x7f110038;

    public static final int default_web_client_id = 0x7f11003a;

    public static final int dialog_exit = 0x7f11003c;

    public static final int download_failed = 0x7f11003d;

    public static final int downloading = 0x7f11003e;

    public static final int gcm_defaultSenderId = 0x7f11007b;

    public static final int google_api_key = 0x7f11007c;

    public static final int google_app_id = 0x7f11007d;

    public static final int google_crash_reporting_api_key = 0x7f11007e;

    public static final int google_storage_bucket = 0x7f11007f;

    public static final int loading_data = 0x7f11008e;

    public static final int message_intro = 0x7f1100b2;

    public static final int no_connection_message = 0x7f1100d7;

    public static final int no_connection_title = 0x7f1100d8;

    public static final int open_folder_video = 0x7f1100e0;

    public static final int privacy_page = 0x7f1100e6;

    public static final int project_id = 0x7f1100e7;

    public static final int select_video = 0x7f1100ff;

    public static final int select_videos = 0x7f110100;

    public static final int set_wallpaper = 0x7f110101;

    public static final int share_text = 0x7f110102;

    public static final int share_video_text = 0x7f110103;

    public static final int txt_double_click = 0x7f110108;

    public static final int txt_info_set_video = 0x7f110109;

    public static final int txt_set_wallpaper = 0x7f11010a;

    public static final int txt_volume = 0x7f11010b;

    public static final int unlock = 0x7f11010c;

    public static final int update_button_01 = 0x7f11010d;

    public static final int update_button_02 = 0x7f11010e;

    public static final int update_check = 0x7f11010f;

    public static final int update_message = 0x7f110110;

    public static final int update_title = 0x7f110111;

    public static final int user_manual = 0x7f110112;

    private string() {
    }
  }

  public static final class style {
    public static final int theme_wllpprvideo = 0x7f120447;

    public static final int theme_wllpprvideo_splash = 0x7f120448;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    public static final int provider_paths = 0x7f140003;

    public static final int wallpaper = 0x7f140009;

    private xml() {
    }
  }
}
