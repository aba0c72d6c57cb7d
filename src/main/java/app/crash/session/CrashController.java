package app.crash.session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.Set;

/**
 * Holds what the session writers and cleaners share: the session files' folder and its folder of
 * invalid sessions, the app's data and the Unity version. A session file's name starts with its
 * 35-character session id; a part file still being written ends in ".part".
 */
public class CrashController {

    public interface ProtoWriteAction {
        void writeProto(ProtoOutput protobufWriter) throws Exception;
    }

    public interface FileWriteAction {
        void writeFile(FileOutputStream fileOutputStream) throws Exception;
    }

    public static class SessionPartFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name.length() > 35 && name.endsWith(".part");
        }
    }

    public static class AppData {
        public final String appIdentifier;

        public AppData(String appIdentifier) {
            this.appIdentifier = appIdentifier;
        }
    }

    public final File filesDir;
    public final AppData appData;
    public final String unityVersion;

    public CrashController(File filesDir, AppData appData, String unityVersion) {
        this.filesDir = filesDir;
        this.appData = appData;
        this.unityVersion = unityVersion;
    }

    public static String getSessionIdFromFile(File file) {
        return file.getName().substring(0, 35);
    }

    public File[] nonNullFiles(File[] files) {
        return files == null ? new File[0] : files;
    }

    public File getFilesDir() {
        return filesDir;
    }

    public File getInvalidFilesDir() {
        return new File(filesDir, "invalidSessions");
    }

    /**
     * Deletes each of the files whose session id is not among those kept.
     */
    public void retainSessionFiles(File[] files, Set<String> sessionIdsToKeep) {
        for (File file : files) {
            if (!sessionIdsToKeep.contains(getSessionIdFromFile(file))) {
                file.delete();
            }
        }
    }
}
