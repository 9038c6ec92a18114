package com.calnovo.sdk.domain.repository;

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode;

/**
 * SDK settings and the identity of the user the content belongs to. Java, so Kotlin callers can use
 * each getter/setter pair as a property (userRepository.userId).
 */
public interface UserRepository {

    String getAccessToken();

    void setAccessToken(String accessToken);

    AutoDeleteMode getDefaultAutoDeleteMode();

    void setDefaultAutoDeleteMode(AutoDeleteMode value);

    int getDefaultReaderMode();

    void setDefaultReaderMode(int value);

    long getGuestUserId();

    void setGuestUserId(long value);

    int getCydenexId();

    void setCydenexId(int value);

    int getProjectId();

    void setProjectId(int value);

    float getReaderFontSize();

    void setReaderFontSize(float size);

    int getReaderScreenBrightness();

    void setReaderScreenBrightness(int value);

    int getReaderTheme();

    void setReaderTheme(int value);

    long getTokenExpiresAt();

    void setTokenExpiresAt(long value);

    String getTokenType();

    void setTokenType(String value);

    long getUserId();

    void setUserId(long value);
}
