/*
 * Holds fifty-five string constants, key0 to key54, each produced by StringCrypto.decrypt when the
 * class loads, plus two translators over them. canonicalKey and shortKey each work in two steps.
 * First, a switch on rawKey.hashCode() with an equals check picks an intermediate index; then a
 * second switch on that index picks the string to return. A key that matches no case falls through
 * to a default result instead of failing. Only key2 and key7 are public; the others are visible
 * inside this package.
 */
package com.smart.cleaner.ad.reporter.common;

import com.smart.cleaner.StringCrypto;

public class ReporterKeys {
    /**
     * Static field initialisers and the static block run in textual order on first use of the
     * class, so every key is assigned before either translator can read it.
     */
    static final String key0 = StringCrypto.decrypt("");
    static final String key1 = StringCrypto.decrypt("");
    public static final String key2 = StringCrypto.decrypt("");
    static final String key3 = StringCrypto.decrypt("");
    static final String key4 = StringCrypto.decrypt("");
    static final String key5 = StringCrypto.decrypt("");
    static final String key6 = StringCrypto.decrypt("");
    public static final String key7 = StringCrypto.decrypt("");
    static final String key8 = StringCrypto.decrypt("");
    static final String key9 = StringCrypto.decrypt("");
    static final String key10 = StringCrypto.decrypt("");
    static final String key11 = StringCrypto.decrypt("");
    static final String key12 = StringCrypto.decrypt("");
    static final String key13 = StringCrypto.decrypt("");
    static final String key14 = StringCrypto.decrypt("");
    static final String key15 = StringCrypto.decrypt("");
    static final String key16 = StringCrypto.decrypt("");
    static final String key17 = StringCrypto.decrypt("");
    static final String key18 = StringCrypto.decrypt("");
    static final String key19 = StringCrypto.decrypt("");
    static final String key20 = StringCrypto.decrypt("");
    static final String key21 = StringCrypto.decrypt("");
    static final String key22 = StringCrypto.decrypt("");
    static final String key23 = StringCrypto.decrypt("");
    static final String key24 = StringCrypto.decrypt("");
    static final String key25 = StringCrypto.decrypt("");
    static final String key26 = StringCrypto.decrypt("");
    static final String key27 = StringCrypto.decrypt("");
    static final String key28 = StringCrypto.decrypt("");
    static final String key29 = StringCrypto.decrypt("");
    static final String key30 = StringCrypto.decrypt("");
    static final String key31 = StringCrypto.decrypt("");
    static final String key32 = StringCrypto.decrypt("");
    static final String key33 = StringCrypto.decrypt("");
    static final String key34 = StringCrypto.decrypt("");
    static final String key35 = StringCrypto.decrypt("");
    static final String key36 = StringCrypto.decrypt("");
    static final String key37 = StringCrypto.decrypt("");
    static final String key38 = StringCrypto.decrypt("");
    static final String key39 = StringCrypto.decrypt("");
    static final String key40 = StringCrypto.decrypt("");
    static final String key41 = StringCrypto.decrypt("");
    static final String key42 = StringCrypto.decrypt("");
    static final String key43 = StringCrypto.decrypt("");
    static final String key44 = StringCrypto.decrypt("");
    static final String key45 = StringCrypto.decrypt("");
    static final String key46 = StringCrypto.decrypt("");
    static final String key47 = StringCrypto.decrypt("");
    static final String key48 = StringCrypto.decrypt("");
    static final String key49 = StringCrypto.decrypt("");
    static final String key50 = StringCrypto.decrypt("");
    static final String key51 = StringCrypto.decrypt("");
    static final String key52 = StringCrypto.decrypt("");
    static final String key53 = StringCrypto.decrypt("");
    static final String key54 = StringCrypto.decrypt("");

    static {
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
    }

