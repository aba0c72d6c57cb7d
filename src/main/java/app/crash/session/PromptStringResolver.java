/*
 * Looks up a string value by key through CommonUtils and substitutes a caller-supplied default.
 */
package app.crash.session;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.settings.PromptSettingsData;

public class PromptStringResolver {

    public final Context context;
    public final PromptSettingsData promptSettings;

    public PromptStringResolver(Context context, PromptSettingsData promptSettings) {
        this.context = context;
        this.promptSettings = promptSettings;
    }

    public final String getStringOrDefault(String key, String defaultValue) {
        String value = CommonUtils.getStringsFileValue(this.context, key);
        // A missing value and an empty one both return defaultValue. For example, a key with "" in
        // the strings file yields the default.
        return value == null || value.length() == 0 ? defaultValue : value;
    }
}
