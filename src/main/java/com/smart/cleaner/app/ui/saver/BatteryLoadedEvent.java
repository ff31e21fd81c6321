package com.smart.cleaner.app.ui.saver;

/** Posted when the battery items have been (re)loaded. */
public class BatteryLoadedEvent {
}
