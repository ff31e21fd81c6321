/*
 * Interface for a set of package names that can be added to and checked for membership.
 */
package com.smart.cleaner.data.memorymodel;

public interface WhiteList {
    void add(String packageName);

    boolean contains(String packageName);
}
