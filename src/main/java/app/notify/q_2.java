/*
 * Immutable pair of a field index and a t_2 encoding, usable wherever a u_2 kind is expected.
 */
package app.notify;

/**
 * A property kind: its field index and its number encoding.
 */
public final class q_2 implements u_2 {
    public final int index;
    public final t_2 encoding;

    public q_2(int index, t_2 encoding) {
        this.index = index;
        this.encoding = encoding;
    }
}
