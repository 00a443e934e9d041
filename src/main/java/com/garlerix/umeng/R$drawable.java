/*
 * Maps drawable names to fixed Android resource identifiers: the tb_munion icon and selector,
 * three umeng_common gradients, and the umeng_update button, checkbox, close, dialog and title
 * backgrounds. As compile-time constants, the values are copied into any class that reads them
 * when it is compiled, so each must equal the identifier the resource table gives that drawable,
 * and changing one here leaves already-compiled callers with the old number.
 */
package com.garlerix.umeng;

public final class R$drawable {
    public static final int tb_munion_icon = 2130837823;
    public static final int tb_munion_item_selector = 2130837824;
    public static final int umeng_common_gradient_green = 2130837829;
    public static final int umeng_common_gradient_orange = 2130837830;
    public static final int umeng_common_gradient_red = 2130837831;
    /**
     * From here to umeng_update_wifi_disable the values run consecutively in declaration order,
     * 2130837832 to 2130837855.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837832;
    public static final int umeng_update_btn_check_off_holo_light = 2130837833;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837834;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837835;
    public static final int umeng_update_btn_check_on_holo_light = 2130837836;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837837;
    /**
     * The name ends with an underscore, and code referring to it must use it exactly so.
     */
    public static final int umeng_update_button_ = 2130837838;
    public static final int umeng_update_button_bg = 2130837839;
    public static final int umeng_update_button_cancel_bg_focused = 2130837840;
    public static final int umeng_update_button_cancel_bg_normal = 2130837841;
    public static final int umeng_update_button_cancel_bg_selector = 2130837842;
    public static final int umeng_update_button_cancel_bg_tap = 2130837843;
    public static final int umeng_update_button_check_selector = 2130837844;
    public static final int umeng_update_button_close_bg_selector = 2130837845;
    public static final int umeng_update_button_ok_bg_focused = 2130837846;
    public static final int umeng_update_button_ok_bg_normal = 2130837847;
    public static final int umeng_update_button_ok_bg_selector = 2130837848;
    public static final int umeng_update_button_ok_bg_tap = 2130837849;
    public static final int umeng_update_close_bg_normal = 2130837850;
    public static final int umeng_update_close_bg_tap = 2130837851;
    public static final int umeng_update_dialog_bg = 2130837852;
    public static final int umeng_update_hover = 2130837853;
    public static final int umeng_update_title_bg = 2130837854;
    public static final int umeng_update_wifi_disable = 2130837855;
}
