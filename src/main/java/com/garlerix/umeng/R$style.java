/*
 * Holds one Android style identifier as a compile-time int constant.
 */
package com.garlerix.umeng;

public final class R$style {
    public static final int update_dialog_btn = 2131493018;
}
