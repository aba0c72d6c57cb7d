/*
 * Writes the generator at field 1, the session id at 2 and the start time in seconds at 3 straight
 * into the current message. Unlike the other writers here, it writes no enclosing tag or length
 * prefix of its own.
 */
package app.crash.session;

public class SessionIdentityWriter implements CrashController.ProtoWriteAction {

    public final String sessionId;
    public final String generator;
    public final long startedAtSeconds;

    public SessionIdentityWriter(CrashController crashController, String sessionId, String generator, long startedAtSeconds) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAtSeconds = startedAtSeconds;
    }

    @Override
    public void writeProto(ProtoOutput protobufWriter) throws Exception {
        ProtoBytes generatorBytes = ProtoBytes.fromString(generator);
        ProtoBytes sessionIdBytes = ProtoBytes.fromString(sessionId);

        protobufWriter.writeBytes(1, generatorBytes);
        protobufWriter.writeBytes(2, sessionIdBytes);
        protobufWriter.writeUInt64(3, startedAtSeconds);
    }
}
