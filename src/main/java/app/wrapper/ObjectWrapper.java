package app.wrapper;

/**
 * A wrapped value, handed on in place of the value itself.
 */
public interface ObjectWrapper {
}
