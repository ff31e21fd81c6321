package com.smart.cleaner.app.ui.saver;

/** Posted each minute while the full-charge countdown runs. */
public class CountdownTickEvent {
}
