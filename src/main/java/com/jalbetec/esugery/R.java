package com.jalbetec.esugery;

/**
 * Auto-generated file. Do not modify.
 */
public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static final int colorPrimary = 2131034157;

    public static final int colorPrimaryDark = 2131034158;

    public static final int colorPrimaryLight = 2131034159;

    public static final int colorSecondary = 2131034160;

    public static final int colorSecondaryDark = 2131034161;

    public static final int colorSecondaryLight = 2131034162;

    public static final int red = 2131034719;

    public static final int white = 2131034734;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int activity_horizontal_margin = 2131099729;

    public static final int activity_vertical_margin = 2131099730;

    public static final int fab_margin = 2131099794;

    public static final int nav_header_height = 2131100247;

    public static final int nav_header_vertical_spacing = 2131100248;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int default_button = 2131165327;

    public static final int ic_barcode = 2131165335;

    public static final int ic_check = 2131165336;

    public static final int ic_launcher_background = 2131165339;

    public static final int ic_launcher_foreground = 2131165340;

    public static final int ic_menu_camera = 2131165344;

    public static final int ic_menu_gallery = 2131165345;

    public static final int ic_menu_slideshow = 2131165346;

    public static final int ic_surgery = 2131165351;

    public static final int logo_white = 2131165352;

    public static final int red_button = 2131165421;

    public static final int rounded_white = 2131165422;

    public static final int side_nav_bar = 2131165423;
  }

  public static final class id {
    private id() {
    }

    public static final int ac_kit = 2131230734;

    public static final int action_settings = 2131230789;

    public static final int app_bar_menu = 2131230806;

    public static final int app_bar_transit_menu = 2131230807;

    public static final int btn_add = 2131230826;

    public static final int btn_add_item = 2131230827;

    public static final int btn_add_items = 2131230828;

    public static final int btn_add_tracking = 2131230829;

    public static final int btn_barcode = 2131230830;

    public static final int btn_batch = 2131230831;

    public static final int btn_cancel = 2131230832;

    public static final int btn_change_date = 2131230833;

    public static final int btn_close = 2131230834;

    public static final int btn_delete = 2131230835;

    public static final int btn_delete_value_item_remision = 2131230836;

    public static final int btn_edit = 2131230837;

    public static final int btn_login = 2131230838;

    public static final int btn_minus = 2131230839;

    public static final int btn_plus = 2131230840;

    public static final int btn_preview = 2131230841;

    public static final int btn_product = 2131230842;

    public static final int btn_save = 2131230843;

    public static final int btn_save_tracking = 2131230844;

    public static final int btn_scan = 2131230845;

    public static final int btn_select = 2131230846;

    public static final int btn_show = 2131230847;

    public static final int cbo_rent = 2131230854;

    public static final int cbo_ship_to = 2131230855;

    public static final int check_btn = 2131230864;

    public static final int confirm_password = 2131230877;

    public static final int container = 2131230879;

    public static final int drawer_layout = 2131230921;

    public static final int et_batch = 2131230935;

    public static final int et_hospital_number = 2131230936;

    public static final int et_patient = 2131230937;

    public static final int et_product = 2131230938;

    public static final int et_qty = 2131230939;

    public static final int et_search = 2131230940;

    public static final int fab = 2131230944;

    public static final int imageView = 2131230984;

    public static final int img_selected = 2131230985;

    public static final int item_description = 2131230993;

    public static final int kit_description = 2131230997;

    public static final int last_name = 2131230999;

    public static final int layout_batch = 2131231001;

    public static final int layout_confirm_password = 2131231002;

    public static final int layout_hospital_number = 2131231003;

    public static final int layout_last_name = 2131231004;

    public static final int layout_password = 2131231005;

    public static final int layout_patient = 2131231006;

    public static final int layout_product = 2131231007;

    public static final int layout_user = 2131231008;

    public static final int ll_date = 2131231018;

    public static final int ll_item = 2131231019;

    public static final int ll_kit = 2131231020;

    public static final int ll_remision = 2131231021;

    public static final int ll_remissions = 2131231022;

    public static final int ll_time = 2131231023;

    public static final int loader = 2131231024;

    public static final int loader_cancel = 2131231025;

    public static final int loader_ship_to = 2131231026;

    public static final int loading = 2131231027;

    public static final int login = 2131231029;

    public static final int main_content = 2131231031;

    public static final int mobile_navigation = 2131231059;

    public static final int mobile_navigation2 = 2131231060;

    public static final int nav_host_fragment_content_menu = 2131231094;

    public static final int nav_host_fragment_content_transit_menu = 2131231095;

    public static final int nav_new_surgery = 2131231096;

    public static final int nav_slideshow = 2131231097;

    public static final int nav_surgery_list = 2131231098;

    public static final int nav_transit = 2131231099;

    public static final int nav_view = 2131231100;

    public static final int password = 2131231131;

    public static final int product_list = 2131231141;

    public static final int refresher = 2131231147;

    public static final int remission_list = 2131231148;

    public static final int remissions_list = 2131231149;

    public static final int rl_cancel = 2131231155;

    public static final int rv_profileview_allactivities = 2131231159;

    public static final int scroll_view = 2131231170;

    public static final int surgeries_list = 2131231226;

    public static final int sw_rent = 2131231227;

    public static final int toolbar = 2131231263;

    public static final int tv_batch = 2131231275;

    public static final int tv_description = 2131231276;

    public static final int tv_description_kit = 2131231277;

    public static final int tv_email = 2131231278;

    public static final int tv_folio = 2131231279;

    public static final int tv_hospital = 2131231280;

    public static final int tv_hospital_number = 2131231281;

    public static final int tv_kit = 2131231282;

    public static final int tv_lote = 2131231283;

    public static final int tv_material = 2131231284;

    public static final int tv_material_description = 2131231285;

    public static final int tv_name = 2131231286;

    public static final int tv_patient = 2131231287;

    public static final int tv_qty = 2131231288;

    public static final int tv_remision = 2131231289;

    public static final int tv_remision_kit = 2131231290;

    public static final int tv_show_message = 2131231291;

    public static final int tv_status = 2131231292;

    public static final int tv_surgeon = 2131231293;

    public static final int tv_surgeron = 2131231294;

    public static final int tv_surgery_date = 2131231295;

    public static final int tv_surgery_time = 2131231296;

    public static final int tv_technicians = 2131231297;

    public static final int tv_title = 2131231298;

    public static final int tv_username = 2131231299;

    public static final int txt_date = 2131231300;

    public static final int txt_hospital = 2131231301;

    public static final int txt_patient = 2131231302;

    public static final int txt_procedure = 2131231303;

    public static final int txt_remision_item_remision = 2131231304;

    public static final int txt_remision_tracking = 2131231305;

    public static final int txt_remission = 2131231306;

    public static final int txt_second_surgeon = 2131231307;

    public static final int txt_surgeon = 2131231308;

    public static final int txt_time = 2131231309;

    public static final int username = 2131231315;

    public static final int version = 2131231316;

    public static final int with_remission_list = 2131231330;

    public static final int without_remission_list = 2131231332;
  }

  public static final class layout {
    private layout() {
    }

    public static final int activity_close_surgery = 2131427356;

    public static final int activity_edit_surgery = 2131427357;

    public static final int activity_login = 2131427358;

    public static final int activity_menu = 2131427359;

    public static final int activity_splash = 2131427360;

    public static final int activity_transit_menu = 2131427361;

    public static final int app_bar_menu = 2131427362;

    public static final int app_bar_transit_menu = 2131427363;

    public static final int content_menu = 2131427364;

    public static final int content_transit_menu = 2131427365;

    public static final int dialog_show_items = 2131427382;

    public static final int dialog_show_preview = 2131427383;

    public static final int fragment_close_session = 2131427384;

    public static final int fragment_new_surgery = 2131427385;

    public static final int fragment_surgeries = 2131427386;

    public static final int fragment_transit = 2131427387;

    public static final int item_product = 2131427388;

    public static final int item_product_added = 2131427389;

    public static final int item_remission = 2131427390;

    public static final int item_remission_added = 2131427391;

    public static final int item_sugeron = 2131427392;

    public static final int item_surgery = 2131427393;

    public static final int nav_header_menu = 2131427442;

    public static final int nav_header_transit_menu = 2131427443;
  }

  public static final class menu {
    private menu() {
    }

    public static final int activity_main_drawer = 2131558400;

    public static final int activity_transit_drawer = 2131558401;

    public static final int menu = 2131558402;

    public static final int transit_menu = 2131558403;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_round = 2131623937;
  }

  public static final class navigation {
    private navigation() {
    }

    public static final int mobile_navigation = 2131689472;

    public static final int mobile_navigation2 = 2131689473;
  }

  public static final class string {
    private string() {
    }

    public static final int accept = 2131886107;

    public static final int action_settings = 2131886108;

    public static final int action_sign_in = 2131886109;

    public static final int action_sign_in_short = 2131886110;

    public static final int add = 2131886111;

    public static final int add_a_valid_remission = 2131886112;

    public static final int add_item = 2131886113;

    public static final int add_items = 2131886114;

    public static final int app_name = 2131886116;

    public static final int app_version = 2131886117;

    public static final int are_you_sure_you_want_to_close_your_session = 2131886119;

    public static final int batch = 2131886120;

    public static final int cancel = 2131886127;

    public static final int category = 2131886128;

    public static final int close_session = 2131886133;

    public static final int close_surgery = 2131886134;

    public static final int confirm_password = 2131886153;

    public static final int confirm_register = 2131886154;

    public static final int date_required = 2131886155;

    public static final int default_1_number = 2131886156;

    public static final int default_web_client_id = 2131886157;

    public static final int delete = 2131886159;

    public static final int delete_confirm_message = 2131886160;

    public static final int description = 2131886161;

    public static final int edit = 2131886162;

    public static final int error_saved = 2131886165;

    public static final int firebase_database_url = 2131886170;

    public static final int folio = 2131886171;

    public static final int folio_created = 2131886172;

    public static final int gcm_defaultSenderId = 2131886173;

    public static final int google_api_key = 2131886174;

    public static final int google_app_id = 2131886175;

    public static final int google_crash_reporting_api_key = 2131886176;

    public static final int google_storage_bucket = 2131886177;

    public static final int hello_blank_fragment = 2131886178;

    public static final int hospita_required = 2131886180;

    public static final int hospital = 2131886181;

    public static final int hospital_number = 2131886182;

    public static final int hospital_number_required = 2131886183;

    public static final int invalid_password = 2131886185;

    public static final int invalid_username = 2131886186;

    public static final int kit = 2131886188;

    public static final int last_name = 2131886189;

    public static final int login_failed = 2131886199;

    public static final int lote = 2131886200;

    public static final int makeup_surgeon = 2131886212;

    public static final int material = 2131886213;

    public static final int material_doesnt_exist = 2131886216;

    public static final int menu_gallery = 2131886235;

    public static final int menu_home = 2131886236;

    public static final int menu_slideshow = 2131886237;

    public static final int minus = 2131886238;

    public static final int nav_header_desc = 2131886297;

    public static final int nav_header_subtitle = 2131886298;

    public static final int nav_header_title = 2131886299;

    public static final int navigation_drawer_close = 2131886300;

    public static final int navigation_drawer_open = 2131886301;

    public static final int no_exist_item = 2131886302;

    public static final int no_existe_item_batch = 2131886303;

    public static final int no_more_products_available = 2131886304;

    public static final int password_required = 2131886305;

    public static final int patient = 2131886311;

    public static final int patient_name_required = 2131886312;

    public static final int plus = 2131886313;

    public static final int preview = 2131886314;

    public static final int procedure = 2131886315;

    public static final int procedure_required = 2131886316;

    public static final int product = 2131886317;

    public static final int product_with_remission = 2131886318;

    public static final int product_without_remission = 2131886319;

    public static final int project_id = 2131886320;

    public static final int prompt_email = 2131886321;

    public static final int prompt_password = 2131886322;

    public static final int qty = 2131886323;

    public static final int quantity = 2131886324;

    public static final int remission = 2131886325;

    public static final int remission_deliver = 2131886326;

    public static final int remission_number = 2131886327;

    public static final int remission_products = 2131886328;

    public static final int remissions = 2131886329;

    public static final int remissions_required = 2131886330;

    public static final int sales_document_generated = 2131886331;

    public static final int sap_error_communication = 2131886332;

    public static final int save = 2131886333;

    public static final int saved = 2131886334;

    public static final int scan_batch = 2131886335;

    public static final int scan_product = 2131886336;

    public static final int schedule_surgery = 2131886337;

    public static final int select = 2131886339;

    public static final int select_a_shipto = 2131886340;

    public static final int shipto_required = 2131886341;

    public static final int show_message_has_complete_kits = 2131886342;

    public static final int show_products = 2131886343;

    public static final int status = 2131886344;

    public static final int surgeon = 2131886346;

    public static final int surgeon_required = 2131886347;

    public static final int surgeries_date = 2131886348;

    public static final int surgeries_list = 2131886349;

    public static final int surgeries_time = 2131886350;

    public static final int surgery_time = 2131886351;

    public static final int technicians = 2131886352;

    public static final int there_is_not_the_kit_in_remission = 2131886353;

    public static final int time_required = 2131886354;

    public static final int title_activity_menu = 2131886355;

    public static final int title_activity_transit_menu = 2131886356;

    public static final int user_name_required = 2131886357;

    public static final int user_wrong = 2131886358;

    public static final int value_data_error = 2131886359;

    public static final int welcome = 2131886360;

    public static final int with_rent = 2131886361;

    public static final int x = 2131886362;

    public static final int yes = 2131886363;

    public static final int you_must_select_a_remission_or_no_remission = 2131886364;
  }

  public static final class style {
    private style() {
    }

    public static final int Theme_ESugery = 2131952134;

    public static final int Theme_ESugery_AppBarOverlay = 2131952135;

    public static final int Theme_ESugery_NoActionBar = 2131952136;

    public static final int Theme_ESugery_PopupOverlay = 2131952137;
  }

  public static final class xml {
    private xml() {
    }

    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082689;
  }
}
