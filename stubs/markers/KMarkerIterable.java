package markers;

/**
 * Stand-in for the Kotlin standard library's marker of a read-only iterator.
 */
public interface KMarkerIterable {
}
