package com.garlerix.protocol;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A message whose JSON content is signed with a shared key: the sign is the MD5 hex of the content
 * bytes (UTF-8) followed by the key.
 */
public abstract class SignedMessage {

    protected String content;

    /**
     * Not serialised; subclasses copy it into their own status.
     */
    private transient String sign;

    public String getContent() {
        return content;
    }

    public String getSign() {
        return sign;
    }

    public void sign(byte[] key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            if (content != null) {
                md5.update(content.getBytes("UTF-8"));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(key)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            sign = hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are always present
            throw new IllegalStateException(e);
        }
    }

    public abstract String encode(byte[] key);
}
