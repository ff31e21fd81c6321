package com.smart.cleaner.utils;

import java.util.Random;

public class FeatureFlags {
    /** This run's place (0..99) in a percentage roll-out. */
    private static final int BUCKET = new Random().nextInt(100);

    /** Whether a feature rolled out to the given percentage of runs is on in this one. */
    public static boolean isEnabled(int percent) {
        return BUCKET < percent;
    }
}
