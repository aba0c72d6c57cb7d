/*
 * Writes a device description as a length-delimited protobuf field 9. The method first adds up the
 * encoded size of every sub-field: processor count, model, device type, RAM, disk space, emulator
 * flag, one nested message per device identifier, state, manufacturer and product. It writes that
 * total as a varint and then writes the same sub-fields in the same order. Model, product and
 * manufacturer come from Build and are left out when bytesOrNull yields null. The sizing pass and
 * the writing pass must include exactly the same fields, or the length prefix will not match the
 * bytes that follow.
 */
package app.crash.session;

import android.os.Build;

import io.fabric.sdk.android.services.common.IdManager;

import java.util.Map;

public class DeviceInfoWriter implements CrashController.ProtoWriteAction {

    public final int processorCount;
    public final int deviceType;
    public final long totalRam;
    public final long diskSpace;
    public final boolean emulator;
    public final Map<IdManager.DeviceIdentifierType, String> deviceIds;
    public final int state;

    public DeviceInfoWriter(CrashController crashController, int processorCount, int deviceType, long totalRam, long diskSpace, boolean emulator, Map<IdManager.DeviceIdentifierType, String> deviceIds, int state) {
        this.processorCount = processorCount;
        this.deviceType = deviceType;
        this.totalRam = totalRam;
        this.diskSpace = diskSpace;
        this.emulator = emulator;
        this.deviceIds = deviceIds;
        this.state = state;
    }

    @Override
    public void writeProto(ProtoOutput protobufWriter) throws Exception {
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String product = Build.PRODUCT;

        ProtoBytes modelBytes = ProtoHelper.bytesOrNull(model);
        ProtoBytes productBytes = ProtoHelper.bytesOrNull(product);
        ProtoBytes manufacturerBytes = ProtoHelper.bytesOrNull(manufacturer);

        // Wire type 2 means a varint byte count must come next, before any sub-field.
        protobufWriter.writeTag(9, 2);
        int size = ProtoOutput.computeUInt32Size(3, processorCount)
                + (modelBytes == null ? 0 : ProtoOutput.computeBytesSize(4, modelBytes));
        size += ProtoOutput.computeEnumSize(5, deviceType);
        size += ProtoOutput.computeUInt64Size(6, totalRam);
        size += ProtoOutput.computeUInt64Size(7, diskSpace);
        size += ProtoOutput.computeBoolSize(10, emulator);

        if (deviceIds != null) {
            for (Map.Entry<IdManager.DeviceIdentifierType, String> entry : deviceIds.entrySet()) {
                // This is the body length of the nested identifier message. The entry also costs
                // its tag and its length prefix; for example, a 20-byte body under field 11 adds 1
                // + 1 + 20 = 22 bytes.
                int idSize = ProtoHelper.deviceIdentifierSize(entry.getKey(), entry.getValue());
                size += ProtoOutput.computeTagSize(11) + ProtoOutput.computeRawVarint32Size(idSize) + idSize;
            }
        }

        // Fields 12, 13 and 14 are added here instead of into size. The total must equal
        // everything written from the processor count through the product bytes.
        protobufWriter.writeRawVarint32(ProtoOutput.computeEnumSize(12, state) + size
                + (manufacturerBytes == null ? 0 : ProtoOutput.computeBytesSize(13, manufacturerBytes))
                + (productBytes == null ? 0 : ProtoOutput.computeBytesSize(14, productBytes)));

        protobufWriter.writeUInt32(3, processorCount);
        if (modelBytes != null) {
            protobufWriter.writeBytes(4, modelBytes);
        }
        protobufWriter.writeEnum(5, deviceType);
        protobufWriter.writeUInt64(6, totalRam);
        protobufWriter.writeUInt64(7, diskSpace);
        protobufWriter.writeBool(10, emulator);

        // The map is iterated a second time. The per-entry lengths written here must match the
        // sizes summed in the first loop, so the map must not change between the two passes.
        if (deviceIds != null) {
            for (Map.Entry<IdManager.DeviceIdentifierType, String> entry : deviceIds.entrySet()) {
                protobufWriter.writeTag(11, 2);
                // Written before the body, so a reader knows where this identifier message ends.
                protobufWriter.writeRawVarint32(
                        ProtoHelper.deviceIdentifierSize(entry.getKey(), entry.getValue()));

                // The nested body is the key's protobufIndex at field 1 and the identifier string
                // at field 2; deviceIdentifierSize must cover exactly these two fields.
                protobufWriter.writeUInt32(1, entry.getKey().protobufIndex);
                protobufWriter.writeBytes(2, ProtoBytes.fromString(entry.getValue()));
            }
        }

        protobufWriter.writeEnum(12, state);

        if (manufacturerBytes != null) {
            protobufWriter.writeBytes(13, manufacturerBytes);
        }

        if (productBytes != null) {
            protobufWriter.writeBytes(14, productBytes);
        }
    }
}
