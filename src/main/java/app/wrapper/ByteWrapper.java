package app.wrapper;

/**
 * Wraps a value; unwrap gives it back.
 */
public final class ByteWrapper<T> implements ObjectWrapper {
    public final T value;

    public ByteWrapper(T value) {
        this.value = value;
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return ((ByteWrapper<?>) wrapper).value;
    }
}
