package com.garlerix.protocol;

/**
 * Ciphers PacketCodec picks from; value is sent in the packet head, the key is cut to keySize and
 * the IV (ivSize 0 = none) is taken from the front of that key.
 */
public enum CipherType {
    AES128_CBC((byte) 0x11, 16, 16, "AES", "AES/CBC/PKCS5Padding"),
    AES128_ECB((byte) 0x12, 16, 0, "AES", "AES/ECB/PKCS5Padding"),
    AES256_CBC((byte) 0x21, 32, 16, "AES", "AES/CBC/PKCS5Padding"),
    DESEDE_CBC((byte) 0x31, 24, 8, "DESede", "DESede/CBC/PKCS5Padding");

    public final byte value;
    public final int keySize;
    public final int ivSize;
    /** Name for SecretKeySpec. */
    public final String algorithm;
    /** Name for Cipher.getInstance. */
    public final String transformation;

    CipherType(byte value, int keySize, int ivSize, String algorithm, String transformation) {
        this.value = value;
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.algorithm = algorithm;
        this.transformation = transformation;
    }
}
