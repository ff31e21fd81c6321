/*
 * Holds an in-memory set of process package names that implements WhiteList. The static INSTANCE
 * is built when the class loads and is filled with a fixed group of decrypted names through
 * replaceWhiteList, while other instances start empty. The backing HashSet is not synchronized.
 */
package com.smart.cleaner.data.memorymodel;

import com.smart.cleaner.StringCrypto;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ProcessWhiteList implements WhiteList {
    public static final ProcessWhiteList INSTANCE;

    static {
        INSTANCE = new ProcessWhiteList();
        Set<String> instanceWhiteList = new HashSet<>();
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        instanceWhiteList.add(StringCrypto.decrypt(""));
        // Replacing the set rather than adding to it leaves exactly these names, with any repeats
        // collapsed by the set.
        INSTANCE.replaceWhiteList(instanceWhiteList);
    }

    private Set<String> whiteList;

    public ProcessWhiteList() {
        whiteList = new HashSet<>();
    }

    @Override
    public void add(String packageName) {
        whiteList.add(packageName);
    }

    @Override
    public boolean contains(String packageName) {
        return whiteList.contains(packageName);
    }

    /**
     * The set is cleared before the add, so passing null leaves it empty when addAll throws
     * NullPointerException.
     */
    public void replaceWhiteList(Collection<String> newWhiteList) {
        whiteList.clear();
        whiteList.addAll(newWhiteList);
    }

}
