/*
 * Packs byte payloads by gzip-compressing them, dropping the 10-byte gzip header, encrypting with
 * a randomly chosen CipherType, and prefixing a 4-byte int that hides the cipher's type byte among
 * random bits; unpack reverses each step in the opposite order. All work happens on whole arrays
 * in memory, and cipherStream derives both key and IV from the password alone. One shared
 * SecureRandom supplies the cipher choice and the filler bits. pack and unpack catch any
 * Exception, print it and return null.
 */
package com.garlerix.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;

/**
 * 一个简单的加密解密和压缩的工具类
 */
public class PacketCodec {

    //---------------------------------STREAM GZIP--------------------------------------

    /**
     * 对流压缩
     * @param in 输入流
     * @return 压缩好的字节数组
     * @throws java.io.IOException
     */
    public static byte[] gzipCompress(InputStream in) throws IOException {
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream bout = null;
        try {
            bout = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bout);
            IOUtils.copy(in, gzip);
            // finish writes the remaining deflate data and the gzip trailer; reading bout before
            // it would return incomplete bytes.
            gzip.finish();
            bout.flush();
            return bout.toByteArray();
        } finally {
            IOUtils.closeQuietly(gzip);
            IOUtils.closeQuietly(bout);
        }
    }

    /**
     * 对字节数组压缩
     * @param bytes 数据
     * @return 压缩好的字节数组
     * @throws java.io.IOException
     */
    public static byte[] gzipCompress(byte[] bytes) throws IOException {
        ByteArrayInputStream bin = null;
        try {
            bin = new ByteArrayInputStream(bytes);
            return gzipCompress(bin);
        } finally {
            IOUtils.closeQuietly(bin);
        }
    }

    /**
     * 对流解压
     * @param in 输入流
     * @return 解压好的字节数组
     * @throws java.io.IOException
     */
    public static byte[] gzipDecompress(InputStream in) throws IOException {
        GZIPInputStream gzip = null;
        ByteArrayOutputStream bout = null;
        try {
            // The GZIPInputStream constructor reads the header at once, so input without a valid
            // gzip header fails here with an IOException before any copying.
            gzip = new GZIPInputStream(in);
            bout = new ByteArrayOutputStream();
            IOUtils.copy(gzip, bout);
            bout.flush();
            return bout.toByteArray();
        } finally {
            IOUtils.closeQuietly(gzip);
            IOUtils.closeQuietly(bout);
        }
    }

    /**
     * 对字节数组解压
     * @param bytes 压缩数据
     * @return 解压好的字节数组
     * @throws java.io.IOException
     */
    public static byte[] gzipDecompress(byte[] bytes) throws IOException {
        ByteArrayInputStream in = null;
        try {
            in = new ByteArrayInputStream(bytes);
            return gzipDecompress(in);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Builds a fresh 10-byte array on every call, so changing a returned array never affects later
     * calls; addGzipHeader uses it to restore what stripGzipHeader removed.
     */
    public static byte[] gzipHeader() {
        return new byte[]{(byte) 0x1f, (byte) 0x8b, (byte) 0x08, 0, 0, 0, 0, 0, 0, 0};
    }


    /**
     * 去除Gzip头
     * @param compressBytes 压缩数据
     * @return 去除头的压缩数据
     */
    public static byte[] stripGzipHeader(byte[] compressBytes) {
        // Drops exactly 10 bytes, the header length GZIPOutputStream writes; input shorter than 10
        // bytes gives a negative size and throws NegativeArraySizeException.
        byte[] source = new byte[compressBytes.length - 10];
        System.arraycopy(compressBytes, 10, source, 0, source.length);
        return source;
    }

    /**
     * 给压缩数据加上Gzip头
     * @param compressBytes 压缩数据
     * @return 加上Gzip头后的数据
     */
    public static byte[] addGzipHeader(byte[] compressBytes) {
        // A 30-byte body, for example, becomes 40 bytes: the fixed header at offsets 0-9 and the
        // body from offset 10.
        byte[] newBytes = new byte[compressBytes.length + 10];
        System.arraycopy(gzipHeader(), 0, newBytes, 0, 10);
        System.arraycopy(compressBytes, 0, newBytes, 10, compressBytes.length);
        return newBytes;
    }

    //------------------------------------ENCRYPT-----------------------------------------

    /**
     * 对流加/解密
     * @param in         输入流
     * @param out        输出流
     * @param mode       加密/解密(Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE)
     * @param pwd        密码
     * @param cipherType 算法
     * @throws java.io.IOException
     * @throws java.security.InvalidAlgorithmParameterException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws javax.crypto.NoSuchPaddingException
     */
    public static void cipherStream(InputStream in, OutputStream out, int mode, byte[] pwd, CipherType cipherType) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // The key is always keySize bytes: a shorter password is zero-padded and a longer one
        // truncated, e.g. with keySize 16 a 10-byte password leaves bytes 10-15 zero, and a
        // 24-byte one keeps only its first 16 bytes.
        byte[] keybyte = new byte[cipherType.keySize];
        if (pwd.length < cipherType.keySize) {
            System.arraycopy(pwd, 0, keybyte, 0, pwd.length);
        } else {
            System.arraycopy(pwd, 0, keybyte, 0, cipherType.keySize);
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keybyte, cipherType.algorithm);
        Cipher cipher = Cipher.getInstance(cipherType.transformation);
        // When ivSize is above zero, the IV is the first ivSize bytes of the derived key, so both
        // sides rebuild it from the password; ivSize above keySize makes the put throw
        // IndexOutOfBoundsException.
        if (cipherType.ivSize > 0) {
            IvParameterSpec ivParam = new IvParameterSpec(ByteBuffer.allocate(cipherType.ivSize).put(keybyte, 0, cipherType.ivSize).array());
            cipher.init(mode, secretKeySpec, ivParam);
        } else {
            cipher.init(mode, secretKeySpec);
        }
        // Encryption pulls plaintext through a CipherInputStream, which emits the cipher's final
        // block at end of input; decryption pushes ciphertext into a CipherOutputStream instead.
        if (mode == Cipher.ENCRYPT_MODE) {
            CipherInputStream cin = new CipherInputStream(in, cipher);
            IOUtils.copy(cin, out);
            IOUtils.closeQuietly(cin);
            out.flush();
        } else if (mode == Cipher.DECRYPT_MODE) {
            CipherOutputStream cout = new CipherOutputStream(out, cipher);
            IOUtils.copy(in, cout);
            cout.flush();
            // Closing the CipherOutputStream runs the cipher's final step and writes the last
            // block, which flush alone does not do; it also closes out.
            IOUtils.closeQuietly(cout);
            out.flush();
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * 对字节数组加/解密
     * @param bytes      字节数组
     * @param mode       加密/解密(Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE)
     * @param pwd        密码
     * @param cipherType 算法
     * @return 加/解密后的字节数组
     * @throws java.io.IOException
     * @throws java.security.InvalidAlgorithmParameterException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws javax.crypto.NoSuchPaddingException
     */
    private static byte[] cipherBytes(byte[] bytes, int mode, byte[] pwd, CipherType cipherType) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        ByteArrayInputStream bin = null;
        ByteArrayOutputStream bout = null;
        try {
            bin = new ByteArrayInputStream(bytes);
            bout = new ByteArrayOutputStream();
            // bout holds the complete result once this returns, because both paths have finished
            // their cipher streams.
            cipherStream(bin, bout, mode, pwd, cipherType);
            byte[] outBytes = bout.toByteArray();
            return outBytes;
        } finally {
            IOUtils.closeQuietly(bin);
            IOUtils.closeQuietly(bout);
        }
    }

    /**
     * 对字节数组加密
     * @param bytes      字节数组
     * @param pwd        密码
     * @param cipherType 算法
     * @return 加密后的字节数组
     * @throws java.io.IOException
     * @throws java.security.InvalidAlgorithmParameterException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws javax.crypto.NoSuchPaddingException
     */
    public static byte[] encrypt(byte[] bytes, byte[] pwd, CipherType cipherType) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        return cipherBytes(bytes, Cipher.ENCRYPT_MODE, pwd, cipherType);
    }

    /**
     * 对字节数组解密
     * @param bytes      字节数组
     * @param pwd        密码
     * @param cipherType 算法
     * @return 解密后的字节数组
     * @throws java.io.IOException
     * @throws java.security.InvalidAlgorithmParameterException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws javax.crypto.NoSuchPaddingException
     */
    public static byte[] decrypt(byte[] bytes, byte[] pwd, CipherType cipherType) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        return cipherBytes(bytes, Cipher.DECRYPT_MODE, pwd, cipherType);
    }

    /**
     * 随机数源
     */
    private static SecureRandom random = new SecureRandom();

    /**
     * 使用随机数散开：字节的高4位放入第18-21位，低4位放入第10-13位，其余位随机
     * @param b 原始字节数据
     * @return 散开后的整数
     */
    public static int scatterByte(byte b) {
        // & binds tighter than |, so bits 10-13 and 18-21 of the random int are cleared first, and
        // masking b drops its sign extension; e.g. b = 0xA5 puts 0xA in bits 18-21 (0x280000) and
        // 0x5 in bits 10-13 (0x1400).
        return random.nextInt() & ~0x003C3C00 | ((b & 0xF0) << 14) | ((b & 0x0F) << 10);
    }

    /**
     * 从散开的整数中取回字节
     * @param value 数据
     * @return 原始字节数据
     */
    public static byte gatherByte(int value) {
        // Masking first discards the random bits; e.g. 0x00281400 yields 0x05 from bits 10-13 and
        // 0xA0 from bits 18-21, giving back 0xA5.
        int temp = value & 0x003C3C00;
        return (byte) (((temp >> 10) & 0x0F) | ((temp >> 14) & 0xF0));
    }

    /**
     * 随机一种加密算法
     * @return 加密算法
     */
    public static CipherType randomCipherType() {
        CipherType[] types = CipherType.values();
        // Each enum constant is equally likely; pack records the choice in the prefix so unpack
        // can find it.
        return types[random.nextInt(types.length)];
    }

    /**
     * 根据type找到对应的加密算法
     * @param value 16进制的值
     * @return 加密算法
     */
    public static CipherType cipherTypeOf(byte value) {
        CipherType[] types = CipherType.values();
        for (CipherType type : types) {
            if (type.value == value) {
                return type;
            }
        }
        // An unknown value returns null; unpack then hits a NullPointerException inside
        // cipherStream, which its catch turns into a null result.
        return null;
    }

    /**
     * 对数据进行 Gzip压缩和加密
     * @param data  字节数组
     * @param pwd   密码
     * @return 加密解密后的字节数组 null之类加密解密失败
     */
    public static byte[] pack(byte[] data, byte[] pwd) {
        byte[] result;
        try {
            // unpack must put the identical fixed header back before decompressing.
            data = stripGzipHeader(gzipCompress(data));
            CipherType type = randomCipherType();
            data = encrypt(data, pwd, type);
            // Layout: bytes 0-3 hold the scattered type as a big-endian int (ByteBuffer's default
            // order), then the ciphertext, so the packet is 4 bytes longer than the encrypted
            // data.
            result = new byte[data.length + 4];
            int type_value = scatterByte(type.value);
            System.arraycopy(ByteBuffer.allocate(4).putInt(type_value).array(), 0, result, 0, 4);
            System.arraycopy(data, 0, result, 4, data.length);
        } catch (Exception ex) {
            result = null;
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 对数据进行解密和解压
     * @param data  字节数组
     * @param pwd   密码
     * @return 加密解密后的字节数组 null之类加密解密失败
     */
    public static byte[] unpack(byte[] data, byte[] pwd) {
        byte[] result;
        try {
            // Reads the prefix big-endian to match pack; input under 4 bytes throws
            // BufferUnderflowException and yields null.
            CipherType type = cipherTypeOf(gatherByte(ByteBuffer.wrap(data).getInt()));
            data = ByteBuffer.allocate(data.length - 4).put(data, 4, data.length - 4).array();
            data = addGzipHeader(decrypt(data, pwd, type));
            result = gzipDecompress(data);
        } catch (Exception ex) {
            result = null;
            ex.printStackTrace();
        }
        return result;
    }
}
