package app.event;

/**
 * Maps a value of type T to a value of type U.
 */
public interface Transformer<T, U> {
    U apply(T t);
}
