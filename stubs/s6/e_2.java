package s6;

/**
 * Stand-in for the encoder library's encoding context, the target of d_2.a.
 */
public interface e_2 {
}
