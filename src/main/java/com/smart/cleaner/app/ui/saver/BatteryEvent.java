package com.smart.cleaner.app.ui.saver;

/** A battery change: charge level out of scale, and the plug type (0 when on battery). */
public class BatteryEvent {
    public final int level;
    public final int scale;
    public final int plugged;

    public BatteryEvent(int level, int scale, int plugged) {
        this.level = level;
        this.scale = scale;
        this.plugged = plugged;
    }
}
