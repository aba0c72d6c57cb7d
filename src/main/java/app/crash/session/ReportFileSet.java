/*
 * A CrashReport made of several files under one identifier, reporting type 1. The first file
 * stands for the whole report's name and file, headers are copied from ReportDefaults.headers at
 * construction and exposed read-only, and remove deletes every file.
 */
package app.crash.session;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReportFileSet implements CrashReport {

    public final File[] reportFiles;
    public final Map<String, String> customHeaders;
    public final String reportId;

    public ReportFileSet(String reportId, File[] reportFiles) {
        this.reportFiles = reportFiles;
        // Copied, so later changes to ReportDefaults.headers don't reach this report.
        this.customHeaders = new HashMap<String, String>(ReportDefaults.headers);
        this.reportId = reportId;
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        return Collections.unmodifiableMap(this.customHeaders);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public File[] getFiles() {
        return reportFiles;
    }

    @Override
    public String getFileName() {
        // Requires a non-empty array; an empty one throws ArrayIndexOutOfBoundsException here and
        // in getFile.
        return reportFiles[0].getName();
    }

    @Override
    public String getIdentifier() {
        return reportId;
    }

    @Override
    public File getFile() {
        return reportFiles[0];
    }

    @Override
    public void remove() {
        for (File reportFile : reportFiles) {

            Fabric.getLogger().d(
                    "CrashlyticsCore",

                    "Removing invalid report file at "
                    + reportFile.getPath());

            // The delete result is ignored, so a file that cannot be removed stays without any
            // error.
            reportFile.delete();
        }
    }
}
