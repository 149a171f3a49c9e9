package app.notify;

/**
 * The kind of an encoded property, used as the key of its registration.
 */
public interface u_2 {
}
