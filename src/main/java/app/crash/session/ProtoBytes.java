/*
 * Holds the payload of a length-delimited protobuf field; fromString encodes text as UTF-8, so
 * size counts bytes, not characters.
 */
package app.crash.session;

import java.nio.charset.StandardCharsets;

/**
 * Bytes for a protobuf bytes or string field.
 */
public final class ProtoBytes {
    public final byte[] bytes;

    public ProtoBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ProtoBytes fromString(String text) {
        return new ProtoBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }
}
