package app.apk;

import com.obdevo.tv.util.XorBase64Codec;

/**
 * Reader's side of the manifest encoding: each byte XORed with the 8-byte key, followed by two
 * check bytes derived from the XOR of all plain bytes (the scheme of XorBase64Codec). The Base64
 * stage is undone by the caller.
 */
public class ManifestCipher {
	private static final int[] KEY = XorBase64Codec.KEY;

	public static byte[] decrypt(byte[] data) {
		int len = data.length - 2;
		if (len < 0) {
			throw new IllegalArgumentException("manifest too short");
		}
		byte[] plain = new byte[len];
		byte xor = 0;
		for (int i = 0; i < len; i++) {
			plain[i] = (byte) (data[i] ^ KEY[i % 8]);
			xor ^= plain[i];
		}
		if (data[len] != (byte) (KEY[0] ^ xor) || data[len + 1] != (byte) (KEY[1] ^ xor)) {
			throw new IllegalArgumentException("manifest check bytes do not match");
		}
		return plain;
	}
}
