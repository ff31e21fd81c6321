package com.smart.cleaner.utils;

import android.app.ActivityManager;

import java.util.Locale;

/** Sizes in bytes as text. */
public class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** The size as value and unit, e.g. {"1.5", "GB"}. */
    public static String[] formatParts(long bytes) {
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }

    /** The size as one text, e.g. "1.5 GB". */
    public static String format(long bytes) {
        String[] parts = formatParts(bytes);
        return parts[0] + " " + parts[1];
    }

    /** Share of memory in use, 0..100. */
    public static int toPercent(ActivityManager.MemoryInfo info) {
        if (info == null || info.totalMem <= 0) {
            return 0;
        }
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