    /**
     * Translates a raw key into another key. A match needs both the hashCode case label and equals
     * to agree; otherwise index stays -1 and the default branch supplies the result. A null rawKey
     * throws NullPointerException from hashCode(). Examples: key1 goes to index 8, which returns
     * key9; key7 goes to index 0, which returns key0; key2 goes to index 2 and comes back as key2
     * unchanged.
     */
    public static String canonicalKey(String rawKey) {
        // Find the position of the matching key by hash and equality, then map it
        int index = -1;
        // The labels run 49 to 57, then in consecutive runs starting at 1567, 1598, 1629, 1660 and
        // 1691. Each label tests exactly one stored key, key1 through key54 in order, and key0 is
        // tested by none, so passing key0 reaches the default. The indices assigned below cover 0
        // to 53 with each used exactly once, so every matched raw key has its own result; changing
        // an index must keep that one-to-one pairing.
        switch (rawKey.hashCode()) {
            case 49:
                if (rawKey.equals(key1)) {
                    index = 8;
                }
                break;
            case 50:
                if (rawKey.equals(key2)) {
                    index = 2;
                }
                break;
            // key3 gives index 4, which returns key4, while key4 just below gives index 9, which
            // returns key10.
            case 51:
                if (rawKey.equals(key3)) {
                    index = 4;
                }
                break;
            case 52:
                if (rawKey.equals(key4)) {
                    index = 9;
                }
                break;
            // key5 gives index 3 and returns key3; key6 gives index 7 and returns key8; key8 gives
            // index 6 and returns key6.
            case 53:
                if (rawKey.equals(key5)) {
                    index = 3;
                }
                break;
            case 54:
                if (rawKey.equals(key6)) {
                    index = 7;
                }
                break;
            case 55:
                if (rawKey.equals(key7)) {
                    index = 0;
                }
                break;
            case 56:
                if (rawKey.equals(key8)) {
                    index = 6;
                }
                break;
            // key9 gives index 16, and the second switch returns key22 for it.
            case 57:
                if (rawKey.equals(key9)) {
                    index = 16;
                }
                break;
            case 1567:
                if (rawKey.equals(key10)) {
                    index = 13;
                }
                break;
            case 1568:
                if (rawKey.equals(key11)) {
                    index = 12;
                }
                break;
            case 1569:
                if (rawKey.equals(key12)) {
                    index = 10;
                }
                break;
            // key13 gives index 1 and returns key1, the only raw key that yields key1.
            case 1570:
                if (rawKey.equals(key13)) {
                    index = 1;
                }
                break;
            case 1571:
                if (rawKey.equals(key14)) {
                    index = 24;
                }
                break;
            case 1572:
                if (rawKey.equals(key15)) {
                    index = 25;
                }
                break;
            case 1573:
                if (rawKey.equals(key16)) {
                    index = 19;
                }
                break;
            case 1574:
                if (rawKey.equals(key17)) {
                    index = 11;
                }
                break;
            case 1575:
                if (rawKey.equals(key18)) {
                    index = 14;
                }
                break;
            case 1576:
                if (rawKey.equals(key19)) {
                    index = 15;
                }
                break;
            // This run of labels maps key20, key21 and key22 to indices 26, 27 and 28, returning
            // key33, key34 and key35.
            case 1598:
                if (rawKey.equals(key20)) {
                    index = 26;
                }
                break;
            case 1599:
                if (rawKey.equals(key21)) {
                    index = 27;
                }
                break;
            case 1600:
                if (rawKey.equals(key22)) {
                    index = 28;
                }
                break;
            case 1601:
                if (rawKey.equals(key23)) {
                    index = 17;
                }
                break;
            case 1602:
                if (rawKey.equals(key24)) {
                    index = 23;
                }
                break;
            case 1603:
                if (rawKey.equals(key25)) {
                    index = 18;
                }
                break;
            case 1604:
                if (rawKey.equals(key26)) {
                    index = 21;
                }
                break;
            case 1605:
                if (rawKey.equals(key27)) {
                    index = 22;
                }
                break;
            case 1606:
                if (rawKey.equals(key28)) {
                    index = 20;
                }
                break;
            case 1607:
                if (rawKey.equals(key29)) {
                    index = 29;
                }
                break;
            case 1629:
                if (rawKey.equals(key30)) {
                    index = 31;
                }
                break;
            case 1630:
                if (rawKey.equals(key31)) {
                    index = 32;
                }
                break;
            case 1631:
                if (rawKey.equals(key32)) {
                    index = 33;
                }
                break;
            case 1632:
                if (rawKey.equals(key33)) {
                    index = 35;
                }
                break;
            case 1633:
                if (rawKey.equals(key34)) {
                    index = 36;
                }
                break;
            case 1634:
                if (rawKey.equals(key35)) {
                    index = 37;
                }
                break;
            // key36 gives index 38 and returns key47; key38 below gives index 42 and returns
            // key51.
            case 1635:
                if (rawKey.equals(key36)) {
                    index = 38;
                }
                break;
            case 1636:
                if (rawKey.equals(key37)) {
                    index = 39;
                }
                break;
            case 1637:
                if (rawKey.equals(key38)) {
                    index = 42;
                }
                break;
            case 1638:
                if (rawKey.equals(key39)) {
                    index = 40;
                }
                break;
            case 1660:
                if (rawKey.equals(key40)) {
                    index = 43;
                }
                break;
            case 1661:
                if (rawKey.equals(key41)) {
                    index = 44;
                }
                break;
            case 1662:
                if (rawKey.equals(key42)) {
                    index = 45;
                }
                break;
            case 1663:
                if (rawKey.equals(key43)) {
                    index = 46;
                }
                break;
            case 1664:
                if (rawKey.equals(key44)) {
                    index = 47;
                }
                break;
            // key45 gives index 34 and returns key42; key47 two labels down gives index 5 and
            // returns key5.
            case 1665:
                if (rawKey.equals(key45)) {
                    index = 34;
                }
                break;
            case 1666:
                if (rawKey.equals(key46)) {
                    index = 48;
                }
                break;
            case 1667:
                if (rawKey.equals(key47)) {
                    index = 5;
                }
                break;
            case 1668:
                if (rawKey.equals(key48)) {
                    index = 30;
                }
                break;
            case 1669:
                if (rawKey.equals(key49)) {
                    index = 49;
                }
                break;
            case 1691:
                if (rawKey.equals(key50)) {
                    index = 50;
                }
                break;
            case 1692:
                if (rawKey.equals(key51)) {
                    index = 51;
                }
                break;
            case 1693:
                if (rawKey.equals(key52)) {
                    index = 52;
                }
                break;
            // key53 gives index 41 and returns key50. key54 gives index 53, one of the eight
            // indices that return a separately decrypted string rather than a field.
            case 1694:
                if (rawKey.equals(key53)) {
                    index = 41;
                }
                break;
            case 1695:
                if (rawKey.equals(key54)) {
                    index = 53;
                }
                break;
            default:
                break;
        }
        String mappedKey;
        // Indices 0 to 6 return key0 to key6 of the same number. From 7 upward the order skips
        // key7, key13 to key16, key21, key23, key41 and key43, so those fields are never returned
        // from a field case. Indices 46 to 53 each return their own decrypted string; they are
        // reached from key43, key44, key46, key49, key50, key51, key52 and key54.
        switch (index) {
            case 0:
                mappedKey = key0;
                break;
            case 1:
                mappedKey = key1;
                break;
            case 2:
                mappedKey = key2;
                break;
            case 3:
                mappedKey = key3;
                break;
            case 4:
                mappedKey = key4;
                break;
            case 5:
                mappedKey = key5;
                break;
            case 6:
                mappedKey = key6;
                break;
            case 7:
                mappedKey = key8;
                break;
            case 8:
                mappedKey = key9;
                break;
            case 9:
                mappedKey = key10;
                break;
            case 10:
                mappedKey = key11;
                break;
            case 11:
                mappedKey = key12;
                break;
            // The jump from key12 to key17 here is why key10 (index 13) returns key18 and key11
            // (index 12) returns key17.
            case 12:
                mappedKey = key17;
                break;
            case 13:
                mappedKey = key18;
                break;
            case 14:
                mappedKey = key19;
                break;
            case 15:
                mappedKey = key20;
                break;
            case 16:
                mappedKey = key22;
                break;
            case 17:
                mappedKey = key24;
                break;
            case 18:
                mappedKey = key25;
                break;
            case 19:
                mappedKey = key26;
                break;
            case 20:
                mappedKey = key27;
                break;
            case 21:
                mappedKey = key28;
                break;
            case 22:
                mappedKey = key29;
                break;
            // Example: key24 gives index 23 and returns key30, while key48 gives index 30 and
            // returns key37.
            case 23:
                mappedKey = key30;
                break;
            case 24:
                mappedKey = key31;
                break;
            case 25:
                mappedKey = key32;
                break;
            case 26:
                mappedKey = key33;
                break;
            case 27:
                mappedKey = key34;
                break;
            case 28:
                mappedKey = key35;
                break;
            case 29:
                mappedKey = key36;
                break;
            case 30:
                mappedKey = key37;
                break;
            case 31:
                mappedKey = key38;
                break;
            case 32:
                mappedKey = key39;
                break;
            case 33:
                mappedKey = key40;
                break;
            case 34:
                mappedKey = key42;
                break;
            case 35:
                mappedKey = key44;
                break;
            case 36:
                mappedKey = key45;
                break;
            case 37:
                mappedKey = key46;
                break;
            case 38:
                mappedKey = key47;
                break;
            case 39:
                mappedKey = key48;
                break;
            case 40:
                mappedKey = key49;
                break;
            case 41:
                mappedKey = key50;
                break;
            case 42:
                mappedKey = key51;
                break;
            case 43:
                mappedKey = key52;
                break;
            case 44:
                mappedKey = key53;
                break;
            case 45:
                mappedKey = key54;
                break;
            // Start of the indices that yield separate decrypted strings instead of key fields;
            // key43 gives index 46 and lands here.
            case 46:
                mappedKey = StringCrypto.decrypt("");
                break;
            case 47:
                mappedKey = StringCrypto.decrypt("");
                break;
            case 48:
                mappedKey = StringCrypto.decrypt("");
                break;
            case 49:
                mappedKey = StringCrypto.decrypt("");
                break;
            case 50:
                mappedKey = StringCrypto.decrypt("");
                break;
            case 51:
                mappedKey = StringCrypto.decrypt("");
                break;
            case 52:
                mappedKey = StringCrypto.decrypt("");
                break;
            case 53:
                mappedKey = StringCrypto.decrypt("");
                break;
            default:
                // Reached for index -1, meaning any raw key not matched above, including key0 and
                // any string outside the table.
                mappedKey = StringCrypto.decrypt("");
                break;
        }
        return mappedKey;
    }

