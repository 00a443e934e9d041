/*
 * Holds four Android layout identifiers as compile-time int constants for the tb_munion and umeng
 * views.
 */
package com.garlerix.umeng;

public final class R$layout {
    public static final int tb_munion_aditem = 2130903124;
    public static final int tb_munion_adview = 2130903125;
    public static final int umeng_common_download_notification = 2130903127;
    public static final int umeng_update_dialog = 2130903128;
}
