/*
 * Holds a response's code, message and signature; setting the signature also stamps dateTime with
 * the current milliseconds, recording when signing happened.
 */
package com.garlerix.protocol;

public final class ResponseStatus implements NotConfusedField {

    /**
     * 返回码
     */
    private int code;

    /**
     * 签名时的时间戳
     */
    private long dateTime;

    private String message;

    private String sign;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setSign(String sign) {
        this.sign = sign;
        this.dateTime = System.currentTimeMillis();
    }
}
