/*
 * Serializes the session id, generator and start time as one JSON object and writes its bytes to
 * the stream it is given.
 */
package app.crash.session;

import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class SessionMetadataWriter implements CrashController.FileWriteAction {

    public final String sessionId;
    public final String generator;
    public final long startedAtSeconds;

    public SessionMetadataWriter(CrashController crashController, String sessionId, String generator, long startedAtSeconds) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAtSeconds = startedAtSeconds;
    }

    @Override
    public void writeFile(FileOutputStream fileOutputStream) throws Exception {

        // The double-brace map is an anonymous subclass that holds a reference to this writer;
        // startedAtSeconds is boxed to a Long, so it becomes a JSON number.
        HashMap<String, Object> sessionData = new HashMap<String, Object>() {
            {
                put("session_id", SessionMetadataWriter.this.sessionId);
                put("generator", SessionMetadataWriter.this.generator);
                put("started_at_seconds", SessionMetadataWriter.this.startedAtSeconds);
            }
        };

        JSONObject jsonObject = new JSONObject(sessionData);

        // getBytes() uses the platform default charset, and the key order follows the map rather
        // than the order of the put calls.
        byte[] bytes = jsonObject.toString().getBytes();

        // The stream is neither flushed nor closed here; the caller owns it.
        fileOutputStream.write(bytes);
    }
}