    /**
     * Same two-step lookup over only six raw keys: key1 returns key0, key2 returns key1, key4
     * returns key2, key3 returns key3, key7 returns key5 and key8 returns key6. Any other non-null
     * key, including key0, key5 and key6, returns key4 from the default, so shortKey(key4) also
     * returns key4. A null rawKey throws NullPointerException from hashCode().
     */
    public static String shortKey(String rawKey) {
        int index = -1;
        switch (rawKey.hashCode()) {
            case 49:
                if (rawKey.equals(key1)) {
                    index = 0;
                }
                break;
            case 50:
                if (rawKey.equals(key2)) {
                    index = 1;
                }
                break;
            case 51:
                if (rawKey.equals(key3)) {
                    index = 3;
                }
                break;
            case 52:
                if (rawKey.equals(key4)) {
                    index = 2;
                }
                break;
            // There are no 53 or 54 labels here, unlike canonicalKey, so key5 and key6 fall
            // through to the default.
            case 55:
                if (rawKey.equals(key7)) {
                    index = 4;
                }
                break;
            case 56:
                if (rawKey.equals(key8)) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        String mappedKey;
        switch (index) {
            case 0:
                mappedKey = key0;
                break;
            case 1:
                mappedKey = key1;
                break;
            case 2:
                mappedKey = key2;
                break;
            case 3:
                mappedKey = key3;
                break;
            case 4:
                mappedKey = key5;
                break;
            case 5:
                mappedKey = key6;
                break;
            // The default is key4 rather than a separate string, so an unmatched key and key4 give
            // the same result.
            default:
                mappedKey = key4;
                break;
        }
        return mappedKey;
    }
}
