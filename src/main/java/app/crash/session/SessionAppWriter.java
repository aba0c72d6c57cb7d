/*
 * Writes the app section as length-delimited protobuf field 7. It holds the session id, API key
 * and build id at fields 1 to 3, a nested message at field 5 wrapping the app identifier, the app
 * version at 6, and, when the controller has a unity version, the platform bytes at 8 and that
 * version at 9, followed by the platform number at 10. The app identifier and unity version are
 * read from the controller each time this runs. All field sizes are summed before any field is
 * written, so both passes must list the same fields.
 */
package app.crash.session;

public class SessionAppWriter implements CrashController.ProtoWriteAction {

    public final CrashController crashController;
    public final String sessionId;
    public final String apiKey;
    public final String buildId;
    public final String appVersion;
    public final int platform;

    public SessionAppWriter(CrashController crashController, String sessionId, String apiKey, String buildId, String appVersion, int platform) {
        this.crashController = crashController;
        this.sessionId = sessionId;
        this.apiKey = apiKey;
        this.buildId = buildId;
        this.appVersion = appVersion;
        this.platform = platform;
    }

    @Override
    public void writeProto(ProtoOutput protobufWriter) throws Exception {
        String appIdentifier = crashController.appData.appIdentifier;
        // Its presence decides whether fields 8 and 9 appear at all.
        String unityVersion = crashController.unityVersion;

        ProtoBytes sessionIdBytes = ProtoBytes.fromString(sessionId);
        ProtoBytes appIdentifierBytes = ProtoBytes.fromString(appIdentifier);
        ProtoBytes apiKeyBytes = ProtoBytes.fromString(apiKey);
        ProtoBytes buildIdBytes = ProtoBytes.fromString(buildId);
        ProtoBytes appVersionBytes = ProtoBytes.fromString(appVersion);
        ProtoBytes unityVersionBytes = null;

        if (unityVersion != null) {
            unityVersionBytes = ProtoBytes.fromString(unityVersion);
        }

        protobufWriter.writeTag(7, 2);
        int size = ProtoOutput.computeBytesSize(1, sessionIdBytes);
        size += ProtoOutput.computeBytesSize(2, apiKeyBytes);
        size += ProtoOutput.computeBytesSize(3, buildIdBytes);
        // The nested message's body is its single field 1. For example, a 20-byte identifier gives
        // a 22-byte body, and the next line adds a tag byte and a length byte, for 24.
        int appIdentifierSize = ProtoOutput.computeBytesSize(1, appIdentifierBytes);
        size += ProtoOutput.computeTagSize(5) + ProtoOutput.computeRawVarint32Size(appIdentifierSize) + appIdentifierSize;
        size += ProtoOutput.computeBytesSize(6, appVersionBytes);

        // Fields 8 and 9 are both tied to the unity version; platformBytes is never sent without
        // it.
        if (unityVersionBytes != null) {
            size += ProtoOutput.computeBytesSize(8, ProtoHelper.platformBytes);
            size += ProtoOutput.computeBytesSize(9, unityVersionBytes);
        }

        // Field 10 is added here; the total must equal every byte written from the session id
        // through the platform.
        protobufWriter.writeRawVarint32(ProtoOutput.computeUInt32Size(10, platform) + size);

        protobufWriter.writeBytes(1, sessionIdBytes);
        protobufWriter.writeBytes(2, apiKeyBytes);
        protobufWriter.writeBytes(3, buildIdBytes);
        // nested message at field 5 holding the app identifier
        protobufWriter.writeTag(5, 2);
        // Recomputes the same body size counted in the sizing pass.
        protobufWriter.writeRawVarint32(ProtoOutput.computeBytesSize(1, appIdentifierBytes));
        protobufWriter.writeBytes(1, appIdentifierBytes);
        protobufWriter.writeBytes(6, appVersionBytes);

        if (unityVersionBytes != null) {
            protobufWriter.writeBytes(8, ProtoHelper.platformBytes);
            protobufWriter.writeBytes(9, unityVersionBytes);
        }

        protobufWriter.writeUInt32(10, platform);
    }
}
