/*
 * Holds a single Android color resource identifier as a compile-time constant.
 */
package com.garlerix.umeng;

public final class R$color {
    public static final int tb_munion_item_force = 2131165236;
}
