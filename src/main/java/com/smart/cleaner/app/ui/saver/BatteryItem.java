package com.smart.cleaner.app.ui.saver;

/** An app that can draw on the battery. */
public class BatteryItem {
    public final String packageName;
    public final CharSequence label;

    public BatteryItem(String packageName, CharSequence label) {
        this.packageName = packageName;
        this.label = label;
    }
}
