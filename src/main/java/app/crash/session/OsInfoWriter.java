/*
 * Writes OS details as length-delimited protobuf field 8: the constant 3 at field 1, the release
 * string at 2, the codename at 3 and signalFlag as a bool at 4. The body size is summed first and
 * written as a varint before the fields.
 */
package app.crash.session;

import android.os.Build;

public class OsInfoWriter implements CrashController.ProtoWriteAction {

    public final boolean signalFlag;

    public OsInfoWriter(CrashController crashController, boolean signalFlag) {
        this.signalFlag = signalFlag;
    }

    @Override
    public void writeProto(ProtoOutput protobufWriter) throws Exception {
        String rel = Build.VERSION.RELEASE;
        String codename = Build.VERSION.CODENAME;

        ProtoBytes releaseBytes = ProtoBytes.fromString(rel);
        ProtoBytes codenameBytes = ProtoBytes.fromString(codename);

        protobufWriter.writeTag(8, 2);
        // The constant 3 is both sized here and written below; change both together, or the length
        // prefix will be wrong.
        int size = ProtoOutput.computeUInt32Size(1, 3);
        size += ProtoOutput.computeBytesSize(2, releaseBytes);
        size += ProtoOutput.computeBytesSize(3, codenameBytes);
        // The bool field is added here; the total must cover all four fields written next.
        protobufWriter.writeRawVarint32(ProtoOutput.computeBoolSize(4, signalFlag) + size);

        protobufWriter.writeUInt32(1, 3);
        protobufWriter.writeBytes(2, releaseBytes);
        protobufWriter.writeBytes(3, codenameBytes);
        protobufWriter.writeBool(4, signalFlag);
    }
}
