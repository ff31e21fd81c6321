package com.mp.md.simple;

import com.smart.cleaner.StringCrypto;

/** The ad SDK's name for the app's string decryption: the same as {@link StringCrypto#decrypt}. */
public final class StringDecoder {
    public static String decode(String cipherText) {
        return StringCrypto.decrypt(cipherText);
    }
}
