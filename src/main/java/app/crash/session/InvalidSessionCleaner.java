/*
 * Quarantines sessions that left part files behind. It collects the session id of every part file
 * in the files directory and moves every file whose name starts with one of those ids into the
 * invalid-files directory, deleting any file it cannot move. It then prunes that directory so only
 * files of the four sessions that sort last by name remain. CrashController supplies the
 * directories, the part-file filter, id extraction and the final retain step.
 */
package app.crash.session;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class InvalidSessionCleaner implements Runnable {

    public final CrashController crashController;

    public InvalidSessionCleaner(CrashController crashController) {
        this.crashController = crashController;
    }

    @Override
    public void run() {

        // listFiles returns null when the directory cannot be read, so the result goes through
        // nonNullFiles before the loop.
        File[] incompleteSessionFiles = crashController.nonNullFiles(crashController
                .getFilesDir().listFiles(new CrashController.SessionPartFilter()));

        // A set, so several part files of one session yield a single id.
        HashSet<String> invalidSessionIds = new HashSet();

        for (File sessionFile : incompleteSessionFiles) {
            Fabric.getLogger().d("CrashlyticsCore", "Found invalid session part file: " + sessionFile);
            invalidSessionIds.add(CrashController.getSessionIdFromFile(sessionFile));
        }

        // With no part files found, nothing is moved and the invalid directory is neither created
        // nor pruned.
        if (!invalidSessionIds.isEmpty()) {
            final File invalidSessionDir = crashController.getInvalidFilesDir();

            if (!invalidSessionDir.exists()) {
                // The mkdir result is ignored; if it fails, the renames below fail too and those
                // files are deleted.
                invalidSessionDir.mkdir();
            }

            // Matches on the 35-character name prefix, so every file of an invalid session is
            // picked up, not just its part files.
            FilenameFilter sessionPrefixFilter = new SessionPrefixFilter(crashController, invalidSessionIds);
            File[] invalidSessionFiles = crashController.nonNullFiles(
                    crashController.getFilesDir().listFiles(sessionPrefixFilter));

            for (File invalidSessionFile : invalidSessionFiles) {
                Fabric.getLogger().d("CrashlyticsCore", "Moving session file: " + invalidSessionFile);

                if (!invalidSessionFile.renameTo(new File(invalidSessionDir, invalidSessionFile.getName()))) {
                    Fabric.getLogger().d("CrashlyticsCore", "Could not move session file. Deleting " + invalidSessionFile);
                    // Deleting on a failed rename keeps the file from being found again on the
                    // next run.
                    invalidSessionFile.delete();
                }
            }

            File invalidSessionFilesDir = crashController.getInvalidFilesDir();

            if (invalidSessionFilesDir.exists()) {
                File[] filesForInvalidSessions = crashController.nonNullFiles(
                        invalidSessionFilesDir.listFiles(new CrashController.SessionPartFilter()));

                Arrays.sort(filesForInvalidSessions, Collections.reverseOrder());

                HashSet<String> invalidSessionsToKeep = new HashSet();

                // keeps at most four sessions, taken in reverse name order
                for (int i = 0; i < filesForInvalidSessions.length && invalidSessionsToKeep.size() < 4; ++i) {
                    // Several part files can share an id, and the set counts distinct ones. For
                    // example, sorted names A2, A1, B1, C1, D1, E1 keep sessions A, B, C and D.
                    String sessionId = CrashController.getSessionIdFromFile(filesForInvalidSessions[i]);
                    invalidSessionsToKeep.add(sessionId);
                }

                // All files in the directory are passed in, not only part files, so files of the
                // kept sessions of any kind survive.
                crashController.retainSessionFiles(crashController.nonNullFiles(invalidSessionFilesDir.listFiles()), invalidSessionsToKeep);
            }
        }
    }
}
