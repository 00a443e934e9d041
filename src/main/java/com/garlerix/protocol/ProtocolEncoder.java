package com.garlerix.protocol;

import java.nio.charset.StandardCharsets;

/**
 * Turns a request JSON into the packed request body (gzip + cipher, see PacketCodec).
 * <p>
 * The key is shared with the server; it is read from the system property {@link #KEY_PROPERTY},
 * else {@link #DEFAULT_KEY} is used.
 */
public class ProtocolEncoder {

    public static final String KEY_PROPERTY = "obdevo.protocol.key";
    public static final String DEFAULT_KEY = "obdevo-tv-protocol-key-0123456789";

    private final String clientInfo;
    private final String version;

    public ProtocolEncoder(String clientInfo, String version) {
        this.clientInfo = clientInfo;
        this.version = version;
    }

    public static byte[] getKey() {
        return System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returns null when packing fails.
     */
    public byte[] encode(String json) {
        return PacketCodec.pack(json.getBytes(StandardCharsets.UTF_8), getKey());
    }
}
