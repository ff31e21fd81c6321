/*
 * Routes every decrypt or decode call through one shared StringCipher with a single fixed key;
 * decode just delegates to decrypt.
 */
package com.smart.cleaner;

import core.crypto.StringCipher;

public final class StringCrypto {
    private static final StringCipher CIPHER = new StringCipher();

    public static String decrypt(String cipherText) {
        return CIPHER.decrypt(cipherText, "smartcleaner20211130");
    }

    public static String decode(String cipherText) {
        return decrypt(cipherText);
    }
}
