/*
 * Writes user details as length-delimited protobuf field 6. The id is always present at field 1,
 * and the name at 2 and email at 3 are added only when non-null. The body size is summed before
 * the tag and length are written.
 */
package app.crash.session;

public class UserInfoWriter implements CrashController.ProtoWriteAction {

    public final UserInfo userInfo;

    public UserInfoWriter(CrashController crashController, UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void writeProto(ProtoOutput protobufWriter) throws Exception {
        String userId = userInfo.id;
        String userName = userInfo.name;
        String userEmail = userInfo.email;

        // A null id becomes an empty string, so field 1 is always present.
        ProtoBytes userIdBytes = ProtoBytes.fromString(userId == null ? "" : userId);
        ProtoBytes userNameBytes = ProtoHelper.bytesOrNull(userName);
        ProtoBytes userEmailBytes = ProtoHelper.bytesOrNull(userEmail);

        int size = ProtoOutput.computeBytesSize(1, userIdBytes);

        // The name and email checks here must match the ones before the writes below, or the
        // length prefix will not fit the body.
        if (userName != null) {
            size += ProtoOutput.computeBytesSize(2, userNameBytes);
        }

        if (userEmail != null) {
            size += ProtoOutput.computeBytesSize(3, userEmailBytes);
        }

        protobufWriter.writeTag(6, 2);
        protobufWriter.writeRawVarint32(size);

        protobufWriter.writeBytes(1, userIdBytes);

        if (userName != null) {
            protobufWriter.writeBytes(2, userNameBytes);
        }

        if (userEmail != null) {
            protobufWriter.writeBytes(3, userEmailBytes);
        }
    }
}
