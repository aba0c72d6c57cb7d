// Stand-in for the AppLovin SDK's configuration, which the initialization listener receives.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
