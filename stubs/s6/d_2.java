package s6;

/**
 * Stand-in for the encoder library's object encoder: a writes value into target.
 */
public interface d_2 {
    void a(Object value, Object target);
}
