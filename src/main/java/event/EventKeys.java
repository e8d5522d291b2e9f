package event;

/**
 * A key of the app's event center: each instance names one kind of event.
 */
public class EventKeys {
}
