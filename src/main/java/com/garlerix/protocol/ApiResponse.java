/*
 * Wraps a server response whose JSON carries a ResponseStatus. encode signs the message, copies
 * that signature into the status, then serializes the whole object back to JSON with Gson.
 */
package com.garlerix.protocol;

import java.io.UnsupportedEncodingException;

import com.google.gson.Gson;

public class ApiResponse extends SignedMessage {

    private ResponseStatus status;

    public static ApiResponse fromBytes(byte[] bytes) {
        try {
            return fromJson2(new String(bytes, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
            throw new IllegalStateException(e);
        }
    }

    public static ApiResponse fromJson2(String content) {
        return new Gson().fromJson(content, ApiResponse.class);
    }

    public ResponseStatus getStatus() {
        return status;
    }

    @Override
    public String encode(byte[] md5Key) {
        // sign must run before getSign so the status receives the fresh signature; a response
        // whose JSON lacked status fails at the next line with NullPointerException.
        sign(md5Key);
        status.setSign(getSign());
        return new Gson().toJson(this);
    }
}
