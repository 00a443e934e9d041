/*
 * Holds the raw resource id 0x7f050000 for aria2c, readable as a stream through
 * Resources.openRawResource.
 */
package com.obdevo.tv;

public final class R$raw {

    public static final int aria2c = 0x7f050000;

    public R$raw()
    {
    }
}
