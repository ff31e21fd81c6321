package app.event;

/** EventBus event. */
public class ScanStatusEvent {
}
