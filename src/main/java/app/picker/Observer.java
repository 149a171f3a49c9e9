package app.picker;

/**
 * An observer that callers hand to Subscriptions.subscribe.
 */
public interface Observer {
}
