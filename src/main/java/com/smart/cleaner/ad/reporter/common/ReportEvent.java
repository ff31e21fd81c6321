/*
 * Event record built through a fluent Builder holding a network, an event name and a value. The
 * built event keeps its builder and reads every field through it.
 */
package com.smart.cleaner.ad.reporter.common;

import androidx.annotation.NonNull;

import com.smart.cleaner.StringCrypto;

public class ReportEvent {
    private Builder builder;

    public static Builder builder() {
        return new Builder();
    }

    public String getEventName() {
        return builder.eventName;
    }

    public Network getNetwork() {
        return builder.network;
    }

    /**
     * Stores the builder itself rather than copies, so setter calls on the same builder after
     * build() change what this event's getters return.
     */
    private ReportEvent(Builder builder) {
        this.builder = builder;
    }

    public double getValue() {
        return builder.value;
    }

    @NonNull
    @Override
    public String toString() {
        return StringCrypto.decrypt("") + getNetwork() + StringCrypto.decrypt("") + getEventName() + StringCrypto.decrypt("") + getValue() + "";
    }

    public static class Builder {
        private Network network;
        private String eventName;
        /**
         * Defaults to 0.0, as network and eventName default to null, when no setter is called;
         * toString then prints 0.0 and null.
         */
        private double value;

        private Builder() {
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setNetwork(Network network) {
            this.network = network;
            return this;
        }

        public Builder setValue(double value) {
            this.value = value;
            return this;
        }

        public ReportEvent build() {
            return new ReportEvent(this);
        }
    }
}
