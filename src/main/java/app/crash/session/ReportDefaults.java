package app.crash.session;

import java.util.Collections;
import java.util.Map;

/**
 * The headers every report starts with.
 */
public final class ReportDefaults {
    public static final Map<String, String> headers = Collections.emptyMap();
}
