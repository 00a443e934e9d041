/*
 * encode and decode mirror each other around the shared KEY. encode runs xorEncrypt and then
 * Base64, while decode runs Base64 and then xorDecrypt, which recomputes the two check bytes and
 * rejects a mismatch. Both return their input unchanged when it is null or empty, or when any step
 * throws.
 */
package com.obdevo.tv.util;

import android.text.TextUtils;
import android.util.Base64;

/**
 * 混合算法加密(xor + base64) 
 * 
 * 数据逐字节与8字节的key异或，末尾追加两个校验字节，再进行Base64编码。
 * 
 * @see Base64
 */
public class XorBase64Codec {
	public static final int[] KEY = {0x01,0x02,0x03,0x04,0x05,0x06,0x07,0x08};
	
	public static String encode(String str) {
		try {
			if (!TextUtils.isEmpty(str)) {
				// Both directions use the platform default charset, so text only round-trips when
				// encoder and decoder agree on it.
				byte[] baseStr = str.getBytes();
				byte[] xorStr = xorEncrypt(baseStr, KEY);
				// Base64.DEFAULT wraps long output and ends it with a line break; decode uses the
				// same flag and accepts these breaks.
				str = Base64.encodeToString(xorStr, Base64.DEFAULT);
			}
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
		return str;
	}
	
	public static String decode(String str) {
		try {
			if (!TextUtils.isEmpty(str)) {
				// Invalid Base64 throws and is caught, and the input comes back unchanged.
				byte[] xorStr = Base64.decode(str.getBytes(), Base64.DEFAULT);
				byte[] baseStr = xorDecrypt(xorStr, 0, KEY);
				// If the check bytes fail, xorDecrypt returns null and building a String from it
				// throws. The catch then returns the Base64 input as given.
				str = new String(baseStr);
			}
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
		return str;
	}
	
	/**
	 * 将被加密的字节，使用指定的key数组进行异或加密
	 * 
	 * 规定：key的数目只能是8
	 * 
	 * @param baseStr  被加密的字节
	 * @param key 用于加密/解密的数组
	 * 
	 * @return 返回加密后的字节，如果错误，返回null
	 */
	private static byte[] xorEncrypt(byte[] baseStr, int[] key) {
	    // A null result here makes Base64 throw in encode, so the plain input is returned.
	    if (baseStr==null || key==null || key.length!=8) return null;
	    
	    int len = baseStr.length;
        byte[] res = null;
        try {
            // The two extra slots hold the check bytes after the data.
            res = new byte[len + 2];
            byte xor = 0;
            for (int i = 0; i < len; i++) {
                // The key index wraps with i % 8, so the ninth byte reuses key[0].
                res[i] = (byte) ((baseStr[i] ^ key[i % 8]) & 0xff);
                // The check value is the XOR of all plain bytes; for example, 0x41 and 0x42 give
                // 0x03, and empty input gives 0.
                xor = (byte) ((baseStr[i] ^ xor) & 0xff);
            }
            res[len]   = (byte) ((key[0] ^ xor) & 0xff);
            res[len+1] = (byte) ((key[1] ^ xor) & 0xff);
        } catch (Exception e) {}
        return res;
	}
	
    private static byte[] xorDecrypt(byte[] xorByte, int start, int[] key) {
        // At least the two check bytes must follow start; exactly two valid check bytes decode to
        // an empty array.
        if (start < 0 || xorByte == null || xorByte.length - start < 2 ||
                key == null || key.length != 8) {
            return null;
        }

        byte[] rst = null;
        int len = xorByte.length - 2 - start;
        try {
            rst = new byte[len];
            byte xor = 0;
            for (int i = 0; i < len; i++) {
                rst[i] = (byte) (xorByte[i + start] ^ key[i % 8]);
                // XORing the decoded bytes again reproduces the encoder's check value, which the
                // two trailing bytes are compared against.
                xor = (byte) (rst[i] ^ xor);
            }
            
            // 校验末尾的两个字节
            if (!(xorByte[len + start] == (byte) ((key[0] ^ xor) & 0xff) &&
                 (xorByte[len + 1 + start] == (byte) ((key[1] ^ xor) & 0xff)))) {
                rst = null;
            }
        } catch (Exception e) {}
        return rst;
    }

}
