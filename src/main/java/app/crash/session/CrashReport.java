package app.crash.session;

import java.io.File;
import java.util.Map;

/**
 * A crash report made of files, with the headers it is sent with.
 */
public interface CrashReport {
    Map<String, String> getCustomHeaders();

    int getType();

    File[] getFiles();

    String getFileName();

    String getIdentifier();

    File getFile();

    void remove();
}
