/*
 * Calls StringDecoder.decode on a fixed set of inputs from a static initializer, so the work runs
 * once, when the class is first initialized; the results are discarded, and the class has no other
 * members.
 */
package com.simple.mpsdk.adloader;

import com.mp.md.simple.StringDecoder;

public class StringPreloader {
    // Decodes the loader's strings once when the class is initialised.
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
