/*
 * Maps Android string resource names to fixed int identifiers: UM-prefixed update texts, app_name,
 * a tb_munion download prefix, and umeng_common download and notification texts. As compile-time
 * constants, the values are copied into any code that uses them when that code is compiled, so
 * changing one here has no effect on already-compiled callers.
 */
package com.garlerix.umeng;

public final class R$string {
    /**
     * UMAppUpdate through UMUpdateTitle take consecutive values in declaration order, 2131427328
     * to 2131427341.
     */
    public static final int UMAppUpdate = 2131427328;
    public static final int UMBreak_Network = 2131427329;
    public static final int UMDialog_InstallAPK = 2131427330;
    public static final int UMGprsCondition = 2131427331;
    public static final int UMIgnore = 2131427332;
    public static final int UMNewVersion = 2131427333;
    public static final int UMNotNow = 2131427334;
    public static final int UMTargetSize = 2131427335;
    public static final int UMToast_IsUpdating = 2131427336;
    public static final int UMUpdateCheck = 2131427337;
    public static final int UMUpdateContent = 2131427338;
    public static final int UMUpdateNow = 2131427339;
    public static final int UMUpdateSize = 2131427340;
    public static final int UMUpdateTitle = 2131427341;
    public static final int app_name = 2131427359;
    public static final int tb_munion_tip_download_prefix = 2131427619;
    /**
     * The umeng_common entries likewise run consecutively, 2131427645 to 2131427659.
     */
    public static final int umeng_common_action_cancel = 2131427645;
    public static final int umeng_common_action_continue = 2131427646;
    public static final int umeng_common_action_info_exist = 2131427647;
    public static final int umeng_common_action_pause = 2131427648;
    public static final int umeng_common_download_failed = 2131427649;
    public static final int umeng_common_download_finish = 2131427650;
    public static final int umeng_common_download_notification_prefix = 2131427651;
    public static final int umeng_common_icon = 2131427652;
    public static final int umeng_common_info_interrupt = 2131427653;
    public static final int umeng_common_network_break_alert = 2131427654;
    public static final int umeng_common_patch_finish = 2131427655;
    public static final int umeng_common_pause_notification_prefix = 2131427656;
    public static final int umeng_common_silent_download_finish = 2131427657;
    public static final int umeng_common_start_download_notification = 2131427658;
    public static final int umeng_common_start_patch_notification = 2131427659;
}
