/*
 * Re-declares clone as public so implementers can be copied through this type.
 */
package com.obdevo.tv.business.fileops.model;

public interface Copyable extends Cloneable {
    public Object clone();
}
