// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: what initialization reports back.
// Nothing is configured here, so it carries no data.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
