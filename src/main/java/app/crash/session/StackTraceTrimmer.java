/*
 * Takes a stack trace's elements and returns an array in their place.
 */
package app.crash.session;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
