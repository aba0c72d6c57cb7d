/*
 * Accepts file names whose first 35 characters equal one of the given session ids.
 */
package app.crash.session;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Set;

public class SessionPrefixFilter implements FilenameFilter {

    public final Set<String> sessionPrefixes;

    public SessionPrefixFilter(CrashController crashController, Set<String> sessionPrefixes) {
        this.sessionPrefixes = sessionPrefixes;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Shorter names cannot hold a full id, and substring would throw on them.
        if (name.length() < 35) {
            return false;
        }

        String sessionId = name.substring(0, 35);
        // Only ids exactly 35 characters long can ever match.
        return sessionPrefixes.contains(sessionId);
    }
}
