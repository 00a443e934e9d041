package app.apk;

import java.util.logging.Logger;

/**
 * Class that provides means for decoding base64-data.
 */
public class Base64Decoder {

    static Logger log = Logger.getLogger(Base64Decoder.class.getName());
    
    static int lineLength = 76;
    
    /**
     * Indexed by the raw input byte, and -1 marks every byte outside the alphabet, including '='
     * and whitespace. Input must be ASCII, because a negative byte cannot index this table.
     */
    private static final byte[] decodeTable = new byte[255];
    private static final char[] encodeTable = new char[64];

    /**
     * Checks if specified character is whitespace.
     *
     * @param chr character to evaluate
     * 
     *
     * @return True if <code>chr</code> is whitespace character
     */    
    protected static final boolean isWhitespace(byte chr) {
        return  (
                    chr == ' '      ||    // spaces
                    chr == '\r'     ||    // carriage returns
                    chr == '\n'     ||    // line feeds
                    chr == '\t'           // tabulators
                );
    }
    
    /**
     * Checks if specified character is padding.
     *
     * @param chr character to evaluate
     * 
     *
     * @return {@code True} if {@code chr} is padding character
     */    
    protected static final boolean isPadding(byte chr) {
        return chr == (byte)'=';
    }
    
    /**
     * Decodes Base64 string to bytes.
     *
     * @param base64    String that contains base64 encoded data.
     * 
     *
     * @return Base64 decoded data as array of bytes, or null if {@code base64} is null
     */
    public static final byte[] decodeString(String base64) {
        if (base64 == null) return null;
        
        // getBytes gives a fresh array, which decode compacts in place.
        return decode(base64.getBytes());
    }
    
    /**
     * Decodes Base64 data to bytes. Used by decodeString(String).
     *
     * @param base64    Byte-array that contains base64 encoded data.
     * 
     *
     * @return Base64 decoded data as array of bytes
     */
    protected static final byte[] decode(byte[] base64) {
        // The caller's array is compacted in place and so altered. A null array gives length 0 and
        // an empty result.
        final int len = stripWhitespace(base64);
        
        // Unpadded input is rejected: once whitespace is dropped, the length must be a multiple of
        // 4.
        if (len % 4 != 0){
        	throw new RuntimeException("error get bytes");
        }
        
        final int quadruplets = len / 4;
        
        if (quadruplets == 0) return new byte[0];
        
        // The last quadruplet may hold padding, so it is decoded first
        final int lastData = (quadruplets - 1) * 4;
        
        int i = lastData;
        // Output offset of the last group. For example, 8 characters make two groups and j = 3.
        int j = (quadruplets - 1) * 3;

        final byte[] output;
        
        final byte b1 = Base64Decoder.decodeTable[base64[i++]];
        final byte b2 = Base64Decoder.decodeTable[base64[i++]];
        
        if (b1 == -1 || b2 == -1 ) {
            throw new RuntimeException("error get bytes");
        }
        
        byte b3 = Base64Decoder.decodeTable[base64[i++]];
        byte b4 = Base64Decoder.decodeTable[base64[i++]];
        
        // If the base64 string ends with one padding char then there's 2 bytes
        // on the last quadruplet, if there's two padding chars then there's only
        // one byte there.
        int count = 3;
        
        // '=' maps to -1, so a -1 counts as padding only when the raw character really is '='. Any
        // other -1 is rejected below.
        if (b3 == -1 && b4 == -1 && isPadding(base64[i - 2]) && isPadding(base64[i - 1])) {
            // "AA==" type padding -> 1 byte on last quadruplet
            if ((b2 & 0x0F) != 0) {
                throw new RuntimeException("error get bytes");
            } 
               
            // One byte uses 8 of the 12 bits in b1 and b2, so the check above requires b2's low 4
            // bits to be zero.
            count = 1;
        } else if (b3 != -1 && b4 == -1 && isPadding(base64[i - 1])) {
            // "AAA=" type padding -> 2 bytes on last quadruplet
            if ((b3 & 0x03) != 0) {
                throw new RuntimeException("error get bytes");
            } 
            
            // Two bytes use 16 of 18 bits, so the check above requires b3's low 2 bits to be zero.
            count = 2;
        } else if (b3 == -1 || b4 == -1 ) {
            throw new RuntimeException("error get bytes");
        }
        
        // Example: "TWE=" gives one group, j = 0 and count = 2, so the array holds 2 bytes.
        output = new byte[j + count];
        
        output[j++] = (byte) (b1 << 2 | b2 >> 4);

        if (count > 1) {
            byte b = (byte) ((b2 & 0x0F) << 4 | (b3 >> 2 & 0x0F));
            output[j++] = b;
            if (count > 2) {
                // The cast drops b3's higher bits, leaving its low 2 bits above the 6 bits of b4.
                output[j++] = (byte) (b3 << 6 | b4);
            }
        }
        
        // The other groups fill the output from offset 0, since the last group is already written.
        // Padding in these groups decodes to -1 and is rejected.
        for (i = 0, j = 0; i < lastData; ) {
            final byte a = Base64Decoder.decodeTable[base64[i++]];
            final byte b = Base64Decoder.decodeTable[base64[i++]];
            final byte c = Base64Decoder.decodeTable[base64[i++]];
            final byte d = Base64Decoder.decodeTable[base64[i++]];

            if ((a == -1) || (b == -1) || (c == -1) || (d == -1)) {
                throw new RuntimeException("error get bytes");
            }

            output[j++] = (byte) (a << 2 | b >> 4);
            output[j++] = (byte) ((b & 0x0F) << 4 | (c >> 2 & 0x0F));
            output[j++] = (byte) (c << 6 | d);
        }
        
        return output;
    }

    /**
     * Strips whitespace from input, compacting it in place.
     *
     * @param base64    Byte-array that contains base64 encoded data.
     * 
     *
     * @return length of base64 input (clean output)
     */
    protected static int stripWhitespace(final byte[] base64) {
        int len = 0;
        
        if (base64 != null) {
            for (final byte element : base64) {
                if (!isWhitespace(element)) {
                    // len never passes the read position, so each byte is read before it can be
                    // overwritten.
                    base64[len++] = element;
                }
            }
        }
        
        return len;
    }    
    
    static {
        // Fill decode table
        
        for(int i = 0; i < 255; i++) {
            decodeTable[i] = (byte)-1;   
        }
                                    
        for(int i = (int)'Z'; i >= (int)'A'; i--) {
            decodeTable[i] =    (byte) (i - (int)'A');   
        }        

        for(int i = (int)'z'; i >= (int)'a'; i--) {
            decodeTable[i] =    (byte)(i - (int)'a' + 26);   
        } 
        
        for(int i = (int)'9'; i >= (int)'0'; i--) {
            decodeTable[i] =    (byte) (i - (int)'0' + 52);   
        }
        
        decodeTable[(int)'+'] = (byte)62;
        decodeTable[(int)'/'] = (byte)63;
        
        
        // Fill encode table
        for(int i = 0; i <= 25; i++) {
            encodeTable[i] =       (char) ('A'+i);
        }
        
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a'+j);
        }
                        
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0'+j);
        }
        
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
}
