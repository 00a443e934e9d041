/*
 * Maps view names to fixed int resource ids, so that Java code can find a view inflated from a
 * layout or tell which view sent an event by comparing ids. Each value uses the Android layout
 * 0xPPTTEEEE: the 0x7f byte marks the app package, 0x08 is the type byte shared by every entry in
 * this class, and the low 16 bits are the entry index. Because the fields are static final int
 * constants, javac copies their values into every caller. Any change here therefore needs all
 * dependent classes recompiled, or those classes keep the old numbers.
 */
package com.obdevo.tv;

/**
 * Holds only static constants, so no instance state exists and no call order matters.
 */
public final class R$id {

    /**
     * The low bits give FILL index 0x13 (19) and STROKE index 0x12 (18), so declaration order does
     * not follow numeric order and must not be used to derive one id from another.
     */
    public static final int FILL = 0x7f080013;
    public static final int STROKE = 0x7f080012;
    /**
     * Ids in this block fall between index 0x16 and 0x27, for example action_bar_root 0x1c,
     * action_bar_container 0x1d and action_bar 0x1e; a lookup by one of these only finds a view if
     * a layout in the current hierarchy assigned that id, otherwise Android's findViewById returns
     * null.
     */
    public static final int action_bar = 0x7f08001e;
    public static final int action_bar_activity_content = 0x7f080016;
    public static final int action_bar_container = 0x7f08001d;
    public static final int action_bar_overlay_layout = 0x7f080021;
    public static final int action_bar_root = 0x7f08001c;
    public static final int action_bar_subtitle = 0x7f080025;
    public static final int action_bar_title = 0x7f080024;
    public static final int action_context_bar = 0x7f08001f;
    public static final int action_menu_divider = 0x7f080017;
    public static final int action_menu_presenter = 0x7f080018;
    public static final int action_mode_close_button = 0x7f080026;
    public static final int activity_chooser_view_content = 0x7f080027;
    public static final int active = 0x7f080117;
    /**
     * Index 0x14a, 330 in decimal; an id that reaches code but matches no view in the inflated
     * tree yields null rather than an error, so callers must check before use.
     */
    public static final int ad_image = 0x7f08014a;
    public static final int all_border = 0x7f080167;
    public static final int all_btn = 0x7f080166;
    public static final int all_icon = 0x7f080066;
    public static final int all_volume = 0x7f080067;
    public static final int always = 0x7f08000f;
    public static final int apk_border = 0x7f080165;
    public static final int apk_btn = 0x7f080164;
    /**
     * The app_ ids are not numbered in name order: app_down_btn is 0xe1 (225) while app_back_btn
     * is 0xe8 (232), and app_list_label 0xe9 precedes app_list 0xea.
     */
    public static final int app_back_btn = 0x7f0800e8;
    public static final int app_def_btn = 0x7f0800ec;
    public static final int app_down_btn = 0x7f0800e1;
    public static final int app_list = 0x7f0800ea;
    public static final int app_list_label = 0x7f0800e9;
    public static final int aria_view = 0x7f08011a;
    public static final int beginning = 0x7f08000a;
    public static final int big_cycle = 0x7f08003f;
    /**
     * The btn_ prefix says nothing about numeric grouping: btn_about_text is 0x4a and
     * btn_smb_login is 0x146, so ids must be compared by constant and never computed by offset
     * from a neighbour.
     */
    public static final int btn_about_text = 0x7f08004a;
    public static final int btn_border = 0x7f080046;
    public static final int btn_cancel = 0x7f0800db;
    public static final int btn_clear_complete = 0x7f080116;
    public static final int btn_confirm = 0x7f0800dc;
    public static final int btn_delete = 0x7f080084;
    public static final int btn_details = 0x7f080083;
    public static final int btn_fullscreen = 0x7f08007f;
    public static final int btn_help = 0x7f080115;
    public static final int btn_left = 0x7f08007c;
    public static final int btn_open = 0x7f080114;
    public static final int btn_pause = 0x7f080112;
    public static final int btn_real_size = 0x7f080081;
    public static final int btn_right = 0x7f08007d;
    public static final int btn_slide_show = 0x7f08007e;
    public static final int btn_smb_login = 0x7f080146;
    public static final int btn_start = 0x7f080113;
    public static final int btn_text = 0x7f080047;
    public static final int btn_tutorial = 0x7f08011c;
    /**
     * checkbox is index 0x2f while checkbox_label is 0xeb; similar names can sit far apart in the
     * id space.
     */
    public static final int checkbox = 0x7f08002f;
    public static final int checkbox_label = 0x7f0800eb;
    /**
     * The clean_ ids mostly sit in 0xc1 to 0xd2, for example clean_scan_count 0xc1,
     * clean_scan_type 0xc2 and clean_scan_size 0xc3, but clean_view lies outside that block at
     * 0x45.
     */
    public static final int clean_list = 0x7f0800c4;
    public static final int clean_result_size = 0x7f0800d1;
    public static final int clean_result_type = 0x7f0800d0;
    public static final int clean_scan_count = 0x7f0800c1;
    public static final int clean_scan_size = 0x7f0800c3;
    public static final int clean_scan_type = 0x7f0800c2;
    public static final int clean_select_bar = 0x7f0800c5;
    public static final int clean_total_count = 0x7f0800d2;
    public static final int clean_view = 0x7f080045;
    public static final int clear = 0x7f080126;
    public static final int clear_img = 0x7f080127;
    public static final int collapseActionView = 0x7f080011;
    public static final int completed = 0x7f080118;
    public static final int contact_page = 0x7f0800f9;
    public static final int contact_qq = 0x7f0800f5;
    public static final int contact_weibo = 0x7f0800f8;
    public static final int content = 0x7f080109;
    public static final int content_list = 0x7f08008a;
    public static final int controller_holder = 0x7f0800a7;
    public static final int decode_text = 0x7f08016b;
    public static final int deep_border = 0x7f0800d3;
    public static final int deep_size = 0x7f0800d5;
    public static final int default_activity_button = 0x7f08002a;
    public static final int detail_list = 0x7f0800cb;
    public static final int detail_view = 0x7f080043;
    public static final int device_id = 0x7f0800a1;
    public static final int device_text = 0x7f080161;
    public static final int dialog = 0x7f080014;
    public static final int disableHome = 0x7f080008;
    public static final int done = 0x7f08004c;
    public static final int down = 0x7f080075;
    /**
     * Field names match the resource names exactly and are case sensitive, so downMan and
     * downMan_inage must be referenced with this spelling; renaming one here without renaming the
     * resource breaks the link.
     */
    public static final int downMan = 0x7f08012a;
    public static final int downMan_inage = 0x7f08012b;
    public static final int down_menu = 0x7f080111;
    public static final int download_guide_item_desc = 0x7f08011e;
    public static final int download_guide_item_img = 0x7f08011f;
    public static final int download_guide_item_second_title = 0x7f08011d;
    public static final int download_progress = 0x7f0800f2;
    public static final int dropdown = 0x7f080015;
    /**
     * Index 0x9c, next to layout_indexpage_bg at 0x9b.
     */
    public static final int edit_indexpage_show_seconds = 0x7f08009c;
    public static final int edit_query = 0x7f080032;
    public static final int end = 0x7f08000c;
    public static final int essential_acre = 0x7f08004b;
    public static final int essential_border = 0x7f0800f3;
    public static final int essential_image_state = 0x7f0800ef;
    public static final int essential_item_icon_apk = 0x7f0800f1;
    public static final int essential_item_name = 0x7f0800f0;
    public static final int essential_item_poster_apk = 0x7f0800ee;
    public static final int expand_activities_button = 0x7f080028;
    public static final int expanded_menu = 0x7f08002e;
    /**
     * Indices 0x56 to 0x5a hold file_grid, file_list, ext_block, ext_title and ext_list in that
     * numeric order.
     */
    public static final int explorer_empty = 0x7f080120;
    public static final int ext_block = 0x7f080058;
    public static final int ext_list = 0x7f08005a;
    public static final int ext_title = 0x7f080059;
    public static final int feedback = 0x7f080049;
    public static final int feedback_qq_chat = 0x7f080052;
    public static final int feedback_tips = 0x7f08004f;
    public static final int feedback_tips1 = 0x7f080051;
    public static final int feedback_tips2 = 0x7f080054;
    public static final int feedback_we_chat = 0x7f080055;
    /**
     * The file_item_ ids range from file_item_separator 0xc0 to file_item_date 0x105, with other
     * ids between them.
     */
    public static final int file_extension_info = 0x7f080122;
    public static final int file_grid = 0x7f080056;
    public static final int file_item_date = 0x7f080105;
    public static final int file_item_desc = 0x7f0800e7;
    public static final int file_item_ext = 0x7f0800e4;
    public static final int file_item_icon = 0x7f0800e2;
    public static final int file_item_icon_apk = 0x7f0800fc;
    public static final int file_item_name = 0x7f0800e3;
    public static final int file_item_name_relate = 0x7f080104;
    public static final int file_item_separator = 0x7f0800c0;
    public static final int file_item_size = 0x7f0800e5;
    public static final int file_item_state = 0x7f0800fd;
    public static final int file_list = 0x7f080057;
    public static final int file_name = 0x7f080123;
    public static final int file_path = 0x7f080103;
    public static final int file_select = 0x7f080106;
    public static final int file_size = 0x7f080101;
    public static final int header_bar = 0x7f080048;
    public static final int help = 0x7f080119;
    public static final int home = 0x7f080019;
    public static final int homeAsUp = 0x7f080005;
    public static final int icon = 0x7f08002c;
    public static final int ifRoom = 0x7f08000e;
    public static final int image = 0x7f080029;
    public static final int image_apk = 0x7f08005e;
    public static final int image_img = 0x7f08006c;
    public static final int image_lan = 0x7f080069;
    public static final int image_office = 0x7f080070;
    public static final int image_video = 0x7f080062;
    /**
     * img_left 0xb5 and img_right 0xb6 are adjacent, as are iv_left 0x79 and iv_right 0x7a; the
     * two pairs are distinct ids and cannot stand in for each other.
     */
    public static final int img_left = 0x7f0800b5;
    public static final int img_right = 0x7f0800b6;
    public static final int indexTV = 0x7f080078;
    public static final int info_tip = 0x7f080076;
    public static final int install_item_icon_apk = 0x7f08015e;
    public static final int install_item_name = 0x7f080160;
    public static final int instruction = 0x7f080086;
    public static final int instruction_pre = 0x7f080085;
    public static final int ip_address = 0x7f080087;
    public static final int ip_str = 0x7f080140;
    /**
     * Each settings item id is followed numerically by its toggle text id: item_auto_remove_apk
     * 0x8d pairs with toggle_text_auto_remove_apk 0x8e, and item_view_mode 0x8b with
     * toggle_text_view_mode 0x8c.
     */
    public static final int item_auto_remove_apk = 0x7f08008d;
    public static final int item_clear_relate = 0x7f08009a;
    public static final int item_count = 0x7f0800d7;
    public static final int item_detail = 0x7f0800d8;
    public static final int item_dont_show_small_image = 0x7f08008f;
    public static final int item_down_path = 0x7f080099;
    public static final int item_icon = 0x7f0800b7;
    public static final int item_name = 0x7f0800b8;
    public static final int item_select = 0x7f0800ce;
    public static final int item_show_hidden_file = 0x7f080097;
    public static final int item_show_usb_dialog = 0x7f080091;
    public static final int item_size = 0x7f0800cf;
    public static final int item_smb_icon = 0x7f080148;
    public static final int item_smb_name = 0x7f080149;
    public static final int item_state = 0x7f0800d9;
    public static final int item_title = 0x7f0800cd;
    public static final int item_view_mode = 0x7f08008b;
    public static final int item_volume_all = 0x7f08017b;
    public static final int item_volume_all_size = 0x7f08017c;
    /**
     * The item_volume_ ids run from 0x177 to 0x17c, but item_volume_name 0x131 and
     * item_volume_size 0x132 lie far lower.
     */
    public static final int item_volume_bar = 0x7f080177;
    public static final int item_volume_icon = 0x7f080178;
    public static final int item_volume_name = 0x7f080131;
    public static final int item_volume_size = 0x7f080132;
    public static final int item_volume_used = 0x7f080179;
    public static final int item_volume_used_size = 0x7f08017a;
    public static final int iv_left = 0x7f080079;
    public static final int iv_right = 0x7f08007a;
    public static final int lan = 0x7f08012c;
    public static final int layout_indexpage_bg = 0x7f08009b;
    public static final int layout_text_container = 0x7f0800fe;
    public static final int layout_value_container = 0x7f080100;
    public static final int left = 0x7f08005c;
    public static final int line = 0x7f08013f;
    public static final int listMode = 0x7f080001;
    public static final int list_item = 0x7f08002b;
    public static final int list_view = 0x7f080110;
    public static final int loading = 0x7f08014e;
    /**
     * The main_ ids alternate with their icon, label and tip ids: main_apk 0x5d, image_apk 0x5e,
     * tv_apk 0x5f and view_apk_tips 0x60, then main_video 0x61 through view_video_tips 0x64.
     */
    public static final int main_all = 0x7f080065;
    public static final int main_apk = 0x7f08005d;
    public static final int main_image = 0x7f08006b;
    public static final int main_lan = 0x7f080068;
    public static final int main_office = 0x7f08006f;
    public static final int main_video = 0x7f080061;
    public static final int media_progress = 0x7f0800ad;
    public static final int menu_list = 0x7f080135;
    public static final int menu_list_right = 0x7f080136;
    public static final int menu_string = 0x7f080169;
    public static final int menu_tip = 0x7f080124;
    public static final int menu_view = 0x7f080134;
    public static final int menu_view_left = 0x7f080137;
    public static final int menu_view_right = 0x7f080138;
    public static final int message = 0x7f080139;
    public static final int middle = 0x7f08000b;
    public static final int mode1 = 0x7f080050;
    public static final int mode2 = 0x7f080053;
    public static final int model_name = 0x7f0800a0;
    public static final int modify_time = 0x7f080102;
    public static final int more = 0x7f08012e;
    public static final int more_icon = 0x7f0800d4;
    public static final int more_image = 0x7f08012f;
    public static final int name = 0x7f0800b9;
    public static final int never = 0x7f08000d;
    public static final int next_btn = 0x7f0800ab;
    public static final int none = 0x7f080009;
    public static final int none_app_label = 0x7f0800e6;
    public static final int normal = 0x7f080000;
    public static final int office_txt = 0x7f080071;
    public static final int page = 0x7f0800fa;
    public static final int path = 0x7f0800ba;
    /**
     * The player controls run in sequence: pre_btn 0xa8, pause_btn 0xa9, play_btn 0xaa, next_btn
     * 0xab, then time_current 0xac, media_progress 0xad and time_total 0xae.
     */
    public static final int pause_btn = 0x7f0800a9;
    public static final int percent = 0x7f0800be;
    public static final int photo_im = 0x7f080107;
    public static final int play_btn = 0x7f0800aa;
    public static final int pop_layout = 0x7f0800da;
    public static final int poster = 0x7f0800f4;
    public static final int pre_btn = 0x7f0800a8;
    public static final int progress = 0x7f0800bd;
    public static final int progress_bar = 0x7f080133;
    public static final int progress_circular = 0x7f08001a;
    public static final int progress_frame = 0x7f08014c;
    public static final int progress_horizontal = 0x7f08001b;
    public static final int progress_text = 0x7f08013a;
    public static final int promoter_frame = 0x7f08014b;
    public static final int qq = 0x7f0800f6;
    public static final int qrcode = 0x7f0800a2;
    public static final int radio = 0x7f080031;
    public static final int rec_app_desc = 0x7f0800e0;
    public static final int rec_app_icon = 0x7f0800de;
    public static final int rec_app_title = 0x7f0800df;
    public static final int recommend_label = 0x7f0800dd;
    public static final int remote_btn = 0x7f080175;
    public static final int result_view = 0x7f080044;
    public static final int rl1 = 0x7f080077;
    public static final int scan_item_count = 0x7f0800c9;
    public static final int scan_item_path = 0x7f0800cc;
    public static final int scan_item_size = 0x7f0800ca;
    public static final int scan_item_title = 0x7f0800c8;
    public static final int scan_list = 0x7f0800d6;
    public static final int scan_select_size = 0x7f0800c7;
    public static final int scan_select_size_title = 0x7f0800c6;
    public static final int scan_view = 0x7f080042;
    public static final int scanning = 0x7f080125;
    /**
     * The search_ ids span 0x33 to 0x3d, with search_bar 0x33 lower than search_badge 0x34 even
     * though it follows it here.
     */
    public static final int search_badge = 0x7f080034;
    public static final int search_bar = 0x7f080033;
    public static final int search_button = 0x7f080035;
    public static final int search_close_btn = 0x7f08003a;
    public static final int search_edit_frame = 0x7f080036;
    public static final int search_go_btn = 0x7f08003c;
    public static final int search_mag_icon = 0x7f080037;
    public static final int search_plate = 0x7f080038;
    public static final int search_src_text = 0x7f080039;
    public static final int search_voice_btn = 0x7f08003d;
    public static final int setting = 0x7f080074;
    public static final int setting_show_recommend = 0x7f080093;
    public static final int setting_show_smb_video = 0x7f080095;
    public static final int shortcut = 0x7f080030;
    public static final int showCustom = 0x7f080007;
    public static final int showHome = 0x7f080004;
    public static final int showTitle = 0x7f080006;
    public static final int size = 0x7f0800bb;
    public static final int size_text = 0x7f0800ff;
    public static final int small_cycle = 0x7f080040;
    public static final int smb_area = 0x7f08005b;
    public static final int smb_detail = 0x7f080147;
    public static final int smb_ip = 0x7f080141;
    public static final int speed = 0x7f0800bc;
    public static final int split_action_bar = 0x7f080020;
    public static final int start_stop_button = 0x7f080088;
    public static final int start_stop_button_text = 0x7f080089;
    public static final int state_text = 0x7f080041;
    public static final int state_view = 0x7f080108;
    public static final int status = 0x7f0800bf;
    public static final int status_msg = 0x7f08014d;
    public static final int sub_logo = 0x7f0800b3;
    public static final int sub_title = 0x7f0800b4;
    public static final int submit_area = 0x7f08003b;
    public static final int subtitle_settings = 0x7f08016d;
    public static final int subtitle_title = 0x7f08016f;
    public static final int tabMode = 0x7f080002;
    public static final int telecontroller = 0x7f080130;
    public static final int text = 0x7f080121;
    /**
     * time_current 0xac, the same value used at the player controls above; this field is the one
     * place that value is declared.
     */
    public static final int time_current = 0x7f0800ac;
    public static final int time_total = 0x7f0800ae;
    public static final int timer_bar = 0x7f0800a6;
    /**
     * title is index 0x2d, whereas title_back through title_wifi run from 0x10a to 0x10f.
     */
    public static final int title = 0x7f08002d;
    public static final int title_back = 0x7f08010a;
    public static final int title_icon = 0x7f08010b;
    public static final int title_loading = 0x7f08010d;
    public static final int title_name = 0x7f080142;
    public static final int title_remote = 0x7f08010e;
    public static final int title_text = 0x7f08010c;
    public static final int title_tip = 0x7f080143;
    public static final int title_wifi = 0x7f08010f;
    /**
     * Shares its numeric neighbour with the item field declared above, index 0x8e next to 0x8d.
     */
    public static final int toggle_text_auto_remove_apk = 0x7f08008e;
    public static final int toggle_text_dont_show_small_image = 0x7f080090;
    public static final int toggle_text_show_hidden_file = 0x7f080098;
    public static final int toggle_text_show_recommend = 0x7f080094;
    public static final int toggle_text_show_smb_video = 0x7f080096;
    public static final int toggle_text_show_usb_dialog = 0x7f080092;
    public static final int toggle_text_view_mode = 0x7f08008c;
    public static final int too_little = 0x7f08004e;
    public static final int tool_bar = 0x7f08007b;
    public static final int top_action_bar = 0x7f080022;
    public static final int tv_apk = 0x7f08005f;
    public static final int tv_fullscreen = 0x7f080080;
    public static final int tv_image = 0x7f08006d;
    public static final int tv_lan = 0x7f08006a;
    public static final int tv_realsize = 0x7f080082;
    public static final int tv_video = 0x7f080063;
    public static final int txt_down_url = 0x7f08011b;
    public static final int txt_password = 0x7f080145;
    public static final int txt_username = 0x7f080144;
    /**
     * The umeng_ ids run as a block from 0x14f to 0x15d, right after the status_msg id 0x14d and
     * loading id 0x14e.
     */
    public static final int umeng_common_icon_view = 0x7f08014f;
    public static final int umeng_common_notification = 0x7f080153;
    public static final int umeng_common_notification_controller = 0x7f080150;
    public static final int umeng_common_progress_bar = 0x7f080156;
    public static final int umeng_common_progress_text = 0x7f080155;
    public static final int umeng_common_rich_notification_cancel = 0x7f080152;
    public static final int umeng_common_rich_notification_continue = 0x7f080151;
    public static final int umeng_common_title = 0x7f080154;
    public static final int umeng_update_content = 0x7f080159;
    public static final int umeng_update_id_cancel = 0x7f08015b;
    public static final int umeng_update_id_check = 0x7f08015a;
    public static final int umeng_update_id_close = 0x7f080158;
    public static final int umeng_update_id_ignore = 0x7f08015d;
    public static final int umeng_update_id_ok = 0x7f08015c;
    public static final int umeng_update_wifi_indicator = 0x7f080157;
    public static final int uninstall = 0x7f080128;
    public static final int uninstall_btn = 0x7f08015f;
    public static final int uninstall_img = 0x7f080129;
    public static final int uninstall_list = 0x7f08009d;
    public static final int unnessary = 0x7f08004d;
    public static final int up = 0x7f080023;
    public static final int useLogo = 0x7f080003;
    public static final int version = 0x7f080073;
    /**
     * video_menu here is 0x7f080168, while the layout class has its own video_menu of 0x7f03005b.
     * Both are plain ints, so passing one where the other is expected compiles but resolves a
     * different resource.
     */
    public static final int video_border = 0x7f080163;
    public static final int video_btn = 0x7f080162;
    public static final int video_decode = 0x7f08016a;
    public static final int video_menu = 0x7f080168;
    public static final int video_name = 0x7f0800a5;
    public static final int video_subtitle = 0x7f08016c;
    public static final int video_subtitle_item = 0x7f080173;
    public static final int video_subtitle_list = 0x7f080171;
    public static final int video_subtitle_menu = 0x7f08016e;
    public static final int viewPager = 0x7f08003e;
    public static final int view_apk_tips = 0x7f080060;
    public static final int view_bg_on = 0x7f0800af;
    public static final int view_holder = 0x7f0800a3;
    public static final int view_image_tips = 0x7f08006e;
    public static final int view_office_tips = 0x7f080072;
    public static final int view_subtitle_item = 0x7f080172;
    public static final int view_subtitle_list = 0x7f080170;
    public static final int view_title = 0x7f0800a4;
    public static final int view_video_tips = 0x7f080064;
    /**
     * The volume_ ids are scattered: volume_view 0xb0, volume_progress 0x13b, volume 0x174 and
     * volume_border 0x17d.
     */
    public static final int volume = 0x7f080174;
    public static final int volume_area = 0x7f0800b1;
    public static final int volume_border = 0x7f08017d;
    public static final int volume_detail = 0x7f080176;
    public static final int volume_empty = 0x7f0800b2;
    public static final int volume_list = 0x7f0800ed;
    public static final int volume_name = 0x7f08013d;
    public static final int volume_percent = 0x7f08013c;
    public static final int volume_progress = 0x7f08013b;
    public static final int volume_size = 0x7f08013e;
    public static final int volume_view = 0x7f0800b0;
    public static final int weibo = 0x7f0800f7;
    public static final int weixin = 0x7f0800fb;
    public static final int wifi_name = 0x7f08009f;
    public static final int wifi_title = 0x7f08009e;
    public static final int withText = 0x7f080010;
    /**
     * Index 0x12d, between lan 0x12c and more 0x12e.
     */
    public static final int wx = 0x7f08012d;

    /**
     * Creating an instance gives no access beyond the static fields, which callers read through
     * the class name.
     */
    public R$id()
    {
    }
}
