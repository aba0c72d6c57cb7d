package app.core;

/**
 * A named, versioned value read by NamedValueCreator.
 */
public class NamedValue {
    public final String name;
    public final int version;
    public final long value;

    public NamedValue(String name, int version, long value) {
        this.name = name;
        this.version = version;
        this.value = value;
    }
}
