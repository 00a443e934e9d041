/*
 * Carries an error code and message; the constructor takes the code first.
 */
package com.obdevo.tv.business.event;

public class ErrorEvent extends BaseEvent
{
    public String  message;
    public int code;

    public ErrorEvent(int code, String message) {
        this.message = message;
        this.code = code;
    }
}
