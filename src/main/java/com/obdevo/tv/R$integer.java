/*
 * Holds the single integer resource id abc_max_action_buttons, 0x7f0a0000.
 */
package com.obdevo.tv;

public final class R$integer {

    public static final int abc_max_action_buttons = 0x7f0a0000;

    public R$integer()
    {
    }
}
