// Stand-in for Fabric's prompt settings, which PromptStringResolver holds.
package io.fabric.sdk.android.services.settings;

public class PromptSettingsData {
}
