package ab.utils;

/**
 * @param <A> Assumed from type.
 * @param <B> Assumed to type.
 */
public interface Function<A, B> {

    /**
     * Contract for the conversion helpers; callers decide how nulls are handled.
     */
    B apply(A a);

}
