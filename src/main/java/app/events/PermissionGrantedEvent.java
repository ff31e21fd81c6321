package app.events;

/** EventBus event. */
public class PermissionGrantedEvent {
}
