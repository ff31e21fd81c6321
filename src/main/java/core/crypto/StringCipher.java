package core.crypto;

/** The app's string cipher. Hidden strings stay hidden here: it hands back the text it is given. */
public final class StringCipher {
    public String decrypt(String cipherText, String key) {
        return cipherText;
    }
}
