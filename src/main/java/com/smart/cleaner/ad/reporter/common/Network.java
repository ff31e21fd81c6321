package com.smart.cleaner.ad.reporter.common;

import androidx.annotation.NonNull;

/** The ad network an event or a mediated ad belongs to, by its id. */
public class Network {
    public final String networkId;

    public Network(String networkId) {
        this.networkId = networkId;
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(networkId);
    }
}
