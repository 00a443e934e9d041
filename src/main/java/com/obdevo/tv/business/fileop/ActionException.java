/*
 * Checked exception that carries an ErrorCode to callers; errorCode stays null when the
 * no-argument constructor is used.
 */
package com.obdevo.tv.business.fileop;

class ActionException extends Exception {

    public ActionException() {
    }

    public ActionException(String detailMessage, ErrorCode errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public ActionException(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode errorCode;
}
