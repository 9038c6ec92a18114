package com.calnovo.sdk;

/**
 * Entry points of the initialized SDK, returned by {@link CalnovoPro#sdk()}. Java, so Kotlin callers
 * can read each part as a property (sdk().engine) as well as through its getter.
 */
public interface CalnovoProSDK {

    CalnovoProAuth getAuth();

    CalnovoProContent getContent();

    CalnovoProEngine getEngine();

    CalnovoProPreferences getPreferences();

    CalnovoProReader getReader();
}
