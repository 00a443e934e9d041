/*
 * Unchecked exception that carries only a message string.
 */
package com.obdevo.tv.business.download.aria;

public class AriaException extends RuntimeException {

    public AriaException(String msg) {
        super(msg);
    }
}
