package app.crash.session;

import io.fabric.sdk.android.services.common.IdManager;

/**
 * Shared values and sizes of the session writers.
 */
public final class ProtoHelper {
    public static final ProtoBytes platformBytes = ProtoBytes.fromString("Unity");

    public static ProtoBytes bytesOrNull(String text) {
        return text == null ? null : ProtoBytes.fromString(text);
    }

    /**
     * The body size of one device identifier entry: its type's index at field 1, its value at field 2.
     */
    public static int deviceIdentifierSize(IdManager.DeviceIdentifierType type, String value) {
        return ProtoOutput.computeUInt32Size(1, type.protobufIndex)
                + ProtoOutput.computeBytesSize(2, ProtoBytes.fromString(value));
    }
}
