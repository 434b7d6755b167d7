package com.tech.mangotab.pay;

/**
 * This class implements the Base64 encoding and decoding methods.
 */
public final class Base642 {
    
    private static final byte[] decodeTable = new byte[128];
    
    private static final char[] encodeTable = new char[64];

    static {
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = (byte) -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }


    /**
     * Removes white spaces from the encoded Base64 array.
     * @param data
     *        The Base64 array with spaces
     * @return The number of non-white characters in the input array.
     */
    private static int stripWhitespace(char[] data) {
        int size = 0;
        int len = data != null ? data.length : 0;

        for (int i = 0; i < len; i++) {
            char ch = data[i];
            if (!isWhitespace(ch)) {
                data[size++] = data[i];
            }
        }
        return size;
    }
    

    /**
     * Encodes a byte array into a String containing Base64 characters.<br>
     * Does not insert any <b>newline</b> ('\n') characters.
     * @param original
     *        An array containing the byte elements to be encoded.
     * @return A String containing the resulting Base64 characters.
     */
    public static String encode(byte[] original) {
        if (original == null) return null;
        int size = original.length * Byte.SIZE;
        if (size == 0) {
            return "";
        }
        int n3B = size % 24;
        int n;
        n = size / 24;
        int totalChars = n3B != 0 ? (n + 1) * 4 : n * 4;

        char encoded[] = new char[totalChars];
        int encIndex = 0, i = 0;

        for (int iByte = 0; iByte < n; iByte++) {
            byte b1 = original[i++];
            byte b2 = original[i++];
            byte b3 = original[i++];

            byte h1 = (byte) (b2 & 0x0f);
            byte l1 = (byte) (b1 & 0x03);
            byte h2 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xC0);
            byte h3 = (byte) ((b2 & -128) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xF0);
            byte l2 = (byte) ((b3 & -128) == 0 ? b3 >> 6 : (b3 >> 6) ^ 0xFC);

            encoded[encIndex++] = encodeTable[h2];
            encoded[encIndex++] = encodeTable[h3 | (l1 << 4)];
            encoded[encIndex++] = encodeTable[l2 | (h1 << 2)];
            encoded[encIndex++] = encodeTable[b3 & 0x3f];
        }

        if (n3B == 8) {
            byte b1 = original[i];
            byte l1 = (byte) (b1 & 0x03);
            byte h2 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xC0);

            encoded[encIndex++] = encodeTable[h2];
            encoded[encIndex++] = encodeTable[l1 << 4];
            encoded[encIndex++] = '=';
            encoded[encIndex++] = '=';
        } else if (n3B == 16) {
            byte b1 = original[i];
            byte b2 = original[i + 1];
            byte h1 = (byte) (b2 & 0x0f);
            byte l1 = (byte) (b1 & 0x03);
            byte h2 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xC0);
            byte h3 = (byte) ((b2 & -128) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xF0);

            encoded[encIndex++] = encodeTable[h2];
            encoded[encIndex++] = encodeTable[h3 | (l1 << 4)];
            encoded[encIndex++] = encodeTable[h1 << 2];
            encoded[encIndex++] = '=';
        }

        return new String(encoded);
    }

    /**
     * Indicates whether the specified character is a white space.
     * @param ch
     *        A char value.
     * @return True if the char is a white space; False otherwise.
     */
    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    /**
     * Decodes a valid Base64 String into a byte array.<br>
     * White space characters in the Base64 String are skipped.
     * @param encoded
     *        A String containing Base64 characters.
     * @return A byte array containing the decoded data bytes. Returns
     *         <code>null</code> when the input String is <code>null</code>
     *         or not a valid Base64 encoding.
     */
    public static byte[] decode(String encoded) {
        if (encoded == null)  return null;
        if (encoded.length()== 0) return new byte[0];
        
        char[] base64Data = encoded.toCharArray();
        int len = stripWhitespace(base64Data);
        if (len % 4 != 0) {
            return null;// Not proper Base64 formatted String
        }

        int numberQuadruple = (len / 4);

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        int encIndex = 0;
        int dataIndex = 0;
        byte d1, d2, d3, d4;
        char c3, c4;
        byte decodedByte[] = new byte[numberQuadruple * 3];

        for (int i = 0; i < numberQuadruple - 1; i++) {
            if (!isValidChar(base64Data[encIndex])) return null;
            d1 = decodeTable[base64Data[encIndex++]];

            if (!isValidChar(base64Data[encIndex])) return null;
            d2 = decodeTable[base64Data[encIndex++]];

            if (!isValidChar(base64Data[encIndex])) return null;
            d3 = decodeTable[base64Data[encIndex++]];

            if (!isValidChar(base64Data[encIndex])) return null;
            d4 = decodeTable[base64Data[encIndex++]];

            decodedByte[dataIndex++] = (byte) (d1 << 2 | d2 >> 4);
            decodedByte[dataIndex++] = (byte) (((d2 & 0xf) << 4) |
                    ((d3 >> 2) & 0xf));
            decodedByte[dataIndex++] = (byte) (d3 << 6 | d4);
        }

        if (!isValidChar(base64Data[encIndex])) {
            return null;
        }
        d1 = decodeTable[base64Data[encIndex++]];

        if (!isValidChar(base64Data[encIndex])) {
            return null;
        }
        d2 = decodeTable[base64Data[encIndex++]];
        c3 = base64Data[encIndex++];
        c4 = base64Data[encIndex];

        if (isValidChar(c3) && isValidChar(c4)) {
            d3 = decodeTable[c3];
            d4 = decodeTable[c4];

            decodedByte[dataIndex++] = (byte) (d1 << 2 | d2 >> 4);
            decodedByte[dataIndex++] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
            decodedByte[dataIndex++] = (byte) (d3 << 6 | d4);
        } else if (isPadding(c3) && isPadding(c4)) {
            if ((d2 & 0xf) != 0) {
                return null;// last 4 bits should be zero
            }
            byte[] lastByte = new byte[(numberQuadruple - 1) * 3 + 1];
            System.arraycopy(decodedByte, 0, lastByte, 0, (numberQuadruple - 1) * 3);
            lastByte[dataIndex] = (byte) (d1 << 2 | d2 >> 4);

            return lastByte;
        } else if (!isPadding(c3) && isPadding(c4)) {
            d3 = decodeTable[c3];
            if ((d3 & 0x3) != 0) {
                return null;// last 2 bits should be zero
            }
            byte[] lastByte = new byte[(numberQuadruple - 1) * 3 + 2];
            System.arraycopy(decodedByte, 0, lastByte, 0, (numberQuadruple - 1) * 3);
            lastByte[dataIndex++] = (byte) (d1 << 2 | d2 >> 4);
            lastByte[dataIndex] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));

            return lastByte;
        } else {
            return null;// an error like "valid_value==valid_value=" --> Invalid
        }
        return decodedByte;
    }

    /**
     * Indicates whether the specified character is Base64 padding.
     * @param chr
     *        A char value.
     * @return True if the char is Base64 padding; False otherwise.
     */
    private static boolean isPadding(char chr) {
        return chr == '=';
    }

    /**
     * Indicates whether the specified character is a valid Base64
     * character.
     * @param chr
     *        A char value.
     * @return True if the char is a valid Base64 character; False
     *         otherwise.
     */
    private static boolean isValidChar(char chr) {
        return chr < 128 && decodeTable[chr] != -1;
    }    
    
    
    

}
