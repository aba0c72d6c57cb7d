/*
 * Declares closing, clearing, reading a report from, and appending timestamped messages to a
 * session record.
 */
package app.crash.session;

public interface SessionRecorder {

    void close();

    ProtoBytes getSessionReport();

    void clear();

    void recordEvent(long timestamp, String message);
}
