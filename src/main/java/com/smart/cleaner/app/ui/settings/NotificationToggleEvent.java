package com.smart.cleaner.app.ui.settings;

/** EventBus event. */
public class NotificationToggleEvent {
}
