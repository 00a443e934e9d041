/*
 * Maps layout names to int resource ids of type byte 0x03, which are passed to calls such as
 * Activity.setContentView or LayoutInflater.inflate to build a view tree. The entry indices run
 * from 0x00 to 0x5e, each one higher than the line before, so here declaration order matches
 * numeric order. Like all static final int constants, the values are copied into callers when
 * those are compiled.
 */
package com.obdevo.tv;

/**
 * Holds only static constants, so instances carry no state.
 */
public final class R$layout {

    /**
     * Entry 0x00, the lowest layout index here; the abc_ layouts occupy 0x00 through 0x17.
     */
    public static final int abc_action_bar_decor = 0x7f030000;
    public static final int abc_action_bar_decor_include = 0x7f030001;
    public static final int abc_action_bar_decor_overlay = 0x7f030002;
    public static final int abc_action_bar_home = 0x7f030003;
    public static final int abc_action_bar_tab = 0x7f030004;
    public static final int abc_action_bar_tabbar = 0x7f030005;
    public static final int abc_action_bar_title_item = 0x7f030006;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
    public static final int abc_action_menu_item_layout = 0x7f030008;
    public static final int abc_action_menu_layout = 0x7f030009;
    public static final int abc_action_mode_bar = 0x7f03000a;
    public static final int abc_action_mode_close_item = 0x7f03000b;
    public static final int abc_activity_chooser_view = 0x7f03000c;
    public static final int abc_activity_chooser_view_include = 0x7f03000d;
    public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
    public static final int abc_expanded_menu_layout = 0x7f03000f;
    public static final int abc_list_menu_item_checkbox = 0x7f030010;
    public static final int abc_list_menu_item_icon = 0x7f030011;
    public static final int abc_list_menu_item_layout = 0x7f030012;
    public static final int abc_list_menu_item_radio = 0x7f030013;
    public static final int abc_popup_menu_item_layout = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_simple_decor = 0x7f030017;
    /**
     * Entry 0x18. The activity_ layouts run from here to activity_weixin at 0x29; for example
     * activity_main is 0x7f03001f, entry 31.
     */
    public static final int activity_aria_down = 0x7f030018;
    public static final int activity_clean = 0x7f030019;
    public static final int activity_download_guide = 0x7f03001a;
    public static final int activity_essential = 0x7f03001b;
    public static final int activity_feedback = 0x7f03001c;
    public static final int activity_file_explorer = 0x7f03001d;
    public static final int activity_lan = 0x7f03001e;
    public static final int activity_main = 0x7f03001f;
    public static final int activity_more = 0x7f030020;
    public static final int activity_photo_view = 0x7f030021;
    public static final int activity_remote = 0x7f030022;
    public static final int activity_setting = 0x7f030023;
    public static final int activity_startup = 0x7f030024;
    public static final int activity_uninstall = 0x7f030025;
    public static final int activity_video_guide = 0x7f030026;
    public static final int activity_video_play = 0x7f030027;
    public static final int activity_volume = 0x7f030028;
    public static final int activity_weixin = 0x7f030029;
    /**
     * The ids inflated from these layouts come from the id class; a layout constant such as
     * app_select_item 0x2a names the whole file, not a view inside it.
     */
    public static final int app_select_item = 0x7f03002a;
    public static final int aria_down_item = 0x7f03002b;
    public static final int clean_clean = 0x7f03002c;
    public static final int clean_detail = 0x7f03002d;
    public static final int clean_detail_item = 0x7f03002e;
    public static final int clean_result = 0x7f03002f;
    public static final int clean_scan = 0x7f030030;
    public static final int clean_task_item = 0x7f030031;
    public static final int confirm_dialog = 0x7f030032;
    public static final int dialog_open_file = 0x7f030033;
    public static final int down_path_dialog = 0x7f030034;
    public static final int essential_grid_item = 0x7f030035;
    public static final int ext_grid_item = 0x7f030036;
    public static final int feedback_left = 0x7f030037;
    public static final int file_grid_item = 0x7f030038;
    public static final int file_info_dialog = 0x7f030039;
    public static final int file_list_item = 0x7f03003a;
    public static final int file_select_item = 0x7f03003b;
    public static final int file_select_list_item = 0x7f03003c;
    public static final int fragment_photo_view = 0x7f03003d;
    public static final int hover = 0x7f03003e;
    public static final int layout_action_bar = 0x7f03003f;
    public static final int layout_down_listview = 0x7f030040;
    public static final int layout_down_menu = 0x7f030041;
    public static final int layout_down_title_bar = 0x7f030042;
    public static final int layout_download_guide = 0x7f030043;
    public static final int layout_download_guide_item = 0x7f030044;
    public static final int layout_explorer_empty = 0x7f030045;
    public static final int layout_file_extension_info = 0x7f030046;
    public static final int layout_scanning = 0x7f030047;
    public static final int layout_weixin_guide = 0x7f030048;
    public static final int main_ext = 0x7f030049;
    public static final int main_volume_item = 0x7f03004a;
    public static final int popup_menu = 0x7f03004b;
    public static final int popup_menu_item = 0x7f03004c;
    public static final int process_dialog = 0x7f03004d;
    public static final int select_volume_item = 0x7f03004e;
    public static final int silent_down_dialog = 0x7f03004f;
    public static final int smb_add_dialog = 0x7f030050;
    public static final int smb_dialog = 0x7f030051;
    public static final int smb_item = 0x7f030052;
    public static final int support_simple_spinner_dropdown_item = 0x7f030053;
    /**
     * Entries 0x54 and 0x55 belong to the tb_munion_ pair.
     */
    public static final int tb_munion_aditem = 0x7f030054;
    public static final int tb_munion_adview = 0x7f030055;
    public static final int textinput_dialog = 0x7f030056;
    public static final int umeng_common_download_notification = 0x7f030057;
    public static final int umeng_update_dialog = 0x7f030058;
    public static final int uninstall_grid_item = 0x7f030059;
    public static final int usb_dialog = 0x7f03005a;
    /**
     * Same name as the id video_menu, but this one is 0x7f03005b, entry 91; using the id value
     * 0x7f080168 here would fail to resolve as a layout.
     */
    public static final int video_menu = 0x7f03005b;
    public static final int video_subtitle_dialog = 0x7f03005c;
    public static final int video_subtitle_item = 0x7f03005d;
    /**
     * Entry 0x5e, the highest layout index in this class.
     */
    public static final int volume_item = 0x7f03005e;

    /**
     * Creating an instance gives no access beyond the static fields.
     */
    public R$layout()
    {
    }
}
