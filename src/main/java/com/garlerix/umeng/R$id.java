/*
 * Lists view identifier constants named for ad, progress, notification and umeng_update dialog
 * views. Fields are ordered by name, not value, e.g. loading is 2131231054 while progress_frame
 * and promoter_frame come later with smaller values; Java attaches no meaning to constant
 * declaration order, so reordering changes nothing, but each value must keep matching its view's
 * identifier.
 */
package com.garlerix.umeng;

public final class R$id {
    public static final int ad_image = 2131231050;
    public static final int loading = 2131231054;
    public static final int progress_frame = 2131231052;
    public static final int promoter_frame = 2131231051;
    public static final int status_msg = 2131231053;
    public static final int umeng_common_icon_view = 2131231055;
    public static final int umeng_common_notification = 2131231059;
    public static final int umeng_common_notification_controller = 2131231056;
    public static final int umeng_common_progress_bar = 2131231062;
    public static final int umeng_common_progress_text = 2131231061;
    public static final int umeng_common_rich_notification_cancel = 2131231058;
    public static final int umeng_common_rich_notification_continue = 2131231057;
    public static final int umeng_common_title = 2131231060;
    public static final int umeng_update_content = 2131231065;
    public static final int umeng_update_id_cancel = 2131231067;
    public static final int umeng_update_id_check = 2131231066;
    public static final int umeng_update_id_close = 2131231064;
    public static final int umeng_update_id_ignore = 2131231069;
    public static final int umeng_update_id_ok = 2131231068;
    public static final int umeng_update_wifi_indicator = 2131231063;
}
