/*
 * Encoding choices for a property number; DEFAULT is the only one.
 */
package app.notify;

/**
 * How a property's number is encoded.
 */
public enum t_2 {
    DEFAULT
}
